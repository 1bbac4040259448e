/*
 * Feeds a RecyclerView with vote screen rows: each row's view type is read from the type field of
 * the CommonVoteData at that position and maps to one of five holder kinds. The caller must assign
 * the list, title view, end date and both click listeners before the RecyclerView first asks for
 * counts or holders. Title and time rows are bound from the shared single-value fields, not from
 * the list entry. The most recently bound time holder is kept so that onVoteTimerRefresh can reach
 * it.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.CommonVoteHeaderEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteSearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteYoutubeTimeViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteYoutubeTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonVoteYoutubeViewHolder
import me.brilelia.blip.databinding.ItemCommonVoteHeaderEmptyBinding
import me.brilelia.blip.databinding.ItemCommonVoteSearchEmptyBinding
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeBinding
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeTimeBinding
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeTitleBinding
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.listener.CommonVoteYoutubeClickListener
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.VoteEndDate
import me.brilelia.blip.model.VoteTitleView

class CommonVoteYoutubeMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed unchanged to every title row when it is bound, and stays empty until the caller sets
     * it.
     */
    var holderVoteType: String = ""
    lateinit var holderVoteTitleView: VoteTitleView
    lateinit var holderVoteEndDate: VoteEndDate
    lateinit var holderCommonVoteDataList: ArrayList<CommonVoteData>

    lateinit var commonVoteTitleClickListener: CommonVoteTitleClickListener
    lateinit var commonVoteYoutubeClickListener: CommonVoteYoutubeClickListener

    /**
     * This is the last time holder that was bound, and it is null until a time row has been bound,
     * so until then onVoteTimerRefresh does nothing. Each bind overwrites it, so when there are
     * several time rows only the latest one gets refreshes.
     */
    private var commonVoteYoutubeTimeViewHolder: CommonVoteYoutubeTimeViewHolder? = null

    /**
     * These values are compared with CommonVoteData.type. A list entry whose type is not 1 to 4
     * falls to the else branch in onCreateViewHolder and gets a search-empty row.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_TIME = 2
        const val TYPE_HEADER_EMPTY = 3
        const val TYPE_VOTE_YOUTUBE = 4
        const val TYPE_SEARCH_EMPTY = 5
    }

    /**
     * Every branch assigns viewHolder, so the non-null assertion at the end cannot fail. The title
     * and YouTube branches read lateinit listeners, which throw if they have not been set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemCommonVoteYoutubeTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = CommonVoteYoutubeTitleViewHolder(binding, commonVoteTitleClickListener)
            }
            TYPE_TIME -> {
                val binding = ItemCommonVoteYoutubeTimeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = CommonVoteYoutubeTimeViewHolder(binding)
            }
            TYPE_HEADER_EMPTY -> {
                val binding = ItemCommonVoteHeaderEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = CommonVoteHeaderEmptyViewHolder(binding)
            }
            TYPE_VOTE_YOUTUBE -> {
                val binding = ItemCommonVoteYoutubeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = CommonVoteYoutubeViewHolder(binding, commonVoteYoutubeClickListener)
            }
            else -> {
                val binding = ItemCommonVoteSearchEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = CommonVoteSearchEmptyViewHolder(binding)
            }
        }
        return viewHolder!!
    }

    /**
     * Dispatches on the holder's class, not on the view type. Header-empty rows need no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonVoteYoutubeTitleViewHolder -> {
                holder.onBind(position, holderVoteType, holderVoteTitleView)
            }
            is CommonVoteYoutubeTimeViewHolder -> {
                holder.onBind(holderVoteEndDate)
                // Stored so that onVoteTimerRefresh can forward timer ticks to the row now on
                // screen.
                commonVoteYoutubeTimeViewHolder = holder
            }
            is CommonVoteHeaderEmptyViewHolder -> {}
            is CommonVoteYoutubeViewHolder -> {
                // For example, a type 4 entry whose data is not VoteData makes this cast throw
                // ClassCastException.
                val data = holderCommonVoteDataList[position].data as VoteData
                holder.onBind(data)
            }
            is CommonVoteSearchEmptyViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position -1 yields the search-empty type without touching the list. Any other position
        // indexes the list, so it must be in 0 until size.
        return if (position == -1) {
            TYPE_SEARCH_EMPTY
        } else {
            holderCommonVoteDataList[position].type
        }
    }

    /**
     * Throws if holderCommonVoteDataList has not been assigned.
     */
    override fun getItemCount(): Int = holderCommonVoteDataList.size

    fun onVoteTimerRefresh() {
        commonVoteYoutubeTimeViewHolder?.onVoteTimerRefresh()
    }

}
