package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoTitleBinding

/** The title row of the lab's music video section. */
class LaboratoryMusicVideoTitleViewHolder(private val binding: ItemLaboratoryMusicVideoTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
