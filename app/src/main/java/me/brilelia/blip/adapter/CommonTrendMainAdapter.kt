/*
 * Feeds a RecyclerView that shows an optional banner-group row, then a title row, then one row per
 * RadarsData item, or a single empty row when there are no radar items. getItemCount and
 * getItemViewType derive that layout from holderContentBannerData.banners and holderRadarList.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder subtracts the leading
 * rows to index into holderRadarList. Banner holders are also tracked in three parallel lists, so
 * the inner banner scroll position survives recycling and their timers can be stopped or restarted
 * together. Every public lateinit field must be assigned before the RecyclerView first asks for a
 * count or creates holders, or the access throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonTrendImageViewHolder
import me.brilelia.blip.adapter.holder.CommonTrendTextViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.databinding.ItemCommonTrendImageBinding
import me.brilelia.blip.databinding.ItemCommonTrendTextBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.util.GlideApp

class CommonTrendMainAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ViewHolder에 들어가는 Data
     */
    lateinit var holderApiCall: ApiCall
    /**
     * holderContentTranslate goes to the title, image and text holders on every bind, while
     * holderApiCall goes only to the empty cell and holderTitleView only to the title cell.
     */
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var holderTitleView: TitleView
    /**
     * These three lists are parallel: entry i holds a banner row's adapter position, the inner
     * banner item last seen there, and the holder most recently bound there. They are created
     * together on the first banner bind and grow together, so their indices stay aligned.
     */
    private lateinit var contentBannerGroupRecyclerPosition: ArrayList<Int>
    private lateinit var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>
    private lateinit var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>

    /**
     * Cell 타입 : BANNER, TITLE, IMAGE, TEXT, EMPTY
     */
    companion object {
        // View type codes returned by getItemViewType and switched on in onCreateViewHolder; any
        // value other than the first four inflates the empty cell.
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_IMAGE = 3
        const val TYPE_TEXT = 4
        const val TYPE_EMPTY = 5
    }

    /**
     * API에서 넘어온 데이터 Holder
     */
    lateinit var holderRadarList: ArrayList<RadarsData>

    /**
     * Content Banner Cell Click
     */
    lateinit var contentBannerClickListener: ContentBannerClickListener

    /**
     * Title Cell Click
     */
    lateinit var commonContentTitleClickListener: CommonContentTitleClickListener

    /**
     * Image, Text Cell Click
     */
    lateinit var commonContentClickListener: CommonContentClickListener

    /**
     * Cell 타입 얻기 :
     * 1. ContentBannerData
     * 2. TitleView
     * 3. RadarData Images Type & Media Type
     * Content가 없는 경우, Empty Cell을 구성한다.
     */
    override fun getItemViewType(position: Int): Int {
        // Index of the title row: 1 when a banner row sits above it, otherwise 0.
        val bannerPosition = if (holderContentBannerData.banners.size > 0) 1 else 0

        return if (position == 0 && holderContentBannerData.banners.size > 0) {                  // BannerView
            TYPE_BANNER
        } else if (position == bannerPosition) {                                                            // TitleView
            TYPE_TITLE
        } else if (holderRadarList.size != 0) {                                     // Images Type & Media Type Cell
            // Removes the banner and title rows from the position; with banners, position 2 maps
            // to radar index 0, and without banners, position 1 does.
            val cellPosition = position - (bannerPosition + 1)
            // A radar item with no medias is drawn as a text-only cell; any media makes it an
            // image cell.
            if (holderRadarList[cellPosition].medias.isEmpty()) {
                TYPE_TEXT
            } else {
                TYPE_IMAGE
            }
        } else {                                                                    // Empty Cell (Radar는 없고, Banner / Title만 있는 경우)
            // Reached only for the single extra row getItemCount adds when holderRadarList is
            // empty.
            TYPE_EMPTY
        }
    }

    /**
     * Cell 등록
     */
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
                val binding = ItemCommonTrendImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonTrendImageViewHolder(binding, commonContentClickListener)
            }
            TYPE_TEXT -> {
                val binding = ItemCommonTrendTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommonTrendTextViewHolder(binding, commonContentClickListener)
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

    /**
     * Cell Data 등록
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonContentBannerGroupViewHolder) {
            // Binding passes true as the last argument, as the title bind below also does.
            holder.onBind(holderContentBannerData, position, true)

            val currentPosition =
                if (::contentBannerGroupRecyclerPosition.isInitialized) {
                    // If this position was bound before, the new holder replaces the old one in
                    // the list and the saved inner scroll position is reused.
                    val indexRecyclerPosition = contentBannerGroupRecyclerPosition.indexOf(position)
                    if (indexRecyclerPosition != -1) {
                        commonContentBannerGroupViewHolder[indexRecyclerPosition] = holder
                        contentBannerGroupRecyclerInnerPosition[indexRecyclerPosition]
                    } else {
                        // A banner row at a position not yet tracked starts at inner item 0.
                        contentBannerGroupRecyclerPosition.add(position)
                        contentBannerGroupRecyclerInnerPosition.add(0)
                        commonContentBannerGroupViewHolder.add(holder)
                        0
                    }
                } else {
                    // 첫 Banner Holder 등록 시 위치 목록 생성
                    contentBannerGroupRecyclerPosition = arrayListOf(position)
                    // Because the lists are created only here, onBannersStop and onBannersStart do
                    // nothing until some banner has been bound.
                    contentBannerGroupRecyclerInnerPosition = arrayListOf(0)
                    commonContentBannerGroupViewHolder = arrayListOf(holder)
                    0
                }
            // Restores the inner banner list to the saved item with zero offset before the timer
            // starts again.
            holder.bannerLayoutManager.scrollToPositionWithOffset(
                currentPosition, 0
            )
            holder.startTimer()
        } else if (holder is CommonContentTitleViewHolder) {
            holder.onBind(
                position,
                holderTitleView,
                holderContentTranslate,
                true
            )
        } else if (holder is CommonTrendImageViewHolder) {
            // Banner는 1개가 옵셔널하게 붙고, Title은 항상 붙으므로 Radar 시작점 조절
            val cellPosition = position - ((if (holderContentBannerData.banners.size > 0) 1 else 0) + 1)
            // Uses the same offset as getItemViewType, so an image holder receives only indices
            // from 0 to holderRadarList.size - 1.
            holder.onBind(holderRadarList[cellPosition], holderContentTranslate)
        } else if (holder is CommonTrendTextViewHolder) {
            val cellPosition = position - ((if (holderContentBannerData.banners.size > 0) 1 else 0) + 1)
            holder.onBind(holderRadarList[cellPosition], holderContentTranslate)
        } else if (holder is CommonContentEmptyViewHolder) {
            holder.onBind(holderApiCall)
        }
    }

    /**
     * RecyclerView에서 사용하는 Item 개수
     * Empty Cell > Banner Cell, Title Cell, Empty Cell -> + 1
     * Normal Cell > Banner Cell, Title Cell, Images, Text Cell -> + 2 ~
     */
    override fun getItemCount(): Int {
        val cellExtra = if (holderContentBannerData.banners.size > 0) 1 else 0
        val totalCellCount =
            if (holderRadarList.size != 0) holderRadarList.size else 1
        // Counts one title row, plus either every radar item or one empty row, plus the optional
        // banner row. For example, banners with 3 radar items give 1 + 3 + 1 = 5, and no banners
        // with no radar items give 1 + 1 + 0 = 2.
        return 1 + totalCellCount + cellExtra
    }

    /**
     * Cell 재사용을 위한 초기화 및 Banner Holder 정지
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CommonContentBannerGroupViewHolder) {
            val indexRecyclerPosition =
                contentBannerGroupRecyclerPosition.indexOf(holder.positionIdx)

            // Saves how far the inner banner list was scrolled, so the next bind at this position
            // resumes there; the saved value is 0 when the holder's isRefresh flag is set.
            if (indexRecyclerPosition != -1) {
                contentBannerGroupRecyclerInnerPosition[indexRecyclerPosition] =
                    if (holder.isRefresh) 0 else holder.bannerLayoutManager.findFirstVisibleItemPosition()
            }
            // Stops the timer that onBindViewHolder started, so each bind and recycle of a banner
            // holder starts and stops it once.
            holder.stopTimer()
            super.onViewRecycled(holder)
        } else if (holder is CommonTrendImageViewHolder) {
            // Clears the Glide request on the main image, so a reused holder does not keep loading
            // or showing the previous row's image.
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivMain)
            super.onViewRecycled(holder)
        }
    }

    /**
     * 모든 Banner의 Timer 작업을 멈추게 한다.
     */
    fun onBannersStop() {
        // Does nothing before the first banner bind, since the holder list is created there; after
        // that it stops every holder most recently bound to a banner position.
        if (::commonContentBannerGroupViewHolder.isInitialized) {
            commonContentBannerGroupViewHolder.forEach { viewHolder ->
                viewHolder.stopTimer()
            }
        }
    }

    /**
     * 모든 Banner의 Timer를 다시 시작하게 한다.
     */
    fun onBannersStart() {
        // Restarts the timer of every holder in the tracked list, with the same guard against the
        // list not yet existing.
        if (::commonContentBannerGroupViewHolder.isInitialized) {
            commonContentBannerGroupViewHolder.forEach { viewHolder ->
                viewHolder.startTimer()
            }
        }
    }
}
