/*
 * Binds one ranking-service row. A shared helper sets the icon and name, and onBind compares
 * serviceId with the holderServiceId passed in to decide which markers show. Clicks on clMain
 * report the position stored by onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMusicRankingServiceBinding
import me.brilelia.blip.listener.MusicRankingServiceClickListener
import me.brilelia.blip.model.MusicRankingService
import me.brilelia.blip.util.setLaboratoryMusicRankingServiceCommonSourceIcon

class MusicRankingServiceViewHolder(
    private val binding: ItemMusicRankingServiceBinding,
    val listener: MusicRankingServiceClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnClickListener {
            listener.serviceItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: MusicRankingService, holderServiceId: Int, position: Int) {
        this.positionIdx = position

        setLaboratoryMusicRankingServiceCommonSourceIcon(item.serviceId, binding.ivService, binding.tvName, itemView.context)

        // The new badge needs both isFind and a non-matching id; for example, holder 2 with item 2
        // hides the badge even when isFind is true. INVISIBLE keeps its space, so the row layout
        // does not shift.
        binding.ivServiceNew.visibility = if (item.isFind && item.serviceId != holderServiceId) View.VISIBLE else View.INVISIBLE
        binding.ivServiceCheck.visibility =  if (item.serviceId != holderServiceId) View.INVISIBLE else View.VISIBLE
    }
}
