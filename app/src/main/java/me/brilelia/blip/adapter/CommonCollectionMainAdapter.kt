/*
 * Builds a list with an optional banner row at position 0, then a title row, then one image row
 * per collection item, or a single empty-state row when there are no items. Row count and types
 * come from the lateinit data fields, so those must be set before the adapter lays out. Banner
 * holders keep an inner scroll position: on bind it is restored from lists keyed by adapter
 * position, and on recycle the first visible banner index is written back. onBannersStop and
 * onBannersStart let the host pause or resume the timers of every banner holder bound so far.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonCollectionImageViewHolder
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTitleViewHolder
import me.brilelia.blip.databinding.ItemCommonCollectionImageBinding
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.util.GlideApp

class CommonCollectionMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three lists run in parallel: the same index links an adapter position, the saved inner
     * banner index for it, and the holder last bound there.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? = null
    /**
     * Listeners are handed to holders when they are created; reading any of them before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var commonContentClickListener: CommonContentClickListener
    lateinit var commonContentTitleClickListener: CommonContentTitleClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read these data fields, so each must
     * be assigned before the first layout pass.
     */
    lateinit var holderApiCall: ApiCall
    lateinit var holderCollectionList: ArrayList<CollectionsData>
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderTitleView: TitleView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                val binding = ItemCommonContentBannerGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonContentBannerGroupViewHolder(binding, contentBannerClickListener, null)
            }
            TYPE_TITLE -> {
                val binding = ItemCommonContentTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonContentTitleViewHolder(binding, commonContentTitleClickListener)
            }
            TYPE_IMAGE -> {
                val binding = ItemCommonCollectionImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonCollectionImageViewHolder(binding, commonContentClickListener)
            }
            else -> {
                val binding = ItemCommonContentEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonContentEmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonContentBannerGroupViewHolder) {
            val holder = holder
            holder.onBind(holderContentBannerData, position, true)
            // Restore the inner scroll position saved for this adapter position
            var save = 0
            if (contentBannerGroupRecyclerPosition != null) {
                // If this adapter position already has a slot, its saved inner index is reused and
                // the slot's holder is replaced by the one now bound, so the timer calls reach the
                // live holder.
                val index = contentBannerGroupRecyclerPosition!!.indexOf(position)
                if (index != -1) {
                    save = contentBannerGroupRecyclerInnerPosition!![index]
                    commonContentBannerGroupViewHolder!![index] = holder
                } else {
                    // A new position is appended to all three lists at once with inner index 0,
                    // keeping their indexes aligned.
                    contentBannerGroupRecyclerPosition!!.add(position)
                    contentBannerGroupRecyclerInnerPosition!!.add(save)
                    commonContentBannerGroupViewHolder!!.add(holder)
                }
            } else {
                // The first banner bind creates the lists.
                contentBannerGroupRecyclerPosition = arrayListOf(position)
                contentBannerGroupRecyclerInnerPosition = arrayListOf(save)
                commonContentBannerGroupViewHolder = arrayListOf(holder)
            }
            // The inner list jumps to the saved banner item with no pixel offset before its timer
            // starts.
            holder.bannerLayoutManager.scrollToPositionWithOffset(save, 0)
            holder.startTimer()
        } else if (holder is CommonContentTitleViewHolder) {
            val holder = holder
            holder.onBind(position, holderTitleView, holderContentTranslate, true)
        } else if (holder is CommonCollectionImageViewHolder) {
            // Image rows follow the title row and, when banners exist, the banner row, so
            // subtracting that count gives the collection index: with banners, position 2 gives
            // index 0; without, position 1 gives index 0.
            val newPosition = position - (1 + if (holderContentBannerData.banners.size > 0) 1 else 0)
            val holder = holder
            holder.onBind(holderCollectionList[newPosition], newPosition, holderContentTranslate)
        } else if (holder is CommonContentEmptyViewHolder) {
            val holder = holder
            holder.onBind(holderApiCall)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // adder is the title row's position: 1 when the banner row takes position 0, otherwise 0.
        val adder = if (holderContentBannerData.banners.size > 0) 1 else 0
        return if (position == 0 && holderContentBannerData.banners.size > 0) {
            TYPE_BANNER
        } else {
            if (position == adder) {
                TYPE_TITLE
            } else if (holderCollectionList.size == 0) {
                TYPE_EMPTY
            } else {
                TYPE_IMAGE
            }
        }
    }

    override fun getItemCount(): Int {
        // One title row, plus one banner row if there are banners, plus every collection item or
        // one empty row: banners and 5 items give 7; no banners and no items give 2.
        return 1 + (if (holderContentBannerData.banners.size > 0) 1 else 0) + (if (holderCollectionList.size != 0) holderCollectionList.size else 1)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CommonContentBannerGroupViewHolder) {
            val indexOfHolderPos =
                contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)
            if (indexOfHolderPos != -1) {
                // When isRefresh is set the saved index resets to 0; otherwise the first visible
                // banner item is kept for the next bind.
                contentBannerGroupRecyclerInnerPosition!![indexOfHolderPos] = if (holder.isRefresh) 0 else holder.bannerLayoutManager.findFirstVisibleItemPosition()
            }
            // The timer is stopped so a recycled banner holder does not keep scrolling while off
            // screen.
            holder.stopTimer()
            super.onViewRecycled(holder)
        } else if (holder is CommonCollectionImageViewHolder) {
            val binding = holder.binding
            // Clearing Glide's request on ivMain keeps a late-loading image from landing in the
            // reused view.
            GlideApp.with(holder.itemView.context).clear(binding.ivMain)
        }
    }

    /**
     * This reaches every holder recorded by onBindViewHolder, whether or not it is on screen now.
     */
    fun onBannersStop() {
        commonContentBannerGroupViewHolder?.let { for (holder in it) holder.stopTimer() }
    }

    fun onBannersStart() {
        commonContentBannerGroupViewHolder?.let { for (holder in it) holder.startTimer() }
    }

    companion object {
        /**
         * TYPE_EMPTY has no branch of its own in onCreateViewHolder; it falls through to the else
         * branch, which builds the empty-state holder.
         */
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_IMAGE = 3
        const val TYPE_EMPTY = 4
    }
}
