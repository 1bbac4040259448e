/*
 * Builds the rows of a registered-artist screen from a list of RegitArtist entries, each carrying
 * an integer type and an untyped data payload. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching binding and hands the holder one of the click listeners set from outside,
 * and onBindViewHolder casts the payload to the class each holder expects. The adapter also keeps
 * the last bound banner and filter-group holders, plus the horizontal scroll position of each. It
 * saves that position in onViewRecycled and restores it on the next bind. The public onNotify and
 * onBanners methods act on those remembered holders, so they do nothing until such a row has been
 * bound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonAdBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistAddViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistBannerViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistCloseViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistDisableViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistFilterGroupViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistItemViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistProgressViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistRecommendViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistSearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistSearchViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistSubscribeViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistSuggestViewHolder
import me.brilelia.blip.adapter.holder.RegitArtistTitleViewHolder
import me.brilelia.blip.databinding.ItemCommonAdBannerGroupBinding
import me.brilelia.blip.databinding.ItemRegitArtistAddBinding
import me.brilelia.blip.databinding.ItemRegitArtistBannerBinding
import me.brilelia.blip.databinding.ItemRegitArtistCloseBinding
import me.brilelia.blip.databinding.ItemRegitArtistDisableBinding
import me.brilelia.blip.databinding.ItemRegitArtistFilterGroupBinding
import me.brilelia.blip.databinding.ItemRegitArtistItemBinding
import me.brilelia.blip.databinding.ItemRegitArtistProgressBinding
import me.brilelia.blip.databinding.ItemRegitArtistRecommendBinding
import me.brilelia.blip.databinding.ItemRegitArtistSearchBinding
import me.brilelia.blip.databinding.ItemRegitArtistSearchEmptyBinding
import me.brilelia.blip.databinding.ItemRegitArtistSubscribeBinding
import me.brilelia.blip.databinding.ItemRegitArtistSuggestBinding
import me.brilelia.blip.databinding.ItemRegitArtistTitleBinding
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.listener.RegitArtistBlipOtherClickListener
import me.brilelia.blip.listener.RegitArtistCloseClickListener
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.listener.RegitArtistItemClickListener
import me.brilelia.blip.listener.RegitArtistRecommendClickListener
import me.brilelia.blip.listener.RegitArtistSearchClickListener
import me.brilelia.blip.listener.RegitArtistSubscribeClickListener
import me.brilelia.blip.listener.RegitArtistSuggestClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.model.RegitArtistFilterData
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData

/**
 * ListAdapter diffs item changes through ItemDiff, so rows arrive through submitList and are read
 * with getItem rather than held in a list field here.
 */
class RegitArtistMainAdapterV2 : ListAdapter<RegitArtist, RecyclerView.ViewHolder>(ItemDiff()) {
    // Adapter holder type temp
    lateinit var holderType: String

    // Adapter holderUnitMyList temp
    lateinit var holderUnitMyList: ArrayList<ArtistUnitsData>

