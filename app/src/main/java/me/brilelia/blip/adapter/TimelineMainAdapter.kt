/*
 * Builds the timeline list from FanLogData posts, choosing one of five post layouts by how many
 * images each post has, and can put a fortune banner in the first row. The caller fills the public
 * fields (list, profile, tab, banner flag and four listeners) before the RecyclerView asks for
 * rows; the lateinit ones throw if they are read unset. getItemCount, getItemViewType and
 * onBindViewHolder all follow the same rule: when the banner flag is on, the list index is the
 * adapter position minus one. An empty list still yields one row, an empty-state view chosen by
 * the tab.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FanLogListImage1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage3ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage4ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListTextViewHolder
import me.brilelia.blip.adapter.holder.FortuneBannerViewHolder
import me.brilelia.blip.adapter.holder.TimelineFeedEmptyViewHolder
import me.brilelia.blip.adapter.holder.TimelineNewEmptyViewHolder
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemFortuneBannerBinding
import me.brilelia.blip.databinding.ItemTimelineFeedEmptyBinding
import me.brilelia.blip.databinding.ItemTimelineNewEmptyBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FortuneBannerClickListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile

class TimelineMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val TYPE_FANLOG_LIST_TEXT = 1
        const val TYPE_FANLOG_LIST_IMAGE_1 = 2
        const val TYPE_FANLOG_LIST_IMAGE_2 = 3
        const val TYPE_FANLOG_LIST_IMAGE_3 = 4
        const val TYPE_FANLOG_LIST_IMAGE_4 = 5
        const val TYPE_TIMELINE_NEW_EMPTY = 6
        const val TYPE_TIMELINE_FEED_EMPTY = 7
        const val TYPE_FORTUNE_BANNER = 8
    }

    /**
     * Posts in display order. An empty list is shown as a single empty-state row rather than as
     * zero rows.
     */
    lateinit var holderTimelineList: ArrayList<FanLogData>
    lateinit var holderProfile: Profile
    /**
     * When true, row 0 is the fortune banner and every post moves down one position.
     */
    var holderIsFortuneStartTimeAndEndTimeRange: Boolean = false
    /**
     * Only the value "feed" selects the feed empty view; any other value selects the
     * TimelineNewEmpty view. It is also passed to every post holder at bind time.
     */
    var holderTab: String = ""
    /**
     * The two fan-log listeners go to all five post holders. The timeline listener goes to both
     * empty-state holders, and the fortune listener goes to the banner.
     */
    lateinit var fanLogClickListener: FanLogClickListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener
    lateinit var timelineClickListener: TimelineClickListener
    lateinit var fortuneBannerClickListener: FortuneBannerClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each branch inflates with attachToParent false, because RecyclerView adds the item
            // view to its parent itself.
            TYPE_FANLOG_LIST_TEXT -> {
                ItemFanlogListTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        FanLogListTextViewHolder(
                            it,
                            fanLogClickListener,
                            fanLogRecommendClickListener
                        )
                    }
            }
            TYPE_FANLOG_LIST_IMAGE_1 -> {
                ItemFanlogListImage1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        FanLogListImage1ViewHolder(
                            it,
                            fanLogClickListener,
                            fanLogRecommendClickListener
                        )
                    }
            }
            TYPE_FANLOG_LIST_IMAGE_2 -> {
                ItemFanlogListImage2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        FanLogListImage2ViewHolder(
                            it,
                            fanLogClickListener,
                            fanLogRecommendClickListener
                        )
                    }
            }
            TYPE_FANLOG_LIST_IMAGE_3 -> {
                ItemFanlogListImage3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        FanLogListImage3ViewHolder(
                            it,
                            fanLogClickListener,
                            fanLogRecommendClickListener
                        )
                    }
            }
            TYPE_FANLOG_LIST_IMAGE_4 -> {
                ItemFanlogListImage4Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        FanLogListImage4ViewHolder(
                            it,
                            fanLogClickListener,
                            fanLogRecommendClickListener
                        )
                    }
            }
            TYPE_FORTUNE_BANNER -> {
                ItemFortuneBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { FortuneBannerViewHolder(it, fortuneBannerClickListener) }
            }
            TYPE_TIMELINE_NEW_EMPTY -> {
                ItemTimelineNewEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { TimelineNewEmptyViewHolder(it, timelineClickListener) }
            }
            // This type, and any type not listed above, gets the feed empty view.
            TYPE_TIMELINE_FEED_EMPTY -> ItemTimelineFeedEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TimelineFeedEmptyViewHolder(it, timelineClickListener) }
            else -> ItemTimelineFeedEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TimelineFeedEmptyViewHolder(it, timelineClickListener) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The fortune banner, when shown, takes the first row
        val viewPosition = if (holderIsFortuneStartTimeAndEndTimeRange) position - 1 else position
        // Empty-state rows bind nothing, so the index computed above is never read for them. For
        // the banner at row 0 the index would be -1, and the banner branch does not touch the
        // list.
        when (holder) {
            is FanLogListTextViewHolder -> {
                // Tab and profile are read only here, so a change to those fields reaches a row
                // only when that row is bound again.
                holder.onBind(holderTimelineList[viewPosition], holderTab, holderProfile)
            }
            is FanLogListImage1ViewHolder -> {
                holder.onBind(holderTimelineList[viewPosition], holderTab, holderProfile)
            }
            is FanLogListImage2ViewHolder -> {
                holder.onBind(holderTimelineList[viewPosition], holderTab, holderProfile)
            }
            is FanLogListImage3ViewHolder -> {
                holder.onBind(holderTimelineList[viewPosition], holderTab, holderProfile)
            }
            is FanLogListImage4ViewHolder -> {
                holder.onBind(holderTimelineList[viewPosition], holderTab, holderProfile)
            }
            is TimelineNewEmptyViewHolder -> {
            }
            is TimelineFeedEmptyViewHolder -> {
            }
            is FortuneBannerViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This check comes before the empty-list case, so the banner keeps row 0 even when there
        // are no posts.
        if (position == 0 && holderIsFortuneStartTimeAndEndTimeRange) return TYPE_FORTUNE_BANNER

        return when {
            // With no posts, the only row besides the banner is the empty state, so every
            // non-banner position maps here.
            holderTimelineList.size == 0 -> {
                return if (holderTab == "feed") TYPE_TIMELINE_FEED_EMPTY else TYPE_TIMELINE_NEW_EMPTY
            }
            else -> {
                val viewPosition =
                    if (holderIsFortuneStartTimeAndEndTimeRange) position - 1 else position

                // Example: with the banner on, position 2 gives index 1; if that post has 2
                // images, the row is TYPE_FANLOG_LIST_IMAGE_2. A null images list counts as 0 and
                // uses the text layout. Four or more images all use the four-image layout.
                return when (holderTimelineList[viewPosition].images.orEmpty().size) {
                    0 -> TYPE_FANLOG_LIST_TEXT
                    1 -> TYPE_FANLOG_LIST_IMAGE_1
                    2 -> TYPE_FANLOG_LIST_IMAGE_2
                    3 -> TYPE_FANLOG_LIST_IMAGE_3
                    else -> TYPE_FANLOG_LIST_IMAGE_4
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Examples: 3 posts with the banner give 4 rows. No posts with the banner give 2 rows (the
        // banner plus the empty state). No posts without the banner give 1 row.
        val fanLogListSize = if (holderTimelineList.size == 0) 1 else holderTimelineList.size
        return if (holderIsFortuneStartTimeAndEndTimeRange) fanLogListSize + 1
        else fanLogListSize
    }
}
