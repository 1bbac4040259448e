/*
 * attachToPager hooks three listeners onto the pager: a page change only redraws, while an adapter
 * swap or a change in its data also remeasures, because the dot count sets the width. onMeasure
 * and onDraw both derive the row's width from count with the same size and spacing, so drawn dots
 * fill the measured width.
 */
package me.brilelia.blip.view.custom.scollingindicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots for the pages of a ViewPager; the current page's dot is dark. It follows the
 * pager's page changes and adapter count.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val spacing = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            invalidate()
        }
    }
    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            requestLayout()
            invalidate()
        }
    }
    /**
     * Moves the data observer from the old adapter to the new one so count changes keep being
     * heard.
     */
    private val adapterListener = ViewPager.OnAdapterChangeListener { _, oldAdapter, newAdapter ->
        oldAdapter?.unregisterDataSetObserver(dataObserver)
        newAdapter?.registerDataSetObserver(dataObserver)
        requestLayout()
        invalidate()
    }

    fun attachToPager(pager: ViewPager) {
        // Detaches from any earlier pager first, so re-attaching leaves no listener behind on it.
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager?.removeOnAdapterChangeListener(adapterListener)
        this.pager?.adapter?.unregisterDataSetObserver(dataObserver)
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)
        pager.addOnAdapterChangeListener(adapterListener)
        pager.adapter?.registerDataSetObserver(dataObserver)
        requestLayout()
        invalidate()
    }

    private val count: Int get() = pager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2 with 5 pages: dots and gaps are 12px, so 5*12 + 4*12 = 108px plus
        // padding.
        val w = (count * dotSize + maxOf(count - 1, 0) * spacing).toInt() + paddingLeft + paddingRight
        val h = dotSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = pager?.currentItem ?: 0
        val total = count * dotSize + maxOf(count - 1, 0) * spacing
        // Centres the row in the view; x starts at the centre of the first dot and steps one dot
        // plus one gap.
        var x = (width - total) / 2 + dotSize / 2
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, dotSize / 2, paint)
            x += dotSize + spacing
        }
    }
}
