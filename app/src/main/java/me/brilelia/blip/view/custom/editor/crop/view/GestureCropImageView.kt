package me.brilelia.blip.view.custom.editor.crop.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import java.io.File
import java.io.FileOutputStream
import me.brilelia.blip.view.custom.editor.crop.callback.BitmapCropCallback

/**
 * The image under the crop frame: pinch to zoom, drag to move; the image always covers the frame.
 * cropAndSaveImage cuts the framed part out of the image and saves it as a JPEG in the cache.
 */
class GestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TransformImageView(context, attrs, defStyleAttr) {

    /** Tells the overlay the frame ratio to draw (set by CropView). */
    var cropBoundsChangeListener: ((Float) -> Unit)? = null

    private val cropRect = RectF()
    private var zoomAnimator: ValueAnimator? = null

    /** Width over height of the frame; 0 uses the image's own ratio. */
    var targetAspectRatio: Float = 0f
        set(value) {
            field = value
            cropBoundsChangeListener?.invoke(resolvedAspectRatio())
        }

    /** The smallest scale at which the image still covers the frame. */
    var minScale: Float = 1f
        private set

    private val maxScale: Float get() = minScale * MAX_SCALE_MULTIPLIER

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentScale * detector.scaleFactor).coerceIn(minScale, maxScale)
            postScale(target / currentScale, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            postTranslate(-distanceX, -distanceY)
            return true
        }
    })

    private fun resolvedAspectRatio(): Float {
        val image = bitmap
        return if (targetAspectRatio <= 0f && image != null) image.width.toFloat() / image.height else targetAspectRatio
    }

    /** The frame, in view coordinates, from the overlay. */
    fun setCropRect(rect: RectF) {
        cropRect.set(rect)
        val image = bitmap ?: return
        minScale = maxOf(cropRect.width() / image.width, cropRect.height() / image.height)
        if (currentScale < minScale) zoomOutImage(minScale) else keepImageInFrame()
    }

    override fun onImageLaidOut() {
        val image = bitmap ?: return
        // The overlay answers with the frame for this ratio, and setCropRect then fits the image.
        cropBoundsChangeListener?.invoke(resolvedAspectRatio())
        cancelAllAnimations()
        if (cropRect.isEmpty) cropRect.set(0f, 0f, width.toFloat(), height.toFloat())
        minScale = maxOf(cropRect.width() / image.width, cropRect.height() / image.height)
        currentImageMatrix.setScale(minScale, minScale)
        currentImageMatrix.postTranslate(
            cropRect.centerX() - image.width * minScale / 2,
            cropRect.centerY() - image.height * minScale / 2
        )
        imageMatrix = currentImageMatrix
        super.onImageLaidOut()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) cancelAllAnimations()
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            keepImageInFrame()
        }
        return true
    }

    fun cancelAllAnimations() {
        zoomAnimator?.cancel()
        zoomAnimator = null
    }

    /**
     * Zooms, animated, to the given scale around the frame's centre.
     */
    fun zoomOutImage(scale: Float) {
        cancelAllAnimations()
        val from = currentScale
        zoomAnimator = ValueAnimator.ofFloat(from, scale).apply {
            duration = ZOOM_DURATION_MS
            addUpdateListener {
                postScale(it.animatedValue as Float / currentScale, cropRect.centerX(), cropRect.centerY())
                keepImageInFrame()
            }
            start()
        }
    }

    /** Moves the image back so that it covers the whole frame. */
    private fun keepImageInFrame() {
        val image = bitmap ?: return
        if (cropRect.isEmpty) return
        val bounds = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
        currentImageMatrix.mapRect(bounds)
        var dx = 0f
        var dy = 0f
        if (bounds.left > cropRect.left) dx = cropRect.left - bounds.left
        else if (bounds.right < cropRect.right) dx = cropRect.right - bounds.right
        if (bounds.top > cropRect.top) dy = cropRect.top - bounds.top
        else if (bounds.bottom < cropRect.bottom) dy = cropRect.bottom - bounds.bottom
        postTranslate(dx, dy)
    }

    /**
     * Cuts the framed part of the image out and saves it; the callback gets the file's Uri or the
     * failure.
     */
    fun cropAndSaveImage(callback: BitmapCropCallback) {
        try {
            val image = bitmap ?: throw IllegalStateException("no image loaded")
            val inverse = Matrix()
            currentImageMatrix.invert(inverse)
            val area = RectF(cropRect)
            inverse.mapRect(area)
            if (!area.intersect(0f, 0f, image.width.toFloat(), image.height.toFloat())) {
                throw IllegalStateException("the frame lies outside the image")
            }
            val cropped = Bitmap.createBitmap(
                image, area.left.toInt(), area.top.toInt(),
                maxOf(1, area.width().toInt()), maxOf(1, area.height().toInt())
            )
            val file = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            callback.onBitmapCropped(Uri.fromFile(file))
        } catch (e: Exception) {
            callback.onCropFailure(e)
        }
    }

    companion object {
        private const val MAX_SCALE_MULTIPLIER = 10f
        private const val ZOOM_DURATION_MS = 300L
        private const val JPEG_QUALITY = 90
    }
}
