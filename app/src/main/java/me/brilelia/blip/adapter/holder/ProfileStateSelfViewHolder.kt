/*
 * Shows the user's own state as one line of emoji plus text and styles its colour and background
 * by the numeric type. A tap on the container calls the listener with no position, since the row
 * has no index of its own.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemProfileStateSelfBinding
import me.brilelia.blip.listener.ProfileStateClickListener
import me.brilelia.blip.model.MyStateData
import me.brilelia.blip.util.setTextColorResId

class ProfileStateSelfViewHolder(private val binding: ItemProfileStateSelfBinding, val listener: ProfileStateClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clState.setOnClickListener {
            listener.stateSelfItemClick()
        }
    }


    fun onBind(item: MyStateData) {
        // A null or empty emoji gives "", otherwise the emoji plus one space, so an emoji with
        // text "busy" shows the emoji, a space, then "busy"; when both are empty the label is
        // blank.
        val emoji = if (!item.emoji.isNullOrEmpty()) "${item.emoji} " else ""
        val text = if (!item.text.isNullOrEmpty()) "${item.text}" else ""
        binding.tvState.text = "$emoji$text"

        // A type other than 1, 2 or 3 leaves the colour and background from the view's previous
        // bind.
        when (item.type) {
            1 -> {
                binding.tvState.setTextColorResId(R.color.colorGrillDotOn)
                binding.clState.setBackgroundResource(R.drawable.border_profile_state_off)
            }
            2 -> {
                binding.tvState.setTextColorResId(R.color.colorPrimary)
                binding.clState.setBackgroundResource(R.drawable.border_profile_state_self_on)
            }
            3 -> {
                binding.tvState.setTextColorResId(R.color.colorWhite)
                binding.clState.setBackgroundResource(R.drawable.background_profile_state_on)
            }
        }
    }
}
