/*
 * Binds one tag label: positions 0 and 1 show the raw tag name and every later position adds a "#"
 * prefix. A tap anywhere on the row sends the last bound position to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionTagBinding
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.model.CollectionType

class CollectionTagViewHolder(private val binding: ItemCollectionTagBinding, val listener: CollectionTypeClickListener) : RecyclerView.ViewHolder(binding.root){
    /**
     * Set in onBind and read by the click lambda created once in init.
     */
    var positionIdx = 0

    init {
        this.itemView.setOnClickListener {
            listener.collectionTypeItemClick(positionIdx)
        }
    }

    fun onBind(item: CollectionType, position: Int) {
        with(binding) {
            positionIdx = position
            tvText.text = if (position == 0 || position == 1) {
                item.tagName
            } else {
                "#".plus(item.tagName)
            }
            // A null isCheck leaves the text unselected, the same as false.
            tvText.isSelected = item.isCheck == true
        }
    }
}
