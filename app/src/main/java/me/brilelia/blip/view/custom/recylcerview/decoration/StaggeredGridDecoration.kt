package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing for a staggered grid: spacing px between the columns and under every cell, none at the
 * outer edges. Full-span rows get no spacing.
 */
class StaggeredGridDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return
        val spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        val spanIndex = params.spanIndex
        outRect.left = spacing * spanIndex / spanCount
        outRect.right = spacing - spacing * (spanIndex + 1) / spanCount
        outRect.bottom = spacing
    }
}
