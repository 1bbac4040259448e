package me.brilelia.blip.view

import me.brilelia.blip.R
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Passed to topicDelete; when invoked, it shows the content-deleted toast.
 * Built with the SearchTimeLineFragment or the TimelineListFragment that asked for the delete.
 */
class DeleteConfirmCallback(
    private val fragment: BaseFragmentV2<*>
) : () -> Unit {

    /**
     * Only shows the deletion toast; the fragment's list is not changed here.
     */
    override fun invoke() {
        fragment.onToastCustom(fragment.getString(R.string.str_common_content_delete))
    }
}
