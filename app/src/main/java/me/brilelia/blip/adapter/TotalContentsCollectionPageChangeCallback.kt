/*
 * Moves a check mark along a row of page indicators as a collection's media are swiped in a
 * ViewPager2. The indicator index and the last page position are kept on the holder, so they
 * persist between page changes. Each change moves the index by at most one step and checks only
 * that indicator.
 */
package me.brilelia.blip.adapter

import androidx.viewpager2.widget.ViewPager2
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.TimeLineIndicator

class TotalContentsCollectionPageChangeCallback internal constructor(
    private val item: CollectionsData,
    private val holder: TotalContentsAdapter.CollectionViewHolder,
    private val indicator : ArrayList<TimeLineIndicator>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val lastIndex = item.medias.lastIndex
        if (position > holder.beforePosition) {
            // Take three indicators as an example. Going forward from index 0 moves the mark to 1
            // at once, but index 1, the second to last, only advances to 2 on the final media
            // page.
            if (indicator.lastIndex - 1 == holder.indicatorCheckIndex) {
                if (lastIndex == position) {
                    if (indicator.lastIndex >= holder.indicatorCheckIndex + 1) {               //다음으로 인덱스를 넘길때
                        holder.indicatorCheckIndex = holder.indicatorCheckIndex + 1
                    }
                }
            } else {
                if (indicator.lastIndex >= holder.indicatorCheckIndex + 1) {
                    holder.indicatorCheckIndex = holder.indicatorCheckIndex + 1
                }
            }
        } else if (position < holder.beforePosition) {              //나가는거
            // This mirrors the forward rule. Leaving index 1 waits until page 0 is reached; from
            // any other index each backward page steps down one, never below 0.
            if (1 == holder.indicatorCheckIndex) {
                if (position == 0) {
                    if (holder.indicatorCheckIndex - 1 >= 0) {
                        holder.indicatorCheckIndex = holder.indicatorCheckIndex - 1
                    }
                }
            } else {
                if (holder.indicatorCheckIndex - 1 >= 0) {
                    holder.indicatorCheckIndex = holder.indicatorCheckIndex - 1
                }
            }
        }
        holder.beforePosition = position

        indicator.forEachIndexed { index, timeLineIndicator ->
            timeLineIndicator.isCheck = index == holder.indicatorCheckIndex
        }
        (holder.binding.rvIndicator.adapter as TimeLineCollectionIndicatorAdapter).apply {
            // The list is resubmitted only when its size matches the adapter's. The commit
            // callback then redraws every row, since the check flags were changed on the same
            // objects.
            if (currentList.size == indicator.size) {
                submitList(indicator){
                    holder.binding.rvIndicator.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
