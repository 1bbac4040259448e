/*
 * Each gesture starts with its ACTION_DOWN point recorded and the horizontal flag cleared. On
 * every move the flag is set once sideways travel passes the slop and beats the vertical travel,
 * and then stays set until the next down, so the gesture is never intercepted here; otherwise
 * SwipeRefreshLayout decides.
 */
package me.brilelia.blip.view.custom.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that takes a gesture only when it moves more vertically than sideways, so
 * horizontal pagers and lists inside it keep their swipes.
 */
class OnlyVerticalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isHorizontal = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isHorizontal = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // Example with slop 16: dx 30, dy 10 counts as horizontal; dx 30, dy 40 does not.
                if (isHorizontal || (dx > touchSlop && dx > abs(ev.y - startY))) {
                    isHorizontal = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
