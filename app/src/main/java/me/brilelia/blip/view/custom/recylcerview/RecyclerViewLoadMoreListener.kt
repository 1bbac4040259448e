package me.brilelia.blip.view.custom.recylcerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A RecyclerLoadMoreListener whose caller picks how many items before the end the next page is
 * asked for. For a staggered grid the threshold counts rows, so it is multiplied by the spans.
 */
abstract class RecyclerViewLoadMoreListener : RecyclerLoadMoreListener {
    constructor(layoutManager: LinearLayoutManager, visibleThreshold: Int) : super(layoutManager, visibleThreshold, 0)
    constructor(layoutManager: StaggeredGridLayoutManager, visibleThreshold: Int) :
        super(layoutManager, visibleThreshold * layoutManager.spanCount, 0)
}
