/*
 * Shows one state tag label and highlights it with a background drawable when the item is
 * selected; a tap reports the position saved by onBind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemProfileStateTagBinding
import me.brilelia.blip.listener.ProfileStateTagClickListener
import me.brilelia.blip.model.ProfileStateTag

class ProfileStateTagViewHolder(private val binding: ItemProfileStateTagBinding, val listener: ProfileStateTagClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.vMain.setOnClickListener {
            listener.stateTagItemClick(positionIdx)
        }
    }


    fun onBind(item: ProfileStateTag, position: Int) {
        positionIdx = position

        binding.tvText.text = item.tag

        if (item.isSelected) {
            binding.tvText.setBackgroundResource(R.drawable.background_text_profile_state_tag)
        } else {
            // Resource id 0 removes the background, so a recycled row that was selected before
            // does not keep the highlight.
            binding.tvText.setBackgroundResource(0)
        }
    }
}
