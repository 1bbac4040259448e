package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the items of a left-to-right avatar row overlap: every item but the first slides 8dp
 * over the right edge of the one before it, and is drawn on top of it.
 */
class OverlapArrowRightDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        outRect.left = -(OVERLAP_DP * parent.resources.displayMetrics.density).toInt()
    }

    companion object {
        private const val OVERLAP_DP = 8f
    }
}
