/*
 * Draws the view's text as an outline with a fill on top. Each frame strokes the text with the
 * colorWhite resource, then fills it with a second paint whose color setChangeTextColor can
 * replace.
 */
package me.brilelia.blip.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import me.brilelia.blip.R

class CustomOutLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val outlinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 15f
        color = context.getColor(R.color.colorWhite)
        isAntiAlias = true
    }

    private val textPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = context.getColor(R.color.playSystemRewardBonus)
        isAntiAlias = true
    }

    /**
     * super.onDraw is not called, so only these two single-line drawText calls render, from
     * paddingLeft on the baseline. textSize and typeface are copied every frame so that changes to
     * them apply. The stroke is drawn first so the fill covers its inner half.
     */
    override fun onDraw(canvas: Canvas) {
        outlinePaint.textSize = textSize
        outlinePaint.typeface = this.typeface
        canvas.drawText(text.toString(), paddingLeft.toFloat(), baseline.toFloat(), outlinePaint)

        textPaint.textSize = textSize
        textPaint.typeface = this.typeface
        canvas.drawText(text.toString(), paddingLeft.toFloat(), baseline.toFloat(), textPaint)
    }

    /**
     * Takes a color resource id, not a color value; invalidate redraws the view with the new fill.
     */
    fun setChangeTextColor(color: Int){
        textPaint.run {
            this.color = context.getColor(color)
        }
        invalidate()

    }
}
