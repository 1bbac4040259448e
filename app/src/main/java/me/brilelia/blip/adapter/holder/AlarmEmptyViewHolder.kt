/*
 * This row's only behavior is its tvSetting link, wired once in init to report taps to the
 * AlarmEmptyClickListener, so onBind has nothing to refresh.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemAlarmEmptyBinding
import me.brilelia.blip.listener.AlarmEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class AlarmEmptyViewHolder(private val binding: ItemAlarmEmptyBinding, val listener: AlarmEmptyClickListener): RecyclerView.ViewHolder(binding.root){
    init {
        binding.tvSetting.setOnBlockShortClick {
            listener.alarmEmptyItemClick()
        }
    }

    fun onBind(){

    }
}
