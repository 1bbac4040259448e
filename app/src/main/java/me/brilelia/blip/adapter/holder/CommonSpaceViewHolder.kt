/*
 * Sets a row's container height to the SpaceView height, so the row takes exactly that height.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonSpaceBinding
import me.brilelia.blip.model.SpaceView

class CommonSpaceViewHolder(
    private val binding: ItemCommonSpaceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(spaceView: SpaceView) {
        val layoutParams = binding.clMain.layoutParams
        // Reassigning the params is what makes the view apply the new height.
        layoutParams.height = spaceView.height
        binding.clMain.layoutParams = layoutParams
    }
}
