/*
 * Feeds a RecyclerView with one mixed list for user search: first a run of header rows from
 * holderSearchUserMainDataList, then one user row for each Profile in list. The header item's type
 * decides each header row's layout, and every later position becomes TYPE_USER. onCreateViewHolder
 * builds the holder with its listener, and onBindViewHolder branches on holder class, shifting
 * user positions back by the header count. The lateinit fields must be assigned before the adapter
 * is attached, or the first access throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.FanLogRecommendUserViewHolder
import me.brilelia.blip.adapter.holder.FollowStateUserViewHolder
import me.brilelia.blip.adapter.holder.SearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchResultEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchUserTitleViewHolder
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.databinding.ItemFollowStateUserBinding
import me.brilelia.blip.databinding.ItemSearchEmptyBinding
import me.brilelia.blip.databinding.ItemSearchResultEmptyBinding
import me.brilelia.blip.databinding.ItemSearchUserTitleBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.SearchUserMainData

class SearchUserMainAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var holderProfile: Profile
    /**
     * Header rows fill positions 0 until this list's size; recommend-user rows read their item's
     * data.
     */
    lateinit var holderSearchUserMainDataList:ArrayList<SearchUserMainData>
    lateinit var followStateClickListener: FollowStateClickListener
    lateinit var fanLogClickListener: FanLogClickListener
    /**
     * User rows follow the headers, so index here equals adapter position minus the header count.
     */
    lateinit var list:ArrayList<Profile>
    var holderWhere:String = ""

    companion object {
        const val TYPE_SEARCH_EMPTY = 1
        const val TYPE_SEARCH_RESULT_EMPTY = 2
        const val TYPE_USER = 3
        const val TYPE_SEPARATOR = 4
        const val TYPE_TITLE = 5
        const val TYPE_RECOMMEND_USER = 6
    }

    /**
     * followStateClickListener and fanLogClickListener are read only when user or recommend-user
     * rows are created, and must be set before then.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SEARCH_EMPTY -> {
                val binding = ItemSearchEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchEmptyViewHolder(
                    binding
                )
            }
            TYPE_SEARCH_RESULT_EMPTY->{
                val binding = ItemSearchResultEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchResultEmptyViewHolder(binding)
            }
            TYPE_USER -> {
                val binding = ItemFollowStateUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FollowStateUserViewHolder(
                    binding,followStateClickListener
                )
            }
            TYPE_SEPARATOR -> {
                val binding =
                    ItemCommonSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CommonSeparatorViewHolder(
                    binding
                )
            }
            TYPE_TITLE->{
                val binding = ItemSearchUserTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchUserTitleViewHolder(
                    binding
                )
            }
            else -> {
                val binding = ItemFanlogRecommendUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return FanLogRecommendUserViewHolder(
                    binding,fanLogClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SearchEmptyViewHolder->{
                holder.onBind("user")
            }
            is SearchResultEmptyViewHolder->{
                holder.onBind()
            }
            is FollowStateUserViewHolder->{
                // Example: with 2 header items, position 2 binds list[0]; holderProfile is read
                // here, so it must be set before any user row binds.
                holder.onBind(list[position-holderSearchUserMainDataList.size],holderProfile,"search")
            }
            is CommonSeparatorViewHolder->{
                holder.onBind()
            }
            is SearchUserTitleViewHolder->{
                holder.onBind()
            }
            is FanLogRecommendUserViewHolder->{
                // The header item's data must be a RecommendFanLogDay, or this cast throws
                // ClassCastException at bind time.
                holder.onBind(holderSearchUserMainDataList[position].data as RecommendFanLogDay)
            }
        }
    }

    // Positions covered by the main data list use its type; the rest are users
    override fun getItemViewType(position: Int): Int {
        // A position of -1 maps to the search-empty type; any other position goes to one of the
        // two branches below.
        return if(position==-1)
            TYPE_SEARCH_EMPTY
        else if(holderSearchUserMainDataList.size>position){
            holderSearchUserMainDataList[position].type
        }else{
            TYPE_USER
        }
    }

    override fun getItemCount(): Int {
        // Example: 2 header items and 4 users give 6 rows; both lists must be initialized before
        // the first count request.
        return holderSearchUserMainDataList.size+list.size
    }
}
