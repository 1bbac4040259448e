/*
 * Pages a staggered-grid list for ArchiveFullActivity. When the base listener asks for more, it
 * reads the activity's next-page path and `where` mode and calls the matching presenter method. On
 * each scroll it shows the header divider only once the list has left the top. Construction fails
 * unless the layout manager is a non-null StaggeredGridLayoutManager.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

internal class ApiFirstLoadMoreListener(
    private val activity: ArchiveFullActivity,
    layoutManager: RecyclerView.LayoutManager?
) : RecyclerViewLoadMoreListener(layoutManager as StaggeredGridLayoutManager, 3) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // An empty nextPath means there is no further page, so nothing is requested; the
        // non-archive branches also need a non-empty archiveTypeIdList.
        if (activity.nextPath.isNotEmpty()) {
            if (activity.where == "archive") {
                activity.presenter.pinsLoadMore(activity.nextPath)
            } else if (activity.where == "like") {
                activity.presenter.likeListMore(activity.nextPath, activity.archiveTypeIdList[0])
            } else activity.presenter.contentsLoadMore(activity.nextPath, activity.archiveTypeIdList[0])
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeVerticalScrollOffset()
        activity.binding.vHeaderLine.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
    }
}
