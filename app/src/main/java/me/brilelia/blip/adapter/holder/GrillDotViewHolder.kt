package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemGrillDotBinding

/** One page dot of a thread's image pager; only the dot of the page shown is selected. */
class GrillDotViewHolder(private val binding: ItemGrillDotBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(position: Int, selectPosition: Int) {
        binding.vDot.isSelected = position == selectPosition
    }
}
