package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment

/**
 * Confirmed deletion of a fan log in ArchiveFullActivity: the timeline presenter deletes it and
 * answers through the activity's deleteNext.
 */
class ContentDeleteListener(private val activity: ArchiveFullActivity) : CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(contentId: Long) {
        activity.timeLinePresenter.delete(activity.unitId, contentId)
    }
}
