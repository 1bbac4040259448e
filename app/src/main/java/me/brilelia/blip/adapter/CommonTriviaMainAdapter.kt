/*
 * Builds a RecyclerView list from an optional banner row, a title row, and either one trivia row
 * per item or a single empty row when the trivia list is empty. getItemCount and getItemViewType
 * derive this layout from the banner count and trivia list size, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder feeds it the lateinit data, which must all be assigned
 * before the adapter is attached. Banner holders are tracked in three parallel lists keyed by
 * adapter position, so an inner scroll position survives recycling and their timers can be stopped
 * or started together.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonTriviaTmiViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.databinding.ItemCommonTriviaTmiBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TriviaData

// 메인
class CommonTriviaMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType; TYPE_EMPTY has no branch of its own in
     * onCreateViewHolder and is served by its else branch.
     */
    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_TMI = 3
        const val TYPE_EMPTY = 4
    }

    /**
     * These lateinit fields are read by getItemCount and getItemViewType, so reading one before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var holderTriviaList: ArrayList<TriviaData>
    lateinit var holderTitleView: TitleView
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderApiCall: ApiCall
    /**
     * Parallel lists where index i of each describes one banner row: its adapter position, its
     * saved inner scroll index, and the holder last bound there; all stay null until the first
     * banner bind.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? = null
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var commonContentTitleClickListener: CommonContentTitleClickListener
    lateinit var commonContentClickListener: CommonContentClickListener


    /**
     * Any view type other than banner, title or TMI, including TYPE_EMPTY, yields an empty-state
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_BANNER -> {
                CommonContentBannerGroupViewHolder(
                    ItemCommonContentBannerGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    contentBannerClickListener,
                    null
                )
            }
            TYPE_TITLE -> {
                CommonContentTitleViewHolder(
                    ItemCommonContentTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    commonContentTitleClickListener
                )
            }
            TYPE_TMI -> {
                CommonTriviaTmiViewHolder(
                    ItemCommonTriviaTmiBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    commonContentClickListener
                )
            }
            else -> CommonContentEmptyViewHolder(
                ItemCommonContentEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is CommonContentBannerGroupViewHolder -> { // 배너
                holder.onBind(holderContentBannerData, position, isBanner = true)
                var innerPosition = 0
                val contentRecyclerPositionList =
                    contentBannerGroupRecyclerPosition
                if (contentRecyclerPositionList != null) {
                    // A known position reuses its saved inner index and replaces the stored holder
                    // with the one now bound; an unknown position is appended with inner index 0
                    // to all three lists so their indices stay aligned.
                    val findPosition = contentRecyclerPositionList.indexOf(position)
                    if (findPosition != -1) {
                        innerPosition = contentBannerGroupRecyclerInnerPosition!![findPosition]
                        commonContentBannerGroupViewHolder!![findPosition] = holder
                    } else {
                        contentBannerGroupRecyclerPosition!!.add(position)
                        contentBannerGroupRecyclerInnerPosition!!.add(innerPosition)

                        commonContentBannerGroupViewHolder!!.add(holder)
                    }
                } else {
                    contentBannerGroupRecyclerPosition = ArrayList<Int>().apply { add(position) }
                    contentBannerGroupRecyclerInnerPosition = ArrayList<Int>().apply { add(innerPosition) }
                    commonContentBannerGroupViewHolder = ArrayList<CommonContentBannerGroupViewHolder>().apply { add(holder) }
                }
                // Restores the inner list's scroll, e.g. a banner row recycled while showing inner
                // item 3 comes back showing item 3.
                holder.bannerLayoutManager.scrollToPositionWithOffset(innerPosition, 0)
                holder.startTimer()
            }
            is CommonContentTitleViewHolder -> { // 타이틀
                holder.onBind(position, holderTitleView, holderContentTranslate, isTranslateVisible = true)
            }
            is CommonTriviaTmiViewHolder -> { // TMI==CONTENT
                // Skips the banner row, when present, and the title row: with banners, position 2
                // maps to trivia index 0; without banners, position 1 does.
                val idxPosition = position - (if(holderContentBannerData.banners.size > 0) 1 else 0) - 1
                holder.onBind(holderTriviaList[idxPosition], idxPosition, holderContentTranslate)
            }
            is CommonContentEmptyViewHolder -> {
                holder.onBind(holderApiCall)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Despite its name, this is true when at least one banner exists, which puts the banner at
        // position 0 and shifts the title to 1.
        val isBannerGone = holderContentBannerData.banners.size > 0
        return if(position == 0 && isBannerGone) { // 맨 처음은 배너 있음만
            TYPE_BANNER
        } else if (position == (if(isBannerGone) 1 else 0)) {
            TYPE_TITLE
        } else {
            // Every position past the title is a TMI row, or the empty row when there are no
            // trivia items; getItemCount allows just one position for the empty row.
            if(holderTriviaList.size == 0) TYPE_EMPTY else TYPE_TMI
        }
    }

    override fun getItemCount(): Int {
        val isBannerGone = holderContentBannerData.banners.size > 0
        // Banner row plus title row plus trivia rows, or one empty row: banners with 5 trivia
        // items gives 1+1+5=7; no banners and no trivia gives 0+1+1=2.
        return (if(isBannerGone) 1 else 0) + 1 + (if(holderTriviaList.size == 0) 1 else holderTriviaList.size)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(holder) {
            is CommonContentBannerGroupViewHolder -> {
                // Finds the tracked entry from the holder's positionIdx and saves 0 when isRefresh
                // is set, otherwise the first visible inner item, for the next bind at that
                // position to scroll back to.
                val findPosition = contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)
                if (findPosition != -1) {
                    contentBannerGroupRecyclerInnerPosition!![findPosition] =
                        if(holder.isRefresh) 0 else holder.bannerLayoutManager.findFirstVisibleItemPosition()
                }
                holder.stopTimer()
                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * Stops the timer of each banner holder stored in the tracking list; does nothing before the
     * first banner bind.
     */
    fun onBannersStop() {
        commonContentBannerGroupViewHolder?.let { list -> list.forEach { holder -> holder.stopTimer() } }
    }

    /**
     * Restarts the timer of each stored banner holder, mirroring onBannersStop.
     */
    fun onBannersStart() {
        commonContentBannerGroupViewHolder?.let { list -> list.forEach { holder -> holder.startTimer() } }
    }
}
