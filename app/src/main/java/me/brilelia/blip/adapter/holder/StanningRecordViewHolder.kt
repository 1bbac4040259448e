/*
 * Shows one filter entry as a text view whose selected state follows isCheck. A click reports the
 * position stored by the most recent onBind to the group listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemStanningRecordGroupAllBinding
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.StanningRecordTypeFilter

class StanningRecordViewHolder(private val binding: ItemStanningRecordGroupAllBinding,
                               val listener: StanningRecordGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewritten on every bind, so the click listener set once in init reports the row this holder
     * currently shows.
     */
    var positionIdx = 0

    init {
        itemView.setOnClickListener {
            listener.stanningRecordGroupItemClick(positionIdx)
        }
    }

    fun onBind(item: StanningRecordTypeFilter, position: Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }
}
