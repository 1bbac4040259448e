package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Shown for a completed challenge; confirm opens the fan logs of its hashtag (its row position). */
class CenterFanLogChallengeSuccessDialogFragment : CenterTextDialogFragment() {
    override fun message() = "You completed this challenge! See the fan logs written for it?"
    override fun onConfirm() {
        listener?.fanLogChallengeSuccessMoveClick(requireArguments().getInt("position"))
    }

    interface FanLogChallengeSuccessClickListener {
        fun fanLogChallengeSuccessMoveClick(position: Int)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FanLogChallengeSuccessClickListener? = null

        fun newInstance(position: Int, fanLogChallengeSuccessClickListener: FanLogChallengeSuccessClickListener): CenterFanLogChallengeSuccessDialogFragment =
            CenterFanLogChallengeSuccessDialogFragment().apply {
                arguments = bundleOf("position" to position)
                listener = fanLogChallengeSuccessClickListener
            }
    }
}
