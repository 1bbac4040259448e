/*
 * Builds the daily-trend feed: position 0 shows one radar issue, position 1 a title row, then one
 * row per radar entry, and the last position a shortcut row. getItemViewType maps each position to
 * a row kind. onCreateViewHolder inflates the matching binding and gives holders their click
 * listeners. onBindViewHolder feeds them from the shared lateinit fields, shifting radar rows by
 * two. When the radar list is empty, position 2 holds an empty-state row instead. All six lateinit
 * properties must be assigned before the RecyclerView first asks for a count or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.DailyTrendTitleViewHolder
import me.brilelia.blip.adapter.holder.RadarEmptyViewHolder
import me.brilelia.blip.adapter.holder.RadarImageViewHolder
import me.brilelia.blip.adapter.holder.RadarIssueViewHolder
import me.brilelia.blip.adapter.holder.RadarTextViewHolder
import me.brilelia.blip.adapter.holder.TodayMainTrendShortCutHolder
import me.brilelia.blip.databinding.ItemDailyTrendTitleBinding
import me.brilelia.blip.databinding.ItemRadarEmptyBinding
import me.brilelia.blip.databinding.ItemRadarImageBinding
import me.brilelia.blip.databinding.ItemRadarIssueBinding
import me.brilelia.blip.databinding.ItemRadarTextBinding
import me.brilelia.blip.databinding.ItemTodayMainTrendShortCutBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData

class DailyTrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at bind time: the issue and translation go to the row at position 0, and
     * holderRadarList backs positions 2 onward. getItemCount and getItemViewType read the list
     * size, so the list must be set before the adapter is attached.
     */
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderRadarIssue: RadarIssue
    lateinit var holderRadarList: ArrayList<RadarsData>

    /**
     * These are handed to holders when they are constructed, so assigning a different listener
     * later does not reach holders that already exist.
     */
    lateinit var radarClickListener: RadarClickListener
    lateinit var radarIssueClickListener: RadarIssueClickListener
    lateinit var todayMainTrendEmptyClickListener: TodayMainTrendEmptyClickListener

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_ISSUE = 1
        const val TYPE_TITLE = 2
        const val TYPE_IMAGE = 3
        const val TYPE_TEXT = 4
        const val TYPE_EMPTY = 5
        const val TYPE_SHORT_CUT = 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ISSUE -> {
                val binding = ItemRadarIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RadarIssueViewHolder(binding, radarIssueClickListener)
            }
            TYPE_TITLE -> {
                val binding = ItemDailyTrendTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DailyTrendTitleViewHolder(binding)
            }
            TYPE_IMAGE -> {
                val binding = ItemRadarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RadarImageViewHolder(binding, radarClickListener)
            }
            TYPE_TEXT -> {
                val binding = ItemRadarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RadarTextViewHolder(binding, radarClickListener)
            }
            TYPE_SHORT_CUT -> {
                val binding = ItemTodayMainTrendShortCutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TodayMainTrendShortCutHolder(binding,todayMainTrendEmptyClickListener)
            }
            else -> {
                val binding = ItemRadarEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RadarEmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not by position; title and shortcut holders match no branch
        // and get no data here.
        when (holder) {
            is RadarIssueViewHolder -> holder.onBind(holderRadarIssue, position, holderContentTranslate)
            is RadarTextViewHolder -> {
                // Radar rows start after the issue and title rows, so position 4 reads list index
                // 2.
                val radarsData = holderRadarList[position - 2]
                holder.onBind(radarsData)
            }
            is RadarImageViewHolder -> {
                val radarsData = holderRadarList[position - 2]
                holder.onBind(radarsData)
            }
            is RadarEmptyViewHolder -> {
                // The empty row always gets the same fixed filter, not anything taken from the
                // adapter's fields.
                val radarOrderFilter = RadarOrderFilter("2", true)
                holder.onBind(radarOrderFilter)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
           -1 -> TYPE_EMPTY
            0 -> TYPE_ISSUE
            1 -> TYPE_TITLE
            2 -> {
                // Position 2 is the first radar row unless the list is empty, in which case it
                // becomes the empty-state row. An entry with no media renders as text, otherwise
                // as an image row.
                if (holderRadarList.size == 0){
                    TYPE_EMPTY
                }else {
                    val radarsData = holderRadarList[position - 2]
                    if (radarsData.medias.isEmpty()) {
                        TYPE_TEXT
                    } else
                        TYPE_IMAGE
                }
            }
            else -> {
                // Positions still inside the list are radar rows, and the first position past its
                // end is the shortcut. With 3 entries, position 4 reads index 2 and position 5
                // gives TYPE_SHORT_CUT. With an empty list, position 3 tests 1 < 0, which is
                // false, so it is the shortcut.
                if(position-2 < holderRadarList.size) {
                    val radarsData = holderRadarList[position - 2]
                    if (radarsData.medias.isEmpty()) {
                        TYPE_TEXT
                    } else
                        TYPE_IMAGE
                }else{
                    TYPE_SHORT_CUT
                }

            }
        }
    }

    override fun getItemCount(): Int {
        // Three fixed rows (issue, title, shortcut) plus one per radar entry. An empty list still
        // reserves one slot for the empty-state row, so the count is 4 and never falls below that.
        return if (holderRadarList.size == 0) {
            3 + 1
        } else {
            3 + holderRadarList.size
        }
    }
}
