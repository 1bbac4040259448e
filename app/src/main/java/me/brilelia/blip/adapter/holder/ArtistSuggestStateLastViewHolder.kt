/*
 * Final row that holds a confirm control and only forwards a tap on it to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemArtistSuggestStateLastBinding
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ArtistSuggestStateLastViewHolder(private val binding: ItemArtistSuggestStateLastBinding, val listener: ArtistSuggestStateClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clConfirm.setOnBlockShortClick {
            listener.artistSuggestStateConfirmItemClick()
        }
    }

    /**
     * Left empty because this row shows no per-item data.
     */
    fun onBind() {

    }

}
