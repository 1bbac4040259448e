package me.brilelia.blip.view.custom.recylcerview

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Load-more listener for the grill comment list. That list is laid out in reverse, newest at the
 * bottom, so its end is at the top: the next (older) page is asked for when the topmost visible
 * comment comes near the oldest one loaded. startItemCount counts rows there before the first
 * page.
 */
abstract class RecyclerViewGrillLoadMoreListener(layoutManager: LinearLayoutManager, startItemCount: Int) :
    RecyclerLoadMoreListener(layoutManager, VISIBLE_THRESHOLD, startItemCount) {

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
