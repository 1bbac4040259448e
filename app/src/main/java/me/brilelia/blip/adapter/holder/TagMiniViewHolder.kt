/*
 * Shows one tag as text prefixed with "#", so "cats" becomes "#cats". Clicks go through
 * setOnBlockShortClick and report the position stored by the latest bind to tagItemClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTagMiniBinding
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.model.Tag
import me.brilelia.blip.util.setOnBlockShortClick

class TagMiniViewHolder(private val binding: ItemTagMiniBinding,
                        val listener: CollectionHeaderClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Updated on each onBind so the click handler set once in init reports the current row's
     * position.
     */
    var positionIdx = 0
    init{
        itemView.setOnBlockShortClick {
            listener.tagItemClick(positionIdx)
        }
    }

    fun onBind(item: Tag, position: Int) {
        positionIdx = position
        binding.tvTag.text = "#" + item.tagName
    }
}
