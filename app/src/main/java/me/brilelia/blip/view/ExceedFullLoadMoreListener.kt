/*
 * Paged scroll listener for the list in ExceedFullActivity. When the base listener asks for more,
 * it requests the activity's next path through the presenter. While scrolling, it shows the header
 * line once the list has moved off the top.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

class ExceedFullLoadMoreListener(
    private val activity: ExceedFullActivity,
    layoutManager: RecyclerView.LayoutManager
) : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 3) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // An empty next path means there is no further page, so nothing is requested.
        if (activity.nextPath.isNotEmpty()) {
            activity.presenter.exceedsLoadMore(activity.nextPath)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val y = view.computeVerticalScrollOffset()
        activity.binding.vHeaderLine.visibility = if (y > 0) View.VISIBLE else View.INVISIBLE
    }
}
