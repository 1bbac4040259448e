/*
 * Listens to a full-screen ad for the star reward and, once it is dismissed with the shared flag
 * set, opens the reward of the fragment's current quest.
 */
package me.brilelia.blip.view.playbook

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.internal.Ref

class RewardAdStarCallback(private val success: Ref.BooleanRef, private val fragment: PlayBookFragment) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {}

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    override fun onAdDismissedFullScreenContent() {
        if(success.element) {
            fragment.currentQuest?.let {
                fragment.openReward(it)
            }
            // Reset happens only inside the success branch, so an unrewarded dismissal keeps
            // currentQuest as it was.
            fragment.currentQuest = null
        }
    }
}
