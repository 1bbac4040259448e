/*
 * Holds a suggestion entry whose only behaviour is a short click on clTodaySuggest. The click
 * calls the listener with no position or item data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistSuggestBinding
import me.brilelia.blip.listener.ArtistSuggestClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ArtistSuggestViewHolder (private val binding: ItemArtistSuggestBinding, val listener: ArtistSuggestClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.run {

            clTodaySuggest.setOnBlockShortClick{
                listener.suggestItemClick()
            }
        }
    }

    /**
     * Binding sets no data, so every row shows only what its layout defines.
     */
    fun onBind() {

    }
}
