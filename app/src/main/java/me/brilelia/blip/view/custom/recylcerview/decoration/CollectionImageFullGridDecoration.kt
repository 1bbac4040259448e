package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the grid of all collection images: rowSpacing px under every cell and columnHalfSpacing px on
 * each side of a cell that faces another cell, so neighbouring columns sit twice that apart and
 * the outer edges get none.
 */
class CollectionImageFullGridDecoration(private val rowSpacing: Int, private val columnHalfSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: spanCount
        outRect.left = if (spanIndex > 0) columnHalfSpacing else 0
        outRect.right = if (spanIndex + spanSize < spanCount) columnHalfSpacing else 0
        outRect.bottom = rowSpacing
    }
}
