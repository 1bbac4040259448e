package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerEmptyBinding

/** The lab row shown when there are no SNS follower figures. */
class LaboratorySnsFollowerEmptyViewHolder(private val binding: ItemLaboratorySnsFollowerEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
