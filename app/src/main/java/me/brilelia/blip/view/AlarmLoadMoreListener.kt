/*
 * Handles paging and scroll feedback for the alarm list. When the base listener calls onLoadMore,
 * it asks the activity's presenter for the next page from nextPath. On every scroll it also shows
 * or hides the header line and keeps an open tooltip next to its anchor.
 */
package me.brilelia.blip.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener

class AlarmLoadMoreListener(
    private val activity: AlarmActivity,
    manager: RecyclerView.LayoutManager
) : RecyclerViewLoadMoreListener(
    manager as LinearLayoutManager,
    2
) {
    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int,
        view: RecyclerView
    ) {
        // An empty nextPath means there is no next page, so no request is sent.
        activity.nextPath
            .takeIf(String::isNotEmpty)
            ?.also(activity.presenter::notificationsLoadMore)
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        view.computeVerticalScrollOffset().run {
            activity.binding.vHeaderLine.visibility =
                if (this > 0) View.VISIBLE else View.INVISIBLE
        }

        // The tooltip is moved and then shown again. If either call throws, the error is logged
        // and the tooltip is hidden, so the exception does not escape the scroll callback.
        if (activity.isTooltipShow && activity.targetFirstIndex != RecyclerView.NO_POSITION) {
            try {
                activity.run {
                    onToolTipMove()
                    onToolTipShow()
                }
            } catch (e: Exception) {
                Dlog.e("e: $e")
                activity.onToolTipHide()
            }
        }
    }
}
