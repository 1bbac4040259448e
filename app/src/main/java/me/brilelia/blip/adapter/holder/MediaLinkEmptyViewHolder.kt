package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMediaLinkEmptyBinding

/** The row shown when a media link search finds nothing. */
class MediaLinkEmptyViewHolder(private val binding: ItemMediaLinkEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
