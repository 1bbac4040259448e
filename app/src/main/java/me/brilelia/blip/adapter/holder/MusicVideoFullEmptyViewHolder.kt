/*
 * Makes a blank row whose height is recomputed on every bind. The same layoutParams object is
 * changed and then set back on clMain so that the view picks up the new height, and toInt drops
 * any fractional pixel.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMusicVideoFullEmptyBinding
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight

class MusicVideoFullEmptyViewHolder(
    private val binding: ItemMusicVideoFullEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
        // Full device height minus 140dp
        val realHeight = getDeviceHeight(1f, itemView.context) - dp2px(140f, itemView.context)

        val layoutParams = binding.clMain.layoutParams
        layoutParams.height = realHeight.toInt()
        binding.clMain.layoutParams = layoutParams
    }
}
