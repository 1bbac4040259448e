/*
 * Shows a static row with no bound data; a tap on vEmpty, registered once in init, calls
 * fanLogWriteClick, and onBind sets nothing.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogBottomWriteBinding
import me.brilelia.blip.listener.FanLogClickListener

class FanLogBottomWriteViewHolder(
    private val binding: ItemFanlogBottomWriteBinding,
    val fanLogClickListener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.vEmpty.setOnClickListener {
            fanLogClickListener.fanLogWriteClick()
        }
    }

    fun onBind()
    {

    }
}
