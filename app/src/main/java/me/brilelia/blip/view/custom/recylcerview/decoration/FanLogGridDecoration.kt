package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider for the fan log calendar grid: a 1dp gap between neighbouring cells and under every
 * cell. Rows that span the whole width (title, filter, day list) get none, so a one-column grid
 * shows no dividers.
 */
class FanLogGridDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize >= spanCount) return
        val divider = Math.max(1, parent.resources.displayMetrics.density.toInt())
        outRect.right = if (params.spanIndex + params.spanSize < spanCount) divider else 0
        outRect.bottom = divider
    }
}
