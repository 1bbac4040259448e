/*
 * Renders a member filter's name, with the text's selected state following isCheck. A click
 * anywhere on the row calls memberGroupItemClick with the position saved by the latest onBind, and
 * that position is still 0 before the first bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMemberGroupWriteBinding
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.MemberFilter

class MemberGroupWriteViewHolder(
    private val binding: ItemMemberGroupWriteBinding,
    val listener: MemberGroupAddClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            listener.memberGroupItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: MemberFilter, position: Int) {
        this.positionIdx = position

        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }
}
