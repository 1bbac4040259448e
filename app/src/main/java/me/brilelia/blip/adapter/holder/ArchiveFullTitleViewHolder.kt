package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArchiveFullTitleBinding

/** The title row of the full archive list. */
class ArchiveFullTitleViewHolder(private val binding: ItemArchiveFullTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
