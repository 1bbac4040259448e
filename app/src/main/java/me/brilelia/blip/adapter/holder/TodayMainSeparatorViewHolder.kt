package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTodayMainSeparatorBinding

/** A separator between today sections. */
class TodayMainSeparatorViewHolder(private val binding: ItemTodayMainSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
