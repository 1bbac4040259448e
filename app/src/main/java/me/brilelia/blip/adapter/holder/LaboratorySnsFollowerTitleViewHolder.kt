package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerTitleBinding

/** The title row of the lab's SNS follower section. */
class LaboratorySnsFollowerTitleViewHolder(private val binding: ItemLaboratorySnsFollowerTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
