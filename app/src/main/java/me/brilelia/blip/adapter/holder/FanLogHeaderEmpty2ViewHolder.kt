/*
 * Header row like the first empty header but with a share button: background taps go to
 * fanLogProfileModifyClick and ivShare taps to fanLogProfileShareClick. onBind has nothing to
 * update.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogHeaderEmpty2Binding
import me.brilelia.blip.listener.FanLogClickListener

class FanLogHeaderEmpty2ViewHolder(
    private val binding: ItemFanlogHeaderEmpty2Binding,
    val fanLogClickListener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vBackground.setOnClickListener {
            fanLogClickListener.fanLogProfileModifyClick()
        }
        binding.ivShare.setOnClickListener {
            fanLogClickListener.fanLogProfileShareClick()
        }
    }

    fun onBind() {

    }
}
