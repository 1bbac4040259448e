package me.brilelia.blip.view.custom.recylcerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A RecyclerView that leaves a gesture to its parent when the gesture runs across its own scroll
 * direction, so a horizontal list inside a vertical one does not swallow vertical drags.
 */
class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
            }
            MotionEvent.ACTION_MOVE -> if (manager is LinearLayoutManager) {
                val dx = abs(e.x - lastX)
                val dy = abs(e.y - lastY)
                val across = if (manager.orientation == HORIZONTAL) dy > dx else dx > dy
                if (across) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
