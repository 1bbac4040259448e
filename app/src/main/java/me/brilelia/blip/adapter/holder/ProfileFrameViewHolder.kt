/*
 * Shows one frame image in a grid or list and marks it when its id matches the currently chosen
 * frame; a tap reports the position saved by onBind.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemProfileFrameBinding
import me.brilelia.blip.listener.ProfileFrameClickListener
import me.brilelia.blip.model.ProfileFrame
import me.brilelia.blip.model.ProfileFrameData

class ProfileFrameViewHolder(private val binding: ItemProfileFrameBinding, val listener: ProfileFrameClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        itemView.setOnClickListener {
            listener.profileFrameItemClick(positionIdx)
        }
    }

    fun onBind(item: ProfileFrameData ,position: Int, profileFrame: ProfileFrame) {
        positionIdx = position

        binding.ivFrame.setImageResource(item.resId)
        // The marker is visible only on an id match, e.g. chosen frameId 3 shows it on the item
        // whose frameId is 3 and hides it elsewhere.
        binding.vSelect.isVisible = profileFrame.frameId == item.frameId
    }
}
