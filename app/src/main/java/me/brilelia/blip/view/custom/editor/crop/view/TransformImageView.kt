/*
 * Decodes an image from a Uri into a bitmap and shows it through a Matrix of its own, which
 * subclasses change with postScale and postTranslate; each change is pushed to imageMatrix.
 * onImageLaidOut runs once both the bitmap and a view size exist: directly from setImageUri if the
 * view is already measured, otherwise from onLayout when the bounds change. Subclasses override it
 * to place the image and call super so the listener hears onLoadComplete. Load errors go to
 * onLoadFailure instead of being thrown.
 */
package me.brilelia.blip.view.custom.editor.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shows a bitmap loaded from a Uri through a matrix it can scale and move, and
 * reports loading, scaling and rotation to a listener.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface TransformImageListener {
        fun onLoadComplete()

        fun onLoadFailure(e: Exception)

        fun onRotate(currentAngle: Float)

        fun onScale(currentScale: Float)
    }

    protected var imageListener: TransformImageListener? = null
    protected val currentImageMatrix = Matrix()
    protected var bitmap: Bitmap? = null
    private val matrixValues = FloatArray(9)

    init {
        // MATRIX makes the view draw with imageMatrix exactly as set, instead of fitting the image
        // itself.
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(listener: TransformImageListener) {
        imageListener = listener
    }

    val currentScale: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            // Taking the length of the (MSCALE_X, MSKEW_Y) column gives the scale even under
            // rotation. For example, scale 2 turned 90° gives 0 and 2, and the result is still 2.
            return Math.hypot(matrixValues[Matrix.MSCALE_X].toDouble(), matrixValues[Matrix.MSKEW_Y].toDouble()).toFloat()
        }

    /**
     * Loads the image, scaled down by powers of two to at most MAX_SIDE pixels a side.
     */
    fun setImageUri(uri: Uri) {
        try {
            // The first pass reads only the image's size, without allocating pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Integer division by doubling samples. For example, 5000x3000 goes 5000 > 2048, then
            // 2500 > 2048, then 1250, so the sample is 4 and the decode is about 1250x750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            // A second stream is opened because the first was read and closed. A null decode
            // becomes an exception and reaches onLoadFailure.
            val decoded = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IllegalArgumentException("cannot decode $uri")
            bitmap = decoded
            setImageBitmap(decoded)
            // If the view is already measured, a later onLayout may not report a change, so
            // placement runs here.
            if (width > 0 && height > 0) onImageLaidOut()
        } catch (e: Exception) {
            imageListener?.onLoadFailure(e)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // changed is true only when the bounds differ, so the image is placed again only on a new
        // size.
        if (changed && bitmap != null) onImageLaidOut()
    }

    /**
     * Called once the image and the view size are both known; places the image and reports it
     * loaded.
     */
    protected open fun onImageLaidOut() {
        imageListener?.onLoadComplete()
    }

    fun postScale(deltaScale: Float, px: Float, py: Float) {
        // A factor of 0 would collapse the image to a point and make the matrix non-invertible.
        if (deltaScale != 0f) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
            imageMatrix = currentImageMatrix
            // The listener gets the resulting absolute scale, not the factor applied.
            imageListener?.onScale(currentScale)
        }
    }

    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            currentImageMatrix.postTranslate(deltaX, deltaY)
            imageMatrix = currentImageMatrix
        }
    }

    companion object {
        private const val MAX_SIDE = 2048
    }
}
