/*
 * Holds a banner row whose whole behaviour is a short click on clMain. The click reaches the
 * listener without any position or item data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistboardBannerBinding
import me.brilelia.blip.listener.ArtistboardBannerClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ArtistboardBannerViewHolder (private val binding: ItemArtistboardBannerBinding, private val listener: ArtistboardBannerClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.run {

            clMain.setOnBlockShortClick{
                listener.artistboardBannerItemClick()
            }
        }
    }

    /**
     * Binding sets nothing, so recycled holders need no reset.
     */
    fun onBind() {

    }
}
