/*
 * Shows an artist's original name, a comma-formatted count and the translation toggle state, and
 * forwards taps on the translate view to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemArtistInfoBinding
import me.brilelia.blip.listener.ArtistInfoTitleClickListener
import me.brilelia.blip.model.ArtistInfo
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class ArtistInfoViewHolder(private val binding: ItemArtistInfoBinding, val listener: ArtistInfoTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click handler is set once when the holder is created, because it needs no data from the
     * bound item.
     */
    init {
        binding.vTranslate.setOnBlockShortClick {
            listener.artistInfoTitleItemTranslateClick()
        }
    }

    fun onBind(item : ArtistInfo, holderContentTranslate : ContentTranslate) {

        binding.tvArtistName.setTextEmptyCheck(item.originalName, "", true)
        // A null count is shown as 0, and the Int is widened to Long before it is passed to
        // getNumberComma.
        binding.tvCount.text = getNumberComma((item.count ?: 0).toLong())

        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate

    }

}
