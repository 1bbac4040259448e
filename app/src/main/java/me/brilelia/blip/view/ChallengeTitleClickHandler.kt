/*
 * Opens the first quest whose challenge id matches the tapped id; if none matches or the list is
 * empty, nothing happens.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.playbook.Quest

internal class ChallengeTitleClickHandler(
    private val id: Int,
    private val activity: ArchiveFullActivity
) : (ArrayList<Quest>) -> Unit {
    override fun invoke(transData: ArrayList<Quest>) {
        val entity = transData.firstOrNull { it.challenge?.id == id }
            ?: return
        ArchiveFullActivity.openQuest(activity, entity)
    }
}
