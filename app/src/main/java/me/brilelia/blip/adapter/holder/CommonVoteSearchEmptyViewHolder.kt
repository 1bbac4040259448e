package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteSearchEmptyBinding

/** The row shown when a vote search finds nothing. */
class CommonVoteSearchEmptyViewHolder(private val binding: ItemCommonVoteSearchEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
