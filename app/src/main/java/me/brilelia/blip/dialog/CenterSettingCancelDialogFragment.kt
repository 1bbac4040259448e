package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks before the display settings close unsaved; shows the caller's message if it gives one. */
class CenterSettingCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message", "Leave without saving your settings?")
    override fun onConfirm() {
        listener?.confirmClick()
    }

    interface ConfirmClickListener {
        fun confirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ConfirmClickListener? = null

        fun newInstance(message: String, confirmClickListener: ConfirmClickListener): CenterSettingCancelDialogFragment =
            CenterSettingCancelDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = confirmClickListener
            }
    }
}
