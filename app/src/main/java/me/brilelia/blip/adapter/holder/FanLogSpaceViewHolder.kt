/*
 * Sizes a spacer row to its SpaceView height and paints it in the skin's background color.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogSpaceBinding
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.SpaceView

class FanLogSpaceViewHolder(
    private val binding: ItemFanlogSpaceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(spaceView: SpaceView, fanLogSkinSourceData: FanLogSkinSourceData) {
        binding.clMain.layoutParams.apply {
            this.height = spaceView.height
        }.let {
            binding.clMain.layoutParams = it
        }

        // Color.parseColor throws IllegalArgumentException when backgroundColor is not a
        // recognised color string such as "#RRGGBB".
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
    }
}
