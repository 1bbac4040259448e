/*
 * Handles the user-block dialog's confirm. When the box is checked, it saves the given time in
 * Hawk under a key built from the post author's user id; otherwise it shows the check-false toast.
 */
package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.model.FanLogData

internal class ReportClickListener(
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
