/*
 * Renders tags as ScheduleTagViewHolder rows of a single view type and hands each holder its
 * ScheduleTag and position. Here list is a read-only List, so callers replace it rather than edit
 * it in place, and they must notify the adapter afterwards. Both lateinit fields must be set
 * before the first layout.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ScheduleTagViewHolder
import me.brilelia.blip.databinding.ItemScheduleTagBinding
import me.brilelia.blip.listener.ScheduleTagClickListener
import me.brilelia.blip.model.ScheduleTag

class ScheduleTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: List<ScheduleTag>
    lateinit var listener: ScheduleTagClickListener

    companion object {
        const val TYPE_TAG = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemScheduleTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ScheduleTagViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleTagViewHolder -> {
                holder.onBind(list[position], position)
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Only one view type exists, so any recycled holder can serve any row.
     */
    override fun getItemViewType(position: Int) = TYPE_TAG
}
