/*
 * Builds a filter list whose first row is an "all" entry, followed by one row for each ScheduleTag
 * in list. Both row kinds inflate the same item binding but wrap it in different holders, and both
 * holders receive the shared listener. Because position 0 is taken by the extra row, tag rows read
 * from list one index behind their position. Both list and listener are lateinit, so they must be
 * assigned before the RecyclerView first asks for a count or a view.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ScheduleTypeAllViewHolder
import me.brilelia.blip.adapter.holder.ScheduleTypeFilterViewHolder
import me.brilelia.blip.databinding.ItemScheduleTypeFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.ScheduleTag

class ScheduleTypeFilterAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With 3 tags the adapter shows 4 rows: position 0 is the "all" entry and positions 1 to 3 map
     * to list[0] to list[2].
     */
    lateinit var list: ArrayList<ScheduleTag>
    lateinit var listener: ScheduleFilterClickListener

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_TYPE = 1
    }

    override fun getItemViewType(position: Int): Int =
        if(position == 0) TYPE_ALL else TYPE_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when(viewType) {
            TYPE_ALL -> {
                // Reading listener here fails if it was never assigned, since it is lateinit.
                viewHolder = ItemScheduleTypeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { ScheduleTypeAllViewHolder(this, listener) }
            }
            else -> {
                viewHolder = ItemScheduleTypeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { ScheduleTypeFilterViewHolder(this, listener) }
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ScheduleTypeAllViewHolder -> {
                // The "all" holder is given the whole tag list, not a single tag.
                holder.onBind(list, position)
            }
            is ScheduleTypeFilterViewHolder -> {
                // Position 0 is the "all" entry, so tags start at position 1
                holder.onBind(list[position - 1], position)
            }
        }
    }

    /**
     * An empty list still yields 1 row, the "all" entry.
     */
    override fun getItemCount(): Int = list.size + 1
}
