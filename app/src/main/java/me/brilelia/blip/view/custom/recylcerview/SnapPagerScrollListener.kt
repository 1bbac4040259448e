package me.brilelia.blip.view.custom.recylcerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the adapter position of the page a SnapHelper snaps to, each time it changes. With
 * isSnapAfterScrollEnded the position is read once the scroll comes to rest; otherwise it is read
 * on every scroll step. defaultPosition is the page shown at the start, which is not reported.
 */
class SnapPagerScrollListener(
    private val snapHelper: SnapHelper,
    defaultPosition: Int,
    private val isSnapAfterScrollEnded: Boolean,
    private val onSnapPositionChangeListener: OnChangeListener
) : RecyclerView.OnScrollListener() {

    fun interface OnChangeListener {
        fun onSnapped(position: Int)
    }

    interface PagingListener {
        fun onPageChanged(newPosition: Int)
    }

    constructor(
        snapHelper: SnapHelper,
        defaultPosition: Int,
        isSnapAfterScrollEnded: Boolean,
        pagingListener: PagingListener
    ) : this(snapHelper, defaultPosition, isSnapAfterScrollEnded, OnChangeListener { pagingListener.onPageChanged(it) })

    private var snapPosition = defaultPosition

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isSnapAfterScrollEnded) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (isSnapAfterScrollEnded && newState == RecyclerView.SCROLL_STATE_IDLE) notifyIfChanged(recyclerView)
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener.onSnapped(position)
        }
    }
}
