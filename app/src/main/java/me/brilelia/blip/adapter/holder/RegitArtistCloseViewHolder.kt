/*
 * Shows a close row whose click goes straight to the close listener, so binding needs no data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRegitArtistCloseBinding
import me.brilelia.blip.listener.RegitArtistCloseClickListener
import me.brilelia.blip.util.setOnBlockClick

class RegitArtistCloseViewHolder(
    private val binding: ItemRegitArtistCloseBinding,
    private val regitArtistCloseClickListener: RegitArtistCloseClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The handler is registered once at creation, so rebinding never stacks extra handlers.
     */
    init {
        binding.clMain.setOnBlockClick {
            regitArtistCloseClickListener.regitArtistCloseItemClick()
        }
    }

    fun onBind() {
    }
}
