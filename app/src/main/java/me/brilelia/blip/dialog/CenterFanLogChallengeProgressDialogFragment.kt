package me.brilelia.blip.dialog

import android.os.Bundle

/** Tells that a challenge is already in progress; confirm drops the challenge from this fan log. */
class CenterFanLogChallengeProgressDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Another challenge is in progress. Write this fan log without a challenge?"
    override fun onConfirm() {
        listener?.fanLogChallengeProgressCancelClick()
    }

    interface FanLogChallengeProgressClickListener {
        fun fanLogChallengeProgressCancelClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FanLogChallengeProgressClickListener? = null

        fun newInstance(fanLogChallengeProgressClickListener: FanLogChallengeProgressClickListener): CenterFanLogChallengeProgressDialogFragment =
            CenterFanLogChallengeProgressDialogFragment().apply {
                arguments = Bundle()
                listener = fanLogChallengeProgressClickListener
            }
    }
}
