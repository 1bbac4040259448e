package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks the caller's question (log out, leave, ...); confirm reports confirmClick. */
class CenterConfirmDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message")
    override fun onConfirm() {
        listener?.confirmClick()
    }

    interface ConfirmClickListener {
        fun confirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ConfirmClickListener? = null

        fun newInstance(message: String, confirmClickListener: ConfirmClickListener): CenterConfirmDialogFragment =
            CenterConfirmDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = confirmClickListener
            }
    }
}
