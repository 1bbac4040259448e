package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonTitleBinding
import me.brilelia.blip.model.TitleView

/** A section title row: the title's text, set below the top margin it asks for (in pixels). */
class CommonTitleViewHolder(private val binding: ItemCommonTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: TitleView) {
        binding.tvTitle.text = item.title
        (binding.clMain.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = item.marginTop
            binding.clMain.layoutParams = it
        }
    }
}
