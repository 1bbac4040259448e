/*
 * Shows a banner row with no bound data; a tap on vMore, registered once in init, calls
 * fanLogBannerItemClick, and onBind sets nothing.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogBannerBinding
import me.brilelia.blip.listener.FanLogClickListener

class FanLogBannerViewHolder(
    private val binding: ItemFanlogBannerBinding,
    val listener : FanLogClickListener
) : RecyclerView.ViewHolder(binding.root)
{
    var positionIdx = 0
    var viewType = ""
    var isSelf = false

    init {
        binding.vMore.setOnClickListener {
            listener.fanLogBannerItemClick()
        }
    }

    fun onBind()
    {

    }
}
