/*
 * Sets the empty-FAQ item's main layout height to the device height, taken from getDeviceHeight
 * with factor 1f, minus 250dp converted to pixels.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFaqEmptyBinding
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight

class FaqEmptyViewHolder(
    private val binding: ItemFaqEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {

        val dpHeight = getDeviceHeight(1f, itemView.context)
        val headerHeight = dp2px(250f, itemView.context)
        // For example, 2000 minus 750 (250dp at 3x density) gives 1250, and toInt drops any
        // fraction.
        val paddingHeight = dpHeight - headerHeight
        val layoutParams = binding.clMain.layoutParams
        layoutParams.height = paddingHeight.toInt()
        binding.clMain.layoutParams = layoutParams

    }
}
