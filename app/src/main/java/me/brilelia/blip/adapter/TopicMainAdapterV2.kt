/*
 * Feeds one RecyclerView with a header section of typed rows from holderTopicMainDataList,
 * followed by topic rows from holderTopicList, or by a single empty-state row when that list is
 * empty. getItemViewType and getItemCount split adapter positions at holderTopicMainDataList.size.
 * onCreateViewHolder turns each type code into an inflated binding and a holder wired to the
 * listener fields, and onBindViewHolder casts each row's data to what that holder expects.
 * Horizontally scrolling header rows keep their scroll state across recycling: onViewRecycled
 * saves it and the next bind restores it. Last-bound holders are kept so the onNotify methods can
 * refresh their inner adapters without rebinding the whole row.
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
import me.brilelia.blip.adapter.holder.TopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.TopicEmptyViewHolder
import me.brilelia.blip.adapter.holder.TopicFilterGroupViewHolder
import me.brilelia.blip.adapter.holder.TopicPollViewHolder
import me.brilelia.blip.adapter.holder.TopicPopularViewHolder
import me.brilelia.blip.adapter.holder.TopicTalkViewHolder
import me.brilelia.blip.adapter.holder.TopicTypeGroupViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonMemberGroupBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.databinding.ItemCommonTitleBinding
import me.brilelia.blip.databinding.ItemTopicAorbBinding
import me.brilelia.blip.databinding.ItemTopicEmptyBinding
import me.brilelia.blip.databinding.ItemTopicFilterGroupBinding
import me.brilelia.blip.databinding.ItemTopicPollBinding
import me.brilelia.blip.databinding.ItemTopicPopularBinding
import me.brilelia.blip.databinding.ItemTopicTalkBinding
import me.brilelia.blip.databinding.ItemTopicTypeGroupBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicFilterData
import me.brilelia.blip.model.TopicMainData
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPopularData
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.constants.ContentConstants

class TopicMainAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last member row holder bound; stays null until that row is first bound, so onNotifyMember
     * does nothing before then.
     */
    private var commonMemberGroupViewHolder: CommonMemberGroupViewHolder? = null
    /**
     * Banner row holders, index-aligned with contentBannerGroupRecyclerPosition; the list is first
     * created when the first banner row is bound.
     */
    lateinit var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>
    private var topicPopularViewHolder: TopicPopularViewHolder? = null
    private var topicTypeGroupViewHolder: TopicTypeGroupViewHolder? = null
    private var topicFilterGroupViewHolder: TopicFilterGroupViewHolder? = null
    /**
     * Adapter positions of banner rows bound so far, kept parallel to
     * contentBannerGroupRecyclerInnerPosition, which holds the inner item each row should resume
     * at. For example, positions [3, 7] with inner [0, 2] make row 7 reopen at its third banner.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null

    /**
     * Values copied from each holder's recyclerScrollX when the row is recycled, then applied as a
     * negative offset on the next bind.
     */
    private var memberRecyclerScrollX = 0
    private var typeRecyclerScrollX = 0
    private var filterRecyclerScrollX = 0

    /**
     * Header rows; each entry's type picks the holder and its data is cast in onBindViewHolder, so
     * type and data class must agree or the cast throws.
     */
    lateinit var holderTopicMainDataList: ArrayList<TopicMainData>
    /**
     * Topic rows, addressed at adapter position minus the header count.
     */
    lateinit var holderTopicList: ArrayList<TopicsData>
    /**
     * Handed whole to the empty-state row, which is shown only when holderTopicList is empty.
     */
    lateinit var holderTopicTypeList: ArrayList<TopicType>

    /**
     * Passed into holders at creation, so each must be assigned before the first
     * onCreateViewHolder, or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var memberGroupAddListener: MemberGroupAddClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var topicClickListener: TopicClickListener
    lateinit var translateTitleClickListener: TranslateTitleClickListener
    lateinit var topicTypeClickListener: TopicTypeClickListener
    lateinit var topicFilterClickListener: TopicFilterClickListener
    lateinit var topicEmptyClickListener: TopicEmptyClickListener

    /**
     * Passed to the popular row on every bind of that row.
     */
    lateinit var holderContentTranslate :ContentTranslate

    /**
     * Header rows return TopicMainData.type unchanged, so those values must use these codes.
     * TYPE_EMPTY has no branch of its own in onCreateViewHolder and reaches the else branch.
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
        const val TYPE_AORB = 10
        const val TYPE_POLL = 11
        const val TYPE_TALK = 12
    }

    /**
     * Each binding is inflated with attachToParent false, because RecyclerView adds the item view
     * to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding: ItemCommonTitleBinding = ItemCommonTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonTitleViewHolder(binding)
            }
            TYPE_SPACE -> {
                val binding: ItemCommonSpaceBinding = ItemCommonSpaceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonSpaceViewHolder(binding)
            }
            TYPE_SEPARATOR -> {
                val binding: ItemCommonSeparatorBinding = ItemCommonSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonSeparatorViewHolder(binding)
            }
            TYPE_MEMBER_GROUP -> {
                val binding: ItemCommonMemberGroupBinding = ItemCommonMemberGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonMemberGroupViewHolder(binding, memberGroupAddListener)
            }
            TYPE_BANNER -> {
                val binding: ItemCommonContentBannerGroupBinding =
                    ItemCommonContentBannerGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CommonContentBannerGroupViewHolder(
                    binding, contentBannerClickListener, null
                )
            }
            TYPE_POPULAR -> {
                val binding: ItemTopicPopularBinding = ItemTopicPopularBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicPopularViewHolder(binding, topicClickListener, translateTitleClickListener)
            }
            TYPE_TYPE -> {
                val binding: ItemTopicTypeGroupBinding = ItemTopicTypeGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicTypeGroupViewHolder(binding, topicTypeClickListener)
            }
            TYPE_FILTER -> {
                val binding: ItemTopicFilterGroupBinding = ItemTopicFilterGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicFilterGroupViewHolder(binding, topicFilterClickListener)
            }
            TYPE_AORB -> {
                val binding: ItemTopicAorbBinding = ItemTopicAorbBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicAOrBViewHolder(binding, topicClickListener)
            }
            TYPE_POLL -> {
                val binding: ItemTopicPollBinding = ItemTopicPollBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicPollViewHolder(binding, topicClickListener)
            }
            TYPE_TALK -> {
                val binding: ItemTopicTalkBinding = ItemTopicTalkBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicTalkViewHolder(binding, topicClickListener)
            }
            else -> {
                val binding: ItemTopicEmptyBinding = ItemTopicEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicEmptyViewHolder(binding, topicEmptyClickListener)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Topic rows index
     * holderTopicList with position minus the header count: with 5 header rows, position 7 reads
     * holderTopicList[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is CommonTitleViewHolder -> {
                holder.onBind(
                    holderTopicMainDataList[position].data as TitleView
                )
            }
            is CommonSpaceViewHolder -> {
                holder.onBind(
                    holderTopicMainDataList[position].data as SpaceView
                )
            }
            is CommonSeparatorViewHolder -> {
                holder.onBind()
            }
            is CommonMemberGroupViewHolder -> {
                holder.onBind(holderTopicMainDataList[position].data as MemberGroupData)
                // A negative offset on item 0 shifts the row left by the saved amount, so
                // whichever holder is reused shows the row scrolled as it was when recycled.
                holder.memberLayoutManager.scrollToPositionWithOffset(0, -memberRecyclerScrollX)

                // Kept so onNotifyMember can reach this row's inner adapter.
                commonMemberGroupViewHolder = holder
            }
            is CommonContentBannerGroupViewHolder -> {
                holder.onBind(holderTopicMainDataList[position].data as ContentBannerData, position, true)

                // Rows bound for the first time start at inner item 0.
                var innerPosition = 0

                contentBannerGroupRecyclerPosition?.let {
                    val findPosition = contentBannerGroupRecyclerPosition?.indexOf(position)!!
                    // Known row: restore its saved inner item and swap in this holder at the same
                    // index, so the three lists stay aligned.
                    if (findPosition != -1) {
                        innerPosition = contentBannerGroupRecyclerInnerPosition?.get(findPosition)!!
                        commonContentBannerGroupViewHolder[findPosition] = holder
                    }
                    else {
                        // New row: appended to all three lists together, keeping their indexes
                        // matched.
                        contentBannerGroupRecyclerPosition?.add(position)
                        contentBannerGroupRecyclerInnerPosition?.add(0)

                        commonContentBannerGroupViewHolder.add(holder)
                    }

                } ?: run {
                    // First banner row ever bound: creates all three lists, each with one entry.
                    contentBannerGroupRecyclerPosition = arrayListOf(position)
                    contentBannerGroupRecyclerInnerPosition = arrayListOf(0)

                    commonContentBannerGroupViewHolder = arrayListOf()
                    commonContentBannerGroupViewHolder.add(holder)
                }

                // Applied after onBind, so the restored inner position lands on the freshly bound
                // items.
                holder.bannerLayoutManager.scrollToPositionWithOffset(innerPosition, 0)
            }
            is TopicPopularViewHolder -> {
                // Read before onBind. A true value, set by onNotifyPopularItemPosition, makes this
                // bind jump the inner list back to its first item.
                val isRefresh = holder.isRefresh
                val topicPopularData = holderTopicMainDataList[position].data as TopicPopularData
                holder.onBind(position,
                    topicPopularData.popularList,
                    topicPopularData.title,
                    holderContentTranslate
                )

                // Kept so the popular-item notify methods can reach this row's inner adapter and
                // list.
                topicPopularViewHolder = holder
                if (isRefresh) {
                    holder.linearLayoutManager.scrollToPosition(0)
                }
            }
            is TopicTypeGroupViewHolder -> {
                holder.onBind(holderTopicMainDataList[position].data as ArrayList<TopicType>)
                // Same offset restore as the member row, using the type row's saved value.
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -typeRecyclerScrollX)

                topicTypeGroupViewHolder = holder
            }
            is TopicFilterGroupViewHolder -> {
                holder.onBind(holderTopicMainDataList[position].data as TopicFilterData)
                // Same offset restore, using the filter row's saved value.
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -filterRecyclerScrollX)

                topicFilterGroupViewHolder = holder
            }
            is TopicAOrBViewHolder -> {
                // Subtracting the header count maps the adapter position onto holderTopicList; the
                // item is cast to the class that matches the view type chosen in getItemViewType.
                holder.onBind(holderTopicList[position - holderTopicMainDataList.size].item as TopicAOrB)
            }
            is TopicPollViewHolder -> {
                holder.onBind(holderTopicList[position - holderTopicMainDataList.size].item as TopicPoll)
            }
            is TopicTalkViewHolder -> {
                holder.onBind(holderTopicList[position - holderTopicMainDataList.size].item as TopicTalk)
            }
            is TopicEmptyViewHolder -> {
                // Receives the type list rather than any per-position data, since there is only
                // one empty row.
                holder.onBind(holderTopicTypeList)
            }
        }
    }

    /**
     * Positions below the header count take the header entry's own type. Past them, an empty topic
     * list gives TYPE_EMPTY, and otherwise the topic's sub-type picks the holder. For example,
     * with 4 header rows and no topics, positions 0 to 3 are header rows and position 4 is the
     * empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (holderTopicMainDataList.size > position) {
            holderTopicMainDataList[position].type
        } else {
            if (holderTopicList.size == 0) {
                TYPE_EMPTY
            } else {
                // topic item type 10 is an A-or-B topic, 20 a poll, anything else a talk
                when (holderTopicList[position - holderTopicMainDataList.size].type) {
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_AORB
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_POLL
                    else -> TYPE_TALK
                }
            }
        }
    }

    /**
     * Empty topic list still adds one row for the empty state: 4 headers and 0 topics give 5,
     * while 4 headers and 6 topics give 10.
     */
    override fun getItemCount() = holderTopicMainDataList.size + if (holderTopicList.size == 0) 1 else holderTopicList.size

    /**
     * Saves each scrolling row's state before its holder is reused, so the next bind can restore
     * it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        when (holder) {
            is CommonContentBannerGroupViewHolder -> {
                // Finds the row by the position the holder carries. -1 means it was never
                // recorded, and then nothing is saved.
                val findPosition = contentBannerGroupRecyclerPosition?.indexOf(holder.positionIdx)!!
                if (findPosition != -1) {
                    // Refreshed banner row is saved at item 0; otherwise it is saved at the first
                    // visible banner, which the next bind scrolls back to.
                    val index = if (holder.isRefresh) {
                        0
                    } else {
                        holder.bannerLayoutManager.findFirstVisibleItemPosition()
                    }
                    contentBannerGroupRecyclerInnerPosition!![findPosition] = index

                }

                super.onViewRecycled(holder)
            }
            is CommonMemberGroupViewHolder -> {
                // Stored in the adapter, because the next holder bound to this row may be a
                // different instance.
                memberRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            is TopicTypeGroupViewHolder -> {
                typeRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            is TopicFilterGroupViewHolder -> {
                filterRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            is TopicAOrBViewHolder -> {
                // Clears image loads on both image views, so a reused holder does not show old
                // images or receive a late result.
                GlideApp.with(holder.itemView.context).clear(holder.binding.ivA)
                GlideApp.with(holder.itemView.context).clear(holder.binding.ivB)
            }
        }
    }

    fun onNotifyMember() {
        // Refreshes the member list inside the row without rebinding it; does nothing before a
        // member row is bound.
        commonMemberGroupViewHolder?.memberGroupAdapter?.notifyDataSetChanged()
    }

    fun onNotifyPopularItemPosition() {
        // Only sets the flag; the scroll back to the start happens on the next bind of the popular
        // row.
        topicPopularViewHolder?.isRefresh = true
    }

    /**
     * Position is an index inside the popular row's inner list, not an adapter position.
     */
    fun onNotifyPopularItem(position: Int) {
        topicPopularViewHolder?.topicPopularAdapter?.notifyItemChanged(position)
    }

    fun onNotifyPopularItemRemove(position: Int) {
        // The item is removed from the holder's list before notifyItemRemoved, so the inner
        // adapter's count already matches when the removal is reported.
        topicPopularViewHolder?.let {
            it.rvList?.removeAt(position)
            it.topicPopularAdapter.notifyItemRemoved(position)
        }
    }

    fun onNotifyTypeGroup() {
        // Refreshes the type list inside its row without rebinding it; does nothing before that
        // row is bound.
        topicTypeGroupViewHolder?.topicTypeAdapter?.notifyDataSetChanged()
    }

    fun onBannersStop() {
        // The check avoids the exception thrown when a lateinit property is read before any banner
        // row has been bound.
        if (::commonContentBannerGroupViewHolder.isInitialized) {
            for (holder in commonContentBannerGroupViewHolder) {
            }
        }
    }

    fun onBannersStart() {
        // Same guard as onBannersStop, for the case where no banner row has been bound yet.
        if (::commonContentBannerGroupViewHolder.isInitialized) {
            for (holder in commonContentBannerGroupViewHolder) {
            }
        }
    }
}
