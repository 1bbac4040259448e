/*
 * Touch handling runs in two steps: onInterceptTouchEvent watches a gesture until it is a downward
 * pull on content already at its top, then returns true so the rest reaches onTouchEvent, which
 * turns finger travel into offset. Every child is translated by that one offset through
 * applyOffset, and onLayout calls it again so a layout pass keeps the current pull. The
 * isRefreshing setter is the only way back to rest from the refreshing state, since pulls are
 * ignored while it is true.
 */
package me.brilelia.blip.view.custom.refresh.space

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * A small pull-to-refresh layout. Its first child is the refresh view, drawn above the top edge;
 * the other child is the content. Pulling the content down (when it is already scrolled to its
 * top) uncovers the refresh view; released past the refresh view's height, it calls the refresh
 * listener and stays open until refreshing is set to false.
 */
open class SpaceSimpleSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    class LayoutParams : MarginLayoutParams {
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }

    /**
     * Minimum downward travel, measured from the ACTION_DOWN point, before a pull takes over the
     * gesture.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnRefreshListener? = null
    private var startY = 0f
    private var lastY = 0f
    private var isDragging = false
    /**
     * Shared translationY of all children in px; while dragging it stays between 0 and twice the
     * refresh view's height.
     */
    private var offset = 0f

    var isRefreshing = false
        set(value) {
            field = value
            // Only false moves anything; setting true leaves the offset where it is, so the open
            // position must be set before it.
            if (!value) moveTo(0f)
        }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    /**
     * With a single child there is no refresh view, so triggerHeight is 0 and a release never
     * starts a refresh.
     */
    private val refreshView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val contentView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val triggerHeight: Int get() = refreshView?.measuredHeight ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sets this view's own size from the specs; the content is then forced to exactly
        // that height minus vertical padding, while the refresh view keeps its own height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                if (child === contentView) MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
                else getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Placed from minus its height to 0, just above the top edge, so it is hidden until the
        // offset slides it down.
        refreshView?.let { it.layout(paddingLeft, -it.measuredHeight, paddingLeft + it.measuredWidth, 0) }
        contentView?.let { it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight) }
        // Reapplied after layout so an open or refreshing position survives a relayout.
        applyOffset()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                lastY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // canScrollVertically(-1) false means the content cannot scroll further up, i.e.
                // it is at its top.
                val canPull = contentView?.canScrollVertically(-1) == false && !isRefreshing
                if (canPull && ev.y - startY > touchSlop) {
                    isDragging = true
                    // lastY restarts here, so the slop distance itself does not count toward the
                    // offset.
                    lastY = ev.y
                }
            }
        }
        // Once true for a gesture, later events of that gesture go to onTouchEvent instead of the
        // children.
        return isDragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Claiming DOWN keeps later events coming here when no child took the touch.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                // The content follows half the finger's travel.
                offset = (offset + (ev.y - lastY) / 2).coerceIn(0f, triggerHeight * 2f)
                lastY = ev.y
                applyOffset()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example with triggerHeight 120: released at 130 it snaps to 120 and refreshes;
                // released at 100 it snaps back to 0.
                if (isDragging && triggerHeight > 0 && offset >= triggerHeight) {
                    moveTo(triggerHeight.toFloat())
                    isRefreshing = true
                    listener?.onRefresh()
                } else {
                    moveTo(0f)
                }
                isDragging = false
            }
        }
        return true
    }

    private fun moveTo(target: Float) {
        offset = target
        applyOffset()
    }

    private fun applyOffset() {
        // The refresh view moves with the content, so its bottom edge stays on the content's top
        // edge.
        for (i in 0 until childCount) getChildAt(i).translationY = offset
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * Any other params are turned into this LayoutParams through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams
}
