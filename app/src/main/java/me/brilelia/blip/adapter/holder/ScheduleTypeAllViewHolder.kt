/*
 * Binds the "select all" row of the schedule type filter. It takes the whole tag list, shows a
 * fixed icon and label, and marks its check selected only when every tag is checked.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemScheduleTypeFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.ScheduleTag

class ScheduleTypeAllViewHolder(private val binding: ItemScheduleTypeFilterBinding, val listener: ScheduleFilterClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // Sends the opposite of the check shown now, e.g. true whenever at least one tag is
            // unchecked.
            listener.filterItemClick(positionIdx, !binding.ivCheck.isSelected)
        }
    }

    var positionIdx = 0

    fun onBind(list: ArrayList<ScheduleTag>, position: Int) {
        positionIdx = position
        var checkCount = 0
        for (item in list) {
            if (item.isCheck) checkCount++
        }
        binding.ivType.let {
            it.setImageResource(R.drawable.blip_filter_ic_all_schedule)
        }
        binding.tvText.let {
            it.text = itemView.context.getString(R.string.str_common_all_select)
        }
        binding.ivCheck.let {
            // With 3 of 4 tags checked, 3 != 4 leaves it unselected. An empty list gives 0 == 0
            // and shows as checked.
            it.isSelected = (checkCount == list.size)
        }
    }


}
