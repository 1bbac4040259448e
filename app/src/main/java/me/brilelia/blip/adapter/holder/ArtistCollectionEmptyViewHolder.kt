package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistCollectionEmptyBinding

/** The artist board row shown when there are no collections. */
class ArtistCollectionEmptyViewHolder(private val binding: ItemArtistCollectionEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