    /**
     * Every listener property is lateinit and is read in onCreateViewHolder. Each listener that a
     * row type uses must be assigned before the first holder of that type is created, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var regitArtistCloseClickListener: RegitArtistCloseClickListener

    lateinit var regitArtistFilterGroupClickListener: RegitArtistFilterGroupClickListener

    lateinit var regitArtistSearchClickListener: RegitArtistSearchClickListener

    lateinit var regitArtistItemClickListener: RegitArtistItemClickListener

    lateinit var regitArtistSuggestClickListener: RegitArtistSuggestClickListener

    lateinit var regitArtistSubscribeClickListener: RegitArtistSubscribeClickListener

    lateinit var regitArtistRecommendClickListener: RegitArtistRecommendClickListener

    lateinit var regitArtistBannerClickListener: RegitArtistBannerClickListener

    lateinit var regitArtistBlipOtherClickListener: RegitArtistBlipOtherClickListener

    // 배너 뷰 홀더
    private var regitArtistBannerViewHolder: RegitArtistBannerViewHolder? = null

    // 배너 리사이클러뷰 포지션
    private var bannerRecyclerPosition: Int = 0

    // 아티스트 필터 그룹 뷰 홀더
    private var regitArtistFilterGroupViewHolder: RegitArtistFilterGroupViewHolder? = null

    // 아티스트 필터 리사이클러뷰 포지션
    private var filterRecyclerPosition: Int = 0

    /**
     * Maps a view type from the companion constants to an inflated binding and its holder.
     * Bindings inflate with attachToParent false because RecyclerView attaches the row view
     * itself. Title, disable, ad-banner and progress holders are built without any listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_REGIT_ARTIST_BANNER -> {
                val bannerBinding: ItemRegitArtistBannerBinding = ItemRegitArtistBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistBannerViewHolder(bannerBinding, regitArtistBannerClickListener)
            }

            TYPE_REGIT_ARTIST_TITLE -> {
                val titleBinding: ItemRegitArtistTitleBinding = ItemRegitArtistTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistTitleViewHolder(titleBinding)
            }

            TYPE_REGIT_ARTIST_FILTER_GROUP -> {
                val filterGroupBinding: ItemRegitArtistFilterGroupBinding = ItemRegitArtistFilterGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistFilterGroupViewHolder(filterGroupBinding, regitArtistFilterGroupClickListener)
            }

            TYPE_REGIT_ARTIST_SEARCH -> {
                val searchBinding: ItemRegitArtistSearchBinding = ItemRegitArtistSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistSearchViewHolder(searchBinding, regitArtistSearchClickListener)
            }

            TYPE_REGIT_ARTIST_ITEM -> {
                val itemBinding: ItemRegitArtistItemBinding = ItemRegitArtistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistItemViewHolder(itemBinding, regitArtistItemClickListener)
            }

            TYPE_REGIT_ARTIST_RECOMMEND -> {
                val recommendBinding: ItemRegitArtistRecommendBinding = ItemRegitArtistRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistRecommendViewHolder(recommendBinding, regitArtistRecommendClickListener)
            }

            TYPE_REGIT_ARTIST_SUBSCRIBE -> {
                val subscribeBinding: ItemRegitArtistSubscribeBinding = ItemRegitArtistSubscribeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistSubscribeViewHolder(subscribeBinding, regitArtistSubscribeClickListener)
            }

            TYPE_REGIT_ARTIST_CLOSE -> {
                val closeBinding: ItemRegitArtistCloseBinding = ItemRegitArtistCloseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistCloseViewHolder(closeBinding, regitArtistCloseClickListener)
            }

            TYPE_REGIT_ARTIST_SUGGEST -> {
                val suggestBinding: ItemRegitArtistSuggestBinding = ItemRegitArtistSuggestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistSuggestViewHolder(suggestBinding, regitArtistSuggestClickListener)
            }

            TYPE_REGIT_ARTIST_ADD -> {
                val addBinding: ItemRegitArtistAddBinding = ItemRegitArtistAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The add row is given the item click listener rather than a listener of its own.
                RegitArtistAddViewHolder(addBinding, regitArtistItemClickListener)
            }

            TYPE_REGIT_ARTIST_SEARCH_EMPTY -> {
                val searchEmptyBinding: ItemRegitArtistSearchEmptyBinding = ItemRegitArtistSearchEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The empty-search row reuses the search listener.
                RegitArtistSearchEmptyViewHolder(searchEmptyBinding, regitArtistSearchClickListener)
            }

            TYPE_REGIT_ARTIST_DISABLE -> {
                val disableBinding: ItemRegitArtistDisableBinding = ItemRegitArtistDisableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistDisableViewHolder(disableBinding)
            }

            TYPE_AD_BANNER -> {
                val adBinding: ItemCommonAdBannerGroupBinding = ItemCommonAdBannerGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonAdBannerGroupViewHolder(adBinding)
            }

            TYPE_REGIT_PROGRESS -> {
                val progressBinding: ItemRegitArtistProgressBinding = ItemRegitArtistProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistProgressViewHolder(progressBinding)
            }

            else -> {
                // A type outside 1 to 14 still inflates the disable layout instead of reaching an
                // exception in this method.
                val disableBinding: ItemRegitArtistDisableBinding = ItemRegitArtistDisableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RegitArtistDisableViewHolder(disableBinding)
            }
        }
    }

    /**
     * Each branch casts layoutParams to StaggeredGridLayoutManager.LayoutParams, so the list must
     * use that layout manager. Every row except the add row is set to full span, which leaves add
     * rows side by side across the grid's columns. Payload casts must match the type: a type-5
     * item whose data is not RegitArtistUnitsData throws ClassCastException here. Item, suggest
     * and search-empty rows read holderType, which must be assigned before they bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RegitArtistBannerViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind(getItem(position).data as RegitArtistBanner)
            // Restores the banner carousel to the page saved when the previous banner holder was
            // recycled, then restarts its timer. With a saved position of 2, the carousel reopens
            // on its third page rather than the first.
            holder.bannerLayoutManager.scrollToPositionWithOffset(bannerRecyclerPosition, 0)
            holder.startTimer()
            // Kept so that onNotifyBannerRefresh, onBannersStop and onBannersStart can reach the
            // row without a position lookup; it holds whichever banner holder was bound most
            // recently.
            regitArtistBannerViewHolder = holder
        } else if (holder is RegitArtistTitleViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind(getItem(position).data as RegitArtistTitle)
        } else if (holder is RegitArtistFilterGroupViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // The filter holder receives its own adapter position along with the filter data.
            holder.onBind(getItem(position).data as RegitArtistFilterData, position)
            // Same restore as the banner, using the offset saved in onViewRecycled, but this row
            // has no timer to start.
            holder.regitArtistFilterLayoutManager.scrollToPositionWithOffset(filterRecyclerPosition, 0)
            regitArtistFilterGroupViewHolder = holder
        } else if (holder is RegitArtistSearchViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind()
        } else if (holder is RegitArtistItemViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind(getItem(position).data as RegitArtistUnitsData, position, holderType)
        } else if (holder is RegitArtistRecommendViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind()
        } else if (holder is RegitArtistSubscribeViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind()
        } else if (holder is RegitArtistCloseViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind()
        } else if (holder is RegitArtistSuggestViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind(holderType)
        } else if (holder is RegitArtistAddViewHolder) {
            holder.onBind(getItem(position).data as RegitArtistUnitsData, position)
        } else if (holder is RegitArtistSearchEmptyViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            holder.onBind(holderType)
        } else if (holder is RegitArtistDisableViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // The disable row's payload is a plain String rather than a model object.
            holder.onBind(getItem(position).data as String)
        } else if (holder is CommonAdBannerGroupViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // Ad banner rows use the same RegitArtistBanner payload class as the main banner, and
            // the holder also receives the position and a true flag.
            holder.onBind(getItem(position).data as RegitArtistBanner, position, true)
        } else if (holder is RegitArtistProgressViewHolder) {
            (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // Progress rows carry an Int payload and are bound with bind rather than onBind.
            holder.bind(getItem(position).data as Int)
        }
    }

    /**
     * These values are both the type field stored on each RegitArtist and the keys switched on in
     * onCreateViewHolder. They run from 1 to 14 with no gaps. Any renumbering must keep the items
     * and that switch in step.
     */
    companion object {
        const val TYPE_REGIT_ARTIST_BANNER: Int = 1
        const val TYPE_REGIT_ARTIST_TITLE: Int = 2
        const val TYPE_REGIT_ARTIST_FILTER_GROUP: Int = 3
        const val TYPE_REGIT_ARTIST_SEARCH: Int = 4
        const val TYPE_REGIT_ARTIST_ITEM: Int = 5
        const val TYPE_REGIT_ARTIST_RECOMMEND: Int = 6
        const val TYPE_REGIT_ARTIST_SUBSCRIBE: Int = 7
        const val TYPE_REGIT_ARTIST_CLOSE: Int = 8
        const val TYPE_REGIT_ARTIST_SUGGEST: Int = 9
        const val TYPE_REGIT_ARTIST_ADD: Int = 10
        const val TYPE_REGIT_ARTIST_SEARCH_EMPTY: Int = 11
        const val TYPE_REGIT_ARTIST_DISABLE: Int = 12
        const val TYPE_AD_BANNER: Int = 13
        const val TYPE_REGIT_PROGRESS: Int = 14
    }

