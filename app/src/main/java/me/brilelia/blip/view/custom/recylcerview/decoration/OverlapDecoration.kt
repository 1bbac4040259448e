package me.brilelia.blip.view.custom.recylcerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the items of a horizontal avatar row overlap: every item but the first slides 8dp over
 * the one before it, on whichever side that one lies (the left, or the right in a reversed row).
 */
class OverlapDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val overlap = -(OVERLAP_DP * parent.resources.displayMetrics.density).toInt()
        if ((parent.layoutManager as? LinearLayoutManager)?.reverseLayout == true) {
            outRect.right = overlap
        } else {
            outRect.left = overlap
        }
    }

    companion object {
        private const val OVERLAP_DP = 8f
    }
}
