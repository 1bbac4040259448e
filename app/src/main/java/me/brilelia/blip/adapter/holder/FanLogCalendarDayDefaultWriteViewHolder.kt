/*
 * Draws one day cell of a fan log calendar grid. It shows the day number on a skin-colored
 * background, highlights the current day and dims days outside the shown month. It then previews
 * the day's first fan log as an image, a text message or a schedule entry with a colored type
 * line. onBind stores the parent and child positions so the click handler set once in init can
 * report which cell was tapped. Each bind hides the optional views first, so a recycled holder
 * does not keep the previous day's preview.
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
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setTextColorHex
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

class FanLogCalendarDayDefaultWriteViewHolder constructor(
    private val binding: ItemFanlogCalendarDayDefaultBinding,
    val listener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var isSelf = false
    /**
     * Mutable because the holder is recycled across cells; onBind must set these before the cell
     * can be tapped.
     */
    var parentPositionIdx = 0
    var positionIdx = 0

    init {
        // The lambda reads the fields at click time, so it reports the positions from the latest
        // onBind rather than those at creation.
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
        where: String
    ) {
        val context = itemView.context

        parentPositionIdx = parentPosition
        positionIdx = position
        this.isSelf = isSelf

        // A resource id of 0 removes the ripple background, which only the owner's cells get
        // outside the "scheduleFanLogKeep" screen.
        binding.vMain.setBackgroundResource(if (isSelf && where != "scheduleFanLogKeep") R.drawable.ripple_rectangle_empty_6 else 0)

        binding.tvDay.text = "${item.day}"

        // Formatting both dates to yyMMdd drops the time of day, so any two moments on the same
        // day give the same number.
        val dateFormat = SimpleDateFormat("yyMMdd")
        val today = dateFormat.format(item.dayDate)
        val dayInt = today.toInt()
        val currentDate = dateFormat.format(Date()).toInt()
        if (dayInt == currentDate) {
            val drawable =
                ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_today) as GradientDrawable
            drawable.setStroke(
                dp2px(1.5f, context).toInt(),
                Color.parseColor(fanLogSkinSourceData.todayBorderColor)
            )
            drawable.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))
            binding.vBackground.background = drawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor)
        } else {
            val drawable =
                ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_day) as GradientDrawable
            drawable.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))
            binding.vBackground.background = drawable
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor)
        }

        // In "recommend" every day is fully opaque. Elsewhere, monthType -1 fades the label more
        // (0.25) than 1 (0.5). Any other value leaves the alphas as they were.
        if (where == "recommend") {
            binding.tvDay.alpha = 1f
            binding.clBackground.alpha = 1f
        } else {
            when (item.monthType) {
                0 -> {
                    binding.tvDay.alpha = 1f
                    binding.clBackground.alpha = 1f
                }
                -1 -> {
                    binding.tvDay.alpha = 0.25f
                    binding.clBackground.alpha = 0.5f
                }
                1 -> {
                    binding.tvDay.alpha = 0.5f
                    binding.clBackground.alpha = 0.5f
                }
            }
        }

        binding.ivMain.visibility = View.GONE
        binding.ivKeep.visibility = View.GONE
        binding.vLine.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        // The badge counts logs beyond the first shown one, so three logs give "+2".
        binding.tvCount.visibility = if (item.fanLogList.size > 1) View.VISIBLE else View.GONE
        binding.tvCount.text = "+${item.fanLogList.size - 1}"

        // The message gets four lines by default and gives one up when the count badge is shown.
        var maxLine = 4
        if (item.fanLogList.size > 0) {
            maxLine = if (item.fanLogList.size > 1) 3 else 4
            // Any fan log overrides the label color and alpha chosen above for today or a normal
            // day.
            binding.tvDay.setTextColorResId(R.color.colorWhite)
            binding.tvDay.alpha = 0.7f

            val fanLogData = item.fanLogList[0]

            when (fanLogData.type) {
                1 -> {
                    binding.ivMain.visibility = View.VISIBLE
                    val fanLogMetaData = GsonBuilder().create().fromJson(fanLogData.metadata, FanLogMetadata::class.java)
                    // The stored cover index is used only when it is positive and inside the image
                    // list. Index 2 with three images gives 2; with two images it falls back to 0.
                    var coverIndex = 0
                    if (fanLogMetaData.coverImageIndex > 0) {
                        if ((fanLogData.images?.size ?: 0) > fanLogMetaData.coverImageIndex) {
                            coverIndex = fanLogMetaData.coverImageIndex
                        }
                    }

                    // With a null image list, the loader is given a null image.
                    val image = fanLogData.images?.get(coverIndex)
                    binding.ivMain.loadImageSizeWidthList(image, thumb150(), thumb150(), 320)
                }
                2 -> {
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.tvMessage.text = fanLogData.contents
                    // This replaces the skin-colored drawable set earlier with a fixed text
                    // background.
                    binding.vBackground.setBackgroundResource(R.drawable.background_fanlog_calendar_day_text)
                }
                3 -> {
                    binding.vLine.visibility = View.VISIBLE
                    binding.tvMessage.visibility = View.VISIBLE
                    binding.ivKeep.visibility = if (fanLogData.keepType == 400) View.VISIBLE else View.GONE
                    // keepType 400 shows the keep icon and costs one more line: 2 with the badge,
                    // 3 without.
                    maxLine = if (fanLogData.keepType == 400) {
                        if (item.fanLogList.size > 1) 2 else 3
                    } else {
                        if (item.fanLogList.size > 1) 3 else 4
                    }

                    binding.vBackground.setBackgroundResource(
                        if (fanLogData.keepType == 400) R.drawable.background_fanlog_calendar_day_schedule_keep else R.drawable.background_fanlog_calendar_day_schedule
                    )

                    val fanLogMetaData = GsonBuilder().create().fromJson(fanLogData.metadata, FanLogMetadata::class.java)
                    // A null schedule or an unlisted type id leaves the line color as it was.
                    when (fanLogMetaData.schedule?.typeId) {
                        1 -> binding.vLine.setBackgroundColorId(R.color.colorLive)
                        2 -> binding.vLine.setBackgroundColorId(R.color.colorOfficial)
                        3 -> binding.vLine.setBackgroundColorId(R.color.colorBuy)
                        4 -> binding.vLine.setBackgroundColorId(R.color.colorCelebrate)
                        5 -> binding.vLine.setBackgroundColorId(R.color.colorConcert)
                        6 -> binding.vLine.setBackgroundColorId(R.color.colorEtc)
                        7 -> binding.vLine.setBackgroundColorId(R.color.colorUnofficial)
                        8 -> binding.vLine.setBackgroundColorId(R.color.colorSns)
                    }

                    binding.tvMessage.text = fanLogMetaData.schedule?.title
                }
            }
        }
        // Applied after all branches so the badge and keep reductions both take effect.
        binding.tvMessage.maxLines = maxLine
    }
}
