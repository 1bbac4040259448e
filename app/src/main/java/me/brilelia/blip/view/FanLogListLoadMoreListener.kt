/*
 * Links list scrolling to paging by asking the activity's presenter to load the next page whenever
 * the base listener reports that more items are needed.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener

/**
 * The layout manager must be a LinearLayoutManager; another type or null fails the cast when the
 * listener is constructed.
 */
class FanLogListLoadMoreListener(
    private val activity: FanLogListActivity,
    manager: RecyclerView.LayoutManager?
) : RecyclerLoadMoreListener(manager as LinearLayoutManager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // An empty next path means there is no further page, so reaching the end does nothing;
        // page and totalItemsCount are ignored.
        if (activity.nextPathNew.isNotEmpty())  {
            activity.presenter.fanLogLoadMore(activity.nextPathNew)
        }
    }
}
