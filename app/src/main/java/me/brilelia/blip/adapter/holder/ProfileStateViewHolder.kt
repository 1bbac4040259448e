/*
 * Shows one selectable state entry as its emoji followed by its text. Taps are sent to the click
 * listener with the list position stored at the last bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemProfileStateBinding
import me.brilelia.blip.listener.ProfileStateClickListener
import me.brilelia.blip.model.MyStateData

class ProfileStateViewHolder(private val binding: ItemProfileStateBinding, val listener: ProfileStateClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind, so the one click listener registered in init reports this holder's
     * current position after it is recycled.
     */
    var positionIdx: Int = 0

    init {
        binding.clState.setOnClickListener {
            listener.stateItemClick(positionIdx)
        }
    }

    fun onBind(item: MyStateData, position: Int) {

        positionIdx = position

        // The container and the text both get the selected flag, so both can show their selected
        // styling.
        binding.clState.isSelected = item.isSelected
        binding.tvState.isSelected = item.isSelected
        binding.tvState.text = "${item.emoji} ${item.text}"
    }
}
