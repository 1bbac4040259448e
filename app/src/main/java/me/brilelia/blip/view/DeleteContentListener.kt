/*
 * Forwards an id confirmed in the content-delete dialog to the timeline presenter, scoped to the
 * activity's current unitId.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment

internal class DeleteContentListener(
    private val activity: ArchiveFullActivity
) : CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(id: Long) {
        activity.timeLinePresenter.delete(activity.unitId, id)
    }
}
