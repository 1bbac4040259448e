/*
 * Searches the loaded quests for the first one whose challenge id matches this challenge and opens
 * it in the fragment's host activity, together with the fragment's unit id.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.playbook.Quest

private class FanLogQuestOpener(
    private val challenge: FanLogChallenge,
    private val fragment: FanLogDetailFragment
) : (ArrayList<Quest>) -> Unit {
    override fun invoke(quests: ArrayList<Quest>) {
        // If no quest matches, nothing opens. The host activity must be a FanLogContainActivity,
        // or the cast fails.
        quests.find {
            it.challenge?.id == challenge.id
        }?.let { quest ->
            (fragment.requireActivity() as FanLogContainActivity)
                .openQuest(quest, fragment.unitId)
        }
    }
}
