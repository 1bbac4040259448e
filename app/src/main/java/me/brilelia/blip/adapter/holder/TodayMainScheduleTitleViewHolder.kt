/*
 * Binds the schedule section header: a title with a translate toggle and three day tabs for
 * yesterday, today and tomorrow. Each tab click sends its day offset (-1, 0 or 1) and the bound
 * position to the listener. onBind shows the tab matching the item's schedule type by making that
 * tab's shadow and indicator views visible and selecting its label. For three languages it also
 * rewrites the today label as a formatted date.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.databinding.ItemTodayMainScheduleTitleBinding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TodayMainScheduleTitleClickListener
import me.brilelia.blip.model.TodayScheduleTitle
import me.brilelia.blip.util.getLanguage

class TodayMainScheduleTitleViewHolder(
    private val binding: ItemTodayMainScheduleTitleBinding,
    val listener: TodayMainScheduleTitleClickListener,
    val todayMainScheduleClickListener: TodayMainScheduleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    /**
     * The listeners are set once and read positionIdx only when clicked, so they always use the
     * position stored by the last onBind.
     */
    init {
        binding.vTranslate.setOnClickListener {
            listener.mainScheduleTitleTranslateClick(positionIdx, false)
        }

        binding.tvYesterday.setOnClickListener {
            todayMainScheduleClickListener.mainScheduleDayClick(-1, positionIdx)
        }

        binding.tvToday.setOnClickListener {
            todayMainScheduleClickListener.mainScheduleDayClick(0, positionIdx)
        }

        binding.tvTomorrow.setOnClickListener {
            todayMainScheduleClickListener.mainScheduleDayClick(1, positionIdx)
        }
    }

    fun onBind(item: TodayScheduleTitle, position: Int) {
        this.positionIdx = position

        with(item.title) {
            binding.tvTitle.text = title
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        }

        // Each type value selects exactly one tab: for type 0, only vTodayShadow and vToday are
        // visible and only tvToday is selected, while the other two sets are hidden. A type
        // outside -1..1 leaves all three hidden and unselected.
        with(item.schedule) {
            binding.vYesterdayShadow.visibility = if (type == -1) View.VISIBLE else View.GONE
            binding.vTodayShadow.visibility = if (type == 0) View.VISIBLE else View.GONE
            binding.vTomorrowShadow.visibility = if (type == 1) View.VISIBLE else View.GONE
            binding.vYesterday.visibility = if (type == -1) View.VISIBLE else View.GONE
            binding.vToday.visibility = if (type == 0) View.VISIBLE else View.GONE
            binding.vTomorrow.visibility = if (type == 1) View.VISIBLE else View.GONE

            binding.tvYesterday.isSelected = (type == -1)
            binding.tvToday.isSelected = (type == 0)
            binding.tvTomorrow.isSelected = (type == 1)

            // Other languages keep the current text
            when (getLanguage()) {
                "ko" -> binding.tvToday.text = SimpleDateFormat("M월 d일(E)").format(todayCalendar.time)
                "en" -> binding.tvToday.text = SimpleDateFormat("(EEE) MMM d").format(todayCalendar.time)
                "ja" -> binding.tvToday.text = SimpleDateFormat("M月d日(E)").format(todayCalendar.time)
            }
        }
    }
}
