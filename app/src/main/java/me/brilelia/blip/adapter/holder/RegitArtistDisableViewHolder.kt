/*
 * Shows a disabled-state row whose description is a string resource template filled with the bound
 * text.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistDisableBinding

class RegitArtistDisableViewHolder(
    private val binding: ItemRegitArtistDisableBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: String) {
        // The item string fills the template's format argument.
        binding.tvDesc.text = String.format(
            itemView.context.getString(R.string.str_regit_artist_disable_dialog_description), item
        )
    }
}
