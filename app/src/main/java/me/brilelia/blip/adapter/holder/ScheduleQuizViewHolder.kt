/*
 * Binds one quiz row. onBind stores the position, sets the title, and marks the whole clMain
 * layout selected when the item is checked. A tap goes through setOnBlockShortClick and passes the
 * stored position to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemScheduleQuizBinding
import me.brilelia.blip.listener.ScheduleQuizClickListener
import me.brilelia.blip.model.ScheduleQuizData
import me.brilelia.blip.util.setOnBlockShortClick

class ScheduleQuizViewHolder(private val binding: ItemScheduleQuizBinding, val listener: ScheduleQuizClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnBlockShortClick {
            // Sends the position from the latest onBind, not one looked up at tap time.
            listener.scheduleQuizItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: ScheduleQuizData, position: Int) {
        positionIdx = position

        binding.tvTitle.let {
            it.text = item.title
        }

        binding.clMain.let {
            it.isSelected = item.isCheck
        }
    }
}
