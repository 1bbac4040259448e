package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoEmptyBinding

/** The lab row shown when there are no music video figures. */
class LaboratoryMusicVideoEmptyViewHolder(private val binding: ItemLaboratoryMusicVideoEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