    override fun getItemViewType(position: Int): Int {
        // A position of -1 is answered with the search-empty type without calling getItem, which
        // would throw for that index. Every other position reports the item's own type.
        return if (position == -1) TYPE_REGIT_ARTIST_SEARCH_EMPTY
        else getItem(position).type
    }

    /**
     * Only banner and filter-group holders do any work here; every other holder type passes
     * through without action.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is RegitArtistBannerViewHolder) {
            // Saves the first visible page so the next bind can return to it. If
            // onNotifyBannerRefresh flagged the holder, 0 is saved instead, so refreshed data
            // starts from the first banner.
            bannerRecyclerPosition = if (!holder.isRefresh) holder.bannerLayoutManager
                .findFirstVisibleItemPosition()
            else 0
            // Stops the timer so it does not keep running for a holder that is off screen;
            // onBindViewHolder starts it again on the next bind.
            holder.stopTimer()

            super.onViewRecycled(holder)
        } else if (holder is RegitArtistFilterGroupViewHolder) {
            // Same save as the banner branch, applied to the filter strip; it resets to 0 after
            // onNotifyFilterRefresh.
            filterRecyclerPosition = if (!holder.isRefresh) holder.regitArtistFilterLayoutManager
                .findFirstVisibleItemPosition()
            else 0

            super.onViewRecycled(holder)
        }
    }

    /**
     * Flags the last bound banner holder so its next recycle saves 0 instead of its scroll
     * position. It also clears the saved position now, so a bind that happens before that recycle
     * also opens on the first page. If no banner has been bound yet, nothing changes.
     */
    fun onNotifyBannerRefresh() {
        if (regitArtistBannerViewHolder != null) {
            regitArtistBannerViewHolder!!.isRefresh = true
            bannerRecyclerPosition = 0
        }
    }

