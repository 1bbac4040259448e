/*
 * Shows a static empty-search layout; onBind ignores its type argument and sets nothing, and the
 * class registers no click handler.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRegitArtistSearchEmptyBinding
import me.brilelia.blip.listener.RegitArtistSearchClickListener

class RegitArtistSearchEmptyViewHolder (private val binding: ItemRegitArtistSearchEmptyBinding, private val regitArtistSearchClickListener: RegitArtistSearchClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(type: String) {

    }
}
