package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for the fan log detail image grid: spacing px between the columns and under every cell, none at the outer
 * edges, and every column keeps the same width. Rows that span the whole width get no spacing.
 */
class FanLogDetailImageGridDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: spanCount
        if (spanSize >= spanCount && spanCount > 1) return
        outRect.left = spacing * spanIndex / spanCount
        outRect.right = spacing - spacing * (spanIndex + spanSize) / spanCount
        outRect.bottom = spacing
    }
}
