/*
 * Passes a confirmed block to the timeline presenter for the activity's unitId. A null profile or
 * an empty user id is ignored, and a missing nickname is sent as an empty string.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.model.Profile

internal class UserBlockConfirmListener(
    val activity: ArchiveFullActivity
) : CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {
    override fun userBlockConfirmClick(data: Profile?) {
        if (data == null) return
        if (data.userId.isNotEmpty()) {
            activity.timeLinePresenter.blockUser(
                activity.unitId,
                data.userId,
                data.nickname ?: ""
            )
        }
    }
}
