/*
 * Binds one member filter row, showing its name and check state. The click, set once in init,
 * reports the position from the latest bind and the inverse of the current check. The check state
 * itself changes only at the next bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemScheduleMemberFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.MemberFilter

class ScheduleMemberFilterViewHolder(private val binding: ItemScheduleMemberFilterBinding, val listener: ScheduleFilterClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        itemView.setOnClickListener { listener.filterItemClick(positionIdx, !binding.ivCheck.isSelected) }
    }

    fun onBind(item: MemberFilter, position: Int) {
        positionIdx = position

        binding.tvText.text = item.name
        binding.ivCheck.isSelected = item.isCheck
    }
}
