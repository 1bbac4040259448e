/*
 * Shows one alarm time, given as epoch milliseconds, in a layout chosen by getLanguage. It has a
 * delete button that reports the position stored at the latest bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.databinding.ItemScheduleAlarmBinding
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setOnBlockShortClick

class ScheduleAlarmViewHolder(private val binding: ItemScheduleAlarmBinding, val listener: ScheduleAlarmClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        binding.vDelete.setOnBlockShortClick { listener.scheduleAlarmDeleteItemClick(positionIdx) }
    }

    fun onBind(item: Long, position: Int) {
        positionIdx = position

        // Formats use the default locale for weekday and AM/PM names. The English pattern's AM/PM
        // is then rewritten, so 3:07 PM shows as 3:07 p.m.
        binding.tvTime.text = when (getLanguage()) {
            "ko" -> SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(item)
            "ja" -> SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(item)
            else -> SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(item)
                .replace("AM", "a.m.")
                .replace("PM", "p.m.")
        }
    }
}
