/*
 * Loads further comment pages by asking the detail activity's presenter for the next path; the
 * layout manager must be a LinearLayoutManager, since the cast throws otherwise.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

class CommentLoadMoreListener(
    private val activity: CommentDetailActivity,
    layoutManager: RecyclerView.LayoutManager?
) : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 2) {

    /**
     * currentPage and totalItemsCount are ignored: paging follows activity.nextPath only, and an
     * empty path means no further page.
     */
    override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
        // 다음 Path 가 있으면 다음 페이지 로드
        if (activity.nextPath.isNotEmpty())
            activity.presenter.commentsLoadMore(activity.nextPath)
    }
}
