/*
 * Sets the header text by putting the artist's name into a format string resource with
 * String.format. The name is chosen by getArtistNameByLanguage for the current getLanguage()
 * value.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMusicVideoFullTitleBinding
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage

class MusicVideoFullTitleViewHolder(
    private val binding: ItemMusicVideoFullTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: UnitArtist) {
        binding.tvTitle.text = String.format(itemView.context.getString(
            R.string.str_laboratory_milestone_full_title),
            item.getArtistNameByLanguage(getLanguage()))
    }
}
