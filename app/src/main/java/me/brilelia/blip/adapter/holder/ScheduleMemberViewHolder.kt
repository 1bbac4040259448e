/*
 * Binds one member-filter row. onBind stores the position, shows the member name, and uses isCheck
 * as the text view's selected state. A tap reports the stored position to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemScheduleMemberBinding
import me.brilelia.blip.listener.ScheduleMemberClickListener
import me.brilelia.blip.model.MemberFilter

class ScheduleMemberViewHolder(private val binding: ItemScheduleMemberBinding, val listener: ScheduleMemberClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // positionIdx is read at tap time, so it is the position from the latest onBind, or 0
            // before any bind.
            listener.memberItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: MemberFilter, position: Int) {
        positionIdx = position

        binding.tvText.let {
            it.text = item.name
            it.isSelected = item.isCheck
        }
    }
}
