/*
 * Drives a RecyclerView for a radar screen built from two parts: header rows from
 * holderRadarMainDataList, then content rows from holderRadarContentList. Content rows are dated
 * section rows, text posts or image posts; a single empty row stands in when there is no content,
 * and an optional preview row comes last. getItemCount and getItemViewType split adapter positions
 * between the two lists, onCreateViewHolder turns each type into a holder, and onBindViewHolder
 * casts each row's data to the class its holder expects. Scroll state of the member, filter and
 * banner strips is saved in onViewRecycled and restored on the next bind. The last bound member
 * and keyword holders are kept so the host can refresh members or start and stop keyword rolling.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonMemberGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.adapter.holder.RadarContentDateViewHolder
import me.brilelia.blip.adapter.holder.RadarEmptyViewHolder
import me.brilelia.blip.adapter.holder.RadarFilterGroupViewHolder
import me.brilelia.blip.adapter.holder.RadarImageViewHolder
import me.brilelia.blip.adapter.holder.RadarIssueBeforeViewHolder
import me.brilelia.blip.adapter.holder.RadarIssueViewHolder
import me.brilelia.blip.adapter.holder.RadarKeywordGroupViewHolder
import me.brilelia.blip.adapter.holder.RadarPreviewViewHolder
import me.brilelia.blip.adapter.holder.RadarTextViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonMemberGroupBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.databinding.ItemRadarContentDateBinding
import me.brilelia.blip.databinding.ItemRadarEmptyBinding
import me.brilelia.blip.databinding.ItemRadarFilterGroupBinding
import me.brilelia.blip.databinding.ItemRadarImageBinding
import me.brilelia.blip.databinding.ItemRadarIssueBeforeBinding
import me.brilelia.blip.databinding.ItemRadarIssueBinding
import me.brilelia.blip.databinding.ItemRadarKeywordGroupBinding
import me.brilelia.blip.databinding.ItemRadarPreviewBinding
import me.brilelia.blip.databinding.ItemRadarTextBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarFilterData
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarKeyword
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.util.GlideApp
import java.util.ArrayList
import java.util.Date

/**
 * The data lists, order filter, translations and listeners are lateinit, so each must be assigned
 * before the first getItemCount, or before the first row that reads it is created or bound;
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
class RadarMainAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header rows, where the list index equals the adapter position. Each row's type is returned
     * unchanged as the view type, so it must be one of the TYPE_ constants below.
     */
    lateinit var holderRadarMainDataList: ArrayList<RadarMainData>
    /**
     * Content rows start at adapter position holderRadarMainDataList.size. A row whose type is 1
     * carries RadarsData; a row of any other type carries a Date shown as a section row.
     */
    lateinit var holderRadarContentList: ArrayList<RadarContentData>
    /**
     * Read only when binding the empty row.
     */
    lateinit var holderRadarOrderFilter: RadarOrderFilter
    /**
     * Passed to issue rows on bind.
     */
    lateinit var holderContentTranslateIssue: ContentTranslate
    /**
     * Passed to issue-before rows on bind.
     */
    lateinit var holderContentTranslateIssueBefore: ContentTranslate
    /**
     * When true, one preview row is added as the last position, and it takes the slot the empty
     * row would otherwise fill.
     */
    var holderIsPreview = false

    /**
     * Pixel scroll offset of the filter strip, saved when its holder is recycled. One value is
     * shared by every filter row, so the last recycled row wins.
     */
    private var filterRecyclerScrollX = 0
    /**
     * Same as the filter offset, but for the member strip.
     */
    private var memberRecyclerScrollX = 0
    /**
     * Parallel lists, both null until the first banner bind. Entry i holds the adapter position of
     * a banner row, and the same entry in the inner list holds the banner page to scroll to when
     * that row is bound again.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    /**
     * Last bound member holder, used by onNotifyMember; null until a member row is bound.
     */
    private var commonMemberGroupViewHolder: CommonMemberGroupViewHolder? = null
    /**
     * Last bound keyword holder, used by onRollingStart and onRollingStop.
     */
    private var radarKeywordGroupViewHolder: RadarKeywordGroupViewHolder? = null

    /**
     * Banner holders in the order their positions were first bound. It is created on the first
     * banner bind, so reading it earlier throws.
     */
    lateinit var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>

    private var radarFilterGroupViewHolder: RadarFilterGroupViewHolder? = null

    /** Click Listener **/
    lateinit var memberGroupAddListener: MemberGroupAddClickListener
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var contentBannerSwipeListener: ContentBannerSwipeListener
    lateinit var radarKeywordClickListener: RadarKeywordClickListener
    lateinit var radarClickListener: RadarClickListener
    lateinit var radarIssueClickListener: RadarIssueClickListener
    lateinit var radarFilterListener: RadarFilterClickListener
    lateinit var radarPreviewClickListener: RadarPreviewClickListener

    override fun getItemCount(): Int {
        // Example: with 5 header rows and no content this gives 6, the last being the empty row
        // or, in preview mode, the preview row. With 3 content rows it gives 8, or 9 with the
        // preview.
        val itemCount: Int = holderRadarMainDataList.size + if (holderIsPreview) {
            if (holderRadarContentList.size == 0) 1 else holderRadarContentList.size + 1
        } else {
            if (holderRadarContentList.size == 0) 1 else holderRadarContentList.size
        }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // The preview check must come first, because in preview mode the last position would
        // otherwise be read as content or as the empty row. For example, with 5 headers and no
        // content, position 5 is the preview.
        return if (position == itemCount - 1 && holderIsPreview) TYPE_PREVIEW
        else if (position != -1 && holderRadarMainDataList.size > position) holderRadarMainDataList[position].type
        else if (position != -1 && holderRadarContentList.size != 0) {
            // Subtracting the header count turns the adapter position into a content index; with 5
            // headers, position 7 reads content index 2.
            val radarContentData = holderRadarContentList[position - holderRadarMainDataList.size]
            if (radarContentData.type == 1) {
                val radarsData = radarContentData.data as RadarsData
                // A post with no media gets the text layout; any media selects the image layout.
                if (radarsData.medias.isEmpty()) TYPE_TEXT else TYPE_IMAGE
            } else
                TYPE_CONTENT_DATE
        } else
            TYPE_EMPTY
    }

    /**
     * Each listener read here is a lateinit set by the host. An unknown view type falls back to
     * the image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SPACE -> CommonSpaceViewHolder(ItemCommonSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_MEMBER_GROUP -> CommonMemberGroupViewHolder(ItemCommonMemberGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false), memberGroupAddListener)
            TYPE_BANNER -> CommonContentBannerGroupViewHolder(ItemCommonContentBannerGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false), contentBannerClickListener, contentBannerSwipeListener)
            TYPE_KEYWORD -> RadarKeywordGroupViewHolder(ItemRadarKeywordGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarKeywordClickListener)
            TYPE_ISSUE -> RadarIssueViewHolder(ItemRadarIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarIssueClickListener)
            TYPE_ISSUE_BEFORE -> RadarIssueBeforeViewHolder(ItemRadarIssueBeforeBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarIssueClickListener)
            TYPE_FILTER -> RadarFilterGroupViewHolder(ItemRadarFilterGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarFilterListener)
            TYPE_EMPTY -> RadarEmptyViewHolder(ItemRadarEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_CONTENT_DATE -> RadarContentDateViewHolder(ItemRadarContentDateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_TEXT -> RadarTextViewHolder(ItemRadarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarClickListener)
            TYPE_IMAGE -> RadarImageViewHolder(ItemRadarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarClickListener)
            TYPE_PREVIEW -> RadarPreviewViewHolder(ItemRadarPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarPreviewClickListener)
            else -> RadarImageViewHolder(ItemRadarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarClickListener)
        }
    }

    /**
     * Header holders index the header list directly, while content holders subtract the header
     * count first, as getItemViewType does.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is CommonSpaceViewHolder -> holder.onBind(holderRadarMainDataList[position].data as SpaceView)
            holder is CommonMemberGroupViewHolder -> {
                holder.onBind(holderRadarMainDataList[position].data as MemberGroupData)
                // Scrolling to item 0 with a negative offset shifts the strip left by the saved
                // pixels, so it reappears where the user left it.
                holder.memberLayoutManager.scrollToPositionWithOffset(0, -memberRecyclerScrollX)
                commonMemberGroupViewHolder = holder
            }
            holder is CommonContentBannerGroupViewHolder -> {
                holder.onBind(holderRadarMainDataList[position].data as ContentBannerData, position, true)

                // The first time a banner position is seen, it is recorded with inner page 0 and
                // its holder is kept. Later binds of the same position reuse the page saved in
                // onViewRecycled.
                val innerPositionIdx = when {
                    contentBannerGroupRecyclerPosition != null -> {
                        val foundIdx = contentBannerGroupRecyclerPosition!!.indexOf(position)
                        if (foundIdx != -1) {
                            contentBannerGroupRecyclerInnerPosition!![foundIdx]
                        } else {
                            contentBannerGroupRecyclerPosition!!.add(position)
                            contentBannerGroupRecyclerInnerPosition!!.add(0)
                            commonContentBannerGroupViewHolder.add(holder)
                            0
                        }
                    }
                    else -> {
                        // The first banner bind creates both parallel lists and the holder list
                        // together, so their indexes stay aligned.
                        contentBannerGroupRecyclerPosition = ArrayList<Int>().apply {
                            add(position)
                        }
                        contentBannerGroupRecyclerInnerPosition = ArrayList<Int>().apply {
                            add(0)
                        }
                        commonContentBannerGroupViewHolder = arrayListOf()
                        commonContentBannerGroupViewHolder.add(holder)
                        0
                    }
                }
                // The saved page is restored before the timer starts, so automatic paging
                // continues from that page.
                holder.bannerLayoutManager.scrollToPositionWithOffset(innerPositionIdx, 0)
                holder.startTimer()
            }
            holder is RadarKeywordGroupViewHolder -> {
                holder.onBind(holderRadarMainDataList[position].data as RadarKeyword, position)
                // Kept so onRollingStart and onRollingStop reach the keyword row currently on
                // screen.
                radarKeywordGroupViewHolder = holder
            }
            holder is RadarIssueViewHolder -> holder.onBind(holderRadarMainDataList[position].data as RadarIssue, position, holderContentTranslateIssue)
            holder is RadarIssueBeforeViewHolder -> holder.onBind(holderRadarMainDataList[position].data as RadarIssueBefore, position, holderContentTranslateIssueBefore)
            holder is RadarFilterGroupViewHolder -> {
                holder.onBind(holderRadarMainDataList[position].data as RadarFilterData)
                // Restores the filter strip offset the same way as the member strip.
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -filterRecyclerScrollX)
                radarFilterGroupViewHolder = holder
            }
            holder is RadarEmptyViewHolder -> holder.onBind(holderRadarOrderFilter)
            holder is RadarPreviewViewHolder -> holder.onBind()
            // Content data is cast by holder type, so the cast matches only when the row's type
            // agrees with what getItemViewType chose.
            holder is RadarContentDateViewHolder -> holder.onBind(holderRadarContentList[position - holderRadarMainDataList.size].data as Date)
            holder is RadarTextViewHolder -> holder.onBind(holderRadarContentList[position - holderRadarMainDataList.size].data as RadarsData)
            holder is RadarImageViewHolder -> holder.onBind(holderRadarContentList[position - holderRadarMainDataList.size].data as RadarsData)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when {
            holder is CommonContentBannerGroupViewHolder -> {
                // A banner holder is only recycled after being bound, which has already created
                // the position lists. Its positionIdx is looked up among the recorded positions.
                val foundIdx = contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)
                if (foundIdx != -1) {
                    // If the holder reports isRefresh, the next bind starts again at page 0.
                    // Otherwise the first visible page is remembered.
                    contentBannerGroupRecyclerInnerPosition!![foundIdx] = if (holder.isRefresh)
                        0
                    else
                        holder.bannerLayoutManager.findFirstVisibleItemPosition()
                }
                // The banner timer is stopped so a holder off screen stops paging.
                holder.stopTimer()
                super.onViewRecycled(holder)
            }
            holder is RadarKeywordGroupViewHolder -> {
                // Stops keyword rolling while the row is off screen; onRollingStart can restart it
                // through the kept holder.
                holder.stopRolling()
                super.onViewRecycled(holder)
            }
            holder is CommonMemberGroupViewHolder -> {
                // Saves the member strip offset, read back by the next member bind.
                memberRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            holder is RadarFilterGroupViewHolder -> {
                // Saves the filter strip offset, read back by the next filter bind.
                filterRecyclerScrollX = holder.recyclerScrollX
                super.onViewRecycled(holder)
            }
            holder is RadarImageViewHolder -> {
                // Clearing the Glide request on the main image cancels any pending load, so a
                // reused holder does not receive an image meant for another row.
                GlideApp.with(holder.itemView.context)
                    .clear(holder.binding.ivMain)
                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * Refreshes the inner member adapter of the last bound member row; does nothing if no member
     * row has been bound.
     */
    fun onNotifyMember() {
        commonMemberGroupViewHolder?.memberGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing if no keyword row has been bound.
     */
    fun onRollingStop() {
        radarKeywordGroupViewHolder?.stopRolling()
    }

    /**
     * Does nothing if no keyword row has been bound.
     */
    fun onRollingStart() {
        radarKeywordGroupViewHolder?.startTimer()
    }

    /**
     * View types. Header types must match the values stored in RadarMainData.type. TYPE_EMPTY and
     * TYPE_PREVIEW are produced by getItemViewType itself, and the three content types are chosen
     * from each content row.
     */
    companion object {

        /** RadarMainData **/
        const val TYPE_SPACE = 1
        const val TYPE_MEMBER_GROUP = 2
        const val TYPE_BANNER = 3
        const val TYPE_KEYWORD = 4
        const val TYPE_ISSUE = 5
        const val TYPE_ISSUE_BEFORE = 6
        const val TYPE_FILTER = 7
        const val TYPE_EMPTY = 8
        const val TYPE_PREVIEW = 12

        /** RadarContentData **/
        const val TYPE_CONTENT_DATE = 9
        const val TYPE_TEXT = 10
        const val TYPE_IMAGE = 11

    }

}
