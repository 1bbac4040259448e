package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Asks before cropping drops the stickers on an image; shows the caller's message if it gives one. */
class CenterImageCropCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message", "Cropping removes the stickers on this image. Continue?")
    override fun onConfirm() {
        listener?.imageCropConfirmClick()
    }

    interface ImageCropConfirmClickListener {
        fun imageCropConfirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ImageCropConfirmClickListener? = null

        fun newInstance(message: String, imageCropConfirmClickListener: ImageCropConfirmClickListener): CenterImageCropCancelDialogFragment =
            CenterImageCropCancelDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = imageCropConfirmClickListener
            }
    }
}
