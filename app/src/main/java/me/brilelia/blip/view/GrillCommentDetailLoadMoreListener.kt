/*
 * Drives paging and scroll feedback for the grill comment detail list by reading and writing the
 * owning activity's state. Reaching the load-more threshold asks the presenter for the page at the
 * activity's previousPath and counts each such request on the adapter. Scrolling toggles the
 * header divider and the new-message badge, and both scrolling and reaching idle call the
 * activity's onLottie. The latest scroll state is copied into the activity for other code to read.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.view.custom.recylcerview.RecyclerViewGrillLoadMoreListener

/**
 * The manager must be a LinearLayoutManager, or the cast throws ClassCastException when the
 * listener is built.
 */
class GrillCommentDetailLoadMoreListener(
    private val activity: GrillCommentDetailActivity,
    manager: RecyclerView.LayoutManager
) : RecyclerViewGrillLoadMoreListener(manager as LinearLayoutManager, 0){
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // A previousPath with no text means no further page is requested.
        if (activity.previousPath.isNotEmpty()) {
            activity.presenter.grillCommentLoadMore(activity.previousPath)
            // Counts one per load-more request actually issued.
            activity.grillCommentDetailAdapter.holderUpperApiCallCount++
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val scrollOffset = view.computeVerticalScrollOffset()
        // Any offset above zero means the list has left its top, so the divider shows; INVISIBLE
        // keeps its layout space.
        activity.binding.vHeaderLine.visibility = if (scrollOffset > 0) View.VISIBLE else View.INVISIBLE
        val firstItemPosition = activity.grillDetailLayoutManager.findFirstVisibleItemPosition()

        // Hide the new-message badge once the list is scrolled back to the top
        if (activity.binding.cvNewMessage.visibility == View.VISIBLE
            && firstItemPosition == 0
        ) {
            activity.binding.cvNewMessage.visibility = View.GONE
        }

        activity.onLottie()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored on every state change so the activity sees the current scroll state.
        activity.recyclerViewState = newState

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.onLottie()
        }
    }
}
