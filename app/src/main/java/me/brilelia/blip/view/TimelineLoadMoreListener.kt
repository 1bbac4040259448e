/*
 * Drives paging and visibility tracking for the timeline list. Each scroll reports the first
 * visible row to the presenter. Load-more requests the next page only while the fragment holds a
 * non-empty next path. The layout manager must be a LinearLayoutManager, or construction throws.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener

/**
 *  타임라인 목록의 더 보여주기에 대한 Functor
 *  nextPathNew이 ""아닐때 즉 더 보여줄 데이터가 존재할때 그것을 갱신한다.
 */
class TimelineLoadMoreListener(private val fragment: TimelineListFragment,
                               manager: RecyclerView.LayoutManager?
) : RecyclerLoadMoreListener(manager as LinearLayoutManager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        if (fragment.nextPathNew.isNotEmpty()) {
            fragment.presenter.getTotalTimeLineMore(fragment.nextPathNew)
            // Clearing the path blocks repeated requests until the fragment stores a new one.
            fragment.nextPathNew = ""
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        fragment.presenter.addVisibleList(firstVisibleItemPosition)
    }
}
