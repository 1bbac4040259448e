/*
 * Listens to a full-screen ad for the bling reward: on dismissal, if the shared success flag is
 * set, it opens the pending quest's reward.
 */
package me.brilelia.blip.view.playbook

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import kotlin.jvm.internal.Ref

class RewardAdBlingCallback(private val success: Ref.BooleanRef, private val fragment: PlayBookFragment) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {}

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    override fun onAdDismissedFullScreenContent() {
        if(success.element) {
            fragment.currentQuest?.let {
                fragment.openReward(it)
            }
            // The quest is cleared only on success, so a dismissal without success leaves it
            // pending.
            fragment.currentQuest = null
        }
    }
}
