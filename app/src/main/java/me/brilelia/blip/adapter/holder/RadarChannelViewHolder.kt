/*
 * Binds one content-channel filter row: the channel name, a check state that also sets the name's
 * weight, and an icon chosen by channel id. The click listener is set once in init and reports the
 * position saved by the latest onBind.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarChannelBinding
import me.brilelia.blip.listener.RadarChannelClickListener
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.util.loadResId

class RadarChannelViewHolder(private val binding: ItemRadarChannelBinding, val listener: RadarChannelClickListener) : RecyclerView.ViewHolder(binding.root){

    /**
     * Rewritten in onBind so the click handler, which is created only once, reports the position
     * of the item now bound.
     */
    var positionIdx: Int = 0

    init {
        binding.clMain.setOnClickListener {
            listener.channelItemClick(positionIdx)
        }
    }

    fun onBind(item: ContentChannelFilter, position: Int) {

        positionIdx = position
        binding.tvName.text = item.name

        binding.tvName.isSelected = item.isCheck
        // Passing null keeps the view's current font family and changes only the style. For
        // example, a checked item is drawn bold and an unchecked one normal, so a recycled row
        // never keeps the previous item's weight.
        binding.tvName.setTypeface(null, if(item.isCheck) Typeface.BOLD else Typeface.NORMAL)

        binding.ivCheck.isSelected = item.isCheck

        // Channel id selects the icon; unknown ids fall back to the hub icon
        when(item.id) {
            0 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_all)
            1 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_news)
            2 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_twitter)
            3 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_youtube)
            4 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_theqoo)
            5 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_instiz)
            6 -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_dc)
            else -> binding.ivSocial.loadResId(R.drawable.blip_filter_ic_hubhome)
        }
    }
}
