package me.brilelia.blip.view.custom.recylcerview

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A PagerSnapHelper for horizontal lists that lines the resting item up with the list's left edge
 * (after padding) instead of its centre.
 */
class PagerSnapLeftHelper(private val gravity: Gravity) : PagerSnapHelper() {

    enum class Gravity {
        LEFT
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        if (layoutManager.canScrollHorizontally() && gravity == Gravity.LEFT) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            distance[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return distance
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // Once the last item is fully shown the list cannot move further, so that item is the
        // resting one.
        val last = (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .maxByOrNull { layoutManager.getPosition(it) } ?: return null
        if (layoutManager.getPosition(last) == layoutManager.itemCount - 1 &&
            helper.getDecoratedEnd(last) <= helper.endAfterPadding
        ) return last
        return (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { Math.abs(helper.getDecoratedStart(it) - helper.startAfterPadding) }
    }
}
