/*
 * Looks through the given quests for the first one whose challenge id matches the stored id, and
 * opens it in the fragment. If no quest matches, nothing happens.
 */
package me.brilelia.blip.view

import java.util.ArrayList
import me.brilelia.blip.model.playbook.Quest

private class ChallengeTitleClick(private val id: Int,
                                  private val fragment: SearchTimeLineFragment): (ArrayList<Quest>) -> Unit {
    override fun invoke(quests: ArrayList<Quest>) {
        val quest = quests.find { it.challenge?.id == id }

        quest?.let { fragment.openQuest(it) }
    }
}
