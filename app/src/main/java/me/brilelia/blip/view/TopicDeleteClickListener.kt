/*
 * On delete confirmation, asks the presenter to delete the constructor's topic, ignoring
 * contentId, with a DeleteConfirmCallback that shows the deleted toast.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.model.TopicAOrB

class TopicDeleteClickListener(
    private val fragment: SearchTimeLineFragment,
    private val topic: TopicAOrB
) : CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(contentId: Long) {
        fragment.presenter.topicDelete(
            fragment.unitId,
            topic.topicId,
            DeleteConfirmCallback(fragment)
        )
    }
}
