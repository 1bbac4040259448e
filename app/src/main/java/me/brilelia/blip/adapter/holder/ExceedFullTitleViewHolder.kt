package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemExceedFullTitleBinding
import me.brilelia.blip.model.ExceedFullTitle

/** The title row of the full milestone list, with the artist's name already in the title. */
class ExceedFullTitleViewHolder(private val binding: ItemExceedFullTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: ExceedFullTitle) {
        binding.tvTitle.text = item.title
    }
}
