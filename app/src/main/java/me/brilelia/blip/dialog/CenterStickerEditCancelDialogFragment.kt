package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks before an edited image is deselected, which drops its edits; confirm reports its position. */
class CenterStickerEditCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Deselecting this image removes its edits. Continue?"
    override fun onConfirm() {
        listener?.confirmClick(requireArguments().getInt("position"))
    }

    interface ConfirmClickListener {
        fun confirmClick(position: Int)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ConfirmClickListener? = null

        fun newInstance(position: Int, confirmClickListener: ConfirmClickListener): CenterStickerEditCancelDialogFragment =
            CenterStickerEditCancelDialogFragment().apply {
                arguments = bundleOf("position" to position)
                listener = confirmClickListener
            }
    }
}
