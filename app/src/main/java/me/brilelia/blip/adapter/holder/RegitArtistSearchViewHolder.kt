/*
 * A search entry row whose only behavior, wired once in init, is forwarding a tap on clMain to
 * regitArtistSearchItemClick; onBind is empty, so nothing changes between items.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRegitArtistSearchBinding
import me.brilelia.blip.listener.RegitArtistSearchClickListener

class RegitArtistSearchViewHolder (private val binding: ItemRegitArtistSearchBinding, private val regitArtistSearchClickListener: RegitArtistSearchClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnClickListener {
            regitArtistSearchClickListener.regitArtistSearchItemClick()
        }
    }

    fun onBind() {

    }
}
