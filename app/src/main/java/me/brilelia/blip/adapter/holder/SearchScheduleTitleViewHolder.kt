/*
 * Binds the header row of schedule search results. The translate icon's selected state mirrors
 * ContentTranslate.isTranslate, and a tap reports the stored position with false.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemSearchScheduleTitleBinding
import me.brilelia.blip.listener.SearchScheduleTitleClickListener
import me.brilelia.blip.model.ContentTranslate

class SearchScheduleTitleViewHolder(private val binding: ItemSearchScheduleTitleBinding, listener: SearchScheduleTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Refreshed on each bind because the click lambda set in init is shared by every row this
     * holder shows.
     */
    var positionIdx = 0

    init {
        binding.vTranslate.setOnClickListener {
            listener.searchScheduleTitleTranslateClick(positionIdx, false)
        }
    }

    fun onBind(item: ContentTranslate, position: Int) {
        positionIdx = position
        binding.ivTranslate.isSelected = item.isTranslate
    }

}
