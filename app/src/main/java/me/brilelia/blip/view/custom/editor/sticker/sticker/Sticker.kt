package me.brilelia.blip.view.custom.editor.sticker.sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * Something placed on a StickerView: its drawable, drawn through its own matrix (position, scale,
 * rotation), and the pack and sticker ids it came from.
 */
abstract class Sticker(var packId: Int, var stickerId: Int) {

    val matrix = Matrix()

    abstract val drawable: Drawable

    abstract val width: Int

    abstract val height: Int

    /** The text of a text sticker; empty for an image sticker. */
    open val stickerText: String get() = ""

    /** Where an image sticker's picture came from; null for a text sticker. */
    open val uri: Uri? get() = null

    abstract fun draw(canvas: Canvas)

    /** Whether the view point (x, y) falls on the sticker. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }

    /** The sticker's centre in view coordinates. */
    fun mappedCenter(): PointF {
        val point = floatArrayOf(width / 2f, height / 2f)
        matrix.mapPoints(point)
        return PointF(point[0], point[1])
    }
}
