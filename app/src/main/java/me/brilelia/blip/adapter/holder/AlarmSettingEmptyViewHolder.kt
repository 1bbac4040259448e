package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemAlarmSettingEmptyBinding

/** The empty row of the alarm settings list. */
class AlarmSettingEmptyViewHolder(private val binding: ItemAlarmSettingEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
