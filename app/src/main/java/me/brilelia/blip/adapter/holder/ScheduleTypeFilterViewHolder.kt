/*
 * Binds one schedule-type filter row. onBind stores the position, picks the category icon from the
 * tag's numeric type, shows its text and reflects isCheck on ivCheck. A tap reports the position
 * together with the opposite of the check state currently shown.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemScheduleTypeFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.ScheduleTag

class ScheduleTypeFilterViewHolder(private val binding: ItemScheduleTypeFilterBinding, val listener: ScheduleFilterClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // ivCheck's selected state was set from isCheck in onBind, so a checked tag sends
            // false and an unchecked one sends true.
            listener.filterItemClick(positionIdx, !binding.ivCheck.isSelected)
        }
    }

    var positionIdx = 0

    fun onBind(item: ScheduleTag, position: Int) {
        positionIdx = position

        binding.ivType.let {
            // Only types 1 to 8 set an image; for any other type a recycled view keeps the icon
            // from its previous bind.
            when (item.type) {
                1 -> it.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> it.setImageResource(R.drawable.blip_common_category_official)
                3 -> it.setImageResource(R.drawable.blip_common_category_buy)
                4 -> it.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> it.setImageResource(R.drawable.blip_common_category_event)
                6 -> it.setImageResource(R.drawable.blip_common_category_etc)
                7 -> it.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> it.setImageResource(R.drawable.blip_common_category_sns)
            }
        }
        binding.tvText.let {
            it.text = item.text
        }
        binding.ivCheck.let {
            it.isSelected = item.isCheck
        }

    }
}
