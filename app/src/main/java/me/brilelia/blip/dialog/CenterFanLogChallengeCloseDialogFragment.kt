package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R

/** Asks before the challenge is taken off the fan log being written; confirm reports it. */
class CenterFanLogChallengeCloseDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Write this fan log without the challenge?"
    override fun confirmText() = getString(R.string.button_delete)
    override fun onConfirm() {
        listener?.fanLogChallengeCloseMoveClick()
    }

    interface FanLogChallengeCloseClickListener {
        fun fanLogChallengeCloseMoveClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FanLogChallengeCloseClickListener? = null

        fun newInstance(fanLogChallengeCloseClickListener: FanLogChallengeCloseClickListener): CenterFanLogChallengeCloseDialogFragment =
            CenterFanLogChallengeCloseDialogFragment().apply {
                arguments = Bundle()
                listener = fanLogChallengeCloseClickListener
            }
    }
}
