package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionPopularEmptyBinding

/** The row shown when there are no popular collections. */
class CollectionPopularEmptyViewHolder(private val binding: ItemCollectionPopularEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
