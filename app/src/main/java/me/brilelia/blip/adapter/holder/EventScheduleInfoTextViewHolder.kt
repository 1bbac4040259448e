package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemEventScheduleInfoTextBinding

/** One bulleted line of an event's or the invite page's notes. */
class EventScheduleInfoTextViewHolder(private val binding: ItemEventScheduleInfoTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: String) {
        binding.tvInfo.text = item
    }
}
