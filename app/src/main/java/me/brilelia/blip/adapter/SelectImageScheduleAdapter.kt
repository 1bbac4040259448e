/*
 * Shows a leading plus cell followed by one cell per Media in list, so adapter positions are
 * offset by one from list indices. The plus cell receives holderTotalCount and the whole list.
 * Each image cell receives its Media and its adapter position. Both cell types share listener,
 * which, like list, must be set before the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.SelectImageSchedulePlusViewHolder
import me.brilelia.blip.adapter.holder.SelectImageScheduleViewHolder
import me.brilelia.blip.databinding.ItemSelectImageScheduleBinding
import me.brilelia.blip.databinding.ItemSelectImageSchedulePlusBinding
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.model.Media

class SelectImageScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object {
        const val TYPE_PLUS = 1
        const val TYPE_IMAGE = 2
    }

    /**
     * Read only when the plus cell binds, so a new value shows only after that cell is rebound.
     */
    var holderTotalCount = 0
    lateinit var listener: SelectImageScheduleClickListener
    lateinit var list: ArrayList<Media>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_PLUS) {
            val view = ItemSelectImageSchedulePlusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SelectImageSchedulePlusViewHolder(view, listener)
        } else {
            val view = ItemSelectImageScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SelectImageScheduleViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SelectImageSchedulePlusViewHolder -> {
                holder.onBind(holderTotalCount, list)
            }
            holder is SelectImageScheduleViewHolder -> {
                // Position 0 is the plus cell, so position 3 reads list[2]. The holder still
                // receives the adapter position, not the list index.
                val model = list[position-1]
                holder.onBind(model, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row holds the plus cell, so an empty list still shows that cell on its own.
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            TYPE_PLUS
        } else {
            TYPE_IMAGE
        }
    }
}
