package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaSpaceBinding

/** The blank space row of the content media list. */
class ContentMediaSpaceViewHolder(private val binding: ItemContentMediaSpaceBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
