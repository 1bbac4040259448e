/*
 * Binds one tag chip: the first two positions show the tag name as it is, and later positions put
 * "#" in front. The chip is selected when the tag is checked, and a tap reports the last bound
 * position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionTagTipBinding
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.model.CollectionType

class CollectionTagTipViewHolder(private val binding: ItemCollectionTagTipBinding, val listener: CollectionTypeClickListener) : RecyclerView.ViewHolder(binding.root){
    var positionIdx = 0

    init {
        this.itemView.setOnClickListener {
            listener.collectionTypeItemClick(positionIdx)
        }
    }

    fun onBind(item: CollectionType, position: Int) {
        with(binding) {
            positionIdx = position
            // For example, tagName "art" shows as "art" at position 1 but as "#art" at position 2.
            tvText.text = if (position == 0 || position == 1) {
                item.tagName
            } else {
                "#".plus(item.tagName)
            }

            // Comparing with true makes a null isCheck count as not selected.
            tvText.isSelected = item.isCheck == true
        }
    }
}
