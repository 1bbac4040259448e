package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemDailyScheduleHeaderBinding

/** The header row of the daily schedule list. */
class DailyScheduleHeaderViewHolder(private val binding: ItemDailyScheduleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
