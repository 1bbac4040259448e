package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSelectImageFanlogEmptyBinding

/** The add-image cell after the images chosen for a fan log. */
class SelectImageFanlogEmptyViewHolder(private val binding: ItemSelectImageFanlogEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
