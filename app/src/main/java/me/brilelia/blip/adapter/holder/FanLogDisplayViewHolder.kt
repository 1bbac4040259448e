/*
 * Binds one selectable skin or template tile in a fan-log display picker. The click listener set
 * in init reads type and positionIdx, which onBind stores, to choose between skinItemClick and
 * templateItemClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogDisplayBinding
import me.brilelia.blip.listener.FanLogDisplayClickListener
import me.brilelia.blip.model.FanLogDisplayData
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogDisplayViewHolder(
    private val binding: ItemFanlogDisplayBinding,
    val listener: FanLogDisplayClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    var type = ""

    init {
        type = ""
        itemView.setOnClickListener {
            // Only the exact string "skin" routes to skins; any other type value is treated as a
            // template.
            if (type == "skin") {
                listener.skinItemClick(positionIdx)
            } else {
                listener.templateItemClick(positionIdx)
            }
        }
    }

    fun onBind(
        item: FanLogDisplayData,
        position: Int,
        type: String,
        itemWidth: Int,
        fanLogSkinSourceData: FanLogSkinSourceData
    ) {
        positionIdx = position
        this.type = type

        // Changes only the width on the existing params, so the tile takes the width the caller
        // computed.
        binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
            width = itemWidth
        }

        binding.ivSkin.setImageResource(item.resId)
        binding.tvName.text = item.name

        // Compares against skinId for skins and templateId otherwise; for example, type "skin"
        // with skinId 4 and item.id 4 gives 1.
        val isSelected = if (item.id == (if (type == "skin") {
                fanLogSkinSourceData.skinId
            } else {
                fanLogSkinSourceData.templateId
            })
        ) {
            1
        } else {
            0
        }
        binding.vLine.isSelected = isSelected == 1
        binding.tvName.isSelected = isSelected == 1
        // Also used as the typeface style: 1 is bold, 0 is normal
        binding.tvName.setTypeface(null, isSelected)
    }
}
