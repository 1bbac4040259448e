/*
 * Feeds one RecyclerView made of a header section, where each holderTriviaMainDataList entry
 * carries its own view type and payload, followed by the trivia list or a single empty row when
 * that list has no items. Positions below the header size map to header entries, and later
 * positions map to trivia items offset by that size. Member, filter and banner rows hold
 * horizontal inner lists whose scroll state is saved in onViewRecycled and restored in
 * onBindViewHolder. The last bound member, popular, type and filter holders are kept so the
 * onNotify methods can refresh their inner adapters without rebinding the row.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonMemberGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.adapter.holder.CommonTitleViewHolder
import me.brilelia.blip.adapter.holder.TopicGrillEmptyViewHolder
import me.brilelia.blip.adapter.holder.TriviaEmptyViewHolder
import me.brilelia.blip.adapter.holder.TriviaFilterGroupViewHolder
import me.brilelia.blip.adapter.holder.TriviaPopularEmptyViewHolder
import me.brilelia.blip.adapter.holder.TriviaPopularViewHolder
import me.brilelia.blip.adapter.holder.TriviaTmiViewHolder
import me.brilelia.blip.adapter.holder.TriviaTypeGroupViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonMemberGroupBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.databinding.ItemCommonTitleBinding
import me.brilelia.blip.databinding.ItemTriviaEmptyBinding
import me.brilelia.blip.databinding.ItemTriviaFilterGroupBinding
import me.brilelia.blip.databinding.ItemTriviaPopularBinding
import me.brilelia.blip.databinding.ItemTriviaTmiBinding
import me.brilelia.blip.databinding.ItemTriviaTypeGroupBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.listener.TriviaEmptyClickListener
import me.brilelia.blip.listener.TriviaFilterClickListener
import me.brilelia.blip.listener.TriviaTypeClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.TriviaFilter
import me.brilelia.blip.model.TriviaMainData
import me.brilelia.blip.model.TriviaPopularData
import me.brilelia.blip.model.TriviaType

class TriviaMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. Header entries supply one of these in their type field, while TYPE_EMPTY and
     * TYPE_TMI are picked by getItemViewType only for positions past the header.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_SPACE = 2
        const val TYPE_SEPARATOR = 3
        const val TYPE_MEMBER_GROUP = 4
        const val TYPE_BANNER = 5
        const val TYPE_POPULAR = 6
        const val TYPE_TYPE = 7
        const val TYPE_FILTER = 8
        const val TYPE_EMPTY = 9
        const val TYPE_TMI = 10
    }

    /**
     * Offsets read from the last recycled member and filter rows. There is one value per row kind,
     * so every member row and every filter row is restored to the same offset.
     */
    private var memberRecyclerScrollX = 0
    private var filterRecyclerScrollX = 0
    /**
     * Only the most recently bound holder of each kind is kept. The onNotify methods act on that
     * holder, and do nothing while it is still null.
     */
    private var commonMemberGroupViewHolder: CommonMemberGroupViewHolder? = null

    private var triviaPopularViewHolder: TriviaPopularViewHolder? = null

    private var triviaTypeGroupViewHolder: TriviaTypeGroupViewHolder? = null
    private var triviaFilterGroupViewHolder: TriviaFilterGroupViewHolder? = null

    /**
     * These three lists are parallel, so one index links a banner row's adapter position, its
     * saved inner item index and its holder. All three stay null until the first banner bind, and
     * entries are only appended, never removed.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? = null

    lateinit var holderTriviaMainDataList: ArrayList<TriviaMainData>
    lateinit var holderTriviaFilterList: ArrayList<TriviaFilter>
    lateinit var holderTriviaList: ArrayList<TriviaData>
    lateinit var holderTriviaTypeList: ArrayList<TriviaType>
    lateinit var holderContentTranslate: ContentTranslate

    lateinit var memberGroupAddListener: MemberGroupAddClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener

    lateinit var triviaTypeClickListener: TriviaTypeClickListener
    lateinit var triviaFilterClickListener: TriviaFilterClickListener
    lateinit var triviaClickListener: TriviaClickListener

    lateinit var triviaEmptyClickListener: TriviaEmptyClickListener
    lateinit var translateTitleClickListener: TranslateTitleClickListener

    /**
     * Listeners are handed to holder constructors, so the listener for a type must be assigned
     * before the first holder of that type is created. The else branch covers TYPE_EMPTY and any
     * unlisted id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemCommonTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonTitleViewHolder(binding)
            }
            TYPE_SPACE -> {
                val binding = ItemCommonSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonSpaceViewHolder(binding)
            }
            TYPE_SEPARATOR -> {
                val binding = ItemCommonSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonSeparatorViewHolder(binding)
            }
            TYPE_MEMBER_GROUP -> {
                val binding = ItemCommonMemberGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonMemberGroupViewHolder(binding, memberGroupAddListener)
            }
            TYPE_BANNER -> {
                val binding = ItemCommonContentBannerGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonContentBannerGroupViewHolder(binding, contentBannerClickListener, null)
            }
            TYPE_POPULAR -> {
                val binding = ItemTriviaPopularBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TriviaPopularViewHolder(binding, triviaClickListener, translateTitleClickListener)
            }
            TYPE_TYPE -> {
                val binding = ItemTriviaTypeGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TriviaTypeGroupViewHolder(binding, triviaTypeClickListener)
            }
            TYPE_FILTER -> {
                val binding = ItemTriviaFilterGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TriviaFilterGroupViewHolder(binding, triviaFilterClickListener)
            }
            // trivia list
            TYPE_TMI -> {
                val binding = ItemTriviaTmiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TriviaTmiViewHolder(binding, triviaClickListener)
            }
            else -> {
                val binding = ItemTriviaEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TriviaEmptyViewHolder(binding, triviaClickListener)
            }
        }
    }

    /**
     * Header holders cast their entry's data to the payload their row expects. If an entry's type
     * and data don't match, binding throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonTitleViewHolder -> holder.onBind(holderTriviaMainDataList[position].data as TitleView)
            is TopicGrillEmptyViewHolder -> holder.onBind()

            is CommonSpaceViewHolder -> holder.onBind(holderTriviaMainDataList[position].data as SpaceView)
            is CommonSeparatorViewHolder -> holder.onBind()

            is CommonMemberGroupViewHolder -> {
                val data = holderTriviaMainDataList[position].data as MemberGroupData
                holder.onBind(data)
                // Restores the saved horizontal scroll. With memberRecyclerScrollX = 120, item 0
                // is placed 120 pixels left of the list start, matching the offset saved at
                // recycle time.
                holder.memberLayoutManager.scrollToPositionWithOffset(0, -memberRecyclerScrollX)

                commonMemberGroupViewHolder = holder
            }

            is CommonContentBannerGroupViewHolder -> {
                // The position passed here comes back as holder.positionIdx in onViewRecycled,
                // where it is the key used to store this row's inner position.
                holder.onBind(holderTriviaMainDataList[position].data as ContentBannerData, position, true)

                // restore the inner scroll position saved for this banner row, or register it at 0
                var pos = 0
                // For example, the first bind at position 3 creates [3] and [0]. After a recycle
                // that saw first visible item 2, the lists are [3] and [2], so the next bind at 3
                // finds index 0 and scrolls the banner to item 2.
                if(null != contentBannerGroupRecyclerPosition) {
                    val idx = contentBannerGroupRecyclerPosition!!.indexOf(position)
                    if(idx != -1) {
                        pos = contentBannerGroupRecyclerInnerPosition!![idx]
                    }
                    else {
                        contentBannerGroupRecyclerPosition!!.add(position)
                        contentBannerGroupRecyclerInnerPosition!!.add(0)
                        commonContentBannerGroupViewHolder!!.add(holder)
                    }
                }
                else {
                    contentBannerGroupRecyclerPosition = arrayListOf(position)
                    contentBannerGroupRecyclerInnerPosition = arrayListOf(0)
                    commonContentBannerGroupViewHolder = arrayListOf(holder)
                }

                holder.bannerLayoutManager.scrollToPositionWithOffset(pos, 0)

                // The timer is started on every bind and stopped in onViewRecycled, so only rows
                // that are bound keep it running.
                holder.startTimer()
            }


            // trivia popular
            is TriviaPopularViewHolder -> {
                // The flag is read before binding. When onNotifyPopularItemPosition has set it,
                // the inner list goes back to its first item after this bind.
                val isRefresh = holder.isRefresh

                val data = holderTriviaMainDataList[position].data as TriviaPopularData
                holder.onBind(position, data.popularList, data.title, holderContentTranslate)
                triviaPopularViewHolder = holder

                if (isRefresh) {
                    holder.linearLayoutManager.scrollToPosition(0)
                }
            }
            is TriviaPopularEmptyViewHolder -> holder.onBind()

            // trivia type
            is TriviaTypeGroupViewHolder -> {
                holder.onBind(holderTriviaMainDataList[position].data as ArrayList<TriviaType>)
                triviaTypeGroupViewHolder = holder
            }

            // trivia filter
            is TriviaFilterGroupViewHolder -> {
                holder.onBind(holderTriviaMainDataList[position].data as ArrayList<TriviaFilter>)
                // Uses the same negated offset restore as the member row, based on the single
                // saved filterRecyclerScrollX.
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -filterRecyclerScrollX)

                triviaFilterGroupViewHolder = holder
            }

            // trivia list
            is TriviaTmiViewHolder -> {
                // Trivia items start after the header rows. With 5 header entries, position 7
                // binds holderTriviaList[2].
                val data = holderTriviaList[position - holderTriviaMainDataList.size]
                holder.onBind(data)
            }
            is TriviaEmptyViewHolder -> holder.onBind()
        }
    }

    /**
     * With 5 header entries, positions 0 to 4 use the entries' own types. From position 5 on, the
     * result is TYPE_TMI when trivia exist, or TYPE_EMPTY for the single placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        return if(holderTriviaMainDataList.size > position) {
            holderTriviaMainDataList[position].type
        }
        else {
            if(holderTriviaList.size == 0) TYPE_EMPTY else TYPE_TMI
        }
    }

    override fun getItemCount(): Int {
        // An empty trivia list still adds one row for the empty view. For example, 5 header
        // entries and 0 trivia give 6 items, while 5 entries and 8 trivia give 13.
        return holderTriviaMainDataList.size + if(holderTriviaList.size == 0) 1 else holderTriviaList.size
    }

    /**
     * Saves inner scroll state before a holder is reused for another position, so the next bind of
     * that row kind can restore it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(holder) {
            is CommonMemberGroupViewHolder -> {
                memberRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            is CommonContentBannerGroupViewHolder -> {
                // remember the banner's inner position for the next bind
                val idx = contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)
                if(idx != -1) {
                    // A pending refresh stores 0, so the banner restarts at its first item on the
                    // next bind. Otherwise the first visible item is stored.
                    contentBannerGroupRecyclerInnerPosition!![idx] = if(holder.isRefresh) {
                        0
                    }
                    else {
                        holder.bannerLayoutManager.findFirstVisibleItemPosition()
                    }
                }

                holder.stopTimer()

                super.onViewRecycled(holder)
            }
            is TriviaFilterGroupViewHolder -> {
                filterRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            else -> {

            }
        }
    }

    /**
     * Refreshes only the member row's inner adapter, leaving the outer row as it is.
     */
    fun onNotifyMember() {
        commonMemberGroupViewHolder?.memberGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Only marks the popular holder. The scroll back to item 0 happens during that holder's next
     * bind.
     */
    fun onNotifyPopularItemPosition() {
        triviaPopularViewHolder?.isRefresh = true
    }

    /**
     * The position is an index inside the popular row's inner list, not an outer adapter position.
     */
    fun onNotifyPopularItem(position: Int) {
        triviaPopularViewHolder?.triviaPopularAdapter?.notifyItemChanged(position)
    }

    /**
     * The item is removed from the holder's list before notifyItemRemoved, so that the inner
     * adapter's count already matches when the removal is announced.
     */
    fun onNotifyPopularItemRemove(position: Int) {
        triviaPopularViewHolder?.rvList?.removeAt(position)
        triviaPopularViewHolder?.triviaPopularAdapter?.notifyItemRemoved(position)
    }

    /**
     * Redraws every item of the type row's inner adapter, without rebinding the outer row.
     */
    fun onNotifyTriviaGroup() {
        triviaTypeGroupViewHolder?.triviaTypeAdapter?.notifyDataSetChanged()
    }
}
