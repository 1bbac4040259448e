/*
 * Passes the block dialog's confirmation, its start time and check flag, unchanged to the
 * fragment's own confirmClick.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterUserBlockDialogFragment

class UserBlockClickForwarder(private val fragment: TimelineListFragment): CenterUserBlockDialogFragment.UserBlockClickListener {
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        fragment.confirmClick(startTime, isCheck)
    }
}