    /**
     * Filter-strip counterpart of onNotifyBannerRefresh. It sets the same flag and, likewise, does
     * nothing when no filter holder has been bound.
     */
    fun onNotifyFilterRefresh() {
        if (regitArtistFilterGroupViewHolder != null) {
            regitArtistFilterGroupViewHolder!!.isRefresh = true
            filterRecyclerPosition = 0
        }
    }

    /**
     * Redraws every entry inside the remembered filter holder through its inner adapter without
     * rebinding the outer row, so filterRecyclerPosition is left as it is.
     */
    fun onNotifyFilterGroup() {
        if (regitArtistFilterGroupViewHolder != null) {
            regitArtistFilterGroupViewHolder!!.regitArtistFilterGroupAdapter
                .notifyDataSetChanged()
        }
    }

    /**
     * Pauses the timer of the remembered banner holder; this does nothing before the first banner
     * bind.
     */
    fun onBannersStop() {
        if (regitArtistBannerViewHolder != null) {
            regitArtistBannerViewHolder!!.stopTimer()
        }
    }

    /**
     * Resumes the remembered holder's timer without rebinding it; onBindViewHolder separately
     * starts the timer on each banner bind.
     */
    fun onBannersStart() {
        if (regitArtistBannerViewHolder != null) {
            regitArtistBannerViewHolder!!.startTimer()
        }
    }
}
