/*
 * A RecyclerView adapter that shows one scrolling list in two parts: first each entry of
 * holderSearchFanLogMainDataList, using the view type stored on that entry, then each entry of
 * list, whose view type depends on how many images it has. getItemViewType works out the type for
 * a position, onCreateViewHolder inflates the matching binding and hands over the click listeners,
 * and onBindViewHolder picks the data to bind by checking the holder's class. The lateinit fields
 * are read without checks, so the two lists, translations, profile and listeners must all be
 * assigned before the RecyclerView first asks for a count or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage3ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage4ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListTextViewHolder
import me.brilelia.blip.adapter.holder.SearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchFanLogTitleViewHolder
import me.brilelia.blip.adapter.holder.SearchPopularFanLogViewHolder
import me.brilelia.blip.adapter.holder.SearchResultEmptyViewHolder
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemSearchEmptyBinding
import me.brilelia.blip.databinding.ItemSearchFanlogTitleBinding
import me.brilelia.blip.databinding.ItemSearchPopularFanlogBinding
import me.brilelia.blip.databinding.ItemSearchResultEmptyBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.SearchFanLogTitleClickListener
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.SearchFanLogMainData

class SearchFanLogMainAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type codes, which entries of the main data list store in their type field. Nothing
    // matches TYPE_POPULAR_FANLOG by name: it, and any code not listed here, reaches the else
    // branch in onCreateViewHolder.
    companion object {
        const val TYPE_SEARCH_EMPTY = 1
        const val TYPE_SEARCH_RESULT_EMPTY = 2
        const val TYPE_FANLOG_LIST_TEXT = 3
        const val TYPE_FANLOG_LIST_IMAGE_1 = 4
        const val TYPE_FANLOG_LIST_IMAGE_2 = 5
        const val TYPE_FANLOG_LIST_IMAGE_3 = 6
        const val TYPE_FANLOG_LIST_IMAGE_4 = 7
        const val TYPE_SEPARATOR = 8
        const val TYPE_TITLE = 9
        const val TYPE_POPULAR_FANLOG = 10
    }

    // Fills positions 0 until its size. Each entry's type picks its layout, and
    // SearchPopularFanLogViewHolder reads that entry's data.
    lateinit var holderSearchFanLogMainDataList: ArrayList<SearchFanLogMainData>
    lateinit var holderContentTranslate : ContentTranslate
    lateinit var holderProfile : Profile
    lateinit var fanLogClickListener: FanLogClickListener
    // Fan log entries shown after the main data, so adapter position p shows list[p -
    // holderSearchFanLogMainDataList.size].
    lateinit var list: ArrayList<FanLogData>
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener
    lateinit var searchFanLogTitleClickListener : SearchFanLogTitleClickListener
    lateinit var todayMainFanLogClickListener :TodayMainFanLogClickListener
    // Passed unchanged to every fan log holder's onBind. Starts empty until a caller sets it.
    var holderWhere: String = ""

    // The listeners are handed to holders when they are created, so a listener field assigned
    // later only reaches holders created after that.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SEARCH_EMPTY -> {
                SearchEmptyViewHolder(
                    ItemSearchEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_SEARCH_RESULT_EMPTY -> {
                SearchResultEmptyViewHolder(
                    ItemSearchResultEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_FANLOG_LIST_TEXT -> {
                FanLogListTextViewHolder(
                    ItemFanlogListTextBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), fanLogClickListener,fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_1 -> {
                FanLogListImage1ViewHolder(
                    ItemFanlogListImage1Binding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), fanLogClickListener,fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_2 -> {
                FanLogListImage2ViewHolder(
                    ItemFanlogListImage2Binding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), fanLogClickListener,fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_3 -> {
                FanLogListImage3ViewHolder(
                    ItemFanlogListImage3Binding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), fanLogClickListener,fanLogRecommendClickListener
                )
            }

            TYPE_FANLOG_LIST_IMAGE_4 -> {
                FanLogListImage4ViewHolder(
                    ItemFanlogListImage4Binding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), fanLogClickListener,fanLogRecommendClickListener
                )
            }

            TYPE_SEPARATOR -> {
                CommonSeparatorViewHolder(
                    ItemCommonSeparatorBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            TYPE_TITLE -> {
                SearchFanLogTitleViewHolder(
                    ItemSearchFanlogTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),searchFanLogTitleClickListener
                )
            }

            else -> {
                // Covers TYPE_POPULAR_FANLOG and any unrecognised type code, so an unexpected code
                // still gets the popular fan log layout rather than an error.
                SearchPopularFanLogViewHolder(ItemSearchPopularFanlogBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false),todayMainFanLogClickListener
                )
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // NO_POSITION is -1, which would index neither list, so it maps to the search empty
        // layout.
        return if(position == RecyclerView.NO_POSITION) {
            TYPE_SEARCH_EMPTY
        }else {
            // Example: with 3 main entries and 5 fan logs, position 2 returns main[2].type, and
            // position 4 looks at list[1].
            if(holderSearchFanLogMainDataList.size > position) {
                holderSearchFanLogMainDataList[position].type
            }else {
                // positions after the main data map into the fan log list, typed by image count
                when(list[position - holderSearchFanLogMainDataList.size].images?.size ?: 0) {
                    // A fan log with null images counts as 0 and uses the text layout. Four or
                    // more images all share TYPE_FANLOG_LIST_IMAGE_4.
                    0 -> TYPE_FANLOG_LIST_TEXT
                    1 -> TYPE_FANLOG_LIST_IMAGE_1
                    2 -> TYPE_FANLOG_LIST_IMAGE_2
                    3 -> TYPE_FANLOG_LIST_IMAGE_3
                    else -> TYPE_FANLOG_LIST_IMAGE_4
                }
            }
        }
    }


    override fun getItemCount(): Int {
        // Reads both lateinit lists, so both must be set even when one of them is empty.
        return holderSearchFanLogMainDataList.size + list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is negative for positions inside the main data section. Example: with 3 main
        // entries, position 5 gives index 2, and position 1 gives -2.
        val fanLogIndex = position - holderSearchFanLogMainDataList.size
        if (holder is SearchEmptyViewHolder) {
            // Always bound with the fixed argument "fanLog", whatever the position.
            holder.onBind("fanLog")
        } else if (holder is SearchResultEmptyViewHolder) {
            // Always bound with true, so this holder has no per-position data.
            holder.onBind(true)
        } else if (holder is FanLogListTextViewHolder) {
            // Binding only happens while the position, less the main data count, indexes list.
            // Outside that range the holder is left as it was.
            if (fanLogIndex >= 0 && fanLogIndex < list.size) {
                // All five fan log holder classes get the same arguments: the fan log at
                // fanLogIndex, holderWhere and holderProfile.
                holder.onBind(list[fanLogIndex], holderWhere, holderProfile)
            }
        } else if (holder is FanLogListImage1ViewHolder) {
            if (fanLogIndex >= 0 && fanLogIndex < list.size) {
                holder.onBind(list[fanLogIndex], holderWhere, holderProfile)
            }
        } else if (holder is FanLogListImage2ViewHolder) {
            if (fanLogIndex >= 0 && fanLogIndex < list.size) {
                holder.onBind(list[fanLogIndex], holderWhere, holderProfile)
            }
        } else if (holder is FanLogListImage3ViewHolder) {
            if (fanLogIndex >= 0 && fanLogIndex < list.size) {
                holder.onBind(list[fanLogIndex], holderWhere, holderProfile)
            }
        } else if (holder is FanLogListImage4ViewHolder) {
            if (fanLogIndex >= 0 && fanLogIndex < list.size) {
                holder.onBind(list[fanLogIndex], holderWhere, holderProfile)
            }
        } else if (holder is CommonSeparatorViewHolder) {
            // Separators take no data.
            holder.onBind()
        } else if(holder is SearchFanLogTitleViewHolder) {
            // Gets the raw adapter position, not an index into either list, together with the
            // shared translations.
            holder.onBind(holderContentTranslate,position)
        } else if(holder is SearchPopularFanLogViewHolder) {
            // This holder only appears for main-data positions, because fan log positions only
            // produce types 3 to 7, so position indexes holderSearchFanLogMainDataList directly.
            // The entry's data is cast to a list of fan logs for the holder to show.
            holder.onBind(holderSearchFanLogMainDataList[position].data as ArrayList<FanLogData>, position = position, holderContentTranslate =  holderContentTranslate)
        }
    }


}
