/*
 * Feeds a RecyclerView with one mixed list for schedule search: first a run of header rows taken
 * from holderSearchScheduleMainDataList, then one schedule row for each entry of list.
 * getItemViewType takes each header row's type from its data item and gives every later position
 * TYPE_SCHEDULE. onCreateViewHolder inflates the matching binding and hands in the listener that
 * holder needs, and onBindViewHolder branches on the holder's class to give it data. The lateinit
 * lists, translation object and listeners must be assigned before the adapter is attached, or the
 * first access throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.SearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchResultEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchScheduleTitleViewHolder
import me.brilelia.blip.adapter.holder.SearchScheduleViewHolder
import me.brilelia.blip.adapter.holder.TodayMainPopularScheduleViewHolder
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemSearchEmptyBinding
import me.brilelia.blip.databinding.ItemSearchResultEmptyBinding
import me.brilelia.blip.databinding.ItemSearchScheduleBinding
import me.brilelia.blip.databinding.ItemSearchScheduleTitleBinding
import me.brilelia.blip.databinding.ItemTodayMainPopularScheduleBinding
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.listener.SearchScheduleTitleClickListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.SearchScheduleMainData

class SearchScheduleMainAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header rows fill positions 0 until this list's size; each item's type picks the row layout,
     * and popular-schedule rows read its data.
     */
    lateinit var holderSearchScheduleMainDataList:ArrayList<SearchScheduleMainData>
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderProfile: Profile
    lateinit var scheduleClickListener: ScheduleClickListener
    lateinit var todayMainPopularScheduleClickListener: TodayMainPopularScheduleClickListener
    lateinit var searchScheduleTitleClickListener: SearchScheduleTitleClickListener
    /**
     * Schedule rows come after the headers, so a schedule's index here equals its adapter position
     * minus the header count.
     */
    lateinit var list: ArrayList<ScheduleData>

    /**
     * Row types; a header item's type field must hold one of these values to get its intended
     * layout.
     */
    companion object {
        const val TYPE_SEARCH_EMPTY = 1
        const val TYPE_SEARCH_RESULT_EMPTY = 2
        const val TYPE_SCHEDULE = 3
        const val TYPE_SEPARATOR = 4
        const val TYPE_TITLE = 5
        const val TYPE_POPULAR_SCHEDULE = 6
    }

    /**
     * Listeners are read only when a row of their type is created, so each one must be set before
     * the first row of that type appears.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SEARCH_EMPTY -> {
                val binding = ItemSearchEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchEmptyViewHolder(binding)
            }
            TYPE_SEARCH_RESULT_EMPTY->{
                val binding = ItemSearchResultEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchResultEmptyViewHolder(binding)
            }
            TYPE_SCHEDULE -> {
                val binding = ItemSearchScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchScheduleViewHolder(
                    binding,
                    scheduleClickListener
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
                val binding = ItemSearchScheduleTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchScheduleTitleViewHolder(binding,searchScheduleTitleClickListener)
            }
            else -> {
                val binding = ItemTodayMainPopularScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return TodayMainPopularScheduleViewHolder(binding,todayMainPopularScheduleClickListener)
            }
        }
    }

    /**
     * Branches on the holder's class, which onCreateViewHolder fixed from the view type, so each
     * branch relies on the position lying in the range that type came from.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SearchEmptyViewHolder->{
                holder.onBind("schedule")
            }
            is SearchResultEmptyViewHolder->{
                holder.onBind()
            }
            is SearchScheduleViewHolder->{
                // Example: with 3 header items and 5 schedules, position 4 binds list[1], while
                // the unshifted position 4 is still passed to the holder.
                holder.onBind(list[position - holderSearchScheduleMainDataList.size],position)
            }
            is CommonSeparatorViewHolder->{
                holder.onBind()
            }
            is SearchScheduleTitleViewHolder->{
                holder.onBind(holderContentTranslate, position)
            }
            is TodayMainPopularScheduleViewHolder->{
                // The header item's data must be an ArrayList of ScheduleData, or this cast throws
                // ClassCastException at bind time.
                holder.onBind(holderSearchScheduleMainDataList[position].data as ArrayList<ScheduleData>,position, holderContentTranslate,"search")
            }
        }
    }

    // Positions covered by the main data list use its type; the rest are schedules
    override fun getItemViewType(position: Int): Int {
        // A position of -1 maps to the search-empty type; any other position goes to one of the
        // two branches below.
        return if(position==-1)
            TYPE_SEARCH_EMPTY
        else if(holderSearchScheduleMainDataList.size>position){
            holderSearchScheduleMainDataList[position].type
        }else{
            TYPE_SCHEDULE
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 header items and 5 schedules give 8 rows; both lists must be initialized
        // before RecyclerView first asks for the count.
        return holderSearchScheduleMainDataList.size+list.size
    }
}
