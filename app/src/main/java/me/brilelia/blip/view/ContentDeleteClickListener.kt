/*
 * Deletes a topic once the delete dialog is confirmed: it asks the fragment's presenter to delete
 * the topic given at construction, in the fragment's unit, and reports back through
 * DeleteConfirmCallback.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.model.TopicAOrB

class ContentDeleteClickListener(private val fragment: TimelineListFragment, private val topic: TopicAOrB): CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(contentId: Long) {
        fragment.presenter.topicDelete(
            fragment.unitId,
            topic.topicId,
            DeleteConfirmCallback(fragment)
        )
    }
}
