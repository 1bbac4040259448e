/*
 * When the base listener asks for more items, it requests the next page from the fragment's
 * presenter using the fragment's stored next path.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener

class FanLogLoadMoreListener(
    private val fragment: FanLogListFragment,
    manager: RecyclerView.LayoutManager,
) : RecyclerLoadMoreListener(manager as LinearLayoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        val nextPath = fragment.nextPathNew
        // An empty path stops paging; page and totalItemsCount are ignored.
        if (nextPath.isNotEmpty())
            fragment.presenter.fanLogLoadMore(fragment.nextPathNew)
    }
}
