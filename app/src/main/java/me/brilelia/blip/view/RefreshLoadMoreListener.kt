/*
 * Has the same scroll divider handling as ApiFirstLoadMoreListener but only two paging modes.
 * Archive pages go to pinsLoadMore, and every other mode, including like, goes to contentsLoadMore
 * with the first archive type id.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

internal class RefreshLoadMoreListener(
    private val activity: ArchiveFullActivity,
    layoutManager: RecyclerView.LayoutManager?
) : RecyclerViewLoadMoreListener(layoutManager as StaggeredGridLayoutManager, 3) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // Without braces this if governs the whole if/else below, so an empty nextPath skips both
        // calls.
        if (activity.nextPath.isNotEmpty())
            if (activity.where == "archive") {
                activity.presenter.pinsLoadMore(activity.nextPath)
            } else activity.presenter.contentsLoadMore(activity.nextPath, activity.archiveTypeIdList[0])
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeVerticalScrollOffset()
        activity.binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
    }
}
