/*
 * Fills one list row for a music video: the title with its artist names, a thumbnail, a speed icon
 * with a per-minute view count, a progress gauge toward the next view milestone, and a status
 * badge. Taps on vMain and fab report the row position as an item click, and taps on clMain and
 * ivShare report it as a share click. The holder flag isFirst widens the gauge only on the
 * holder's first bind. The item flag isFirst decides whether the gauge animates or is set
 * directly. A type of 1 gives a narrower row with margins, and any other type gives a padded row
 * whose selection follows the given song ids.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMusicVideoBinding
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getMilestoneUnit
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.setViewWidth
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

class MusicVideoViewHolder(
    private val binding: ItemMusicVideoBinding,
    val listener: MusicVideoClickListener
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Set on every bind and read by all four click handlers, so a tap reports the position of the
     * item bound most recently.
     */
    var positionIdx = 0
    /**
     * The gauge's x is shifted relative to its current value, so the widening runs once per
     * holder; repeating it would move the gauge left again on each rebind.
     */
    var isFirst = true

    init {
        binding.vMain.setOnBlockClick {
            listener.musicVideoItemClick(positionIdx)
        }
        binding.fab.setOnBlockClick {
            listener.musicVideoItemClick(positionIdx)
        }

        binding.clMain.setOnBlockClick {
            listener.musicVideoShareItemClick(positionIdx)
        }

        binding.ivShare.setOnBlockClick {
            listener.musicVideoShareItemClick(positionIdx)
        }
    }

    fun onBind(item:MusicVideo, position: Int, type: Int, songId: Long, siteSongId: Long) {
        this.positionIdx = position

        // maxWidth is the getDeviceWidth result for 1f minus a fixed 157dp.
        var titleWidth = dp2px(157f, itemView.context).toInt()
        val maxWidth = getDeviceWidth(1f, itemView.context).toInt() - titleWidth

        var barWidth = maxWidth
        // Type 1 sizes clParent with setViewWidth(0.9f) and sets barWidth to 90% of maxWidth minus
        // one 15dp margin; only position 0 gets a left margin. The margins are set on the existing
        // layoutParams object in place.
        if(type == 1) {
            setViewWidth(0.9f, itemView.context, binding.clParent)
            binding.clParent.layoutParams.apply {
                val margin = dp2px(15f, itemView.context).toInt()
                barWidth = (maxWidth * 0.9).toInt() - margin
                (this as ViewGroup.MarginLayoutParams)
                    .setMargins(if (position == 0) margin else 0, 0, margin, 0)
            }

            binding.clParent.setBackgroundColorId(R.color.colorWhite)
            binding.clMain.isSelected = false
        } else {
            // Other types pad 15dp left and right and 6dp top and bottom, so the bar loses 30dp:
            // barWidth = maxWidth - 2 × 15dp.
            dp2px(15f, itemView.context).toInt().apply {
                val verticalPadding = dp2px(6f, itemView.context).toInt()
                binding.clParent.setPadding(this, verticalPadding, this, verticalPadding)
                barWidth = maxWidth - (this * 2)
            }

            // The row is selected when either the song id equals songId or rawId equals
            // siteSongId.
            binding.clMain.isSelected = item.song.id == songId || item.song.rawId == siteSongId
        }

        // Each name is followed by ", " and the last two characters are cut off, so "A, B, "
        // becomes "A, B"; a null or empty artist list shows only the title.
        var artist = ""
        item.song.mainArtists?.forEach {
            artist += it.name + ", "
        }
        if(artist.isNotEmpty()) {
            artist = artist.substring(0, artist.length-2)
            binding.tvTitle.text =  item.song.title + " - " + artist
        } else {
            binding.tvTitle.setTextEmptyCheck(item.song.title, "", true)
        }
        binding.ivMain.loadImage(item.song.image, thumb150(), thumb150())


        // Speed values other than 1, 2 or 3 leave the icon as it was; statuses 0 and -1 replace it
        // further down.
        when(item.speed) {
            1 -> { binding.ivSpeed.setImageResource(R.drawable.blip_lab_ic_speedometer_low) }
            2 -> { binding.ivSpeed.setImageResource(R.drawable.blip_lab_ic_speedometer_average) }
            3 -> { binding.ivSpeed.setImageResource(R.drawable.blip_lab_ic_speedometer_high) }
        }

        // 0.95 and above is shown as a whole number
        if(item.viewCountPerMinute >= 0.95) {
            binding.tvSpeedCount.text = "${getNumberComma(item.viewCountPerMinute.roundToInt().toLong())}"
        } else if (item.viewCountPerMinute < 0.05) {
            binding.tvSpeedCount.text = "0"
        } else {
            // 0.93123 -> 0.9, 0.92 > 0.9
            val roundedCount = (item.viewCountPerMinute * 10).roundToInt() / 10.0
            if(roundedCount == 0.0) {
                binding.tvSpeedCount.text = "0"
            } else {
                binding.tvSpeedCount.text = "${roundedCount}"
            }
        }

        // The gauge is made 30dp wider than barWidth and moved 15dp left, so the extra width is
        // split evenly on both sides.
        if(isFirst) {
            binding.pbGauge.layoutParams.apply {
                width = dp2px(30f, itemView.context)
                    .toInt() + barWidth
                binding.pbGauge.layoutParams = this
                binding.pbGauge.x = binding.pbGauge.x - dp2px(15f, itemView.context)
            }

            isFirst = !isFirst
        }

        // Progress is the share of the span from previousGoal to goal, on a 0..1000 scale:
        // previousGoal 1000, goal 2000, current 1500 gives 500/1000 × 1000 = 500. A current or
        // goal of 0 leaves it at 0, and a span of zero or less is treated as 1 so the division
        // always has a nonzero divisor.
        var progressPer = 0.0
        if(item.viewCount.current != 0L && item.viewCount.goal != 0L) {
            var maxCount = item.viewCount.goal - item.viewCount.previousGoal
            if(maxCount <= 0 ) maxCount = 1 // else > 0

            var currCount = item.viewCount.current - item.viewCount.previousGoal
            progressPer = currCount.toDouble() / maxCount.toDouble() * 1000
        }

        // HALF_EVEN rounds to a whole number, with ties going to the even neighbour: 500.5 gives
        // 500 and 501.5 gives 502.
        val bigDecimal: BigDecimal = BigDecimal(progressPer).setScale(0, RoundingMode.HALF_EVEN)


        // A null item flag means this item has not been shown yet. The gauge animates for 1000ms
        // from the offset up to the target, and the flag then becomes false so later binds set the
        // value without animation.
        if(item.isFirst == null) {
            binding.pbGauge.clearAnimation()
            binding.pbGauge.progress = 0

            // This is the 30dp extension as a share of barWidth, scaled to 0..1000. With 30dp =
            // 90px and barWidth 900px, f = 100.
            var f = dp2px(30f, itemView.context) / barWidth * 100 * 10 // gauge start offset on a 0..1000 scale

            // Progress is mapped into the range above the offset: with f = 100, progress 500 gives
            // 0.9 × 500 + 100 = 550, and progress 0 still fills the 30dp extension.
            var per = (((1000-f) / 1000f) * bigDecimal.toFloat()) + f
            val anim = ProgressBarAnimation(binding.pbGauge, f ,per)
            anim.duration = 1000L
            binding.pbGauge.startAnimation(anim)

            item.isFirst = false
        } else {
            var f = dp2px(30f, itemView.context) / barWidth * 100 * 10 // gauge start offset on a 0..1000 scale
            var per = (((1000-f) / 1000f) * bigDecimal.toFloat()) + f
            // The same mapping as the animated branch, truncated to an Int.
            binding.pbGauge.progress = per.toInt()
        }

        binding.tvGaugeCount.text = "${getNumberComma(item.viewCount.current)}"

        // The goal and start labels use the same format string, each filled with getMilestoneUnit
        // for its own count.
        binding.tvGaugeGoal.text =
            String.format(itemView.context.getString(R.string.str_laboratory_milestone_view)
                , getMilestoneUnit(item.viewCount.goal , itemView.context))

        binding.tvGaugeStart.text =
            String.format(itemView.context.getString(R.string.str_laboratory_milestone_view)
                , getMilestoneUnit(item.viewCount.previousGoal , itemView.context))

        // Only status -1 hides the share icon and only status 2 shows tvDay, so both are reset
        // here before the status switch.
        binding.ivShare.visibility = View.VISIBLE
        binding.tvDay.visibility = View.GONE

        when(item.status) {
            3 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_3)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_3)
            }
            2 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_2)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_2)

                binding.tvDay.visibility = View.VISIBLE

                // A null daysToExceed or a value under 1 shows "D-DAY"; anything else rounds up,
                // so 2.3 shows "D-3".
                item.daysToExceed?.toDouble()?.also {
                    binding.tvDay.text = if(it < 1) {
                        "D-DAY"
                    } else {
                        "D-${Math.ceil(it).toInt()}"
                    }
                } ?: run {
                    binding.tvDay.text = "D-DAY"
                }



            }
            1 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_1)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_1)
            }
            // Statuses 0 and -1 override the speed icon and count set earlier with their own icon
            // and "0". A status outside -1..4 leaves the badge as it was.
            0 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_0)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_0)

                binding.ivSpeed.setImageResource(R.drawable.blip_lab_ic_speedometer_freeze)
                binding.tvSpeedCount.text = "0"
            }
            4 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_4)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_4)
            }
            -1 -> {
                binding.tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_00)
                binding.tvBadge.text =
                    itemView.context.getString(R.string.str_laboratory_milestone_badge_00)

                binding.ivSpeed.setImageResource(R.drawable.blip_lab_ic_speedometer_error)
                binding.tvSpeedCount.text = "0"
                binding.ivShare.visibility = View.GONE
            }
        }

        binding.tvBadgeDesc.setTextEmptyCheck(item.message, "", true)
    }
}
