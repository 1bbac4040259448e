/*
 * Draws the ranks handed in through setData, which replaces the list and calls invalidate. onDraw
 * rescales from the current list on each pass, mapping ranks linearly onto the height with the
 * best rank at the top.
 */
package me.brilelia.blip.view.custom.layoutview.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import me.brilelia.blip.model.MusicRankingGraph

/**
 * A line graph of chart ranks over time: one point per entry, a better (smaller) rank higher up;
 * entries without a rank (0) are left out, and the selected entry gets a larger dot.
 */
class GraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val data = ArrayList<MusicRankingGraph>()
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    fun setData(list: List<MusicRankingGraph>) {
        data.clear()
        data.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only a positive yVal counts, for scaling and for drawing; an all-unranked list draws
        // nothing.
        val ranked = data.filter { it.yVal > 0 }
        if (ranked.isEmpty()) return
        val best = ranked.minOf { it.yVal }
        val worst = ranked.maxOf { it.yVal }
        val radius = 3 * density
        // The plot is inset by twice the dot radius so that a selected dot, drawn at double
        // radius, is not cut off.
        val left = paddingLeft + radius * 2
        val top = paddingTop + radius * 2
        val width = width - paddingRight - radius * 2 - left
        val height = height - paddingBottom - radius * 2 - top
        // Steps count all entries, so unranked ones keep their x slot: 5 entries over a width of
        // 400 put index 3 at left + 300. A single entry gives a step of 0.
        val stepX = if (data.size > 1) width / (data.size - 1) else 0f
        val path = Path()
        var started = false
        data.forEachIndexed { index, item ->
            if (item.yVal <= 0) return@forEachIndexed
            val x = left + index * stepX
            // With best 1, worst 11 and rank 6, y is top + height * 5 / 10, the middle. Equal
            // ranks go to mid-height instead of dividing by zero.
            val y = if (worst == best) top + height / 2 else top + height * (item.yVal - best) / (worst - best)
            // The first ranked point starts the path and each later one joins it, so the line runs
            // straight across unranked gaps.
            if (started) path.lineTo(x, y) else path.moveTo(x, y)
            started = true
            canvas.drawCircle(x, y, if (item.isSelected) radius * 2 else radius, dotPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}
