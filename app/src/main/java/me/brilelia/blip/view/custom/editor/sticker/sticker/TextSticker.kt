/*
 * Holds a text sticker's text, background and text size, and lays the text out with StaticLayout
 * for drawing. The setters only store values. The layout is rebuilt only in resizeText, so call
 * resizeText after any setter, or draw keeps the old layout. A sized background fixes the box and
 * the text shrinks to fit it; otherwise the box follows the text at the paint's current size.
 */
package me.brilelia.blip.view.custom.editor.sticker.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * A text sticker: text centred on a background drawable. Without a sized background, the sticker
 * takes the size of its text at the largest text size.
 */
class TextSticker(
    context: Context,
    drawable: Drawable?,
    packId: Int,
    stickerId: Int
) : Sticker(packId, stickerId) {

    private var background: Drawable = drawable ?: ColorDrawable(Color.TRANSPARENT)
    private var text: String = ""
    private var maxTextSize = DEFAULT_MAX_TEXT_SIZE
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = DEFAULT_MAX_TEXT_SIZE
    }
    /**
     * Built while the text is still empty, so draw shows no text until resizeText replaces this
     * layout.
     */
    private var layout: StaticLayout = makeLayout(1)

    override val drawable: Drawable get() = background

    override val stickerText: String get() = text

    override val width: Int
        get() = if (background.intrinsicWidth > 0) background.intrinsicWidth else naturalWidth()

    override val height: Int
        get() = if (background.intrinsicHeight > 0) background.intrinsicHeight else naturalHeight()

    fun setText(text: String): TextSticker {
        this.text = text
        return this
    }

    fun setDrawable(drawable: Drawable): TextSticker {
        background = drawable
        return this
    }

    /** The largest text size, in pixels, that resizeText may use. */
    fun setMaxTextSize(size: Float): TextSticker {
        maxTextSize = size
        return this
    }

    /**
     * Picks the largest text size up to the maximum at which the text fits the sticker.
     */
    fun resizeText(): TextSticker {
        textPaint.textSize = maxTextSize
        if (background.intrinsicWidth > 0 && background.intrinsicHeight > 0) {
            layout = makeLayout(width)
            // Steps down by 2 px from the maximum until the wrapped text fits in both height and
            // width. For example, a maximum of 100 that first fits at 88 takes six steps. The loop
            // stops at 6 px whether or not the text fits by then.
            while (textPaint.textSize > MIN_TEXT_SIZE &&
                (layout.height > height || widestLine() > width)
            ) {
                textPaint.textSize -= TEXT_SIZE_STEP
                layout = makeLayout(width)
            }
        } else {
            layout = makeLayout(naturalWidth())
        }
        return this
    }

    /**
     * layout.width is only the width the layout was given, so the text's real extent comes from
     * its longest line; with no lines it is 0.
     */
    private fun widestLine(): Float = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f

    /**
     * Adds 1 pixel after truncating, so the line fits its own box; 120.4 px becomes 121. Empty
     * text measures 0 and gives 1.
     */
    private fun naturalWidth(): Int =
        maxOf(1, text.split('\n').maxOf { textPaint.measureText(it) }.toInt() + 1)

    private fun naturalHeight(): Int = maxOf(1, makeLayout(naturalWidth()).height)

    private fun makeLayout(layoutWidth: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxOf(layoutWidth, 1))
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        background.setBounds(0, 0, width, height)
        background.draw(canvas)
        // Centres the text block; the horizontal shift is 0 whenever resizeText ran with the
        // current width.
        canvas.translate((width - layout.width) / 2f, (height - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }

    companion object {
        private const val DEFAULT_MAX_TEXT_SIZE = 100f
        private const val MIN_TEXT_SIZE = 6f
        private const val TEXT_SIZE_STEP = 2f
    }
}
