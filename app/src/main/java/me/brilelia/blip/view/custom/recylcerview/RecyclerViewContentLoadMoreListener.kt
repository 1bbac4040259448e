package me.brilelia.blip.view.custom.recylcerview

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Load-more listener for content lists that start with header rows: startItemCount (and
 * resetState's argument) is the number of header rows, so the first page is asked for only once
 * content rows have arrived and the end of them comes near.
 */
abstract class RecyclerViewContentLoadMoreListener(layoutManager: LinearLayoutManager, startItemCount: Int) :
    RecyclerLoadMoreListener(layoutManager, VISIBLE_THRESHOLD, startItemCount) {

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
