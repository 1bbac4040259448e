/*
 * Binds the header row of fan-log search results: the translate icon's selected state mirrors the
 * given ContentTranslate flag, and a tap on the toggle reports the stored position with false.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemSearchFanlogTitleBinding
import me.brilelia.blip.listener.SearchFanLogTitleClickListener
import me.brilelia.blip.model.ContentTranslate

class SearchFanLogTitleViewHolder(private val binding: ItemSearchFanlogTitleBinding, listener: SearchFanLogTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewritten on every bind, because the click lambda from init outlives any single bound row.
     */
    var positionIdx = 0
    init {
        binding.vTranslate.setOnClickListener {
            listener.searchFanLogTitleTranslateClick(positionIdx, false)
        }
    }

    fun onBind(item: ContentTranslate, position: Int) {
        positionIdx = position
        binding.ivTranslate.isSelected = item.isTranslate
    }

}
