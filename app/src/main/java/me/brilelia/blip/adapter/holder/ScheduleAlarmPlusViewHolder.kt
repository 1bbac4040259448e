/*
 * Add-alarm row with no per-item data. Its only behavior is the click on vMain, registered once at
 * creation, which calls scheduleAlarmPlusItemClick, so onBind has nothing to set.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemScheduleAlarmPlusBinding
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ScheduleAlarmPlusViewHolder(private val binding: ItemScheduleAlarmPlusBinding, val listener: ScheduleAlarmClickListener): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick { listener.scheduleAlarmPlusItemClick() }
    }

    fun onBind() {

    }
}
