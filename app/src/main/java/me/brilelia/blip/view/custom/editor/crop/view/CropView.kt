package me.brilelia.blip.view.custom.editor.crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import me.brilelia.blip.databinding.CustomCropViewBinding

/**
 * The crop editor: the movable image with the frame overlay on top, kept in step (the image
 * follows the overlay's frame, the overlay follows the image's target ratio).
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val cropImageView: GestureCropImageView
    val overlayView: OverlayView

    init {
        val binding = CustomCropViewBinding.inflate(LayoutInflater.from(context), this)
        cropImageView = binding.imageViewCrop
        overlayView = binding.viewOverlay
        cropImageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlayView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cropImageView.cropBoundsChangeListener = { overlayView.setTargetAspectRatio(it) }
        overlayView.overlayViewChangeListener = { cropImageView.setCropRect(it) }
    }
}
