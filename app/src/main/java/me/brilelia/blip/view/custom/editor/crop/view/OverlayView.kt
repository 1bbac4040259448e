/*
 * Works out the crop frame from the view's size, padding and target ratio, paints a dimmed
 * surround and a border, and reports each new frame to its listener. setTargetAspectRatio and
 * onSizeChanged both lead into updateCropViewRect, which rebuilds the frame and the dim path,
 * hands the listener a copy of the frame and asks for a redraw. onDraw only paints what was stored
 * there. Before the view has a width, a ratio is only stored and takes effect at the first size
 * change.
 */
package me.brilelia.blip.view.custom.editor.crop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws the crop frame: the area outside it dimmed, a white border around it. The frame is the
 * largest rectangle of the target ratio centred in the view's padded area.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Told the frame, in view coordinates, whenever it changes (set by CropView). */
    var overlayViewChangeListener: ((RectF) -> Unit)? = null

    private val cropViewRect = RectF()
    /**
     * Width over height. Zero or less fills the whole padded area.
     */
    private var targetAspectRatio = 0f
    private val dimPaint = Paint().apply { color = DIM_COLOR }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val dimPath = Path()

    fun setTargetAspectRatio(ratio: Float) {
        targetAspectRatio = ratio
        // Before layout the width is 0 and no real frame can be computed, so onSizeChanged applies
        // the stored ratio later.
        if (width > 0) updateCropViewRect()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropViewRect()
    }

    private fun updateCropViewRect() {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val areaWidth = (width - paddingLeft - paddingRight).toFloat()
        val areaHeight = (height - paddingTop - paddingBottom).toFloat()
        if (targetAspectRatio <= 0f || areaWidth <= 0f || areaHeight <= 0f) {
            cropViewRect.set(left, top, left + areaWidth, top + areaHeight)
        } else if (areaWidth / areaHeight > targetAspectRatio) {
            val frameWidth = areaHeight * targetAspectRatio
            val x = left + (areaWidth - frameWidth) / 2
            cropViewRect.set(x, top, x + frameWidth, top + areaHeight)
        } else {
            // Otherwise the frame uses the full width and is centred vertically. For example, a
            // 500x1000 area with ratio 16/9 gives a frame 281.25 tall.
            val frameHeight = areaWidth / targetAspectRatio
            val y = top + (areaHeight - frameHeight) / 2
            cropViewRect.set(left, y, left + areaWidth, y + frameHeight)
        }
        dimPath.reset()
        // With EVEN_ODD, the inner rectangle cuts a hole in the outer one, so only the area
        // outside the frame is dimmed.
        dimPath.fillType = Path.FillType.EVEN_ODD
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        dimPath.addRect(cropViewRect, Path.Direction.CW)
        // The listener gets a copy, so changing it cannot alter the stored frame.
        overlayViewChangeListener?.invoke(RectF(cropViewRect))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(dimPath, dimPaint)
        canvas.drawRect(cropViewRect, framePaint)
    }

    companion object {
        private const val DIM_COLOR = 0x8C000000.toInt()
    }
}
