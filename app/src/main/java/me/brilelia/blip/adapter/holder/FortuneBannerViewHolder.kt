/*
 * Holds a fortune banner whose more button forwards a tap to the FortuneBannerClickListener; the
 * holder binds no data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFortuneBannerBinding
import me.brilelia.blip.listener.FortuneBannerClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class FortuneBannerViewHolder(
    private val binding: ItemFortuneBannerBinding, val listener: FortuneBannerClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMore.setOnBlockShortClick {
            listener.fortuneBannerItemClick()
        }
    }

    /**
     * Has no body, because the layout alone supplies the banner's content.
     */
    fun onBind() {

    }
}
