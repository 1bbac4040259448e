/*
 * Applies the same confirm handling as ReportClickListener. A checked box stores the time in Hawk
 * under blockStartTime plus the author's user id, and an unchecked box shows the check-false toast
 * message.
 */
package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.model.FanLogData

internal class UserReportClickListener(
    private val activity: ArchiveFullActivity,
    private val data: FanLogData
) : CenterUserBlockDialogFragment.UserBlockClickListener {
    override fun confirmClick(time: String?, isChecked: Boolean) {
        if (isChecked) {
            val key = "blockStartTime${data.author?.userId}"
            time.run { Hawk.put(key, time) }
        } else {
            activity.onToastCustom(activity.getString(R.string.str_user_block_dialog_check_false_message))
        }
    }
}
