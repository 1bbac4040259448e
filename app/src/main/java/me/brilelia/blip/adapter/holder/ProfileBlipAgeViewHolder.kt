/*
 * Shows one age choice as a radio row: isChecked sets the selected state of both the radio icon
 * and the label, and a tap reports the position saved by onBind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemProfileBlipAgeBinding
import me.brilelia.blip.listener.ProfileBlipAgeClickListener
import me.brilelia.blip.model.ProfileBlipAge
import me.brilelia.blip.util.setOnBlockShortClick

class ProfileBlipAgeViewHolder(private val binding: ItemProfileBlipAgeBinding, listener: ProfileBlipAgeClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            listener.blipAgeItemClick(positionIdx)
        }
    }


    /**
     * The holder never toggles selection itself, so a tap changes the display only after the data
     * is updated and the row is rebound.
     */
    fun onBind(item: ProfileBlipAge, position: Int) {
        positionIdx = position

        binding.ivRadio.isSelected = item.isChecked
        binding.tvAge.text = item.ageName
        binding.tvAge.isSelected = item.isChecked
    }
}
