package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/**
 * Tells that this needs a subscription (more images, a GIF, more artists); confirm reports
 * popupMoveClick with the subscribeType, which opens the subscription screen.
 */
class CenterSubscribeImageDialogFragment : CenterTextDialogFragment() {
    private val subscribeType get() = argText("subscribeType", "imageAdd")

    override fun message() = when (subscribeType) {
        "gif" -> getString(R.string.str_content_image_gif_error)
        "limitArtist" -> "Subscribe to follow more artists."
        else -> "Subscribe to add more images."
    }

    override fun confirmText() = getString(R.string.superblip_popup_button)
    override fun onConfirm() {
        listener?.popupMoveClick(subscribeType)
    }

    interface SubscribeImageClickListener {
        fun popupMoveClick(subscribeType: String)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: SubscribeImageClickListener? = null

        fun newInstance(subscribeImageClickListener: SubscribeImageClickListener, subscribeType: String = "imageAdd"): CenterSubscribeImageDialogFragment =
            CenterSubscribeImageDialogFragment().apply {
                arguments = bundleOf("subscribeType" to subscribeType)
                listener = subscribeImageClickListener
            }
    }
}
