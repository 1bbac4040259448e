package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistAlbumEmptyBinding

/** The artist board row shown when the artist has no albums. */
class ArtistAlbumEmptyViewHolder(private val binding: ItemArtistAlbumEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
