package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicPopularEmptyBinding

/** The row shown when there are no popular topics. */
class TopicPopularEmptyViewHolder(private val binding: ItemTopicPopularEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
