/*
 * Binds one RecyclerView cell of a fan-log calendar to a day, drawn as a circle. onBind picks the
 * circle's skin colours by checking whether the day is today, dims the cell by monthType, and
 * draws the first fan-log entry of the day as an image, an icon or a challenge badge. It then
 * shows up to three small dots for the second to fourth entries. The view holder keeps the parent
 * and child positions from the last onBind, so the click handler set in init reports the cell's
 * current position to FanLogClickListener.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder

import java.text.SimpleDateFormat
import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogCalendarDayCircleBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageCircleWidthList
import me.brilelia.blip.util.setBackgroundCircleColorId
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setTextColorHex
import me.brilelia.blip.util.thumb150

class FanLogCalendarDayCircleViewHolder(private val binding: ItemFanlogCalendarDayCircleBinding,
                                        val listener: FanLogClickListener,
                                        val filter: FanLogCalendarFilter): RecyclerView.ViewHolder(binding.root) {

    /**
     * Position of the enclosing item, stored on each bind so the click handler can read it later.
     */
    var parentPositionIdx = 0
    var positionIdx = 0
    /**
     * Holds the same list as item.fanLogList; the dot logic at the end of onBind reads entries 1
     * to 3 from it.
     */
    lateinit var data: ArrayList<FanLogData>
    var isSelf = false

    init {
        // Set up once per holder rather than per bind; because it reads the fields, a recycled
        // holder reports whatever positions the latest onBind stored.
        binding.vMain.setOnClickListener {
            listener.fanLogCalendarItemClick(parentPositionIdx, positionIdx)
        }
    }

    fun onBind(item: FanLogCalendarDayModel, parentPosition: Int, position: Int, isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData, where: String) {

        parentPositionIdx = parentPosition
        positionIdx = position
        data = item.fanLogList
        this.isSelf = isSelf

        // The ripple background goes only on the owner's own calendar, and not when where is
        // "scheduleFanLogKeep"; 0 clears any ripple left by an earlier bind.
        binding.vMain.setBackgroundResource(if (isSelf && where != "scheduleFanLogKeep") R.drawable.ripple_oval_empty else 0)
        binding.tvDay.text = item.day.toString()


        // Both dates are formatted with the same yyMMdd pattern into six-digit integers, so equal
        // values mean the same year, month and day in the default time zone.
        val format = SimpleDateFormat("yyMMdd")
        val day = format.format(item.dayDate).toInt()
        val today = format.format(Date()).toInt()

        if (day == today) {
            // The cast assumes the drawable resource is a shape that inflates to GradientDrawable,
            // since the stroke and fill are recoloured from the skin data.
            val drawableCircle = ContextCompat.getDrawable(
                itemView.context, R.drawable.background_fanlog_calendar_oval_today) as GradientDrawable

            // The stroke width is 1.5 dp converted to pixels; the colour strings must parse with
            // Color.parseColor or it throws.
            drawableCircle.setStroke(dp2px(1.5f, itemView.context).toInt(), Color.parseColor(fanLogSkinSourceData.todayBorderColor))
            drawableCircle.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))

            binding.vBackground.background = drawableCircle
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor2)
        } else {

            val drawableCircleDay = ContextCompat.getDrawable(
                itemView.context, R.drawable.background_fanlog_calendar_day_circle) as GradientDrawable

            drawableCircleDay.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))

            binding.vBackground.background = drawableCircleDay
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor2)
        }



        // 0 draws the cell fully opaque, 1 at half opacity, and -1 with the day number at quarter
        // opacity and the background at half. Any other value keeps the alpha left by a previous
        // bind.
        when (item.monthType) {
            0 -> {
                binding.tvDay.alpha = 1f
                binding.clBackground.alpha = 1f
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

        // Reset because holders are recycled; only the branches below that need an icon or image
        // make these visible again.
        binding.ivType.visibility = View.GONE
        binding.ivMain.visibility = View.GONE

        if (item.fanLogList.size > 0) {
            // Only the first entry of the day drives the main circle; later entries appear as
            // dots.
            val data = item.fanLogList[0]
            binding.ivEmoji.visibility = if (filter.isEmoji == true) View.VISIBLE else View.GONE

            if (filter.isEmoji == true) {
                binding.ivEmoji.setFanlogEmoji(data.emoji)
            } else {
                binding.ivEmoji.setFanlogEmoji(null)
            }

            binding.tvChallenge.text = "DAY ${data.challenge?.day}"
            // The challenge label shows only when the entry has a challenge and either the emoji
            // filter is off or the entry has no emoji, so it never overlaps a visible emoji.
            binding.tvChallenge.visibility = if (data.challenge != null && (!filter.isEmoji || data.emoji.isNullOrEmpty()) ) View.VISIBLE else View.GONE

            // The dot row and the challenge label take turns: exactly one of them is visible.
            binding.clDot.visibility = if (!binding.tvChallenge.isVisible) View.VISIBLE else View.GONE

            // Challenge entries take priority over viewType and type, and show the challenge's
            // calendar image.
            if (data.challenge != null) {
                binding.ivMain.visibility = View.VISIBLE
                binding.ivMain.loadImageCircleWidthList(data.challenge?.calenderImage, thumb150(), thumb150(), 320)

            } else if (data.viewType > 0) {

                // viewType 2 gets the month icon; any other positive value gets the week icon.
                val icon = if (data.viewType == 2) R.drawable.icon_fanlog_calendar_month else R.drawable.icon_fanlog_calendar_week

                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setBackgroundResource(icon)
                binding.vBackground.setBackgroundResource(R.drawable.background_gradient_fanlog_calendar_viewtype_circle)

            } else {
                // type 1: image, 2: diary, 3: schedule
                when (data.type) {
                    1 -> {
                        binding.ivMain.visibility = View.VISIBLE

                        val metaData = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)

                        // Falls back to index 0 unless the stored index is positive and within the
                        // image list; for example coverImageIndex 2 with 3 images gives 2, but
                        // with 2 images gives 0.
                        val coverImageIdx =
                            if (metaData.coverImageIndex > 0 && (data.images?.size ?: 0).let { it > metaData.coverImageIndex }) metaData.coverImageIndex
                            else 0

                        binding.ivMain.loadImageCircleWidthList(data.images?.get(coverImageIdx), thumb150(), thumb150(), 320)

                    }
                    3 -> {

                        binding.ivType.visibility = View.VISIBLE

                        val metaData = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)

                        // keep type 400: kept schedule
                        if (data.keepType != null && data.keepType == 400) {
                            // Kept schedules use the keep icon on a gray circle whatever their
                            // schedule type.
                            binding.ivType.setBackgroundResource(R.drawable.icon_keep_fill_30)
                            binding.vBackground.setBackgroundCircleColorId(R.color.colorGray37)

                        } else {
                            // Maps schedule typeId 1 to 8 to an icon and circle colour; a null or
                            // unknown typeId leaves ivType visible with whatever background it
                            // last had.
                            when (metaData.schedule?.typeId) {
                                1 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_broadcast); binding.vBackground.setBackgroundCircleColorId(R.color.colorLive)}
                                2 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_official); binding.vBackground.setBackgroundCircleColorId(R.color.colorOfficial)}
                                3 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_buy); binding.vBackground.setBackgroundCircleColorId(R.color.colorBuy) }
                                4 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_celebrate); binding.vBackground.setBackgroundCircleColorId(R.color.colorCelebrate) }
                                5 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_event); binding.vBackground.setBackgroundCircleColorId(R.color.colorConcert) }
                                6 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_etc); binding.vBackground.setBackgroundCircleColorId(R.color.colorEtc) }
                                7 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_unofficial); binding.vBackground.setBackgroundCircleColorId(R.color.colorUnofficial) }
                                8 -> { binding.ivType.setBackgroundResource(R.drawable.ic_schedule_sns); binding.vBackground.setBackgroundCircleColorId(R.color.colorSns) }
                            }
                        }

                    }
                    2 -> {
                        binding.ivType.visibility = View.VISIBLE
                        binding.ivType.setBackgroundResource(R.drawable.ic_schedule_diary)

                        binding.vBackground.setBackgroundResource(R.drawable.shadow_fanlog_calendar_circle)

                    }

                }

            }

        } else {
            // With no entries the cell shows only the day number and the dot row.
            binding.clDot.visibility = View.VISIBLE
            binding.tvChallenge.visibility = View.GONE
            binding.ivEmoji.visibility = View.GONE

        }

        // All three dots are hidden first, and each case below re-shows only the dots it fills.
        binding.vDot1.visibility = View.GONE
        binding.vDot2.visibility = View.GONE
        binding.vDot3.visibility = View.GONE

        // A list of 2 fills one dot and a list of 3 fills two. Four or more fill all three from
        // entries 1 to 3, and entries after the fourth are not shown.
        when (item.fanLogList.size) {
            0, 1 -> {

            }
            2 -> {
                binding.vDot1.visibility = View.VISIBLE
                binding.vDot1.setDotDrawable(data[1].type, data[1].keepType)
            }
            3 -> {
                binding.vDot1.setDotDrawable(data[1].type, data[1].keepType)
                binding.vDot2.setDotDrawable(data[2].type, data[2].keepType)
            }
            else -> {
                binding.vDot1.setDotDrawable(data[1].type, data[1].keepType)
                binding.vDot2.setDotDrawable(data[2].type, data[2].keepType)
                binding.vDot3.setDotDrawable(data[3].type, data[3].keepType)
            }
        }

    }

    /**
     * Also makes the view visible, which is why the cases for 3 or more entries don't set
     * visibility themselves.
     */
    private fun View.setDotDrawable(type: Int, keepType: Int? = 0) {

        this.visibility = View.VISIBLE

        // type is checked before keepType, so an image or diary entry never gets the keep dot. A
        // schedule entry whose keepType is 400 gets the keep dot, and a null keepType falls
        // through to the plain schedule dot.
        val drawable = when  {
            type == 1 -> R.drawable.background_fanlog_circle_dot_image
            type == 2 -> R.drawable.background_fanlog_circle_dot_text
            keepType == 400 -> R.drawable.background_fanlog_circle_dot_schedule_keep
            else -> R.drawable.background_fanlog_circle_dot_schedule
        }

        this.setBackgroundResource(drawable)
    }

}
