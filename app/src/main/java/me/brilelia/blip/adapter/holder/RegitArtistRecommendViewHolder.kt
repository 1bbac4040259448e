/*
 * A row that shows a fixed recommendation layout and reports a tap anywhere on clMain to the
 * listener; onBind does nothing, since the row holds no per-item data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRegitArtistRecommendBinding
import me.brilelia.blip.listener.RegitArtistRecommendClickListener

class RegitArtistRecommendViewHolder (private val binding: ItemRegitArtistRecommendBinding, val listener: RegitArtistRecommendClickListener) : RecyclerView.ViewHolder(binding.root) {

    init{
        binding.clMain.setOnClickListener {
            listener.regitArtistRecommendItemClick()
        }
    }

    fun onBind() {
    }
}
