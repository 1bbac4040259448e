package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicFullTitleBinding

/** The title row of a full topic-style list. */
class TopicFullTitleViewHolder(private val binding: ItemTopicFullTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
