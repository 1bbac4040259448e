package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R

/** Tells that new posts in this community have ended; confirm opens the notice (popupMoveClick). */
class CenterCommunityEndDialogFragment : CenterTextDialogFragment() {
    override fun message() = "New posts can no longer be written here. See the notice for details."
    override fun confirmText() = getString(R.string.notification_tab_notice)
    override fun onConfirm() {
        listener?.popupMoveClick()
    }

    interface CommunityEndClickListener {
        fun popupMoveClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: CommunityEndClickListener? = null

        fun newInstance(communityEndClickListener: CommunityEndClickListener): CenterCommunityEndDialogFragment =
            CenterCommunityEndDialogFragment().apply {
                arguments = Bundle()
                listener = communityEndClickListener
            }
    }
}
