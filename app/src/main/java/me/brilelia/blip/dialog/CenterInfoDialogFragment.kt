package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Shows the caller's message with one button that only closes. */
class CenterInfoDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message")
    override fun cancelText(): CharSequence? = null

    companion object {
        fun newInstance(message: String): CenterInfoDialogFragment =
            CenterInfoDialogFragment().apply { arguments = bundleOf("message" to message) }
    }
}
