package me.brilelia.blip.view.custom.recylcerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore with the next page number once the last visible item comes within
 * visibleThreshold items of the end of the list. After a call it waits until the list has grown
 * before calling again; a list that shrinks (a refresh) starts the page count over.
 *
 * startItemCount is the number of items already there before the first page, such as header
 * rows: no page is asked for until the list holds more than that.
 */
abstract class RecyclerLoadMoreListener protected constructor(
    private val layoutManager: RecyclerView.LayoutManager,
    private val visibleThreshold: Int,
    startItemCount: Int
) : RecyclerView.OnScrollListener() {

    constructor(layoutManager: LinearLayoutManager) : this(layoutManager, DEFAULT_THRESHOLD, 0)
    constructor(layoutManager: GridLayoutManager) : this(layoutManager, DEFAULT_THRESHOLD * layoutManager.spanCount, 0)
    constructor(layoutManager: StaggeredGridLayoutManager) : this(layoutManager, DEFAULT_THRESHOLD * layoutManager.spanCount, 0)

    private var currentPage = 0
    private var previousTotalItemCount = startItemCount
    private var loading = true
    private var baseItemCount = startItemCount

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount <= baseItemCount
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition != RecyclerView.NO_POSITION &&
            lastVisibleItemPosition + visibleThreshold >= totalItemCount
        ) {
            currentPage++
            loading = true
            onLoadMore(currentPage, totalItemCount, view)
        }
    }

    /**
     * Starts over for a new list that already holds startItemCount items.
     */
    fun resetState(startItemCount: Int = 0) {
        currentPage = 0
        previousTotalItemCount = startItemCount
        baseItemCount = startItemCount
        loading = true
    }

    companion object {
        private const val DEFAULT_THRESHOLD = 5
    }
}
