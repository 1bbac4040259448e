/*
 * Binds a compact SNS schedule row that shows only a start time and the title; it has no like,
 * icon or image handling. The click listener set in init reads positionIdx and parentPositionIdx
 * at tap time, so onBind must store them before taps report the right row.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.databinding.ItemTodaySnsScheduleBinding
import me.brilelia.blip.listener.TodayMainSnsScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getTranslateText

class TodaySnsScheduleViewHolder(
    private val binding: ItemTodaySnsScheduleBinding,
    val listener: TodayMainSnsScheduleClickListener
)  : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    var parentPositionIdx = 0

    init {
        binding.vMain.setOnClickListener {
            listener.mainSnsScheduleItemClick(positionIdx, parentPositionIdx)
        }
    }

    fun onBind(item: ScheduleData, position: Int, parentPosition: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        parentPositionIdx = parentPosition

        binding.apply {
            // Uses the same time patterns as the main schedule row. Any other language yields an
            // empty label, and en lowercases the marker, e.g. "9:00 AM" becomes "9:00 am".
            tvTime.text = when (getLanguage()) {
                "ko" -> SimpleDateFormat("a h:mm").format(item.startDate)
                "en" -> {
                    val timeStr = SimpleDateFormat("h:mm a").format(item.startDate)
                    timeStr.replace("AM", "am").replace("PM", "pm")
                }
                "ja" -> SimpleDateFormat("ah:mm").format(item.startDate)
                else -> ""
            }

            tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        }
    }
}
