/*
 * Requests the next page of the fragment's comments while the list scrolls, using a threshold of 2
 * in the base listener. A request is made only while nextPath is non-empty; the layout manager
 * must be a LinearLayoutManager.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

class FanLogBottomCommentLoadMoreListener(private val fragment: FanLogBottomCommentFragment, layoutManager: RecyclerView.LayoutManager) : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 2)
{

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
    {
        if (fragment.nextPath.isNotEmpty()) fragment.presenter.commentsLoadMore(fragment.nextPath)
    }
}
