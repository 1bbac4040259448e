/*
 * Builds the "today" screen list from holderTodayList, where each Today entry carries an integer
 * type and a data payload. getItemViewType passes that type to onCreateViewHolder, which inflates
 * the matching binding and wires in the listener properties. onBindViewHolder then picks the bind
 * call by the holder's class and casts the payload to the model that holder expects. Banner rows
 * keep their inner horizontal scroll state across recycling: onViewRecycled saves it into adapter
 * fields and the next bind of the same row restores it. The list and every listener used by a
 * created type must be assigned before the RecyclerView asks for items or holders.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CheeringBannerViewHolder
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTopBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.TodayMainEmptyHolder
import me.brilelia.blip.adapter.holder.TodayMainFanLogTitleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainFanLogViewHolder
import me.brilelia.blip.adapter.holder.TodayMainGoodsTitleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainGoodsViewHolder
import me.brilelia.blip.adapter.holder.TodayMainPopularScheduleTitleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainPopularScheduleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainScheduleTitleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainScheduleViewHolderV2
import me.brilelia.blip.adapter.holder.TodayMainSeparatorViewHolder
import me.brilelia.blip.adapter.holder.TodayMainSnsScheduleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainSpaceViewHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendEmptyHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendHorizontalViewHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendShortCutHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendTitleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendVerticalViewHolder
import me.brilelia.blip.databinding.ItemCheeringSmallBannerBinding
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentTopBannerGroupBinding
import me.brilelia.blip.databinding.ItemTodayMainEmptyBinding
import me.brilelia.blip.databinding.ItemTodayMainFanlogBinding
import me.brilelia.blip.databinding.ItemTodayMainFanlogTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainGoodsBinding
import me.brilelia.blip.databinding.ItemTodayMainGoodsTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainPopularScheduleBinding
import me.brilelia.blip.databinding.ItemTodayMainPopularScheduleTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainScheduleBinding
import me.brilelia.blip.databinding.ItemTodayMainScheduleTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainSeparatorBinding
import me.brilelia.blip.databinding.ItemTodayMainSnsScheduleBinding
import me.brilelia.blip.databinding.ItemTodayMainSpaceBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendEmptyBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendHorizontalBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendShortCutBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendVerticalBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.listener.TodayMainFanLogTitleClickListener
import me.brilelia.blip.listener.TodayMainGoodsClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TodayMainScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainSnsScheduleClickListener
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.listener.TodayMainTrendTitleClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TodaySchedule
import me.brilelia.blip.model.TodayScheduleTitle
import me.brilelia.blip.model.TodaySectionTitleV2
import me.brilelia.blip.model.TodayTrend
import me.brilelia.blip.model.playbook.CheeringInfo

/**
 * Has no list-changing API of its own; after replacing or editing holderTodayList the caller has
 * to call one of the notify methods, because RecyclerView does not observe the list itself.
 */
