package me.brilelia.blip.dialog

import android.os.Bundle

/** Tells that following this artist has closed; one button that only closes. */
class CenterFollowingCloseDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Following this artist has closed."
    override fun cancelText(): CharSequence? = null

    companion object {
        fun newInstance(): CenterFollowingCloseDialogFragment =
            CenterFollowingCloseDialogFragment().apply { arguments = Bundle() }
    }
}
