/*
 * Handles a challenge title click by finding the quest whose challenge id matches and opening it
 * in the host activity.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.playbook.Quest

internal class FanLogChallengeTitleClick(
    private val id: Int,
    private val fragment: FanLogListFragment,
) : (ArrayList<Quest>) -> Unit {

    override fun invoke(quests: ArrayList<Quest>) {
        val quest = quests.find { it.challenge?.id == id }

        quest?.let {
            // The cast throws unless the host is a FanLogContainActivity.
            val activity = fragment.requireActivity() as FanLogContainActivity
            activity.openQuest(it, fragment.unitId)
        }
    }
}
