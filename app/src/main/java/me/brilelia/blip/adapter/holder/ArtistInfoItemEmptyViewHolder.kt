package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistInfoItemEmptyBinding

/** The artist board row shown when the artist has no info items. */
class ArtistInfoItemEmptyViewHolder(private val binding: ItemArtistInfoItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
