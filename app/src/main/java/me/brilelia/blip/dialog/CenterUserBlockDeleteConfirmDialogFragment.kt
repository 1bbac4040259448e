package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks before a blocked user is unblocked; confirm reports the user id. */
class CenterUserBlockDeleteConfirmDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Unblock ${argText("nickname")}?"
    override fun onConfirm() {
        listener?.userBlockDeleteConfirmClick(argText("userId"))
    }

    interface UserBlockDeleteConfirmClickListener {
        fun userBlockDeleteConfirmClick(userId: String)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: UserBlockDeleteConfirmClickListener? = null

        fun newInstance(nickname: String, userId: String, userBlockDeleteConfirmClickListener: UserBlockDeleteConfirmClickListener): CenterUserBlockDeleteConfirmDialogFragment =
            CenterUserBlockDeleteConfirmDialogFragment().apply {
                arguments = bundleOf("nickname" to nickname, "userId" to userId)
                listener = userBlockDeleteConfirmClickListener
            }
    }
}
