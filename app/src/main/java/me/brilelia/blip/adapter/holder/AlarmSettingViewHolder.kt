/*
 * Binds one Preferences entry as a row with a switch, and reports each switch change to the
 * listener with the row's position and the isCommon flag passed to onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemAlarmSettingBinding
import me.brilelia.blip.listener.AlarmSettingClickListener
import me.brilelia.blip.model.Preferences
import me.brilelia.blip.util.setTextEmptyCheck

class AlarmSettingViewHolder(private val binding: ItemAlarmSettingBinding, val listener: AlarmSettingClickListener) : RecyclerView.ViewHolder(binding.root){

    var positionIdx = 0

    init {
        // A tap anywhere on the row flips the switch, which fires the checked-change listener set
        // in onBind.
        itemView.setOnClickListener {
            binding.sm.isChecked = !binding.sm.isChecked
        }
    }

    fun onBind(item: Preferences, position: Int, isCommon: Boolean){
        positionIdx = position
        binding.tvTitle.setTextEmptyCheck(item.name, "", true)
        binding.tvDesc.setTextEmptyCheck(item.description, "", true)
        // The old listener is cleared first, so showing the stored state reports no change.
        binding.sm.setOnCheckedChangeListener(null)
        binding.sm.isChecked = item.isEnabled

        binding.sm.setOnCheckedChangeListener { compoundButton, b ->
            listener.settingItemClick(positionIdx, isCommon)
        }

        binding.vCommonEmpty.visibility = if(item.isSectionLast) View.VISIBLE else View.GONE


    }
}
