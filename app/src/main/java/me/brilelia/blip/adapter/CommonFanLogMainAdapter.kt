/*
 * Builds a vertical list made of an optional banner row at the top, a title row, and then one row
 * per fan log entry, or a single empty-state row when there are no entries. The lateinit data and
 * listener fields must be assigned before the adapter is attached, because view type, item count,
 * holder creation and binding all read them. For each adapter position that held a banner group,
 * three parallel lists record the position, the inner scroll position and the latest holder.
 * Binding a banner restores its saved inner position, and recycling it saves the current one. The
 * two public methods stop or start the timers of every recorded banner holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonFanLogImageViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.databinding.ItemCommonFanlogImageBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.util.GlideApp

class CommonFanLogMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_IMAGE = 3
        const val TYPE_EMPTY = 4
    }

    /**
     * Nothing here is initialised, so reading any of these fields before assignment throws;
     * getItemCount and getItemViewType depend on holderContentBannerData and holderFanLogList.
     */
    lateinit var holderApiCall: ApiCall
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderFanLogList: ArrayList<FanLogData>
    lateinit var holderTitleView: TitleView

    // Adapter positions of bound banner groups and the inner scroll position saved for each
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null

    /**
     * Kept index-aligned with the two lists above, so one index gives the position, its saved
     * inner scroll and its most recent holder.
     */
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? = null

    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var commonContentTitleClickListener: CommonContentTitleClickListener
    lateinit var commonContentClickListener: CommonContentClickListener

    /**
     * Any view type other than banner, title or image, including TYPE_EMPTY, produces the
     * empty-state holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        TYPE_BANNER -> CommonContentBannerGroupViewHolder(ItemCommonContentBannerGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), contentBannerClickListener, null)
        TYPE_TITLE -> CommonContentTitleViewHolder(ItemCommonContentTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), commonContentTitleClickListener)
        TYPE_IMAGE -> CommonFanLogImageViewHolder(ItemCommonFanlogImageBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), commonContentClickListener)
        else -> CommonContentEmptyViewHolder(ItemCommonContentEmptyBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonContentBannerGroupViewHolder -> {
                val innerPosition: Int

                holder.onBind(holderContentBannerData, position, true)

                if (contentBannerGroupRecyclerPosition != null) {
                    // A position seen before reuses its saved inner scroll and replaces the stored
                    // holder at the same index, so there is one entry per position rather than one
                    // per bind.
                    val positionIndex = contentBannerGroupRecyclerPosition!!.indexOf(position)

                    if (positionIndex != -1) {
                        innerPosition = contentBannerGroupRecyclerInnerPosition!![positionIndex]
                        commonContentBannerGroupViewHolder!![positionIndex] = holder
                    } else {
                        innerPosition = 0
                        contentBannerGroupRecyclerPosition!!.add(position)
                        contentBannerGroupRecyclerInnerPosition!!.add(innerPosition)
                        commonContentBannerGroupViewHolder!!.add(holder)
                    }
                } else {
                    innerPosition = 0
                    contentBannerGroupRecyclerPosition = arrayListOf(position)
                    contentBannerGroupRecyclerInnerPosition = arrayListOf(innerPosition)
                    commonContentBannerGroupViewHolder = arrayListOf(holder)
                }

                // The inner list is scrolled to the restored item first, and the banner timer is
                // started after that.
                holder.bannerLayoutManager.scrollToPositionWithOffset(innerPosition, 0)
                holder.startTimer()
            }
            is CommonContentTitleViewHolder -> {
                holder.onBind(position, holderTitleView, holderContentTranslate, true)
            }
            is CommonFanLogImageViewHolder -> {
                // Subtracts the title row and, when banners exist, the banner row. With banners,
                // position 2 maps to entry 0; without banners, position 1 maps to entry 0.
                val fanLogPosition = position - (if (holderContentBannerData.banners.size > 0) 1 else 0) - 1
                holder.onBind(holderFanLogList[fanLogPosition], fanLogPosition, holderContentTranslate)
            }
            is CommonContentEmptyViewHolder -> {
                holder.onBind(holderApiCall)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val bannerCount = if (holderContentBannerData.banners.size > 0) 1 else 0

        // With banners, row 0 is the banner and row 1 is the title; without them, row 0 is the
        // title. Every later row is an image row, or the empty row when the list is empty.
        return if (position == 0 && holderContentBannerData.banners.size > 0) TYPE_BANNER
        else if (position == bannerCount) TYPE_TITLE
        else (if (holderFanLogList.size == 0) TYPE_EMPTY else TYPE_IMAGE)
    }

    override fun getItemCount(): Int {
        val bannerCount = if (holderContentBannerData.banners.size > 0) 1 else 0

        // Counts the title, the entries (or one empty row) and the banner row. For example,
        // banners with 3 entries give 1 + 3 + 1 = 5, and no banners with no entries give 1 + 1 + 0
        // = 2.
        return 1 + (if (holderFanLogList.size == 0) 1 else holderFanLogList.size) + bannerCount
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CommonContentBannerGroupViewHolder -> {
                // Looks up the holder's recorded position. When it is found, the saved inner
                // position becomes 0 if the holder is flagged for refresh, otherwise its first
                // visible banner, so the next bind resumes there.
                val refreshPosition = contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)

                if (refreshPosition != -1)
                    contentBannerGroupRecyclerInnerPosition!![refreshPosition] =
                            if (holder.isRefresh) 0 else holder.bannerLayoutManager.findFirstVisibleItemPosition()

                holder.stopTimer()
                super.onViewRecycled(holder)
            }

            is CommonFanLogImageViewHolder -> {
                // Clears the Glide request on the main image so a reused view does not keep
                // showing, or later receive, the previous entry's image.
                GlideApp.with(holder.itemView.context).clear(holder.binding.ivMain)
            }
        }
    }

    /**
     * Iterates every stored banner holder, including ones for positions that are not currently on
     * screen.
     */
    fun onBannersStop() {
        commonContentBannerGroupViewHolder?.let {
            for (holder in it) {
                holder.stopTimer()
            }
        }
    }

    fun onBannersStart() {
        commonContentBannerGroupViewHolder?.let {
            for (holder in it) {
                holder.startTimer()
            }
        }
    }
}
