/*
 * Draws one day cell of the fan log calendar and forwards taps on it to the listener, identified
 * by the stored parent and child positions. onBind runs top to bottom, and later steps can
 * overwrite earlier ones. First it paints the cell as today or as an ordinary day using the skin
 * colours, then dims it according to monthType. After resetting the icon views, it shows only the
 * first fan log of the day. A challenge takes priority over viewType, and viewType takes priority
 * over the log's own type, which picks a photo, a diary icon or a schedule icon with its colour.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogCalendarDayRectangleBinding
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
import me.brilelia.blip.util.thumb150

class FanLogCalendarDayRectangleViewHolder(
    private val binding: ItemFanlogCalendarDayRectangleBinding,
    val listener: FanLogClickListener,
    val filter: FanLogCalendarFilter
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * onBind rewrites these on every bind, so a recycled holder reports the cell it currently
     * shows.
     */
    var positionIdx = 0
    var parentPositionIdx = 0
    var isSelf: Boolean = false

    init {
        binding.vMain.setOnClickListener {
            // The click listener is attached once in init and reads the fields when tapped, not
            // when bound.
            listener.fanLogCalendarItemClick(parentPositionIdx, positionIdx)
        }
    }

    fun onBind(item: FanLogCalendarDayModel, parentPosition: Int, position: Int, isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData, where: String) {
        this.parentPositionIdx = parentPosition
        this.positionIdx = position
        this.isSelf = isSelf

        // The ripple is set only for the user's own calendar outside the "scheduleFanLogKeep"
        // screen; resource 0 removes any background left by an earlier bind.
        binding.vMain.setBackgroundResource(if( isSelf && where !="scheduleFanLogKeep" )R.drawable.ripple_rectangle_empty_6 else 0)

        binding.tvDay.text = item.day.toString()

        // 오늘 날짜 처리
        val sdfDay = SimpleDateFormat("yyMMdd")
        // Formatting both dates as yyMMdd and converting to Int compares calendar days only, so
        // any two times on the same day give equal numbers. SimpleDateFormat uses the default time
        // zone.
        val dayDateDate = sdfDay.format(item.dayDate).toInt()
        val toDayDate = sdfDay.format(Date()).toInt()

        if(dayDateDate == toDayDate){

            // 배경색 설정
            val todayBackground = ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_today) as GradientDrawable
            // dp2px gives 1.5dp in pixels, truncated by toInt. Color.parseColor throws
            // IllegalArgumentException if a skin colour string is malformed.
            todayBackground.setStroke(dp2px(1.5f, itemView.context).toInt(), Color.parseColor(fanLogSkinSourceData.todayBorderColor))
            todayBackground.setColor(Color.parseColor(fanLogSkinSourceData.todayBackgroundColor))
            binding.vBackground.background = todayBackground

            // 폰트색상 설정
            binding.tvDay.setTextColorHex(fanLogSkinSourceData.todayLabelColor2)

        }else{

            // Non-today cells get only a fill colour and no stroke.
            val dayBackground = ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_day) as GradientDrawable
            dayBackground.setColor(Color.parseColor(fanLogSkinSourceData.dayBackgroundColor))
            binding.vBackground.background = dayBackground

            binding.tvDay.setTextColorHex(fanLogSkinSourceData.dayLabelColor2)

        }

        // 달력 타입
        when(item.monthType){
            -1 -> {
                // Days with monthType -1 and 1 are dimmed, and -1 more strongly. Any other value
                // leaves the alpha from the previous bind unchanged.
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

        // Clear.
        binding.ivType.visibility = View.GONE
        // The views are hidden first because the holder is reused, and only the branch that
        // applies below shows them again.
        binding.ivMain.visibility = View.GONE

        // Set number.
        binding.tvCount.visibility = if(item.fanLogList.size > 1 && !filter.isEmoji) View.VISIBLE else View.GONE
        // The count shows how many logs there are besides the first; for example, 3 logs give
        // "+2". It is visible only when there is more than one log and the emoji filter is off.
        binding.tvCount.text = "+" + (item.fanLogList.size - 1)

        // Set first data image.
        if(item.fanLogList.size > 0) {

            val data = item.fanLogList[0]

            // 팬로그 감정
            binding.ivEmoji.visibility = if( filter.isEmoji )View.VISIBLE else View.GONE
            if( filter.isEmoji ){
                // Passing null clears any emoji set on a recycled view.
                binding.ivEmoji.setFanlogEmoji(data.emoji)
            }else{
                binding.ivEmoji.setFanlogEmoji(null)
            }

            // 챌린지
            binding.tvChallenge.text = "DAY " + data.challenge?.day
            // The label is shown when the first log has a challenge and either the emoji filter is
            // off or that log has no emoji (null or empty), so a shown emoji hides it.
            binding.tvChallenge.visibility = if(data.challenge != null && (if( filter.isEmoji )(if( data.emoji?.isNotEmpty() == true )false else true) else true)){
                View.VISIBLE
            }else{
                View.GONE
            }

            // If has challenge.
            if(data.challenge != null) {

                // A challenge image hides the count even when the day has several logs.
                binding.tvCount.visibility = View.GONE
                binding.ivMain.visibility = View.VISIBLE
                binding.ivMain.loadImageSizeWidthList(data.challenge?.calenderImage, thumb150(), thumb150(), 320)

            }else if(data.viewType > 0){

                // View type.
                val resource = if(data.viewType == 2) {
                    // viewType 2 picks the month icon, and any other positive value picks the week
                    // icon.
                    R.drawable.icon_fanlog_calendar_month;
                } else {
                    R.drawable.icon_fanlog_calendar_week
                }

                // Set margin.
                val topSmall = dp2px(5f, itemView.context).toInt()
                val top = dp2px(8f, itemView.context).toInt()
                val bottom = dp2px(11f, itemView.context).toInt()
                binding.ivType.visibility = View.VISIBLE
                (binding.ivType.layoutParams as ViewGroup.MarginLayoutParams).setMargins(top, if(item.fanLogList.size > 1) topSmall else top, top, if(item.fanLogList.size > 1) bottom else top)
                binding.ivType.setBackgroundResource(resource)

                // This replaces the today or day background set earlier, so a view-type cell loses
                // the today highlight.
                binding.vBackground.setBackgroundResource(R.drawable.background_gradient_fanlog_calendar_viewtype)

            }else{

                when (data.type) {
                    1 -> {
                        binding.ivMain.visibility = View.VISIBLE
                        // Gson parses the metadata JSON string on each bind.
                        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
                        // coverImageIndex is used only when it is positive and inside the image
                        // list; otherwise the first image is used. With 3 images, index 2 is kept
                        // and index 3 falls back to 0.
                        val index = if(metadata.coverImageIndex > 0 && (data.images?.size ?: 0) > metadata.coverImageIndex) metadata.coverImageIndex else 0
                        binding.ivMain.loadImageSizeWidthList(data.images?.get(index), thumb150(), thumb150(), 320)
                    }
                    2 -> {
                        // The diary type shows only an icon, using the same margin rule as the
                        // view-type branch.
                        val topSmall = dp2px(5f, itemView.context).toInt()
                        val top = dp2px(8f, itemView.context).toInt()
                        val bottom = dp2px(11f, itemView.context).toInt()
                        binding.ivType.visibility = View.VISIBLE
                        (binding.ivType.layoutParams as ViewGroup.MarginLayoutParams).setMargins(top, if(item.fanLogList.size > 1) topSmall else top, top, if(item.fanLogList.size > 1) bottom else top)
                        binding.ivType.setBackgroundResource(R.drawable.ic_schedule_diary)
                        binding.vBackground.setBackgroundResource(R.drawable.shadow_fanlog_calendar_rectangle)
                    }
                    3 -> {
                        val topSmall = dp2px(5f, itemView.context).toInt()
                        val top = dp2px(8f, itemView.context).toInt()
                        val bottom = dp2px(11f, itemView.context).toInt()
                        binding.ivType.visibility = View.VISIBLE
                        (binding.ivType.layoutParams as ViewGroup.MarginLayoutParams).setMargins(top, if(item.fanLogList.size > 1) topSmall else top, top, if(item.fanLogList.size > 1) bottom else top)
                        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
                        // keepType 400 overrides the schedule type and shows the keep icon on
                        // gray.
                        if( data.keepType != null && data.keepType == 400 ){
                            binding.ivType.setBackgroundResource(R.drawable.icon_keep_fill_30)
                            binding.vBackground.setBackgroundColorId(R.color.colorGray37)
                        }else{
                            // typeId values 1 to 8 each set a matching icon and colour. A null or
                            // unlisted id sets neither, so the icon view is visible with whatever
                            // background it already had.
                            when (metadata.schedule?.typeId) {
                                1 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_broadcast)
                                    binding.vBackground.setBackgroundColorId(R.color.colorLive)
                                }
                                2 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_official)
                                    binding.vBackground.setBackgroundColorId(R.color.colorOfficial)
                                }
                                3 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_buy)
                                    binding.vBackground.setBackgroundColorId(R.color.colorBuy)
                                }
                                4 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_celebrate)
                                    binding.vBackground.setBackgroundColorId(R.color.colorCelebrate)
                                }
                                5 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_event)
                                    binding.vBackground.setBackgroundColorId(R.color.colorConcert)
                                }
                                6 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_etc)
                                    binding.vBackground.setBackgroundColorId(R.color.colorEtc)
                                }
                                7 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_unofficial)
                                    binding.vBackground.setBackgroundColorId(R.color.colorUnofficial)
                                }
                                8 -> {
                                    binding.ivType.setBackgroundResource(R.drawable.ic_schedule_sns)
                                    binding.vBackground.setBackgroundColorId(R.color.colorSns)
                                }
                            }
                        }
                    }
                }

            }
        }else{

            // A day with no logs hides the challenge label and emoji. tvCount is already hidden
            // because the size is not above 1.
            binding.tvChallenge.visibility = View.GONE
            binding.ivEmoji.visibility = View.GONE

        }

    }
}
