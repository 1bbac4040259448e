/*
 * Draws one page-indicator dot. The selector drawable depends on where, and the dot is selected
 * only when position equals selectPosition.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSubscribeDotBinding

class SubscribeDotViewHolder(private val binding: ItemSubscribeDotBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(position: Int, selectPosition: Int, where: String) {
        binding.vDot.setBackgroundResource(if(where == "subscribe") R.drawable.selector_background_subscribe_dot else R.drawable.selector_background_event_olive_dot)
        binding.vDot.isSelected = position == selectPosition
    }
}
