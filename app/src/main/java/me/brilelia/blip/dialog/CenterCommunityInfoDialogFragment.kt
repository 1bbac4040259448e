package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R

/**
 * Tells that this community is changing. Confirm opens the notice (popupMoveClick); cancel asks
 * not to be shown again (popupCloseClick).
 */
class CenterCommunityInfoDialogFragment : CenterTextDialogFragment() {
    override fun message() = "This community is changing. See the notice for details."
    override fun confirmText() = getString(R.string.notification_tab_notice)
    override fun cancelText() = "Don't show again"
    override fun onConfirm() {
        listener?.popupMoveClick()
    }

    override fun onCancel() {
        listener?.popupCloseClick()
    }

    interface CommunityInfoClickListener {
        fun popupMoveClick()
        fun popupCloseClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: CommunityInfoClickListener? = null

        fun newInstance(communityInfoClickListener: CommunityInfoClickListener): CenterCommunityInfoDialogFragment =
            CenterCommunityInfoDialogFragment().apply {
                arguments = Bundle()
                listener = communityInfoClickListener
            }
    }
}
