/*
 * Shows a filter strip whose first row is an "all" entry, followed by one row per MemberFilter.
 * getItemViewType marks position 0 as TYPE_ALL. onCreateViewHolder inflates the same layout for
 * both types but wraps it in a different holder. onBindViewHolder gives the all holder the whole
 * list and gives each filter holder its own entry. list and listener are lateinit and must be set
 * before the first layout.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ScheduleMemberAllViewHolder
import me.brilelia.blip.adapter.holder.ScheduleMemberFilterViewHolder
import me.brilelia.blip.databinding.ItemScheduleMemberFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.MemberFilter

class ScheduleMemberFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<MemberFilter>
    lateinit var listener: ScheduleFilterClickListener

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ALL -> {
                val binding = ItemScheduleMemberFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ScheduleMemberAllViewHolder(binding, listener)
            }

            else -> {
                val binding = ItemScheduleMemberFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ScheduleMemberFilterViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleMemberAllViewHolder -> {
                // The all row receives the entire list rather than a single entry.
                holder.onBind(list, position)
            }

            // position 0 is the "all" item, so filters are shifted by one
            is ScheduleMemberFilterViewHolder -> {
                holder.onBind(list[position - 1], position)
            }
        }
    }

    /**
     * One extra slot holds the all row: three filters give four items, and an empty list still
     * shows the all row on its own.
     */
    override fun getItemCount() = list.size + 1

    override fun getItemViewType(position: Int): Int {
        // Example: position 3 is TYPE_TYPE and binds list[2].
        return if (position == 0) TYPE_ALL else TYPE_TYPE
    }
}
