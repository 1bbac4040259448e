/*
 * Renders the add-image tile of an image list: a click on its main view goes to the listener's
 * plus callback, and onBind switches the border and plus icon between active and dimmed drawables.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSelectImageSchedulePlusBinding
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.setOnBlockShortClick

class SelectImageSchedulePlusViewHolder(
    private val binding: ItemSelectImageSchedulePlusBinding,
    val listener: SelectImageScheduleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            vMain.setOnBlockShortClick {
                this@SelectImageSchedulePlusViewHolder.listener.selectImageSchedulePlusItemClick()
            }
        }
    }

    fun onBind(holderTotalCount: Int, list: ArrayList<Media>) {
        with(binding) {
            // Room remains while list.size is below holderTotalCount. With a total of 5, four
            // items give the on and active drawables and five give the off and dim ones; the click
            // handler stays set either way.
            vBorder.setBackgroundResource(if (list.size < holderTotalCount) R.drawable.border_schedule_image_plus_on else R.drawable.border_schedule_image_plus_off)
            ivPlus.setBackgroundResource(if (list.size < holderTotalCount) R.drawable.blip_common_btn_plus else R.drawable.blip_common_btn_plus_dim)
        }
    }
}
