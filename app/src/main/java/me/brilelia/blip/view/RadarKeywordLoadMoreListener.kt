/*
 * Pages the radar keyword list through the activity's presenter and shows a header line once the
 * list is scrolled off its top.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener

/**
 * The manager must be a StaggeredGridLayoutManager, because a null or any other type fails the
 * cast at construction.
 */
class RadarKeywordLoadMoreListener(
    private val activity: RadarKeywordActivity,
    manager: RecyclerView.LayoutManager?
) : RecyclerLoadMoreListener(manager as StaggeredGridLayoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // An empty nextPath means there is no further page, so nothing is requested; page and
        // totalItemsCount are unused.
        if (activity.nextPath.isNotEmpty()) {
            activity.presenter.radarKeywordContentsLoadMore(activity.nextPath)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val offset = view.computeVerticalScrollOffset()
        activity.binding.vHeaderLine.visibility =
            if (offset > 0) View.VISIBLE else View.INVISIBLE
    }
}
