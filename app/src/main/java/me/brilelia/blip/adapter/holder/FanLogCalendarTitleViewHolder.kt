/*
 * Binds the calendar header, which holds previous and next arrows, a date label and calendar and
 * list style buttons, all painted from the skin data. Click listeners are registered once in init
 * and forward an arrow direction, date taps or a view type string to FanLogClickListener. onBind
 * records the position, view type and owner flag, then sets the header date from
 * getFanLogHeaderDate and repaints the controls.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogCalendarTitleBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.getFanLogHeaderDate

class FanLogCalendarTitleViewHolder(
    private val binding: ItemFanlogCalendarTitleBinding,
    val listener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0
    var viewType = ""
    var isSelf = false

    init {
        // The arrows pass a direction, -1 for left and 1 for right, rather than a position, so
        // these listeners do not read positionIdx.
        binding.vLeft.setOnClickListener {
            listener.fanLogCalendarArrowItemClick(-1)
        }
        binding.vRight.setOnClickListener {
            listener.fanLogCalendarArrowItemClick(1)
        }
        binding.tvDate.setOnClickListener {
            listener.fanLogCalendarDateItemClick()
        }
        binding.vCalendar.setOnClickListener {
            // The strings "calendar" and "list" sent here are the values onBind compares
            // item.viewType against to highlight the active style button.
            listener.fanLogCalendarViewTypeItemClick("calendar")
        }
        binding.vList.setOnClickListener {
            listener.fanLogCalendarViewTypeItemClick("list")
        }
    }

    fun onBind(
        item: FanLogCalendarTitle,
        position: Int,
        holderIsSelf: Boolean,
        fanLogSkinSourceData: FanLogSkinSourceData,
        nowCalendar: Calendar
    ) {
        positionIdx = position
        viewType = item.viewType
        isSelf = holderIsSelf

        binding.tvDate.text = getFanLogHeaderDate(nowCalendar, item.calendar)

        // Reassigning layoutParams requests a new layout. Changing height on the existing object
        // alone would not. The height is taken as pixels.
        val layoutParams = binding.clCalendarTitle.layoutParams
        layoutParams.height = fanLogSkinSourceData.controlHeight
        binding.clCalendarTitle.layoutParams = layoutParams
        binding.clCalendarTitle.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.controlBackgroundColor))
        // A resource id of 0 or less means no image, and clears any drawable from the previous
        // bind.
        binding.ivBackground.setImageDrawable(if (fanLogSkinSourceData.controlBackgroundImage > 0) ContextCompat.getDrawable(itemView.context, fanLogSkinSourceData.controlBackgroundImage) else null)
        binding.ivBackgroundLogo.setImageDrawable(if (fanLogSkinSourceData.controlImage > 0) ContextCompat.getDrawable(itemView.context, fanLogSkinSourceData.controlImage) else null)
        binding.ivLeft.setColorFilter(Color.parseColor(fanLogSkinSourceData.controlArrowButtonColor), PorterDuff.Mode.SRC_IN)
        binding.ivRight.setColorFilter(Color.parseColor(fanLogSkinSourceData.controlArrowButtonColor), PorterDuff.Mode.SRC_IN)
        binding.tvDate.setTextColor(Color.parseColor(fanLogSkinSourceData.controlLabelColor))
        // mutate() keeps the control tint from spreading to other views that share this drawable
        // resource.
        val drawable =
            ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_title)?.mutate() as GradientDrawable
        // tint Color
        drawable.setColor(Color.parseColor(fanLogSkinSourceData.controlColor))
        binding.clControl.background = drawable
        binding.ivCalendar.setColorFilter(Color.parseColor(fanLogSkinSourceData.controlStyleButtonColor), PorterDuff.Mode.SRC_IN)
        // Each style button is fully opaque only when viewType equals its own string and is 0.3
        // otherwise. A value other than "calendar" or "list" dims both buttons.
        binding.ivCalendar.alpha = if(item.viewType == "calendar") 1F else 0.3F
        binding.ivList.setColorFilter(Color.parseColor(fanLogSkinSourceData.controlStyleButtonColor), PorterDuff.Mode.SRC_IN)
        binding.ivList.alpha = if(item.viewType != "list") 0.3F else 1F

    }
}
