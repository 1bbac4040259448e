/*
 * Formats a profile-state header title by putting the artist's name, chosen for the current
 * language, into a string resource.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemProfileStateTitleBinding
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.language

class ProfileStateTitleViewHolder(private val binding: ItemProfileStateTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: UnitArtist) {
        // String.format fills the resource's placeholder with the name, so the resource text
        // decides where the name appears.
        binding.tvTitle.text =
            String.format(itemView.context.getString(R.string.str_profile_state_header_title), getArtistNameByLanguage(item, language))
    }
}
