/*
 * Draws a picture sticker: the drawable is stretched over a box of its intrinsic size and mapped
 * onto the canvas by the sticker's matrix.
 */
package me.brilelia.blip.view.custom.editor.sticker.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * An image sticker: a picture loaded from uri.
 */
class DrawableSticker(
    override val drawable: Drawable,
    override val uri: Uri?,
    packId: Int,
    stickerId: Int
) : Sticker(packId, stickerId) {

    /**
     * A drawable without an intrinsic size reports -1 here, and the sticker then stays 1 pixel
     * wide.
     */
    override val width: Int get() = maxOf(drawable.intrinsicWidth, 1)

    override val height: Int get() = maxOf(drawable.intrinsicHeight, 1)

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }
}
