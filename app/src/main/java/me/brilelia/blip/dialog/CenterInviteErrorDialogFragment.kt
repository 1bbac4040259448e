package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R

/** Tells that the invite code is wrong. Confirm retries (isAgree true), cancel goes on without it (false). */
class CenterInviteErrorDialogFragment : CenterTextDialogFragment() {
    override fun message() = getString(R.string.str_invite_regit_info_code_error)
    override fun onConfirm() {
        listener?.inviteErrorClick(true)
    }

    override fun onCancel() {
        listener?.inviteErrorClick(false)
    }

    interface InviteErrorClickListener {
        fun inviteErrorClick(isAgree: Boolean)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: InviteErrorClickListener? = null

        fun newInstance(inviteErrorClickListener: InviteErrorClickListener): CenterInviteErrorDialogFragment =
            CenterInviteErrorDialogFragment().apply {
                arguments = Bundle()
                listener = inviteErrorClickListener
            }
    }
}
