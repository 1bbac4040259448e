package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSearchCollectionTitleBinding

/** The title row of the collection search results. */
class SearchCollectionTitleViewHolder(private val binding: ItemSearchCollectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
