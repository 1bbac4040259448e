/*
 * Renders one notice row with an optional bold category prefix, its registration time text and a
 * "new" badge. A click reports the stored adapter position, which onBind refreshes each time the
 * holder is rebound.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemNoticeBinding
import me.brilelia.blip.listener.NoticeClickListener
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class NoticeViewHolder(private val binding: ItemNoticeBinding, val listener: NoticeClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        itemView.setOnBlockShortClick {
            listener.noticeItemClick(positionIdx)
        }
    }

    fun onBind(item: NoticesData, position: Int) {
        this.positionIdx = position

        if (item.category?.isNotEmpty() == true) {
            // Angle brackets are escaped so the title shows them literally instead of being parsed
            // as tags when the string goes through HtmlCompat.
            val title = item.title?.replace(">", "&gt;")?.replace("<","&lt;")
            val bindbAsHtml = "<b>[${item.category}]</b> $title"
            binding.tvTitle.text = HtmlCompat.fromHtml(bindbAsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }else
            binding.tvTitle.setTextEmptyCheck(item.title, "", true)

        binding.tvDate.text = item.regTime

        if (item.regDate != null) {
            // Both times are converted to seconds; a regDate two days old gives 172800, inside the
            // range, while a future date gives a negative difference and hides the badge.
            val nowDate = System.currentTimeMillis() / 1000
            val startDate = item.regDate!!.time / 1000
            val diffDate = nowDate - startDate
            // "new" badge for notices registered within the last 5 days (in seconds)
            if (diffDate in 0 until 432000) {
                binding.ivNew.visibility = View.VISIBLE
            }else {
                binding.ivNew.visibility = View.GONE
            }
        }else {
            binding.ivNew.visibility = View.GONE
        }
    }
}
