package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/**
 * Shows the caller's message (e.g. "enter a description") with one button, after the caller hid
 * the keyboard; the button reports dismissClick so the caller can bring the keyboard back.
 */
class CenterInfoKeyboardDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("title")
    override fun cancelText(): CharSequence? = null
    override fun onConfirm() {
        listener?.dismissClick()
    }

    interface InfoCenterKeyboardClickListener {
        fun dismissClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: InfoCenterKeyboardClickListener? = null

        fun newInstance(title: String, infoCenterKeyboardClickListener: InfoCenterKeyboardClickListener): CenterInfoKeyboardDialogFragment =
            CenterInfoKeyboardDialogFragment().apply {
                arguments = bundleOf("title" to title)
                listener = infoCenterKeyboardClickListener
            }
    }
}
