/*
 * Shows a static row with no bound data: onBind sets nothing, and a tap on vMain, registered once
 * in init through setOnBlockShortClick, calls fanLogAlarmPlusItemClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogAlarmPlusBinding
import me.brilelia.blip.listener.FanLogAlarmClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class FanLogAlarmPlusViewHolder(
    private val binding: ItemFanlogAlarmPlusBinding,
    val listener : FanLogAlarmClickListener
) : RecyclerView.ViewHolder(binding.root)
{
    init {
        binding.vMain.setOnBlockShortClick {
            listener.fanLogAlarmPlusItemClick()
        }
    }

    fun onBind()
    {

    }
}
