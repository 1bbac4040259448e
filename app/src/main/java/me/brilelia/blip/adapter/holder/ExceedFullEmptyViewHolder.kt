/*
 * Stretches the item's root layout to the device height minus 200dp on each bind, giving a near
 * full-screen empty block.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemExceedFullEmptyBinding
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight

class ExceedFullEmptyViewHolder(private val binding: ItemExceedFullEmptyBinding): RecyclerView.ViewHolder(binding.root) {
    fun onBind() {
        binding.clMain.layoutParams = binding.clMain.layoutParams.apply{
            // Recomputed on every bind from the holder's current context.
            val scrollViewHeight = getDeviceHeight(1.0f, itemView.context) - dp2px(200.0f, itemView.context)
            height = scrollViewHeight.toInt()
        }
    }
}
