/*
 * Binds one day cell of a calendar grid, showing a skin-coloured day label and a preview of the
 * first fan log entry for that day. The click listener is set once in init and reads positionIdx,
 * which onBind refreshes on every bind. onBind applies the skin colours, highlights the current
 * day and sets opacity from monthType. It then hides the optional preview views before turning on
 * the one form that fits the entry: challenge image, weekly or monthly upload marker, cover image,
 * text, or schedule with a coloured line. The filter decides whether the emoji shows, and a badge
 * counts the remaining entries.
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
import me.brilelia.blip.databinding.ItemFanlogCalendarThreeDivideBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setTextColorHex
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

class FanLogCalendarThreeDivideViewHolder(
    private val binding: ItemFanlogCalendarThreeDivideBinding,
    val listener: FanLogClickListener,
    val filter: FanLogCalendarFilter
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Refreshed on every bind and read by the click listener at click time, so a recycled holder
     * reports its current adapter position rather than the one it was created with.
     */
    var positionIdx = 0
    var isSelf = false

    init {
        binding.vMain.setOnClickListener {
            listener.fanLogCalendarOtherItemClick(positionIdx)
        }
    }

    fun onBind(
        item: FanLogCalendarDayModel,
        position: Int,
        isSelf: Boolean,
        fanLogSkinSourceData: FanLogSkinSourceData,
    ) {
        positionIdx = position
        this.isSelf = isSelf

        // Only the owner's cells get the ripple. Passing 0 clears any ripple left on a recycled
        // view.
        binding.vMain.setBackgroundResource(
            if (isSelf)
                R.drawable.ripple_rectangle_empty
            else
                0
        )

        // Day of month followed by the abbreviated weekday in parentheses, in the default locale.
        val sdf = SimpleDateFormat("d(E)")
        binding.tvDay.text = sdf.format(item.dayDate)

        // Compare days as yyMMdd integers to detect today
        val sdfNow = SimpleDateFormat("yyMMdd")

        val nowString = sdfNow.format(item.dayDate)
        // Formatting both the item date and the current clock as yyMMdd drops the time of day, so
        // the integers match only when both fall on the same day.
        val todayInt = nowString.toInt()

        val nowStringToday = sdfNow.format(Date())
        val todayIntToday = nowStringToday.toInt()

        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        if (todayInt == todayIntToday) {
            // mutate() gives this view its own drawable state, so setColor does not tint other
            // views that load the same resource. Both branches use the same shape and differ only
            // in fill and label colour.
            val background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.background_fanlog_calendar_other_rectangle_today
                )?.mutate() as GradientDrawable
            background.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))
            binding.vBackground.background = background
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor)
        } else {
            val background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.background_fanlog_calendar_other_rectangle_today
                )?.mutate() as GradientDrawable
            background.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))
            binding.vBackground.background = background
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor)
        }

        when {
            // monthType 0 is fully opaque, -1 gives the faintest label and 1 a half-faded label;
            // both fade the background to half. Any other value keeps the alphas from the previous
            // bind.
            item.monthType == -1 -> {
                binding.tvDay.alpha = 0.25f
                binding.clBackground.alpha = 0.5f
            }
            item.monthType == 0 -> {
                binding.tvDay.alpha = 1.0f
                binding.clBackground.alpha = 1.0f
            }
            item.monthType == 1 -> {
                binding.tvDay.alpha = 0.5f
                binding.clBackground.alpha = 0.5f
            }
        }

        // These views are hidden first so that only the preview branch below that matches the
        // entry shows its own views again. Without this, a recycled cell would keep the previous
        // day's preview.
        binding.ivMain.visibility = View.GONE
        binding.ivCalendar.visibility = View.GONE

        binding.ivKeep.visibility = View.GONE
        binding.vLine.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        // The badge counts entries beyond the one previewed. For example, 3 entries show "+2".
        binding.tvCount.visibility = if (item.fanLogList.size > 1) View.VISIBLE else View.GONE
        binding.tvCount.text = "+" + (item.fanLogList.size - 1)

        // Lowered to 2 only in the schedule branch, and applied to the message at the end of
        // onBind.
        var maxLines = 4
        if (item.fanLogList.size > 0) {
            // Once the day has an entry, the label turns white at 0.8 opacity, overriding the skin
            // label colour and the alpha chosen from monthType above.
            binding.tvDay.setTextColorResId(R.color.colorWhite)
            binding.tvDay.alpha = 0.8f

            val fanLog = item.fanLogList[0]

            binding.ivEmoji.visibility = if (filter.isEmoji) View.VISIBLE else View.GONE
            if (filter.isEmoji) {
                // Passing null when the filter is off clears an emoji left over from a recycled
                // bind.
                binding.ivEmoji.setFanlogEmoji(fanLog.emoji)
            } else {
                binding.ivEmoji.setFanlogEmoji(null)
            }
            binding.tvChallenge.text = "DAY " + fanLog.challenge?.day
            binding.tvChallenge.visibility =
                if (fanLog.challenge != null) View.VISIBLE else View.GONE

            // Precedence is a challenge image first, then a viewType marker (2 is monthly, any
            // other positive value weekly), then entry type 1 image, 2 text or 3 schedule. Any
            // other type leaves the preview views hidden.
            if (fanLog.challenge != null) {
                binding.ivMain.visibility = View.VISIBLE
                binding.ivMain.loadImageSizeWidthList(
                    fanLog.challenge?.calenderImage,
                    thumb150(), thumb150(), 320
                )
            } else if (fanLog.viewType > 0) {
                val viewTypeImage = if (fanLog.viewType == 2)
                    R.drawable.icon_fanlog_calendar_month
                else
                    R.drawable.icon_fanlog_calendar_week
                val viewTypeString = if (fanLog.viewType == 2)
                    R.string.fanlog_calendar_monthly_upload
                else
                    R.string.fanlog_calendar_weekly_upload
                binding.ivCalendar.setBackgroundResource(viewTypeImage)
                binding.ivCalendar.visibility = View.VISIBLE
                // Replaces the tinted day or today background set earlier with the gradient used
                // for upload markers.
                binding.vBackground.setBackgroundResource(R.drawable.background_gradient_fanlog_calendar_viewtype_three)
                binding.tvMessage.visibility = View.VISIBLE
                binding.tvMessage.text = binding.root.context.getString(viewTypeString)
            } else {
                when (fanLog.type) {
                    1 -> {
                        binding.ivMain.visibility = View.VISIBLE
                        val gson = GsonBuilder().create()
                        var metadata = gson.fromJson(
                            fanLog.metadata,
                            FanLogMetadata::class.java
                        )
                        // The metadata index is used only if it is positive and inside the image
                        // list; otherwise the first image is used. For example, index 2 with 3
                        // images picks image 2, while index 2 with 2 images falls back to image 0.
                        var coverImageIndex = 0
                        if (metadata.coverImageIndex > 0 &&
                            fanLog.images?.size ?: 0 > metadata.coverImageIndex
                        ) {
                            coverImageIndex = metadata.coverImageIndex
                        }
                        // If images is null, get is not called and null is handed to the loader.
                        binding.ivMain.loadImageSizeWidthList(
                            fanLog.images?.get(coverImageIndex),
                            thumb150(),
                            thumb150(),
                            320
                        )
                    }
                    2 -> {
                        binding.tvMessage.visibility = View.VISIBLE
                        binding.tvMessage.text = fanLog.contents
                        binding.vBackground.setBackgroundResource(R.drawable.background_fanlog_calendar_other_rectangle_day_text)
                    }
                    3 -> {
                        binding.vLine.visibility = View.VISIBLE
                        binding.tvMessage.visibility = View.VISIBLE
                        // keepType 400 shows the keep icon and selects the keep schedule
                        // background. Null or any other value hides the icon and uses the plain
                        // schedule background.
                        binding.ivKeep.visibility =
                            if (fanLog.keepType != null && fanLog.keepType == 400)
                                View.VISIBLE
                            else
                                View.GONE

                        binding.vBackground.setBackgroundResource(
                            if (fanLog.keepType == null || fanLog.keepType != 400) {
                                R.drawable.background_fanlog_calendar_other_rectangle_day_schedule
                            } else {
                                R.drawable.background_fanlog_calendar_other_rectangle_day_schedule_keep
                            }
                        )

                        val gson = GsonBuilder().create()
                        var metadata =
                            gson.fromJson(fanLog.metadata, FanLogMetadata::class.java)
                        val schedule = metadata.schedule
                        // schedule typeId values 1 to 8 each map to a line colour. A missing
                        // schedule or any other id leaves the line's previous colour.
                        when (schedule?.typeId) {
                            1 -> binding.vLine.setBackgroundColorId(R.color.colorLive)
                            2 -> binding.vLine.setBackgroundColorId(R.color.colorOfficial)
                            3 -> binding.vLine.setBackgroundColorId(R.color.colorBuy)
                            4 -> binding.vLine.setBackgroundColorId(R.color.colorCelebrate)
                            5 -> binding.vLine.setBackgroundColorId(R.color.colorConcert)
                            6 -> binding.vLine.setBackgroundColorId(R.color.colorEtc)
                            7 -> binding.vLine.setBackgroundColorId(R.color.colorUnofficial)
                            8 -> binding.vLine.setBackgroundColorId(R.color.colorSns)
                        }
                        binding.tvMessage.text = schedule?.title
                        maxLines = 2
                    }
                }
            }
        } else {
            binding.tvChallenge.visibility = View.GONE
            binding.ivEmoji.visibility = View.GONE
        }

        // Set after every branch, so each bind resets the limit to 4 unless the schedule branch
        // lowered it.
        binding.tvMessage.maxLines = maxLines
    }
}
