/*
 * Shows one schedule entry as a row in a share card. It picks a category icon from the entry's
 * type id and builds an HTML-styled date line. The divider under the row is hidden on the last
 * row. onBind needs the row's position and the list size so it can tell which row is last.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemShareCardScheduleBinding
import me.brilelia.blip.model.ScheduleData

class ShareCardScheduleViewHolder(
    private val binding: ItemShareCardScheduleBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        item: ScheduleData,
        position: Int,
        totalSize: Int
    ) {

        // Only type ids 1 through 8 set an icon. Any other id calls nothing, so the ImageView
        // keeps whatever image it already had, either from the layout or from an earlier bind of
        // this recycled holder.
        when (item.typeId) {
            2 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
            }
            5 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
            }
            4 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
            }
            1 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
            }
            8 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            3 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
            }
            7 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
            }
            6 -> {
                binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
            }
        }

        binding.tvTitle.text = item.title
        // The extra field is appended after a comma only when its value is non-null. For example,
        // "10:00~12:00" with an extra value "Seoul" becomes "10:00~12:00, Seoul".
        var desc = item.startAndEndTime
        item.extField?.value?.let {
            desc = "${desc}, ${it}"
        }

        // The two non-breaking spaces separate the members text from the date, and the font tag
        // colors only the members text once fromHtml parses it.
        val htmlText =
            "$desc<font color=#ff324b>&nbsp;&nbsp;${item.membersString}</font>"
        binding.tvDate.text = HtmlCompat.fromHtml(
            htmlText,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // For example, with totalSize 3 only position 2 loses its divider, so no line trails the
        // last row.
        binding.vLine.visibility = if (position == totalSize - 1) View.GONE else View.VISIBLE

    }

}
