/*
 * Shows a fixed suggestion row whose onBind binds nothing. A tap on clMain passes only the where
 * string given at construction to the listener, with no position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemScheduleSuggestBinding
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class ScheduleSuggestViewHolder(private val binding: ItemScheduleSuggestBinding, val listener: ScheduleClickListener, val where: String) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnBlockShortClick {
            listener.scheduleSuggestItemClick(where)
        }
    }

    var positionIdx = 0

    fun onBind() {

    }
}
