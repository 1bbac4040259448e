/*
 * Binds one day cell of a fan log calendar grid shown in a RecyclerView. onBind stores the
 * position, applies the skin colors, marks today, dims the cell by monthType and hides the
 * optional views. It then fills the cell from only the first entry of the day's list. That entry
 * can show a challenge image, a weekly or monthly upload badge, a photo, a text message, or a
 * schedule title under a colored line. A click listener set once in init reports the position
 * stored by the latest onBind, and the message line limit worked out along the way is applied
 * last.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogCalendarFourDivideBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setTextColorHex
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

/**
 * The listener receives clicks on the whole cell, and the filter decides whether the entry's emoji
 * is shown.
 */
class FanLogCalendarFourDivideViewHolder(
    private val binding: ItemFanlogCalendarFourDivideBinding,
    val listener: FanLogClickListener,
    val filter: FanLogCalendarFilter
)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwritten on every bind and read by the click handler at click time, so a recycled holder
     * reports its current position.
     */
    var positionIdx: Int = 0
    var isSelf: Boolean = false

    fun onBind(item: FanLogCalendarDayModel, position: Int, isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData) {
        positionIdx = position
        this.isSelf = isSelf

        // Only the user's own calendar gets the ripple background, and passing 0 removes any
        // background left from an earlier bind.
        binding.vMain.setBackgroundResource(if (isSelf) R.drawable.ripple_rectangle_empty_6 else 0)

        // Maximum lines for tvMessage: 7 by default, 5 when a "+N" count shares the cell, and one
        // fewer (6 or 4) for a keep schedule.
        var line = 7

        // Day of month followed by the short weekday name in the default locale.
        val dayFormat = SimpleDateFormat("d(E)")
        binding.tvDay.text = dayFormat.format(item.dayDate)

        val dayNumberFormat = SimpleDateFormat("yyMMdd")
        // Turns the date into a number of two-digit year, month and day digits; only equality with
        // today's number is checked, so the time of day plays no part.
        val dayNumber = dayNumberFormat.format(item.dayDate).toInt()

        val todayNumber = dayNumberFormat.format(Date()).toInt()

        // Color.parseColor throws IllegalArgumentException if a skin color string is not a valid
        // color.
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        if (dayNumber == todayNumber) {
            val backgroundDrawable = ContextCompat.getDrawable(itemView.context,
                R.drawable.background_fanlog_calendar_today
            ) as GradientDrawable
            // The 1.5dp border width is converted to whole pixels for setStroke.
            backgroundDrawable.setStroke(
                dp2px(1.5f, itemView.context).toInt(),
                Color.parseColor(fanLogSkinSourceData.todayBorderColor)
            )
            backgroundDrawable.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))
            binding.vBackground.background = backgroundDrawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor)
        } else {
            val backgroundDrawable = ContextCompat.getDrawable(itemView.context,
                R.drawable.background_fanlog_calendar_day
            ) as GradientDrawable
            backgroundDrawable.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))
            binding.vBackground.background = backgroundDrawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor)
        }

        // monthType 0 is fully opaque, 1 is half faded, and -1 fades the label further to 0.25;
        // any other value keeps the alpha from an earlier bind.
        when (item.monthType) {
            0 -> {
                binding.tvDay.alpha = 1.0f
                binding.clBackground.alpha = 1.0f
            }
            1 -> {
                binding.tvDay.alpha = 0.5f
                binding.clBackground.alpha = 0.5f
            }
            -1 -> {
                binding.tvDay.alpha = 0.25f
                binding.clBackground.alpha = 0.5f
            }
        }

        // These views are hidden first so that a recycled holder shows only what the branches
        // below turn back on.
        binding.ivMain.visibility = View.GONE

        binding.ivKeep.visibility = View.GONE

        binding.vLine.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE

        // Three entries show "+2"; the text is set even when the count is hidden.
        binding.tvCount.visibility = if (item.fanLogList.size > 1) View.VISIBLE else View.GONE
        binding.tvCount.text = "+" + (item.fanLogList.size - 1)

        if (item.fanLogList.size > 0) {
            line = if (item.fanLogList.size > 1) 5 else 7
            // A day with entries overrides both the skin label color and the monthType alpha with
            // white at 0.8.
            binding.tvDay.setTextColorResId(R.color.colorWhite)
            binding.tvDay.alpha = 0.8f


            val fanLogData = item.fanLogList[0]

            // With no challenge the text reads "DAY null", but the next line hides it.
            binding.tvChallenge.text = "DAY " + fanLogData.challenge?.day
            binding.tvChallenge.visibility = if (fanLogData.challenge != null) View.VISIBLE else View.GONE

            binding.ivEmoji.visibility = if (filter.isEmoji) View.VISIBLE else View.GONE
            if (filter.isEmoji) {
                binding.ivEmoji.setFanlogEmoji(fanLogData.emoji)
            } else {
                // Passing null clears an emoji left from a previous bind.
                binding.ivEmoji.setFanlogEmoji(null)
            }

            // A challenge takes precedence over every other entry kind and hides the "+N" count
            // even when the day has more entries.
            if (fanLogData.challenge != null) {

                binding.tvCount.visibility = View.GONE
                binding.ivCalendar.visibility = View.GONE
                binding.tvCalendar.visibility = View.GONE
                binding.ivMain.visibility = View.VISIBLE
                binding.ivMain.loadImageSizeWidthList(fanLogData.challenge?.calenderImage, thumb150(), thumb150(), 320)
            } else  {
                // viewType 2 means the monthly badge and any other positive value the weekly one;
                // the gradient replaces the today or day background set above.
                if (fanLogData.viewType > 0) {
                    val viewDrawable = if (fanLogData.viewType == 2) R.drawable.icon_fanlog_calendar_month else R.drawable.icon_fanlog_calendar_week
                    val viewText = if (fanLogData.viewType == 2) R.string.fanlog_calendar_monthly_upload else R.string.fanlog_calendar_weekly_upload

                    binding.ivCalendar.setBackgroundResource(viewDrawable)
                    binding.ivCalendar.visibility = View.VISIBLE

                    binding.vBackground.setBackgroundResource(R.drawable.background_gradient_fanlog_calendar_viewtype)

                    binding.tvCalendar.visibility = View.VISIBLE
                    binding.tvCalendar.text = binding.root.context.getString(viewText)
                } else {
                    // Type 1 shows a photo, 2 plain text and 3 a schedule; other types leave the
                    // cell with only the reset state.
                    when (fanLogData.type) {
                        1 -> {
                            binding.ivMain.visibility = View.VISIBLE

                            // The metadata JSON string is parsed again on every bind.
                            val metadata = GsonBuilder().create().fromJson(fanLogData.metadata, FanLogMetadata::class.java)

                            var index = 0
                            // The cover index is used only if it is positive and inside the image
                            // list: coverImageIndex 2 with 3 images gives index 2, but with 2
                            // images it falls back to 0.
                            if (metadata.coverImageIndex > 0 && (fanLogData.images?.size?:0) > metadata.coverImageIndex)
                                index = metadata.coverImageIndex

                            binding.ivMain.loadImageSizeWidthList(fanLogData.images?.get(index), thumb150(), thumb150(), 320)
                        }
                        2 -> {
                            binding.tvMessage.visibility = View.VISIBLE
                            binding.tvMessage.text = fanLogData.contents
                            binding.vBackground.setBackgroundResource(R.drawable.background_fanlog_calendar_day_text)
                        }
                        3 -> {
                            binding.vLine.visibility = View.VISIBLE
                            binding.tvMessage.visibility = View.VISIBLE
                            // keepType 400 shows the keep icon, switches to the keep background
                            // and lowers the line limit by one.
                            binding.ivKeep.visibility = if (fanLogData.keepType == 400) View.VISIBLE else View.GONE

                            if (fanLogData.keepType == 400) {
                                line = if (item.fanLogList.size > 1) 4 else 6
                            }

                            binding.vBackground.setBackgroundResource(if (fanLogData.keepType == 400) R.drawable.background_fanlog_calendar_day_schedule_keep else R.drawable.background_fanlog_calendar_day_schedule)

                            val metadata = GsonBuilder().create().fromJson(fanLogData.metadata, FanLogMetadata::class.java)

                            val scheduleData = metadata.schedule
                            val typeId = scheduleData?.typeId
                            // typeId values 1 to 8 pick a category color for the line; null or any
                            // other value leaves the line's color as it was.
                            when {
                                typeId == null -> {}
                                typeId == 1 -> binding.vLine.setBackgroundColorId(R.color.colorLive)
                                typeId == 2 -> binding.vLine.setBackgroundColorId(R.color.colorOfficial)
                                typeId == 3 -> binding.vLine.setBackgroundColorId(R.color.colorBuy)
                                typeId == 4 -> binding.vLine.setBackgroundColorId(R.color.colorCelebrate)
                                typeId == 5 -> binding.vLine.setBackgroundColorId(R.color.colorConcert)
                                typeId == 6 -> binding.vLine.setBackgroundColorId(R.color.colorEtc)
                                typeId == 7 -> binding.vLine.setBackgroundColorId(R.color.colorUnofficial)
                                typeId == 8 -> binding.vLine.setBackgroundColorId(R.color.colorSns)
                            }

                            // The title is null when the metadata has no schedule, which leaves
                            // the message empty.
                            binding.tvMessage.text = scheduleData?.title
                        }
                    }

                    // Badges are hidden here because this path shows entry content instead.
                    binding.ivCalendar.visibility = View.GONE
                    binding.tvCalendar.visibility = View.GONE
                }
            }
        } else {
            // An empty day hides the entry views that the reset above does not cover.
            binding.ivEmoji.visibility = View.GONE

            binding.ivCalendar.visibility = View.GONE
            binding.tvCalendar.visibility = View.GONE

            binding.tvChallenge.visibility = View.GONE
        }

        // Applied after all branches so that every path, including the empty day, sets the limit.
        binding.tvMessage.maxLines = line
    }

    init {
        // Registered once per holder rather than on every bind, so it relies on positionIdx to
        // find the current item.
        binding.vMain.setOnClickListener {
            listener.fanLogCalendarOtherItemClick(positionIdx)
        }

    }
}
