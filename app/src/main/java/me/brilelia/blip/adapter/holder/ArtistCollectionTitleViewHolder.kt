package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistCollectionTitleBinding

/** The title row of the artist board's collection section. */
class ArtistCollectionTitleViewHolder(private val binding: ItemArtistCollectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
