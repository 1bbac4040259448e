/*
 * Binds one filter chip, showing its name and checked state, and reports taps with the position
 * saved at bind time.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicFilterBinding
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.model.TopicFilter

class TopicFilterViewHolder(
    private val binding: ItemTopicFilterBinding,
    val listener: TopicFilterClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Updated on each bind so that a recycled holder reports its current position, not the one it
     * had when it was created.
     */
    var positionIdx = 0

    init {
        binding.vText.setOnClickListener {
            listener.topicFilterItemClick(positionIdx)
        }
    }

    fun onBind(item: TopicFilter, position: Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.clMain.isSelected = item.isCheck
        binding.tvText.isSelected = binding.clMain.isSelected
    }
}
