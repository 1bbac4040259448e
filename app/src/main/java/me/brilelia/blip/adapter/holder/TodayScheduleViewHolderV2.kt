/*
 * Binds one today-schedule row: a timeline dot and time label styled from item.todayType and the
 * current clock, a like toggle, a category icon, the title, a member line and an optional
 * thumbnail. The adapter calls onBind for each position. onBind stores the position pair and the
 * coming-schedule flag in fields, and the row click listener set once in init reads those fields,
 * so a tap reports the most recent bind. The like tap writes the new state back into the
 * ScheduleData as well as telling the listener, so a later rebind of the same item shows it.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTodayScheduleV2Binding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.getDateDiffSec
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setTextColorResId

class TodayScheduleViewHolderV2(
    private val binding: ItemTodayScheduleV2Binding,
    val listener: TodayMainScheduleClickListener
)  : RecyclerView.ViewHolder(binding.root) {

    /**
     * Loaded once per holder and reused for every bind that shows the pulsing dot.
     */
    private val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_anim_schedule_dot)

    var positionIdx = 0
    var parentPositionIdx = 0
    /**
     * Chooses which listener callback a row tap goes to; it is overwritten on each bind.
     */
    var isComingSchedule = false

    init {
        binding.apply {
            // Registered once for the holder's lifetime; it reads the fields at tap time instead
            // of capturing bind values, which is why onBind must set them first.
            vMain.setOnClickListener {
                if (isComingSchedule) {
                    listener.mainComingScheduleItemClick(positionIdx, parentPositionIdx)
                } else {
                    // The regular callback always gets 0L as its first argument here; only the two
                    // positions vary.
                    listener.mainScheduleItemClick(0L, positionIdx, parentPositionIdx)
                }
            }
        }
    }

    fun onBind(
        item: ScheduleData,
        position: Int,
        parentPosition: Int,
        holderContentTranslate: ContentTranslate,
        isAnim: Boolean = true,
        isComingSchedule: Boolean,
        isHasNotSchedule: Boolean = false
    ) {
        positionIdx = position
        parentPositionIdx = parentPosition
        this.isComingSchedule = isComingSchedule

        binding.apply {
            // Reassigned on every bind so the closure captures the current item, not one from an
            // earlier binding of this recycled holder.
            ivLike.setOnClickListener {
                // Example: state 1 becomes 0 and the listener gets false; any other state,
                // including 0, becomes 1 and the listener gets true.
                val likeType = item.myLikeState == 1
                ivLike.isSelected = !likeType
                item.myLikeState = if (likeType) 0 else 1
                listener.scheduleLike(!likeType, item.scheduleId)
            }
            ivLike.isSelected = item.myLikeState == 1

            // Reset first because holders are recycled; only the in-window branch of todayType 2
            // below turns the pulse back on.
            vAnim.visibility = View.GONE
            // When isHasNotSchedule is true, the whole left column is hidden.
            leftLay.visibility = if (!isHasNotSchedule) View.VISIBLE else View.GONE

            // Types 1, 4 and 5 share the all-day dot; 2 is judged against startDate and 3 against
            // endDate.
            when (item.todayType) {
                1, 4, 5 -> {
                    vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_all_day)
                    tvTime.setTextColorResId(R.color.colorFont)
                }
                2 -> {
                    val startCalendar = Calendar.getInstance().also { it.time = item.startDate }
                    val nowCalendar = Calendar.getInstance()
                    val sec = getDateDiffSec(nowCalendar, startCalendar)

                    // A value below zero shows the ready dot; 0 to 3599 seconds, under one hour,
                    // shows the progress dot with primary-coloured time; 3600 and above shows the
                    // faded before dot. Example: a difference of 1800 lands in the progress
                    // branch.
                    if (sec < 0) {
                        vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_ready)
                        tvTime.setTextColorResId(R.color.colorFont)
                    } else if (sec in 0..3599) {
                        vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_progress)
                        tvTime.setTextColorResId(R.color.colorPrimary)
                        // With isAnim false, the dot still switches to progress but does not
                        // pulse.
                        if (isAnim) {
                            vAnim.visibility = View.VISIBLE
                            vAnim.startAnimation(animation)
                        } else {
                            vAnim.visibility = View.GONE
                        }
                    } else {
                        vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_before)
                        tvTime.setTextColorResId(R.color.colorFont16)
                    }
                }
                3 -> {
                    val endCalendar = Calendar.getInstance().also { it.time = item.endDate }
                    val nowCalendar = Calendar.getInstance()
                    val sec = getDateDiffSec(nowCalendar, endCalendar)

                    // Only a strictly positive difference gets the faded before dot; zero counts
                    // as ready.
                    if (sec > 0) {
                        vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_before)
                        tvTime.setTextColorResId(R.color.colorFont16)
                    } else {
                        vDot.setBackgroundResource(R.drawable.background_today_schedule_timeline_ready)
                        tvTime.setTextColorResId(R.color.colorFont)
                    }
                }
            }

            // All three strings are built for every type, then todayType picks one. For a language
            // other than ko, en or ja they stay empty, so types 2, 3 and 5 show a blank label.
            tvTime.text = run {
                var startStr = ""
                var endStr = ""
                var allDayStr = ""
                when (getLanguage()) {
                    "ko" -> {
                        val sdfTime = SimpleDateFormat("a h:mm")
                        startStr = sdfTime.format(item.startDate)
                        endStr = sdfTime.format(item.endDate)

                        val sdfDate = SimpleDateFormat("M월 d일")
                        allDayStr = sdfDate.format(item.startDate)
                    }
                    "en" -> {
                        startStr = SimpleDateFormat("h:mm a").format(item.startDate)
                        // Lowercases the day-half marker, e.g. "3:05 PM" becomes "3:05 pm".
                        startStr = startStr.replace("AM", "am").replace("PM", "pm")

                        endStr = SimpleDateFormat("h:mm a").format(item.endDate)
                        endStr = endStr.replace("AM", "am").replace("PM", "pm")

                        val sdfDate = SimpleDateFormat("MMM d")
                        allDayStr = sdfDate.format(item.startDate)
                    }
                    "ja" -> {
                        val sdfTime = SimpleDateFormat("ah:mm")
                        startStr = sdfTime.format(item.startDate)
                        endStr = sdfTime.format(item.endDate)

                        val sdfDate = SimpleDateFormat("M月d日")
                        allDayStr = sdfDate.format(item.startDate)
                    }
                }

                // Types 1 and 4 and any unlisted value use string resources; type 5 shows the
                // start date instead of a time.
                when (item.todayType) {
                    1 -> itemView.context.getString(R.string.str_today_schedule_all_day)
                    2 -> startStr
                    3 -> endStr
                    4 -> itemView.context.getString(R.string.str_today_schedule_continue)
                    5 -> allDayStr
                    else -> itemView.context.getString(R.string.str_today_schedule_continue)
                }
            }

            // tvEnd appears only beside the end-time label of type 3.
            tvEnd.visibility = if (item.todayType == 3) View.VISIBLE else View.GONE

            // typeId values 1 to 8 each pick a category icon; other values load nothing, so ivTag
            // keeps whatever it showed before.
            when (item.typeId) {
                1 -> ivTag.loadResId(R.drawable.blip_common_category_broadcast)
                2 -> ivTag.loadResId(R.drawable.blip_common_category_official)
                3 -> ivTag.loadResId(R.drawable.blip_common_category_buy)
                4 -> ivTag.loadResId(R.drawable.blip_common_category_celebrate)
                5 -> ivTag.loadResId(R.drawable.blip_common_category_event)
                6 -> ivTag.loadResId(R.drawable.blip_common_category_etc)
                7 -> ivTag.loadResId(R.drawable.blip_common_category_unofficial)
                8 -> ivTag.loadResId(R.drawable.blip_common_category_sns)
            }

            tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

            // Visibility follows the members list, while the shown text comes from membersString.
            if (item.members.isNotEmpty()) {
                tvMember.visibility = View.VISIBLE
                tvMember.text = item.membersString
            } else {
                tvMember.visibility = View.GONE
            }

            // A findImageFirstPosition of -1 hides the card; otherwise a null thumbnailImage
            // leaves ivMain without a new load.
            cvImage.visibility = if (item.findImageFirstPosition != -1) View.VISIBLE else View.GONE
            if (item.findImageFirstPosition != -1) {
                item.thumbnailImage?.let { thumbnailImage ->
                    val borderRadius = dp2px(40f, itemView.context).toInt()

                    // isSize is a nullable Boolean. false uses the plain sized loader, while true
                    // and null both use the width loader with a 40dp corner radius converted to
                    // pixels; every branch requests thumb150 for both dimensions.
                    when (thumbnailImage.isSize) {
                        true -> ivMain.loadImageSizeWidth(thumbnailImage, thumb150(), thumb150(), borderRadius)
                        false -> ivMain.loadImageSize(thumbnailImage, thumb150(), thumb150())
                        else -> ivMain.loadImageSizeWidth(thumbnailImage, thumb150(), thumb150(), borderRadius)
                    }
                }
            }
        }
    }
}
