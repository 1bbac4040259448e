/*
 * A static subscribe row: a tap on clMain calls regitArtistSubscribeItemClick, and onBind has
 * nothing to bind, leaving the layout as inflated.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRegitArtistSubscribeBinding
import me.brilelia.blip.listener.RegitArtistSubscribeClickListener

class RegitArtistSubscribeViewHolder (private val binding: ItemRegitArtistSubscribeBinding, val listener: RegitArtistSubscribeClickListener) : RecyclerView.ViewHolder(binding.root) {

    init{
        binding.clMain.setOnClickListener {
            listener.regitArtistSubscribeItemClick()
        }
    }

    fun onBind() {

    }
}
