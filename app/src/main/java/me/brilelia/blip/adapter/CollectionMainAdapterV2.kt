/*
 * Feeds a RecyclerView whose rows are a header section taken from holderCollectionMainDataList
 * followed either by one row per entry of holderCollectionList or, when that list is empty, by a
 * single empty-state row. getItemViewType and getItemCount make that split by comparing the
 * position with the header size. onCreateViewHolder builds one holder per type and wires in the
 * matching listener, and onBindViewHolder casts each header entry's data to what its holder
 * expects. The adapter keeps the last bound horizontally scrolling holders and their scroll state,
 * so a rebind after recycling restores the scroll and the onNotify methods can reach the inner
 * adapters. Every lateinit listener and list must be assigned before the RecyclerView first asks
 * for a count or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CollectionEmptyViewHolder
import me.brilelia.blip.adapter.holder.CollectionFilterGroupViewHolder
import me.brilelia.blip.adapter.holder.CollectionImageViewHolder
import me.brilelia.blip.adapter.holder.CollectionPopularViewHolder
import me.brilelia.blip.adapter.holder.CollectionTitleViewHolder
import me.brilelia.blip.adapter.holder.CollectionTypeGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonMemberGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.CommonSpaceViewHolder
import me.brilelia.blip.adapter.holder.TopicGrillEmptyViewHolder
import me.brilelia.blip.databinding.ItemCollectionEmptyBinding
import me.brilelia.blip.databinding.ItemCollectionFilterGroupBinding
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.databinding.ItemCollectionPopularBinding
import me.brilelia.blip.databinding.ItemCollectionTitleBinding
import me.brilelia.blip.databinding.ItemCollectionTypeGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonMemberGroupBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.listener.CollectionFilterClickListener
import me.brilelia.blip.listener.CollectionSearchClickListener
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.CollectionFilter
import me.brilelia.blip.model.CollectionMainData
import me.brilelia.blip.model.CollectionPopularData
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberGroupData
import me.brilelia.blip.model.SpaceView
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.util.GlideApp

class CollectionMainAdapterV2: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header entries must carry one of these values in their type field, because getItemViewType
     * returns that field unchanged for header positions. TYPE_EMPTY and TYPE_IMAGE are instead
     * chosen by the adapter itself for positions past the header.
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
        const val TYPE_IMAGE = 10

    }

    /**
     * Both lists are created together on the first banner bind. onViewRecycled dereferences them
     * with !!, so a banner holder has to be bound before any banner holder can be recycled.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    /**
     * Kept index-aligned with the two position lists. It is lateinit rather than nullable, so the
     * bulk banner methods check isInitialized before touching it.
     */
    lateinit var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>
    /**
     * Each of these four fields holds only the most recently bound holder of its kind and is null
     * until that kind is first bound. The onNotify methods act on this single holder and on no
     * other copies.
     */
    private var commonMemberGroupViewHolder: CommonMemberGroupViewHolder? = null
    private var collectionPopularViewHolder: CollectionPopularViewHolder? = null
    private var collectionTypeGroupViewHolder: CollectionTypeGroupViewHolder? = null
    private var collectionFilterGroupViewHolder: CollectionFilterGroupViewHolder? = null

    /**
     * One saved horizontal offset per row kind, copied from the holder's recyclerScrollX when it
     * is recycled. On the next bind it is applied as a negative offset to item 0. For example, a
     * saved 120 scrolls item 0 to offset -120, which puts the row back 120 pixels along.
     */
    private var memberRecyclerScrollX = 0
    private var typeRecyclerScrollX = 0
    private var filterRecyclerScrollX = 0

    /**
     * Handed to holders in onCreateViewHolder, so they must be set before the first holder is
     * created. Otherwise the lateinit access throws.
     */
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var memberGroupAddListener: MemberGroupAddClickListener
    lateinit var translateTitleClickListener: TranslateTitleClickListener
    lateinit var collectionClickListener: CollectionClickListener
    lateinit var collectionTypeClickListener: CollectionTypeClickListener
    lateinit var collectionFilterClickListener: CollectionFilterClickListener
    lateinit var collectionSearchClickListener: CollectionSearchClickListener
    lateinit var collectionEmptyClickListener: CollectionEmptyClickListener

    /**
     * The header rows. Each entry's type selects the holder, and its data must be the class that
     * holder's branch in onBindViewHolder casts to.
     */
    lateinit var holderCollectionMainDataList: ArrayList<CollectionMainData>
    /**
     * The image rows, which are placed after the header. An empty list produces one empty-state
     * row instead.
     */
    lateinit var holderCollectionList: ArrayList<CollectionsData>
    /**
     * Passed to the popular holder on every bind.
     */
    lateinit var holderContentTranslate: ContentTranslate
    /**
     * Passed to the empty-state holder when it is bound.
     */
    lateinit var holderCollectionTagIdList: ArrayList<Int>

    /**
     * Each branch inflates with attachToRoot false, because the RecyclerView attaches the item
     * view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {

            TYPE_TITLE -> {

                CollectionTitleViewHolder(
                    ItemCollectionTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionSearchClickListener
                )
            }

            TYPE_SPACE -> {

                CommonSpaceViewHolder(
                    ItemCommonSpaceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_SEPARATOR -> {

                CommonSeparatorViewHolder(
                    ItemCommonSeparatorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_MEMBER_GROUP -> {

                CommonMemberGroupViewHolder(
                    ItemCommonMemberGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    memberGroupAddListener
                )
            }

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

            TYPE_POPULAR -> {

                CollectionPopularViewHolder(
                    ItemCollectionPopularBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionClickListener,
                    translateTitleClickListener
                )
            }

            TYPE_TYPE -> {

                CollectionTypeGroupViewHolder(
                    ItemCollectionTypeGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionTypeClickListener
                )
            }

            TYPE_FILTER -> {

                CollectionFilterGroupViewHolder(
                    ItemCollectionFilterGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionFilterClickListener
                )
            }

            TYPE_IMAGE -> {

                CollectionImageViewHolder(
                    ItemCollectionImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionClickListener
                )
            }

            else -> {

                // Reached for TYPE_EMPTY and also for any type value not matched above, so an
                // unknown header type still gets an empty-state holder.
                CollectionEmptyViewHolder(
                    ItemCollectionEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    collectionEmptyClickListener
                )
            }

        }
    }

    /**
     * Dispatches on the holder's class rather than on viewType. Header data is cast with as, so an
     * entry whose data does not match its type throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is CollectionTitleViewHolder -> {

                val titleView =
                    holderCollectionMainDataList[position].data as TitleView
                holder.onBind(titleView)
            }

            is TopicGrillEmptyViewHolder -> {

                holder.onBind()
            }

            is CommonSpaceViewHolder -> {

                val spaceView =
                    holderCollectionMainDataList[position].data as SpaceView
                holder.onBind(spaceView)
            }

            is CommonSeparatorViewHolder -> {

                holder.onBind()
            }

            is CommonMemberGroupViewHolder -> {

                val memberGroupData =
                    holderCollectionMainDataList[position].data as MemberGroupData
                holder.onBind(memberGroupData)
                // Restores the saved member-row offset, so a row scrolled before recycling
                // reappears at the same place.
                holder.memberLayoutManager.scrollToPositionWithOffset(0, -memberRecyclerScrollX)
                commonMemberGroupViewHolder = holder
            }

            is CommonContentBannerGroupViewHolder -> {

                val contentBannerData =
                    holderCollectionMainDataList[position].data as ContentBannerData
                // Stays 0 for a position seen for the first time, so a new banner starts at its
                // first page.
                var scrollPosition = 0

                // onViewRecycled later finds this holder's saved page by holder.positionIdx,
                // matching it against the positions recorded below.
                holder.onBind(contentBannerData, position, true)
                // contentBannerGroupRecyclerPosition and contentBannerGroupRecyclerInnerPosition
                // are parallel lists: the same index pairs an adapter position with the banner
                // page saved for it. The first bind at a position records it with page 0 and keeps
                // that holder. A later bind at a known position restores the saved page and keeps
                // the newly bound holder.
                if (contentBannerGroupRecyclerPosition != null) {

                    val idx = contentBannerGroupRecyclerPosition!!.indexOf(position)

                    if (idx != -1) {

                        scrollPosition = contentBannerGroupRecyclerInnerPosition!![idx]
                        commonContentBannerGroupViewHolder[idx] = holder
                    } else {

                        contentBannerGroupRecyclerPosition!!.add(position)
                        contentBannerGroupRecyclerInnerPosition!!.add(0)
                        commonContentBannerGroupViewHolder.add(holder)
                    }
                } else {

                    contentBannerGroupRecyclerPosition = ArrayList()
                    contentBannerGroupRecyclerPosition!!.add(position)

                    contentBannerGroupRecyclerInnerPosition = ArrayList()
                    contentBannerGroupRecyclerInnerPosition!!.add(0)

                    commonContentBannerGroupViewHolder = ArrayList()
                    commonContentBannerGroupViewHolder.add(holder)
                }

                // Jumps to the restored page before the timer starts. The timer is stopped again
                // in onViewRecycled.
                holder.bannerLayoutManager.scrollToPositionWithOffset(scrollPosition, 0)
                holder.startTimer()
            }

            is CollectionPopularViewHolder -> {

                // isRefresh is read before onBind. When onNotifyPopularItemPosition has set it,
                // the inner list is sent back to its start after binding.
                val isRefresh = holder.isRefresh

                val collectionPopularData =
                    holderCollectionMainDataList[position].data as CollectionPopularData
                holder.onBind(
                    position,
                    collectionPopularData.popularList,
                    collectionPopularData.title,
                    holderContentTranslate
                )
                collectionPopularViewHolder = holder

                if (isRefresh) {
                    holder.linearLayoutManager.scrollToPosition(0)
                }
            }

            is CollectionTypeGroupViewHolder -> {

                // Only the ArrayList class is checked at runtime. The element type is unchecked,
                // so wrong elements fail only when the holder reads them.
                val collectionTypeList =
                    holderCollectionMainDataList[position].data as ArrayList<CollectionType>
                holder.onBind(collectionTypeList)
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -typeRecyclerScrollX)
                collectionTypeGroupViewHolder = holder
            }

            is CollectionFilterGroupViewHolder -> {

                val collectionFilterList =
                    holderCollectionMainDataList[position].data as ArrayList<CollectionFilter>
                holder.onBind(collectionFilterList)
                holder.linearLayoutManager.scrollToPositionWithOffset(0, -filterRecyclerScrollX)
                collectionFilterGroupViewHolder = holder
            }

            is CollectionImageViewHolder -> {

                // Image rows are indexed from the end of the header. With 6 header entries,
                // adapter position 8 reads holderCollectionList[2].
                val collectionData =
                    holderCollectionList[position - holderCollectionMainDataList.size]
                holder.onBind(collectionData)
            }

            is CollectionEmptyViewHolder -> {

                holder.onBind(
                    holderCollectionTagIdList
                )
            }
        }
    }

    /**
     * Positions inside the header use the entry's own type. With 6 header entries, position 6 is
     * TYPE_EMPTY when holderCollectionList is empty and TYPE_IMAGE otherwise.
     */
    override fun getItemViewType(position: Int): Int {

        return if (holderCollectionMainDataList.size > position) holderCollectionMainDataList[position].type
        else {

            if (holderCollectionList.size == 0) TYPE_EMPTY
            else TYPE_IMAGE
        }
    }

    /**
     * The header size plus the image count, with a minimum of one row after the header. For
     * example, 6 headers and 0 images give 7, and 6 headers and 20 images give 26.
     */
    override fun getItemCount(): Int {

        return holderCollectionMainDataList.size + if (holderCollectionList.size == 0) 1
        else holderCollectionList.size
    }

    /**
     * Saves per-kind state before the holder is reused, so the next bind can restore it. Only the
     * listed holder kinds reach super.onViewRecycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        if (holder is CommonContentBannerGroupViewHolder) {

            // After onNotifyBannerNoticeRefresh has cleared the lists, this lookup returns -1 and
            // nothing is saved for the holder.
            val idx =
                contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx)

            if (idx != -1) {

                // A holder flagged by onNotifyBannerNoticeRefresh saves page 0. Any other holder
                // saves the first page currently visible in its banner.
                contentBannerGroupRecyclerInnerPosition!![idx] =
                    if (holder.isRefresh) 0
                    else holder.bannerLayoutManager.findFirstVisibleItemPosition()
            }

            holder.stopTimer()
            super.onViewRecycled(holder)
        } else if (holder is CommonMemberGroupViewHolder) {

            memberRecyclerScrollX = holder.recyclerScrollX
            super.onViewRecycled(holder)
        } else if (holder is CollectionTypeGroupViewHolder) {

            typeRecyclerScrollX = holder.recyclerScrollX
            super.onViewRecycled(holder)
        } else if (holder is CollectionFilterGroupViewHolder) {

            filterRecyclerScrollX = holder.recyclerScrollX
            super.onViewRecycled(holder)
        } else if (holder is CollectionImageViewHolder) {

            // Clears the Glide request on the image view, so a load still running cannot land on
            // the reused view.
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivMain)
            super.onViewRecycled(holder)
        }
    }

    /**
     * Flags every tracked banner holder so its next recycle saves page 0, then empties all three
     * lists. The lists stay non-null, and the next bind at any position records that position
     * afresh with page 0.
     */
    fun onNotifyBannerNoticeRefresh() {

        if (::commonContentBannerGroupViewHolder.isInitialized) {

            for (i in commonContentBannerGroupViewHolder)
                i.isRefresh = true

            commonContentBannerGroupViewHolder.clear()
            contentBannerGroupRecyclerPosition!!.clear()
            contentBannerGroupRecyclerInnerPosition!!.clear()
        }
    }

    /**
     * Refreshes only the inner member adapter of the last bound member holder. It does nothing
     * before one is bound.
     */
    fun onNotifyMember() {

        if (commonMemberGroupViewHolder != null)
            commonMemberGroupViewHolder!!.memberGroupAdapter.notifyDataSetChanged()
    }

    /**
     * Only sets the flag. The scroll back to the start happens on that holder's next bind in
     * onBindViewHolder.
     */
    fun onNotifyPopularItemPosition() {

        if (collectionPopularViewHolder != null)
            collectionPopularViewHolder!!.isRefresh = true
    }

    /**
     * position indexes the inner popular list, not this adapter.
     */
    fun onNotifyPopularItem(position: Int) {

        if (collectionPopularViewHolder != null) {

            collectionPopularViewHolder!!.collectionPopularAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Removes the entry from the holder's rvList before notifying, so the inner adapter sees the
     * new size when it handles notifyItemRemoved. position indexes that inner list.
     */
    fun onNotifyPopularItemRemove(position: Int) {

        if (collectionPopularViewHolder != null) {

            collectionPopularViewHolder!!.rvList.removeAt(position)
            collectionPopularViewHolder!!.collectionPopularAdapter.notifyItemRemoved(position)
        }
    }

    /**
     * Refreshes only the last bound type-group holder's inner adapter.
     */
    fun onNotifyTypeGroup() {

        if (collectionTypeGroupViewHolder != null) {

            collectionTypeGroupViewHolder!!.collectionTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * This affects the most recently bound banner holder kept for each tracked position.
     */
    fun onBannersStop() {

        if (::commonContentBannerGroupViewHolder.isInitialized) {

            for (i in commonContentBannerGroupViewHolder)
                i.stopTimer()
        }
    }

    /**
     * Restarts the timer of each holder in the tracked list, the same set that onBannersStop
     * stops. Holders dropped by onNotifyBannerNoticeRefresh are not reached until they are bound
     * again.
     */
    fun onBannersStart() {

        if (::commonContentBannerGroupViewHolder.isInitialized) {

            for (i in commonContentBannerGroupViewHolder)
                i.startTimer()
        }
    }
}
