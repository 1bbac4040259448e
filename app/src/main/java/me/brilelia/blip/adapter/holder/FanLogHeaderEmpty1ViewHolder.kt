/*
 * Header row that only routes taps on its background to fanLogProfileModifyClick; onBind sets
 * nothing, so the click wiring in init is all it does.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogHeaderEmpty1Binding
import me.brilelia.blip.listener.FanLogClickListener

class FanLogHeaderEmpty1ViewHolder(
    private val binding: ItemFanlogHeaderEmpty1Binding,
    val fanLogClickListener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vBackground.setOnClickListener {
            fanLogClickListener.fanLogProfileModifyClick()
        }
    }

    fun onBind() {

    }
}
