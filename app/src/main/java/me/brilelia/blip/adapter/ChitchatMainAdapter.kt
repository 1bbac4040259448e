/*
 * Builds one scrolling list out of two sources: section rows from holderChitchatMainDataList come
 * first, followed by either every entry of holderChitchatList or, when that list is empty, a
 * single empty-state row. getItemViewType and getItemCount split positions between the two lists,
 * and onBindViewHolder maps each position back to its list index. Banner rows keep their inner
 * scroll offset in three parallel lists, indexed alike and keyed by adapter position. The offset
 * is saved in onViewRecycled and restored on the next bind. onNotifyBannerNoticeRefresh and
 * onNotifyGrill let callers reset the banners or redraw the grill holder bound last.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ChitChatViewHolder
import me.brilelia.blip.adapter.holder.ChitchatEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.adapter.holder.CommonTitleViewHolder
import me.brilelia.blip.adapter.holder.TopicGrillViewHolder
import me.brilelia.blip.databinding.ItemChitchatBinding
import me.brilelia.blip.databinding.ItemChitchatEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.databinding.ItemCommonTitleBinding
import me.brilelia.blip.databinding.ItemTopicGrillBinding
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.ChitchatEmptyClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentGrillClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ChitchatMainData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView

/**
 * Both lists and any listener needed by a created row type must be assigned before the
 * RecyclerView first asks for a count or a holder, since they are lateinit.
 */
class ChitchatMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * TYPE_EMPTY and TYPE_CHAT are picked by getItemViewType itself, while the other values
         * must come from each ChitchatMainData.type.
         */
        const val TYPE_TITLE = 1
        const val TYPE_GRILL = 2
        const val TYPE_SPACE = 3
        const val TYPE_SEPARATOR = 4
        const val TYPE_BANNER = 5
        const val TYPE_EMPTY = 6
        const val TYPE_CHAT = 7
    }

    // region # 선언부

    // 인기주제, 주요공지, 여백
    lateinit var holderChitchatMainDataList: ArrayList<ChitchatMainData>

    //  수다방 List
    lateinit var holderChitchatList: ArrayList<ChitchatData>

    // 주요공지, 포지션, InnerPosition, ViewHolder 저장용도
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? = null
    /**
     * Entry i of this list, of the inner-position list and of the holder list describe the same
     * banner row.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null

    // 인기주제, 현재 viewHolder 저장용도
    private var topicGrillViewHolder: TopicGrillViewHolder? = null

    // 클릭이벤트 Callback
    lateinit var contentBannerClickListener: ContentBannerClickListener
    /**
     * A row type's listener is only read when a holder of that type is created, so only listeners
     * for types actually shown must be set.
     */
    lateinit var contentGrillClickListener: ContentGrillClickListener
    lateinit var chitchatClickListener: ChitchatClickListener
    lateinit var chitchatEmptyClickListener: ChitchatEmptyClickListener
    lateinit var translateTitleClickListener: TranslateTitleClickListener

    // endregion

    // ViewHolder 설정
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unmatched viewType, TYPE_EMPTY included, falls through to the empty-state holder.
        return when (viewType) {
            // 섹션 타이틀
            TYPE_TITLE -> CommonTitleViewHolder(ItemCommonTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // 인기주제
            TYPE_GRILL -> TopicGrillViewHolder(ItemTopicGrillBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                contentGrillClickListener)
            // 상,하단 토픽 간격
            TYPE_SPACE -> CommonSpaceViewHolder(ItemCommonSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // 분리선
            TYPE_SEPARATOR -> CommonSeparatorViewHolder(ItemCommonSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // 주요공지 Banner
            TYPE_BANNER -> CommonContentBannerGroupViewHolder(ItemCommonContentBannerGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false), contentBannerClickListener, null)
            // 수다방 List
            TYPE_CHAT -> ChitChatViewHolder(ItemChitchatBinding.inflate(LayoutInflater.from(parent.context), parent, false), chitchatClickListener)
            // 수다방 Empty
            else -> ChitchatEmptyViewHolder(ItemChitchatEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false), chitchatEmptyClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            // 섹션 타이틀
            is CommonTitleViewHolder -> {
                // The cast relies on the data field matching the type that getItemViewType
                // returned for this position.
                holder.onBind(holderChitchatMainDataList[position].data as TitleView)
            }
            // 인기주제
            is TopicGrillViewHolder -> {
                holder.onBind(holderChitchatMainDataList[position].data as ArrayList<GrillData>)
                // Only the grill holder bound last is kept, and onNotifyGrill acts on that one.
                topicGrillViewHolder = holder
            }
            // 상,하단 토픽 간격
            is CommonSpaceViewHolder -> {
                holder.onBind(holderChitchatMainDataList[position].data as SpaceView)
            }
            // 분리선
            is CommonSeparatorViewHolder -> {
                holder.onBind()
            }
            // 주요공지 Banner
            is CommonContentBannerGroupViewHolder -> {
                holder.onBind(holderChitchatMainDataList[position].data as ContentBannerData, position, true)

                // The three lists are always created together, so checking one of them is enough.
                if(contentBannerGroupRecyclerPosition == null){
                    contentBannerGroupRecyclerPosition = arrayListOf()
                    contentBannerGroupRecyclerInnerPosition = arrayListOf()
                    commonContentBannerGroupViewHolder = arrayListOf()
                }

                // For example, a banner first bound at position 3 adds 3 with inner offset 0. If
                // it is later recycled while showing inner item 2, rebinding position 3 finds the
                // entry and scrolls back to 2.
                val tIdx = contentBannerGroupRecyclerPosition!!.indexOf(position)
                val lastPosition: Int =
                    if (tIdx != -1) {
                        contentBannerGroupRecyclerInnerPosition!![tIdx]
                    } else {
                        contentBannerGroupRecyclerPosition!!.add(position)
                        contentBannerGroupRecyclerInnerPosition!!.add(0)
                        commonContentBannerGroupViewHolder!!.add(holder)
                        0
                    }

                // Restoring the offset happens before startTimer, and onViewRecycled calls
                // stopTimer to pair with it.
                holder.bannerLayoutManager.scrollToPositionWithOffset(lastPosition, 0)
                holder.startTimer()
            }
            // 수다방 List
            is ChitChatViewHolder -> {
                // Chat rows follow the section rows, so with 5 section rows, position 7 reads
                // holderChitchatList[2].
                holder.onBind(holderChitchatList[position - holderChitchatMainDataList.size])
            }
            // 수다방 Empty
            is ChitchatEmptyViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 4 section rows, position 2 uses that row's own type. Position 4 gives TYPE_EMPTY if
        // there are no chats, otherwise TYPE_CHAT.
        return if(holderChitchatMainDataList.size > position) holderChitchatMainDataList[position].type
            else if(holderChitchatList.size == 0) TYPE_EMPTY
                else TYPE_CHAT
    }

    /**
     * An empty chat list still adds one row for the empty-state holder, so 4 section rows and no
     * chats give 5.
     */
    override fun getItemCount(): Int = holderChitchatMainDataList.size + if(holderChitchatList.size == 0) 1 else holderChitchatList.size

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            // 주요공지
            is CommonContentBannerGroupViewHolder -> {
                // Entries cleared by onNotifyBannerNoticeRefresh give -1 here, so no offset is
                // saved for that holder.
                val idx = contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)
                if (idx != -1) {
                    // A holder flagged as refreshed saves offset 0, so the banner restarts at its
                    // first item.
                    contentBannerGroupRecyclerInnerPosition!![idx] = if(holder.isRefresh) 0 else holder.bannerLayoutManager.findFirstVisibleItemPosition()
                }
                holder.stopTimer()

                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * The lists are cleared but not nulled, so each banner re-registers at offset 0 on its next
     * bind. Nothing happens if no banner has been bound yet.
     */
    fun onNotifyBannerNoticeRefresh(){
        // 저장된 배너 ViewHolder를 Refresh 상태로 바꾸고 저장 목록 초기화
        commonContentBannerGroupViewHolder?.let {
            it.forEach { holder ->
                holder.isRefresh = true
            }
            commonContentBannerGroupViewHolder!!.clear()
            contentBannerGroupRecyclerPosition!!.clear()
            contentBannerGroupRecyclerInnerPosition!!.clear()
        }
    }

    /**
     * This does nothing until a grill row has been bound, and it only redraws the inner adapter of
     * the grill holder bound last.
     */
    fun onNotifyGrill() {
        topicGrillViewHolder?.let {
            // 데이터 refresh
            it.topicGrillAdapter.notifyDataSetChanged()
        }
    }

}
