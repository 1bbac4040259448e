package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks before an image editor closes with unsaved edits; shows the caller's message if it gives one. */
class CenterImageStickerCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message", "Discard your edits?")
    override fun onConfirm() {
        listener?.imageStickerCancelClick()
    }

    interface ImageStickerConfirmClickListener {
        fun imageStickerCancelClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ImageStickerConfirmClickListener? = null

        fun newInstance(message: String, imageStickerConfirmClickListener: ImageStickerConfirmClickListener): CenterImageStickerCancelDialogFragment =
            CenterImageStickerCancelDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = imageStickerConfirmClickListener
            }
    }
}
