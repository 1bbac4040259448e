package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R

/**
 * Shown when the writer leaves a post with unsaved text. Confirm keeps it as a draft ("save"),
 * cancel discards it ("delete"); the writer closes after either. Closing the dialog otherwise
 * reports nothing and the writer stays open.
 */
class CenterContentTemporaryDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Save what you wrote as a draft?"
    override fun confirmText() = getString(R.string.str_common_save)
    override fun cancelText() = "Discard"
    override fun onConfirm() {
        listener?.contentTemporaryClick("save")
    }

    override fun onCancel() {
        listener?.contentTemporaryClick("delete")
    }

    interface ContentTemporaryClickListener {
        fun contentTemporaryClick(type: String)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ContentTemporaryClickListener? = null

        fun newInstance(contentTemporaryClickListener: ContentTemporaryClickListener): CenterContentTemporaryDialogFragment =
            CenterContentTemporaryDialogFragment().apply {
                arguments = Bundle()
                listener = contentTemporaryClickListener
            }
    }
}
