package me.brilelia.blip.view

import me.brilelia.blip.model.playbook.Quest

/**
 * Function to handle a challenge title click on the fanlog calender.
 * Selects the quest whose challenge has the given [id] and calls [FanlogCalenderFragment.challengeTitleClickOpenStart]
 */
private class ChallengeTitleClick(
    private val id: Int,
    private val fragment: FanlogCalenderFragment
) : (ArrayList<Quest>) -> Unit {

    override fun invoke(quests: ArrayList<Quest>) {
        // Only the first quest with a matching challenge id opens; quests without a challenge
        // never match, and no match does nothing.
        quests.firstOrNull { it.challenge?.id == id }?.also {
            fragment.challengeTitleClickOpenStart(it)
        }
    }
}
