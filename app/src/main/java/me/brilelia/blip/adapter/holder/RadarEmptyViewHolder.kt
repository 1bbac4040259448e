/*
 * Picks the empty-list message that matches the active order filter.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarEmptyBinding
import me.brilelia.blip.model.RadarOrderFilter

class RadarEmptyViewHolder(private val binding: ItemRadarEmptyBinding) : RecyclerView.ViewHolder(binding.root){
    fun onBind(item: RadarOrderFilter) {
        binding.tvEmptyTitle.text = itemView.context.getString(
            if(item.order == "1"){
                R.string.str_radar_new_empty_title
            } else {
                R.string.str_radar_new_popular_empty_title
            }
        )
    }
}
