package me.brilelia.blip.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf

/** Shows the caller's message with one button; however it closes, the listener hears onDismiss. */
class CenterInfoDismissDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message")
    override fun cancelText(): CharSequence? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    interface InfoCenterDismissClickListener {
        fun onDismiss()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: InfoCenterDismissClickListener? = null

        fun newInstance(message: String, infoCenterDismissClickListener: InfoCenterDismissClickListener): CenterInfoDismissDialogFragment =
            CenterInfoDismissDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = infoCenterDismissClickListener
            }
    }
}
