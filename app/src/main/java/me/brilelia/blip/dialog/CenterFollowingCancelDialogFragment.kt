package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/** Asks before an artist unit is unfollowed; confirm reports its unit id. */
class CenterFollowingCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("name").let {
        getString(R.string.mypage_leave_artist_popup_title, it) + "\n" + getString(R.string.mypage_leave_artist_popup_desc, it)
    }

    override fun onConfirm() {
        listener?.cancelClick(requireArguments().getInt("unitId"))
    }

    interface FollowingCancelClickListener {
        fun cancelClick(unitId: Int)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FollowingCancelClickListener? = null

        fun newInstance(name: String, unitId: Int, followingCancelClickListener: FollowingCancelClickListener): CenterFollowingCancelDialogFragment =
            CenterFollowingCancelDialogFragment().apply {
                arguments = bundleOf("name" to name, "unitId" to unitId)
                listener = followingCancelClickListener
            }
    }
}
