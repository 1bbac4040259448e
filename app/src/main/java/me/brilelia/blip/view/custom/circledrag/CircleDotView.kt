/*
 * Draws a ring of 24 dots centered in the view, spaced 15 degrees apart on a 120 dp radius, with
 * six of them drawn in paintBlue and the rest in the plain paint.
 */
package me.brilelia.blip.view.custom.circledrag

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import me.brilelia.blip.R

class CircleDotView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val dotAmount = 24

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Moving the origin to the view's center lets each dot use plain polar offsets.
        canvas.translate((width / 2).toFloat(), (height / 2).toFloat())
        createDotInCircle(canvas)
    }

    private fun createDotInCircle(canvas: Canvas) {
        val paint = Paint().apply {
            color = Color.parseColor("#efeceb")
        }

        val paintBlue = Paint().apply {
            color = Color.parseColor("#2AD2C9")
        }

        val paintGreen = Paint().apply {
            color = Color.parseColor("#0b9000")

            shader = LinearGradient(110f, 0f, 210f, height.toFloat(),
                Color.BLACK,
                Color.WHITE,
                Shader.TileMode.MIRROR
            )
        }

        val density = this.resources.displayMetrics.densityDpi

        val floatDensity = density.toFloat()

        // Converts 120 dp to pixels by scaling with densityDpi over DENSITY_DEFAULT (160), so a
        // 480 dpi screen gives 360 px.
        val basicRadius = (120 * (floatDensity / DisplayMetrics.DENSITY_DEFAULT)).toInt()
        // Dot size comes from a dimension resource, so it scales on its own, separately from the
        // ring radius.
        val basicDotRadius = this.resources.getDimension(R.dimen.topic_aorb_detail_dot_radius).toInt()

        // i runs 1..24, giving angles 15..360 degrees. Because y grows downward, the angles
        // advance clockwise on screen, and 270 is straight up.
        for (i in 1..dotAmount) {
            val x = basicRadius * Math.cos((15 * i) * (Math.PI / 180))
            val y = basicRadius * Math.sin((15 * i) * (Math.PI / 180))

            // i 18..20 and 22..24 are 270, 285, 300, 330, 345 and 360 degrees, the arc from the
            // top round to the right. i=21 (315) is skipped and gets the plain paint.
            if (i in 18 until 21 || i in 22 until 25 ) {
                canvas.drawCircle(x.toFloat(), y.toFloat(), basicDotRadius.toFloat(), paintBlue)
            } else {
                canvas.drawCircle(x.toFloat(), y.toFloat(), basicDotRadius.toFloat(), paint)
            }
        }
    }
}
