/*
 * Binds one day cell of a fan log calendar grid: it draws the day number, a highlight when the day
 * is the current date, dimming for days outside the shown month, and a preview of the day's first
 * fan log entry. Each onBind call stores the parent and cell positions, and the click handler set
 * once in init reports whichever positions were stored last. onBind first hides every preview view
 * and then picks one preview, in priority order: challenge image, weekly or monthly upload badge,
 * then photo, text or schedule by entry type. Skin colors arrive as hex strings and are parsed
 * with Color.parseColor, while the filter decides whether an emoji replaces the count badge.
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
import me.brilelia.blip.databinding.ItemFanlogCalendarDayDefaultBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadImageSizeWidthListAndClip
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setTextColorHex
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

class FanLogCalendarDayDefaultViewHolder(
    private val binding: ItemFanlogCalendarDayDefaultBinding,
    val listener: FanLogClickListener,
    val filter: FanLogCalendarFilter
) : RecyclerView.ViewHolder(binding.root) {
    var isSelf: Boolean = false
    /**
     * Written on every bind and read only when a click happens, because RecyclerView reuses this
     * holder for other cells.
     */
    var parentPositionIdx: Int = 0
    var positionIdx: Int = 0

    init {
        // The lambda reads the fields at click time, so a click reports the cell most recently
        // bound, not the one present when the holder was created.
        binding.vMain.setOnClickListener {
            listener.fanLogCalendarItemClick(parentPositionIdx, positionIdx)
        }
    }

    fun onBind(
        item: FanLogCalendarDayModel,
        parentPosition: Int,
        position: Int,
        isSelf: Boolean,
        fanLogSkinSourceData: FanLogSkinSourceData,
        where: String,
        isCalendarWrite: Boolean = false // clips the photo thumbnail when true
        ) {
        parentPositionIdx = parentPosition
        positionIdx = position
        this.isSelf = isSelf

        // The ripple is shown only for the user's own calendar outside the "scheduleFanLogKeep"
        // context; resource id 0 clears the background.
        binding.vMain.setBackgroundResource(if (isSelf && where != "scheduleFanLogKeep") R.drawable.ripple_rectangle_empty_6 else 0)
        binding.tvDay.text = item.day.toString()

        val sdf = SimpleDateFormat("yyMMdd")
        // Both dates are formatted as six-digit yyMMdd numbers in the default time zone, so they
        // are equal only when year, month and day all match, whatever the time of day.
        if (sdf.format(item.dayDate).toInt() == sdf.format(Date()).toInt()) {
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_today) as GradientDrawable
            // The 1.5dp stroke width is converted to pixels and truncated to an int.
            drawable.setStroke(dp2px(1.5f, itemView.context).toInt(), Color.parseColor(fanLogSkinSourceData.todayBorderColor))
            drawable.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))
            binding.vBackground.background = drawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor)
        } else {
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_day) as GradientDrawable
            drawable.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))
            binding.vBackground.background = drawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor)
        }

        // In "recommend" every day is fully opaque whatever its month; elsewhere days outside the
        // current month are faded.
        when (where) {
            "recommend" -> {
                binding.tvDay.alpha = 1.0f
                binding.clBackground.alpha = 1.0f
            }
            else -> {
                // -1: previous month, 0: current month, 1: next month
                when (item.monthType) {
                    -1 -> {
                        // Previous-month days fade more than next-month days: labels are set to
                        // 0.25 versus 0.5, with both backgrounds at 0.5.
                        binding.tvDay.alpha = 0.25f
                        binding.clBackground.alpha = 0.5f
                    }
                    0 -> {
                        binding.tvDay.alpha = 1.0f
                        binding.clBackground.alpha = 1.0f
                    }
                    1 -> {
                        binding.tvDay.alpha = 0.5f
                        binding.clBackground.alpha = 0.5f
                    }
                }
            }
        }


        // maxLines is adjusted by the branches below and applied once at the end of onBind.
        var maxLines = 4
        // All preview views start hidden so that a reused holder never shows the previous cell's
        // content.
        binding.ivMain.visibility = View.GONE
        binding.ivKeep.visibility = View.GONE
        binding.vLine.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.tvCount.visibility = if (item.fanLogList.size > 1 && !filter.isEmoji) View.VISIBLE else View.GONE
        // For example, three entries give "+2"; the view is only visible when there is more than
        // one entry and the emoji filter is off.
        binding.tvCount.text = "+" + (item.fanLogList.size - 1)
        binding.cvMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
        if (item.fanLogList.size > 0) {
            // Text previews get 3 lines when the day has more than one entry, otherwise 4.
            maxLines = if (item.fanLogList.size > 1) {
                3
            } else {
                4
            }

            // Any entry overrides the skin label color and the month alpha set above, showing the
            // day number in white at 0.7 alpha.
            binding.tvDay.setTextColorResId(R.color.colorWhite)
            binding.tvDay.alpha = 0.7f
            // Only the first entry of the day is previewed.
            val data = item.fanLogList[0]
            binding.ivEmoji.visibility = if (filter.isEmoji) View.VISIBLE else View.GONE
            if (filter.isEmoji) {
                binding.ivEmoji.setFanlogEmoji(data.emoji)
                // With the emoji filter on, the count shows only when the first entry has no emoji
                // and further entries exist.
                binding.tvCount.visibility = if (data.emoji.isNullOrEmpty() && item.fanLogList.size > 1) View.VISIBLE else View.GONE
            } else {
                binding.ivEmoji.setFanlogEmoji(null)
            }

            binding.tvChallenge.text = "DAY " + data.challenge?.day.toString()
            // The challenge label is hidden only when there is no challenge, or when the emoji
            // filter is on and the entry has an emoji.
            binding.tvChallenge.visibility = if (data.challenge != null && (!filter.isEmoji || data.emoji.isNullOrEmpty())) View.VISIBLE else View.GONE
            // A challenge entry takes priority over the viewType and type branches: it hides the
            // count and the badges and shows the challenge image instead.
            if (data.challenge != null) {
                binding.tvCount.visibility = View.GONE
                binding.ivCalendar.visibility = View.GONE
                binding.tvCalendar.visibility = View.GONE
                binding.ivMain.visibility = View.VISIBLE
                binding.ivMain.loadImageSizeWidthList(data.challenge?.calenderImage, thumb150(), thumb150(), 320)
            } else {
                if (data.viewType > 0) {
                    // viewType 2 uses the monthly icon and text; any other positive value uses the
                    // weekly ones.
                    binding.ivCalendar.setBackgroundResource(if (data.viewType == 2) R.drawable.icon_fanlog_calendar_month else R.drawable.icon_fanlog_calendar_week)
                    binding.ivCalendar.visibility = View.VISIBLE
                    // This replaces the today or day drawable assigned earlier with a gradient
                    // background.
                    binding.vBackground.setBackgroundResource(R.drawable.background_gradient_fanlog_calendar_viewtype)

                    binding.tvCalendar.visibility = View.VISIBLE
                    binding.tvCalendar.text = binding.root.context.getString(if (data.viewType == 2) R.string.fanlog_calendar_monthly_upload else R.string.fanlog_calendar_weekly_upload)
                } else {
                    // Type 1 shows a photo, type 2 shows text, and type 3 shows a schedule.
                    when (data.type) {
                        1 -> {
                            binding.ivMain.visibility = View.VISIBLE
                            var coverImageIndex = 0

                            // Use the cover image index from the metadata when it is within range, otherwise the first image
                            val fanLogMetadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
                            val image = if (data.images == null) {
                                data.images?.get(coverImageIndex)
                            } else if (fanLogMetadata.coverImageIndex > 0 && data.images!!.size > fanLogMetadata.coverImageIndex) {
                                coverImageIndex = fanLogMetadata.coverImageIndex
                                data.images?.get(coverImageIndex)
                            } else {
                                data.images?.get(0)
                            }

                            // The write-mode calendar uses the clipping variant of the loader.
                            if (isCalendarWrite) {
                                binding.ivMain.loadImageSizeWidthListAndClip(image, thumb150(), thumb150(), 320)
                            } else {
                                binding.ivMain.loadImageSizeWidthList(image, thumb150(), thumb150(), 320)
                            }
                        }
                        2 -> {
                            binding.tvMessage.visibility = View.VISIBLE
                            binding.tvMessage.text = data.contents
                            binding.vBackground.setBackgroundResource(R.drawable.background_fanlog_calendar_day_text)
                        }
                        3 -> {
                            binding.vLine.visibility = View.VISIBLE
                            binding.tvMessage.visibility = View.VISIBLE
                            // Kept schedules (keepType 400) show the keep icon and lose one text
                            // line, giving 2 lines with extra entries and 3 without.
                            binding.ivKeep.visibility = if (data.keepType != null && data.keepType == 400) View.VISIBLE else View.GONE
                            if (data.keepType != null && data.keepType == 400) {
                                maxLines = if (item.fanLogList.size > 1) {
                                    2
                                } else {
                                    3
                                }
                            }

                            binding.vBackground.setBackgroundResource(if (data.keepType == null || data.keepType != 400) R.drawable.background_fanlog_calendar_day_schedule else R.drawable.background_fanlog_calendar_day_schedule_keep)

                            val fanLogMetadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
                            // typeId values 1 to 8 each select a category color for the side line;
                            // any other value, including null, sets no color here.
                            when (fanLogMetadata.schedule?.typeId) {
                                1 -> binding.vLine.setBackgroundColorId(R.color.colorLive)
                                2 -> binding.vLine.setBackgroundColorId(R.color.colorOfficial)
                                3 -> binding.vLine.setBackgroundColorId(R.color.colorBuy)
                                4 -> binding.vLine.setBackgroundColorId(R.color.colorCelebrate)
                                5 -> binding.vLine.setBackgroundColorId(R.color.colorConcert)
                                6 -> binding.vLine.setBackgroundColorId(R.color.colorEtc)
                                7 -> binding.vLine.setBackgroundColorId(R.color.colorUnofficial)
                                8 -> binding.vLine.setBackgroundColorId(R.color.colorSns)
                            }
                            binding.tvMessage.text = fanLogMetadata.schedule?.title
                        }
                    }

                    // Plain entries never show the upload badge, so it is hidden here in case an
                    // earlier bind made it visible.
                    binding.ivCalendar.visibility = View.GONE
                    binding.tvCalendar.visibility = View.GONE
                }
            }
        } else {
            // An empty day hides the remaining preview views; tvCount was already hidden above
            // because the list size is 0.
            binding.ivEmoji.visibility = View.GONE
            binding.ivCalendar.visibility = View.GONE
            binding.tvCalendar.visibility = View.GONE
            binding.tvChallenge.visibility = View.GONE
        }
        // This is applied after all branches so that the reductions for multiple entries and for
        // kept schedules take effect.
        binding.tvMessage.maxLines = maxLines
    }
}
