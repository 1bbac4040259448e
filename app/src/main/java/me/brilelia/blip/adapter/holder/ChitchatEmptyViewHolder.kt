/*
 * Shows the empty-state row of a chitchat list. Its write button is wired once in init to
 * chitchatEmptyItemClick, because the row has no data to bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemChitchatEmptyBinding
import me.brilelia.blip.listener.ChitchatEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ChitchatEmptyViewHolder(
    private val binding: ItemChitchatEmptyBinding,
    private val chitchatEmptyClickListener: ChitchatEmptyClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvWrite.setOnBlockShortClick { chitchatEmptyClickListener.chitchatEmptyItemClick() }
    }

    fun onBind() {
    }
}
