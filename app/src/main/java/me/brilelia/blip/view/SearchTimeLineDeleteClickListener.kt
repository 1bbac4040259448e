/*
 * Confirms deletion of the poll's topic in the fragment's current unit via the presenter.
 */
package me.brilelia.blip.view

import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.model.TopicPoll

class SearchTimeLineDeleteClickListener(
    private val fragment: SearchTimeLineFragment,
    private val poll: TopicPoll
) :
    CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(contentId: Long) {
        // The topic comes from the poll given at construction, and the deleted toast is shown only
        // from the presenter's callback.
        fragment.presenter.topicDelete(fragment.unitId, poll.topicId) {
            fragment.onToastCustom(fragment.getString(R.string.str_common_content_delete))
        }
    }
}
