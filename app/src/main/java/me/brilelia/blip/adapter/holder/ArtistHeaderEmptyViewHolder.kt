package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistHeaderEmptyBinding

/** The blank row that keeps the artist board's header space. */
class ArtistHeaderEmptyViewHolder(private val binding: ItemArtistHeaderEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
