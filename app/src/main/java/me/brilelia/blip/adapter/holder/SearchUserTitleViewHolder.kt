package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSearchUserTitleBinding

/** The title row of the user search results. */
class SearchUserTitleViewHolder(private val binding: ItemSearchUserTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
