package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/** Asks before an option or media item of a post being written is removed; confirm reports its position. */
class CenterContentOptionDeleteDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Delete this item?"
    override fun confirmText() = getString(R.string.button_delete)
    override fun onConfirm() {
        listener?.confirmClick(requireArguments().getInt("position"))
    }

    interface DeleteClickListener {
        fun confirmClick(position: Int)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: DeleteClickListener? = null

        fun newInstance(position: Int, deleteClickListener: DeleteClickListener): CenterContentOptionDeleteDialogFragment =
            CenterContentOptionDeleteDialogFragment().apply {
                arguments = bundleOf("position" to position)
                listener = deleteClickListener
            }
    }
}
