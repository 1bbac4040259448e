/*
 * Binds one filter chip: it shows the name and copies isCheck into the selected state of both the
 * container and the text. Taps report positionIdx, which each bind refreshes, so a recycled chip
 * reports its current position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionFilterBinding
import me.brilelia.blip.listener.CollectionFilterClickListener
import me.brilelia.blip.model.CollectionFilter

class CollectionFilterViewHolder (private val binding: ItemCollectionFilterBinding,
                                  val listener: CollectionFilterClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    init {
        binding.vText.setOnClickListener { listener.collectionFilterItemClick(positionIdx) }
    }

    fun onBind(item: CollectionFilter, position: Int){
        positionIdx = position

        binding.tvText.text = item.name

        binding.clMain.isSelected = item.isCheck
        binding.tvText.isSelected = item.isCheck
    }
}
