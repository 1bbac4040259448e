package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTalkTypeGroupTextBinding
import me.brilelia.blip.listener.TalkTypeGroupClickListener
import me.brilelia.blip.model.TopicTalkTypeFilter

/**
 * Shows one talk-type filter entry, with its name and a selected state that follows isCheck. A
 * plain click listener, set once in init, sends the position stored by the latest onBind to
 * talkTypeGroupItemClick.
 */
class TalkTypeGroupViewHolder(private val binding: ItemTalkTypeGroupTextBinding,
                              val listener: TalkTypeGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwritten by every onBind, since recycled holders show different rows over time.
     */
    var positionIdx = 0

    init {
        itemView.setOnClickListener {
            listener.talkTypeGroupItemClick(positionIdx)
        }
    }

    fun onBind(item: TopicTalkTypeFilter, position: Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }

}
