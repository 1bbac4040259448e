package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistAlbumTitleBinding

/** The title row of the artist board's album section. */
class ArtistAlbumTitleViewHolder(private val binding: ItemArtistAlbumTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
