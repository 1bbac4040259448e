/*
 * Binds one hot-filter chip with its name, selection state and channel icon. Taps go to
 * radarHotFilterItemClick with the position saved at the latest bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarFilterBinding
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.util.loadResId

class RadarFilterViewHolder(private val binding: ItemRadarFilterBinding, val listener: RadarFilterClickListener) : RecyclerView.ViewHolder(binding.root){

    /**
     * Set in onBind and read by the click listener that init creates once.
     */
    var positionIdx = 0

    init {
        binding.vFilter.setOnClickListener {
            listener.radarHotFilterItemClick(positionIdx)
        }
    }

    fun onBind(item: RadarFilter, position: Int) {

        positionIdx = position
        binding.tvFilter.text = item.name
        binding.clMain.isSelected = item.isCheck
        binding.tvFilter.isSelected = item.isCheck

        // Only channel ids 1, 2 and 3 load an icon. For any other id the image view is left as it
        // was.
        when(item.channelId){
            1 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_news)
            2 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_twitter)
            3 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_youtube)
        }
    }
}
