package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/**
 * Shown when a challenge is tapped while one is in progress (status 2). Confirm starts the
 * tapped challenge at its row position.
 */
class CenterFanLogChallengeStartDialogFragment : CenterTextDialogFragment() {
    override fun message() =
        if (requireArguments().getInt("status") == 2) "Write another fan log for this challenge?"
        else "Another challenge is in progress. Start this one?"

    override fun confirmText() = getString(R.string.str_fanlog_challenge_start)
    override fun onConfirm() {
        listener?.fanLogChallengeStartMoveClick(requireArguments().getInt("position"))
    }

    interface FanLogChallengeStartClickListener {
        fun fanLogChallengeStartMoveClick(position: Int)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FanLogChallengeStartClickListener? = null

        fun newInstance(position: Int, status: Int, fanLogChallengeStartClickListener: FanLogChallengeStartClickListener): CenterFanLogChallengeStartDialogFragment =
            CenterFanLogChallengeStartDialogFragment().apply {
                arguments = bundleOf("position" to position, "status" to status)
                listener = fanLogChallengeStartClickListener
            }
    }
}
