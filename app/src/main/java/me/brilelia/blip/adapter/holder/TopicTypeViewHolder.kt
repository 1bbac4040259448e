/*
 * Shows one topic type's name, selected when isCheck is true, and reports taps on the whole item
 * using the position from the last bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicTypeBinding
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.model.TopicType

/**
 * Single topic type item.
 */
class TopicTypeViewHolder(
    private val binding: ItemTopicTypeBinding,
    val listener: TopicTypeClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{
    /**
     * The click lambda reads this at click time, so a recycled holder reports its newest bound
     * position.
     */
    var positionIdx = 0

    init {
        itemView.setOnClickListener { listener.topicTypeItemClick(positionIdx) }
    }

    fun onBind(item: TopicType, position: Int) {
        positionIdx = position
        binding.tvText.apply {
            text = item.name
            isSelected = item.isCheck
        }
    }
}
