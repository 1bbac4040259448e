/*
 * Feeds a staggered-grid RecyclerView with a mixed vote list, where each entry's type picks one of
 * six row layouts. The holder for that layout is created with the matching click listener and then
 * bound to the entry's data, cast to its model class. Both listeners must be assigned before the
 * first onCreateViewHolder call. holderVoteTitleView and holderCommonVoteDataList must be assigned
 * before the first count or bind, because reading an unset lateinit throws. The most recently
 * bound title holder is kept so that onVoteTimerRefresh can update its timer without a rebind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonVoteDesignViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteHeaderEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteSearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteTrackViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteWorldviewViewHolder
import me.brilelia.blip.databinding.ItemCommonVoteDesignBinding
import me.brilelia.blip.databinding.ItemCommonVoteHeaderEmptyBinding
import me.brilelia.blip.databinding.ItemCommonVoteSearchEmptyBinding
import me.brilelia.blip.databinding.ItemCommonVoteTitleBinding
import me.brilelia.blip.databinding.ItemCommonVoteTrackBinding
import me.brilelia.blip.databinding.ItemCommonVoteWorldviewBinding
import me.brilelia.blip.listener.CommonVoteClickListener
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.VoteTitleView
import me.brilelia.blip.model.WorldviewData

class CommonVoteTrackMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the title holder from the latest bind and stays null until a title row has been bound.
     */
    private var commonVoteTitleViewHolder: CommonVoteTitleViewHolder? = null

    lateinit var commonVoteClickListener: CommonVoteClickListener
    lateinit var commonVoteTitleClickListener: CommonVoteTitleClickListener

    lateinit var holderVoteTitleView: VoteTitleView
    lateinit var holderCommonVoteDataList: ArrayList<CommonVoteData>
    /**
     * Passed to the title holder on each bind, and empty until set by the caller.
     */
    var holderVoteType = ""

    /**
     * getItemViewType returns each entry's stored type as is, so the type values in the list must
     * match these codes.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_HEADER_EMPTY = 2
        const val TYPE_TRACK = 3
        const val TYPE_DESIGN = 4
        const val TYPE_WORLDVIEW = 5
        const val TYPE_SEARCH_EMPTY = 6
    }

    /**
     * Any viewType other than 1 to 5 falls to the else branch and gets the search-empty layout.
     * Passing false leaves attaching the inflated view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemCommonVoteTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteTitleViewHolder(binding, commonVoteTitleClickListener)
            }
            TYPE_HEADER_EMPTY -> {
                val binding = ItemCommonVoteHeaderEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteHeaderEmptyViewHolder(binding)
            }
            TYPE_TRACK -> {
                val binding = ItemCommonVoteTrackBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteTrackViewHolder(binding, commonVoteClickListener)
            }
            TYPE_DESIGN -> {
                val binding = ItemCommonVoteDesignBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteDesignViewHolder(binding, commonVoteClickListener)
            }
            TYPE_WORLDVIEW -> {
                val binding = ItemCommonVoteWorldviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteWorldviewViewHolder(binding, commonVoteClickListener)
            }
            else -> {
                val binding = ItemCommonVoteSearchEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommonVoteSearchEmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonVoteTitleViewHolder -> {
                // This cast requires a StaggeredGridLayoutManager on the RecyclerView, since other
                // managers' params would throw ClassCastException. Setting full span makes the row
                // stretch across all columns.
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
                // The title row reads the shared title view and vote type rather than its own list
                // entry.
                holder.onBind(position, holderVoteType, holderVoteTitleView)
                // Only the newest bound title holder is kept, replacing any earlier one, even if
                // that one is still on screen.
                commonVoteTitleViewHolder = holder
            }
            is CommonVoteHeaderEmptyViewHolder -> {
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
            is CommonVoteTrackViewHolder -> {
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
                // The cast assumes that an entry typed TYPE_TRACK carries TrackData, so a
                // mismatched entry throws ClassCastException here.
                holder.onBind(holderCommonVoteDataList[position].data as TrackData)
            }
            is CommonVoteDesignViewHolder -> {
                // Design rows leave isFullSpan untouched, so they are the only rows that fill
                // single columns side by side.
                holder.onBind(holderCommonVoteDataList[position].data as DesignData)
            }
            is CommonVoteWorldviewViewHolder -> {
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
                holder.onBind(holderCommonVoteDataList[position].data as WorldviewData)
            }
            is CommonVoteSearchEmptyViewHolder -> {
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position of -1 maps to the search-empty type instead of indexing the list, which would
        // throw.
        if (position == -1) {
            return TYPE_SEARCH_EMPTY
        } else {
            return holderCommonVoteDataList[position].type
        }
    }

    /**
     * The count is the list size alone, so title, header and empty rows only appear if they are
     * entries in the list themselves.
     */
    override fun getItemCount(): Int {
        return holderCommonVoteDataList.size
    }

    /**
     * Does nothing until a title row has been bound, because the kept holder is null before then.
     */
    fun onVoteTimerRefresh() {
        commonVoteTitleViewHolder?.onVoteTimerRefresh()
    }

}
