/*
 * Binds one schedule into a row with a category icon, title, date, members, an optional thumbnail,
 * and either a like toggle or a check mark depending on choice mode. isLikeVisible controls the
 * whole right-hand area and can be changed after construction. Tapping like flips the item's
 * myLikeState and the icon, then reports the new state to the listener. The row click reports the
 * scheduleId with the child and parent positions stored at bind time.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTodayScheduleNewTypeBinding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class TodayScheduleNewTypeViewHolder(private val binding: ItemTodayScheduleNewTypeBinding, val listener: TodayMainScheduleClickListener, var isLikeVisible : Boolean = true) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both positions are stored at bind time and read by the row click handler.
     */
    var positionIdx = 0
    var parentPositionIdx = 0
    fun onBind(item: ScheduleData, position: Int, holderContentTranslate: ContentTranslate, isScheduleChoice: Boolean, parentPosition: Int) {
        positionIdx = position
        parentPositionIdx = parentPosition
        binding.clRight.visibility = if (isLikeVisible) View.VISIBLE else View.GONE
        // Set again on every bind, so the handler always refers to the item of the latest bind.
        // The state is read from the item on each tap, so repeated taps alternate. For example,
        // myLikeState 1 becomes 0 and the call is scheduleLike(false, scheduleId).
        binding.ivLike.setOnClickListener {
            val isSelect = item.myLikeState == 1
            binding.ivLike.isSelected = !isSelect
            item.myLikeState = if (isSelect) 0 else 1
            listener.scheduleLike(!isSelect,item.scheduleId)
        }
        binding.ivLike.isSelected = item.myLikeState == 1
        when (item.typeId) {
            1 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast) }
            2 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_official) }
            3 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy) }
            4 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate) }
            5 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_event) }
            6 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc) }
            7 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial) }
            8 -> { binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns) }
        }
        binding.tvTitle.text = getTranslateText(
            holderContentTranslate.isTranslate,
            item.titleTranslate,
            item.title
        )
        var startAndEndTime = item.startAndEndTime
        if (item.extField?.value != null) {
            startAndEndTime += ", ${item.extField!!.value}"
        }
        binding.tvDate.text = startAndEndTime
        binding.tvMember.visibility = if (item.membersString.isEmpty()) View.GONE else View.VISIBLE
        binding.tvMember.text =  item.membersString
        // In choice mode the check mark takes the place of the like icon.
        binding.ivLike.visibility = if (isScheduleChoice) View.GONE else View.VISIBLE
        binding.ivCheck.visibility =  if (isScheduleChoice) View.VISIBLE else View.GONE
        // A findImageFirstPosition of -1 hides the thumbnail card and skips image loading.
        binding.cvImage.visibility = if(item.findImageFirstPosition != -1) View.VISIBLE else View.GONE

        if (item.findImageFirstPosition != -1) {
            item.thumbnailImage?.let { insertImg->
                val padding48 = dp2px(48f ,itemView.context).toInt()
                // A null or true isSize takes the width-based load with the 48dp value; only an
                // explicit false uses the plain sized load.
                if (insertImg.isSize != false) { //null, true
                    binding.ivMain.loadImageSizeWidth(insertImg, thumb150(), thumb150(), padding48)
                }else {
                    binding.ivMain.loadImageSize(insertImg, thumb150(), thumb150())
                }
            }
        }

        // The row click passes the positions stored by this bind.
        binding.vMain.setOnBlockShortClick { listener.mainScheduleItemClick(item.scheduleId, positionIdx, parentPositionIdx) }
    }

}
