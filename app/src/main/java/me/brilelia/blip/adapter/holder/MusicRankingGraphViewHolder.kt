/*
 * Draws one time label of the ranking graph from a MusicRankingTime. isHide removes the label from
 * layout with GONE, and isSelected both highlights the label and shows the vBold view.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMusicRankingGraphBinding
import me.brilelia.blip.model.MusicRankingTime

class MusicRankingGraphViewHolder(
    private val binding: ItemMusicRankingGraphBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: MusicRankingTime) {
        binding.tvTitle.text = item.time
        binding.tvTitle.visibility = if (item.isHide) View.GONE else View.VISIBLE
        binding.tvTitle.isSelected = item.isSelected

        binding.vBold.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
