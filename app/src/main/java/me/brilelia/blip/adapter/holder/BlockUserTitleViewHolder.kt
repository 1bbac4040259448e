package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemBlockUserTitleBinding

/** The title row of the blocked-user list. */
class BlockUserTitleViewHolder(private val binding: ItemBlockUserTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
