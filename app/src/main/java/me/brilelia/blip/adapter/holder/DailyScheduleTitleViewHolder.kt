/*
 * Renders the header row of a daily schedule: a day label plus a translate toggle whose click
 * reports the row position to the listener. A holder built with isHasNotSchedule set always shows
 * a fixed catch-up title. Otherwise the label is the item's todayCalendar, formatted with a
 * pattern chosen by the app language. isWhite switches both the label color and the translate icon
 * selector.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemDailyScheduleTitleBinding
import me.brilelia.blip.listener.DailyScheduleTitleClickListener
import me.brilelia.blip.model.DailySchedule
import me.brilelia.blip.util.getLanguage

class DailyScheduleTitleViewHolder(private val binding: ItemDailyScheduleTitleBinding,
                                   val listener: DailyScheduleTitleClickListener,
                                   val isHasNotSchedule: Boolean = false)
    : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.ivTranslate.setOnClickListener {
            listener.dailyScheduleTitleTranslateClick(positionIdx)
        }
    }

    fun onBind(item: DailySchedule, position: Int, isWhite: Boolean) {
        // Saved so that the click handler registered once in init reports the row that is
        // currently bound.
        positionIdx = position

        if (isHasNotSchedule) {
            binding.tvDay.text = binding.root.context.getString(R.string.daily_schedule_catch_up_title)
            binding.ivTranslate.isSelected = item.contentTranslate.isTranslate
        } else {
            val cal = item.todayCalendar
            // Only en, ja and ko have a pattern; for any other language tvDay keeps its previous
            // text. SimpleDateFormat takes weekday and month names from the default locale.
            when (getLanguage()) {
                "en" -> {
                    val sdf = SimpleDateFormat("(EEE) MMM d")
                    binding.tvDay.text = sdf.format(cal.time)
                }
                "ja" -> {
                    val sdf = SimpleDateFormat("M月d日(E)")
                    binding.tvDay.text = sdf.format(cal.time)
                }
                "ko" -> {
                    val sdf = SimpleDateFormat("M월 d일(E)")
                    binding.tvDay.text = sdf.format(cal.time)
                }
            }

            // The selected state decides which image the translate selector drawable shows.
            binding.ivTranslate.isSelected = item.contentTranslate.isTranslate
        }

        binding.tvDay.setTextColor(ContextCompat.getColor(binding.root.context,
                if(isWhite) R.color.colorWhite else R.color.newBlipBlack))
        binding.ivTranslate.setImageResource(
            if(isWhite) R.drawable.selector_icon_translate_white
            else R.drawable.selector_icon_translate)
    }
}
