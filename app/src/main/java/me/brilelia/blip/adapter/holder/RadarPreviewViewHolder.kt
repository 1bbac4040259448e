/*
 * Holds a row whose only interaction is the login text, which sends an argument-free click to the
 * listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRadarPreviewBinding
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class RadarPreviewViewHolder(
    private val binding: ItemRadarPreviewBinding,
    val listener: RadarPreviewClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvLogin.setOnBlockShortClick {
            listener.radarLoginItemClick()
        }
    }

    /**
     * Binding sets nothing because the click carries no item state.
     */
    fun onBind() {

    }
}
