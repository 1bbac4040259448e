package me.brilelia.blip.view

import me.brilelia.blip.R

/**
 * Passed to topicDelete; when invoked, it shows the content-deleted toast.
 */
class DeleteConfirmCallback(private val fragment: TimelineListFragment): Function0<Unit> {
    override fun invoke() {
        fragment.onToastCustom(fragment.getString(R.string.str_common_content_delete))
    }
}
