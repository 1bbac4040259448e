/*
 * A suggestion banner row: taps on clMain go through setOnBlockShortClick to
 * regitArtistSuggestItemClick. onBind sets the same banner drawable on ivMain on every call,
 * whatever type is passed.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistSuggestBinding
import me.brilelia.blip.listener.RegitArtistSuggestClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class RegitArtistSuggestViewHolder (private val binding: ItemRegitArtistSuggestBinding, val listener: RegitArtistSuggestClickListener) : RecyclerView.ViewHolder(binding.root) {

    init{
        binding.clMain.setOnBlockShortClick {
            listener.regitArtistSuggestItemClick()
        }
    }

    fun onBind(type: String) {

        binding.ivMain.setImageResource(R.drawable.blip_android_banner_findartists)
    }
}
