/*
 * Binds the select-all row of the member filter list, whose check reflects the whole list rather
 * than one item. The row is checked only when every filter is checked, and an empty list gives 0
 * == 0, so it shows as checked. Clicks send the position and the inverse of the shown state.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemScheduleMemberFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.MemberFilter

class ScheduleMemberAllViewHolder(private val binding: ItemScheduleMemberFilterBinding, val listener: ScheduleFilterClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        itemView.setOnClickListener { listener.filterItemClick(positionIdx, !binding.ivCheck.isSelected) }
    }

    fun onBind(list: ArrayList<MemberFilter>, position: Int) {
        positionIdx = position

        var count = 0
        list.forEach { if (it.isCheck) count += 1 }

        binding.tvText.text = itemView.context.getString(R.string.str_common_all_select)
        binding.ivCheck.isSelected = count == list.size
    }
}
