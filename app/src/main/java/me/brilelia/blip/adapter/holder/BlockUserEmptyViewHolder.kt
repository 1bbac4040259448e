package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemBlockUserEmptyBinding

/** The row shown when no user is blocked. */
class BlockUserEmptyViewHolder(private val binding: ItemBlockUserEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
