/*
 * Binds one schedule card. onBind stores the position and wires the like toggle. It then fills the
 * category icon, the title (translated or original), the time with an optional extra field, the
 * member line and the thumbnail. isScheduleChoice swaps the like button for a check mark. A tap on
 * vMain reports the stored position and the where string.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemScheduleBinding
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class ScheduleViewHolder(private val binding: ItemScheduleBinding, val listener: ScheduleClickListener, val where: String) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick {
            // Uses the position from the latest onBind.
            listener.scheduleItemClick(positionIdx, where)
        }
    }

    var positionIdx = 0

    fun onBind(item: ScheduleData, position: Int, holderContentTranslate: ContentTranslate, isScheduleChoice: Boolean) {
        positionIdx = position

        // The listener is replaced on each bind so it captures the current item. It changes
        // myLikeState on that item object, updates the icon at once, then reports the new state
        // with scheduleId.
        binding.ivLike.setOnClickListener {
            // Any state other than 1 counts as not liked, so 0 or 2 becomes 1 and 1 becomes 0.
            val isLike = item.myLikeState != 1

            binding.ivLike.isSelected = isLike
            if (isLike) {
                item.myLikeState = 1
            } else {
                item.myLikeState = 0
            }

            listener.scheduleLike(isLike, item.scheduleId)
        }
        binding.ivLike.isSelected = item.myLikeState == 1
        // Types outside 1 to 8 leave ivCategory showing its previous image.
        when (item.typeId) {
            1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
            2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
            3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
            4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
            5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
            6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
            7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
            8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
        }
        binding.tvTitle.let {
            // The translate flag and both texts go to getTranslateText, which makes the choice.
            it.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        }
        binding.tvDate.let {
            val timeText = item.startAndEndTime
            val extField = item.extField
            val extFieldValue = extField?.value
            // Example: "10:00 - 12:00" with value "Stage" gives "10:00 - 12:00, Stage". A null
            // extField or null value appends nothing.
            val extFieldText = if (extFieldValue == null) "" else ", $extFieldValue"
            it.text = timeText + extFieldText
        }
        binding.tvMember.let {
            // An empty members string hides the line rather than leaving a blank gap.
            it.visibility = if (item.membersString.isEmpty()) View.GONE else View.VISIBLE
            it.text = item.membersString
        }
        // In choice mode ivLike is hidden, so the like toggle cannot be tapped.
        binding.ivLike.visibility = if (isScheduleChoice) View.GONE else View.VISIBLE
        binding.ivCheck.visibility = if (isScheduleChoice) View.VISIBLE else View.GONE

        // 이미지
        binding.cvImage.visibility = if (item.findImageFirstPosition == -1) View.GONE else View.VISIBLE
        // -1 means no image, which also hid cvImage above. With a null thumbnailImage the card
        // stays visible but nothing is loaded.
        if (item.findImageFirstPosition != -1) {
            item.thumbnailImage?.let {
                // 48 dp passed through dp2px and truncated to Int, used as the width argument.
                val px48 = dp2px(48f, itemView.context).toInt()
                // null and true take the same width-limited path; only false calls loadImageSize
                // without px48.
                when (it.isSize) {
                    null -> binding.ivMain.loadImageSizeWidth(it, thumb150(), thumb150(), px48)
                    true -> binding.ivMain.loadImageSizeWidth(it, thumb150(), thumb150(), px48)
                    false -> binding.ivMain.loadImageSize(it, thumb150(), thumb150())
                }
            }
        }
    }
}
