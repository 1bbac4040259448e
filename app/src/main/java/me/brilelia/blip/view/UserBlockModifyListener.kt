/*
 * Forwards the block dialog's confirmation, its start time and check flag, unchanged to the
 * fragment's confirmClick.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterUserBlockDialogFragment

class UserBlockModifyListener(
    private val fragment: SearchTimeLineFragment
) : CenterUserBlockDialogFragment.UserBlockClickListener {

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        fragment.confirmClick(startTime, isCheck)
    }
}
