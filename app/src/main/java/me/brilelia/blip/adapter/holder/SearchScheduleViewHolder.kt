/*
 * Binds one schedule row in search results: a category icon chosen by typeId, the title, a date
 * line, an optional member line and an optional thumbnail. The click listener is set once in init.
 * It reports the position saved by the latest onBind, with an empty string as its second argument.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSearchScheduleBinding
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.thumb150

class SearchScheduleViewHolder(private val binding: ItemSearchScheduleBinding, val listener: ScheduleClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {

        binding.vMain.setOnClickListener {
            listener.scheduleItemClick(positionIdx, "")
        }
    }


    fun onBind(item: ScheduleData, position: Int) {

        positionIdx = position

        with(binding) {

            // Only type ids 1 through 8 set an icon. Any other value leaves whatever drawable the
            // recycled view last held.
            when (item.typeId) {
                1 -> ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }

            tvTitle.text = item.title
            val extValue = item.extField?.value
            // A present extField value is appended after a comma. For example, a detail of "10:00
            // - 12:00" with value "Hall" gives "10:00 - 12:00, Hall".
            tvDate.text = if (extValue != null) {
                "${item.startAndEndTimeDetail}, $extValue"
            } else {
                item.startAndEndTimeDetail
            }

            tvMember.visibility = if (item.membersString.isEmpty()) View.GONE else View.VISIBLE
            tvMember.text = item.membersString

            // A findImageFirstPosition of -1 hides the image card and skips loading. Otherwise a
            // load happens only when thumbnailImage is non-null.
            cvImage.visibility = if(item.findImageFirstPosition == -1) View.GONE else View.VISIBLE
            if(item.findImageFirstPosition != -1) {
                item.thumbnailImage?.run {
                    val margin = dp2px(48f, itemView.context).toInt()
                    // isSize is matched as a nullable Boolean. Only false uses loadImageSize; true
                    // and null both use the width-based loader with a 48 dp margin.
                    when (isSize) {
                        true -> ivMain.loadImageSizeWidth(this, thumb150(), thumb150(), margin)
                        false -> ivMain.loadImageSize(this, thumb150(), thumb150())
                        else -> ivMain.loadImageSizeWidth(this, thumb150(), thumb150(), margin)
                    }
                }
            }
        }
    }
}