class TodayMainAdapterV2: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions of banner group rows seen so far, in first-bind order. It is index-aligned
     * with the inner position list and the holder list below, so an index found here also reads
     * the other two.
     */
    private lateinit var contentBannerGroupRecyclerPosition: ArrayList<Int>
    /**
     * Saved first visible inner item for each tracked banner group; for example [0, 2] means the
     * row at the second tracked position reopens at its third card.
     */
    private lateinit var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>
    /**
     * Holder first bound at each tracked position; it is appended together with the other two
     * lists and is not replaced when the same position is bound again.
     */
    private lateinit var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>
    /**
     * The top banner holder most recently bound; reading it before any top banner row has been
     * bound throws UninitializedPropertyAccessException.
     */
    lateinit var commonContentTopBannerGroupViewHolder: CommonContentTopBannerGroupViewHolder

    /**
     * One page index shared by every top banner row, written on recycle and applied on the next
     * bind; it starts at the first page.
     */
    private var contentTopBannerGroupRecyclerInnerPosition = 0

    /**
     * Source of the item count, view types and payloads; each entry's data must be the class that
     * the holder for its type casts to in onBindViewHolder.
     */
    lateinit var holderTodayList: ArrayList<Today>
    /**
     * Passed to both the regular and the SNS schedule holders at bind time, so it must be set
     * before either kind of row is bound.
     */
    lateinit var holderContentTranslateSchedule: ContentTranslate
    lateinit var holderContentTranslatePopularSchedule: ContentTranslate
    lateinit var holderContentTranslateFanLog: ContentTranslate
    /**
     * The translate fields are read only in onBindViewHolder, each by the holder kinds that take
     * it, so a field can stay unset while no such row is bound.
     */
    lateinit var holderContentTranslateTrend: ContentTranslate
    /**
     * The listener properties are read only inside onCreateViewHolder, so each must be set before
     * the first holder of a type that uses it is created; otherwise
     * UninitializedPropertyAccessException is thrown there.
     */
    lateinit var todayMainScheduleTitleClickListener: TodayMainScheduleTitleClickListener
    lateinit var todayMainScheduleClickListener: TodayMainScheduleClickListener
    lateinit var todayMainPopularScheduleTitleClickListener: TodayMainPopularScheduleTitleClickListener
    lateinit var todayMainPopularScheduleClickListener: TodayMainPopularScheduleClickListener
    lateinit var todayMainFanLogTitleClickListener: TodayMainFanLogTitleClickListener
    lateinit var todayMainFanLogClickListener: TodayMainFanLogClickListener
    lateinit var todayMainGoodsClickListener: TodayMainGoodsClickListener
    lateinit var todayMainTrendTitleClickListener: TodayMainTrendTitleClickListener
    lateinit var radarIssueClickListener: RadarIssueClickListener
    lateinit var todayMainTrendEmptyClickListener: TodayMainTrendEmptyClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var contentBannerSwipeListener: ContentBannerSwipeListener
    lateinit var todayMainSnsScheduleClickListener: TodayMainSnsScheduleClickListener
    lateinit var cheeringBannerListener: CheeringBannerListener
    /**
     * Binding of the most recently created top banner holder; it is overwritten whenever another
     * top banner holder is created, so with several holders it points at the newest only.
     */
    var bannerBinding: ItemCommonContentTopBannerGroupBinding? = null

    /**
     * Values that Today.type is expected to hold; 16 and any value not listed here both fall
     * through to the empty holder in onCreateViewHolder.
     */
    companion object {
        const val TYPE_TODAY_SCHEDULE_TITLE = 1
        const val TYPE_TODAY_SCHEDULE = 2
        const val TYPE_TODAY_SPACE = 3
        const val TYPE_TODAY_SEPARATOR = 4
        const val TYPE_TODAY_POPULAR_SCHEDULE_TITLE = 5
        const val TYPE_TODAY_POPULAR_SCHEDULE = 6
        const val TYPE_TODAY_FANLOG_TITLE = 7
        const val TYPE_TODAY_FANLOG = 8
        const val TYPE_TODAY_GOODS_TITLE = 9
        const val TYPE_TODAY_GOODS = 10
        const val TYPE_TODAY_TREND_TITLE = 11
        const val TYPE_TODAY_TREND_VERTICAL = 12
        const val TYPE_TODAY_TREND_HORIZONTAL = 13
        const val TYPE_TODAY_TREND_SHORT_CUT = 14
        const val TYPE_TODAY_TREND_EMPTY = 15
        const val TYPE_TODAY_EMPTY = 16
        const val TYPE_TODAY_BANNER = 17
        const val TYPE_TODAY_TOP_BANNER = 18
        const val TYPE_TODAY_SNS_SCHEDULE = 19
        const val TYPE_TODAY_CHEERING = 20
    }

    /**
     * Every branch inflates with attachToParent false, since RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The schedule title holder gets the schedule item listener as well as its own title
            // listener.
            TYPE_TODAY_SCHEDULE_TITLE -> TodayMainScheduleTitleViewHolder(
                ItemTodayMainScheduleTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainScheduleTitleClickListener, todayMainScheduleClickListener
            )

            // Regular schedule rows take only the item listener; the SNS variant further down
            // takes this same listener plus its own.
            TYPE_TODAY_SCHEDULE -> TodayMainScheduleViewHolderV2(
                ItemTodayMainScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainScheduleClickListener
            )

            TYPE_TODAY_SPACE -> TodayMainSpaceViewHolder(
                ItemTodayMainSpaceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_TODAY_SEPARATOR -> TodayMainSeparatorViewHolder(
                ItemTodayMainSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_TODAY_POPULAR_SCHEDULE_TITLE -> TodayMainPopularScheduleTitleViewHolder(
                ItemTodayMainPopularScheduleTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainPopularScheduleTitleClickListener
            )

            TYPE_TODAY_POPULAR_SCHEDULE -> TodayMainPopularScheduleViewHolder(
                ItemTodayMainPopularScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainPopularScheduleClickListener
            )

            TYPE_TODAY_FANLOG_TITLE -> TodayMainFanLogTitleViewHolder(
                ItemTodayMainFanlogTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainFanLogTitleClickListener
            )

            TYPE_TODAY_FANLOG -> TodayMainFanLogViewHolder(
                ItemTodayMainFanlogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainFanLogClickListener
            )

            // The goods title holder takes no listener, so this adapter wires no click handling
            // into its rows.
            TYPE_TODAY_GOODS_TITLE -> TodayMainGoodsTitleViewHolder(
                ItemTodayMainGoodsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_TODAY_GOODS -> TodayMainGoodsViewHolder(
                ItemTodayMainGoodsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainGoodsClickListener
            )

            TYPE_TODAY_TREND_TITLE -> TodayMainTrendTitleViewHolder(
                ItemTodayMainTrendTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainTrendTitleClickListener
            )

            // Vertical and horizontal trend holders share radarIssueClickListener and differ only
            // in the layout they inflate.
            TYPE_TODAY_TREND_VERTICAL -> TodayMainTrendVerticalViewHolder(
                ItemTodayMainTrendVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), radarIssueClickListener
            )

            TYPE_TODAY_TREND_HORIZONTAL -> TodayMainTrendHorizontalViewHolder(
                ItemTodayMainTrendHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), radarIssueClickListener
            )

            // The shortcut row reuses the trend empty listener rather than a listener of its own.
            TYPE_TODAY_TREND_SHORT_CUT -> TodayMainTrendShortCutHolder(
                ItemTodayMainTrendShortCutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                , todayMainTrendEmptyClickListener
            )

            TYPE_TODAY_TREND_EMPTY -> TodayMainTrendEmptyHolder(
                ItemTodayMainTrendEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainTrendEmptyClickListener
            )
            // Gets both the click and the swipe listener; scroll restoring for this holder is
            // handled in onBindViewHolder and onViewRecycled, not here.
            TYPE_TODAY_BANNER -> CommonContentBannerGroupViewHolder(
                ItemCommonContentBannerGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), contentBannerClickListener, contentBannerSwipeListener
            )

            // Unlike the other branches this one keeps the binding in a property and uses return,
            // which leaves onCreateViewHolder directly with the same holder a when value would
            // give.
            TYPE_TODAY_TOP_BANNER -> {
                // Assigned before the holder is built, so the !! in the next statement reads the
                // value just set.
                bannerBinding = ItemCommonContentTopBannerGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonContentTopBannerGroupViewHolder(
                    binding = bannerBinding!!,
                    contentBannerClickListener,
                    contentBannerSwipeListener
                )

            }

            // SNS rows get the general schedule listener plus their own.
            TYPE_TODAY_SNS_SCHEDULE -> TodayMainSnsScheduleViewHolder(
                ItemTodayMainSnsScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), todayMainScheduleClickListener, todayMainSnsScheduleClickListener
            )

            // Cheering rows use the cheering listener, and their holder is bound through bind
            // rather than onBind.
            TYPE_TODAY_CHEERING -> CheeringBannerViewHolder(
                ItemCheeringSmallBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), cheeringBannerListener
            )
            else -> TodayMainEmptyHolder(
                ItemTodayMainEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        }

    }

    /**
     * Dispatch is by holder class rather than by view type. A payload that does not match its type
     * throws ClassCastException. The ArrayList casts check only the list class at runtime, so
     * wrong element types would fail later inside the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayMainScheduleTitleViewHolder ->
                holder.onBind(item = holderTodayList[position].data as TodayScheduleTitle, position)

            is TodayMainScheduleViewHolderV2 ->
                holder.onBind(
                    item = holderTodayList[position].data as TodaySchedule,
                    holderContentTranslateSchedule = holderContentTranslateSchedule,
                    position = position
                )

            is TodayMainSpaceViewHolder ->
                holder.onBind(item = holderTodayList[position].data as SpaceView)

            is TodayMainSeparatorViewHolder ->
                holder.onBind()

            is TodayMainPopularScheduleTitleViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodaySectionTitleV2,
                    position = position
                )

            is TodayMainPopularScheduleViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as ArrayList<ScheduleData>,
                    position = position,
                    holderContentTranslatePopularSchedule = holderContentTranslatePopularSchedule,
                    where = "today"
                )

            is TodayMainFanLogTitleViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodaySectionTitleV2,
                    position = position
                )

            is TodayMainFanLogViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as ArrayList<FanLogData>,
                    position = position,
                    holderContentTranslateFanLog = holderContentTranslateFanLog
                )

            is TodayMainGoodsTitleViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodaySectionTitleV2,
                    position = position
                )

            is TodayMainGoodsViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as ArrayList<GoodsData>,
                    position = position
                )

            is TodayMainTrendTitleViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodaySectionTitleV2,
                    position = position
                )

            is TodayMainTrendVerticalViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodayTrend,
                    holderContentTranslateTrend = holderContentTranslateTrend
                )

            is TodayMainTrendHorizontalViewHolder ->
                holder.onBind(
                    item = holderTodayList[position].data as TodayTrend,
                    holderContentTranslateTrend = holderContentTranslateTrend
                )

            is TodayMainTrendShortCutHolder ->
                holder.onBind()

            is TodayMainEmptyHolder ->
                holder.onBind()

            is CommonContentBannerGroupViewHolder -> {
                holder.onBind(
                    item = holderTodayList[position].data as ContentBannerData,
                    position = position,
                    isBanner = true
                )
                // Restore the saved inner scroll position; banner groups seen for the first time start at 0
                if (::contentBannerGroupRecyclerPosition.isInitialized) {
                    // Example: banner rows at positions 3 and 9. The first bind at 3 creates [3]
                    // and [0]; binding 9 then finds -1 and appends, giving [3, 9] and [0, 0]. If
                    // the row at 3 is scrolled to inner card 2 and recycled, the second list
                    // becomes [2, 0], so a rebind at 3 finds index 0 and scrolls to card 2.
                    val idx = contentBannerGroupRecyclerPosition.indexOf(position)
                    if (idx != -1) {
                        // Offset 0 aligns the saved card with the start edge of the inner list.
                        holder.bannerLayoutManager.scrollToPositionWithOffset(
                            contentBannerGroupRecyclerInnerPosition[idx],
                            0
                        )
                    } else {
                        // All three appends happen together to keep the lists index-aligned.
                        contentBannerGroupRecyclerPosition.add(position)
                        contentBannerGroupRecyclerInnerPosition.add(0)
                        commonContentBannerGroupViewHolder.add(holder)
                        holder.bannerLayoutManager.scrollToPositionWithOffset(0, 0)
                    }
                } else {
                    // The first banner bind ever creates the lists. onViewRecycled reads them
                    // without an isInitialized check, so it relies on a banner holder having been
                    // bound before one is recycled.
                    contentBannerGroupRecyclerPosition = arrayListOf(position)
                    contentBannerGroupRecyclerInnerPosition = arrayListOf(0)
                    commonContentBannerGroupViewHolder = arrayListOf(holder)
                    holder.bannerLayoutManager.scrollToPositionWithOffset(0, 0)
                }
            }

            is CommonContentTopBannerGroupViewHolder -> {
                // The top banner binds without a position, so its restore uses the single shared
                // page index instead of a per-position lookup.
                holder.onBind(
                    item = holderTodayList[position].data as ContentBannerData,
                    isBanner = true
                )
                // Passing false jumps straight to the saved page without animating past the pages
                // in between.
                holder.binding.vp.setCurrentItem(contentTopBannerGroupRecyclerInnerPosition, false)
                // Keeps the latest bound holder reachable through the public property.
                commonContentTopBannerGroupViewHolder = holder
            }
            is TodayMainSnsScheduleViewHolder -> {
                holder.onBind(
                    item = holderTodayList[position].data as TodaySchedule,
                    holderContentTranslateSchedule = holderContentTranslateSchedule,
                    position = position
                )
            }
            is CheeringBannerViewHolder -> {
                holder.bind(
                    item = holderTodayList[position].data as CheeringInfo,
                )
            }
        }
    }

    /**
     * Throws if position is outside holderTodayList, the same as the reads in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return holderTodayList[position].type
    }

    /**
     * Reads the list on every call, so the list must be assigned before the adapter is set on a
     * RecyclerView.
     */
    override fun getItemCount(): Int =
        holderTodayList.size

    /**
     * Only banner rows save state here; other holders are recycled with no bookkeeping in this
     * adapter.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CommonContentBannerGroupViewHolder) {
            // Looks up by the holder's positionIdx, which has to equal the adapter position stored
            // at bind time for the save to land; if it is not found, nothing is saved.
            val idx = contentBannerGroupRecyclerPosition.indexOf(holder.positionIdx)
            if (idx != -1) {
                // When the holder reports isRefresh the saved position is reset to 0, so the row
                // reopens at its first card instead of where it was left.
                contentBannerGroupRecyclerInnerPosition[idx] =
                    if (!holder.isRefresh) holder.bannerLayoutManager.findFirstVisibleItemPosition() else 0
            }
            super.onViewRecycled(holder)
        } else if (holder is CommonContentTopBannerGroupViewHolder) {
            // The same refresh rule as above applies, but the page index is shared, so the last
            // top banner recycled decides where every top banner reopens.
            contentTopBannerGroupRecyclerInnerPosition = if (!holder.isRefresh) {
                holder.binding.vp.currentItem
            } else 0
            super.onViewRecycled(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    }
}
