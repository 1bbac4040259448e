/*
 * ImageSpan that draws a resource image, optionally scaled to targetHeight with its aspect ratio
 * kept, centred vertically on the text line and padded on both sides. getSize reports the same
 * scaled width plus padding and reshapes the line metrics around the image, and draw recomputes
 * that size to place the image.
 */
package me.brilelia.blip.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CustomImageSpan(
    context: Context,
    resourceId: Int,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val targetHeight: Int? = null
) : ImageSpan(context, resourceId) {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fontMetricsInt = paint.fontMetricsInt

        // 이미지 크기 조절
        if (targetHeight != null) {
            // Scaling example: a 40x20 image with targetHeight 30 gives a ratio of 1.5 and bounds
            // of 60x30.
            val ratio = targetHeight.toFloat() / drawable.intrinsicHeight
            val scaledWidth = (drawable.intrinsicWidth * ratio).toInt()
            drawable.setBounds(0, 0, scaledWidth, targetHeight)
        } else {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

        // 위치 조정
        val transY = y + fontMetricsInt.descent - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 - drawable.bounds.height() / 2
        // transY centres the image on the middle of the font's band from ascent to descent. With
        // baseline y 100, ascent -40, descent 10 and image height 30, the band's middle is 85 and
        // the image spans 70 to 100.
        canvas.save()
        canvas.translate(x + paddingStart, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable

        // 이미지 크기 조절
        if (targetHeight != null) {
            val ratio = targetHeight.toFloat() / drawable.intrinsicHeight
            val scaledWidth = (drawable.intrinsicWidth * ratio).toInt()
            drawable.setBounds(0, 0, scaledWidth, targetHeight)
        }

        // FontMetrics 조정
        if (fm != null) {
            val fontHeight = drawable.bounds.height()
            // The image's height is split evenly around the baseline, so the line is as tall as
            // the image: height 30 gives ascent -15 and descent 15.
            val lineHeight = -fontHeight / 2
            fm.ascent = lineHeight
            fm.descent = fontHeight / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }

        return drawable.bounds.width() + paddingStart + paddingEnd
    }
}
