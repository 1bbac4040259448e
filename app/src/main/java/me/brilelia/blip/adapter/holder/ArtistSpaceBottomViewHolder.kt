/*
 * Sizes a blank bottom spacer row to the height carried by the SpaceView item.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemArtistSpaceBottomBinding
import me.brilelia.blip.model.SpaceView

class ArtistSpaceBottomViewHolder(private val binding: ItemArtistSpaceBottomBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item : SpaceView) {

        // Reassigning layoutParams after the height changes makes the view request a new layout.
        binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
            height = item.height
        }

    }

}
