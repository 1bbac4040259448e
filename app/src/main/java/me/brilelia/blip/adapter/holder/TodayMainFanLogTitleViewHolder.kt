/*
 * Binds the fan log section header. It shows a default title when the section has no keyword;
 * otherwise it inserts the keyword into a format string and renders the result as HTML. It also
 * mirrors the translate toggle state.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTodayMainFanlogTitleBinding
import me.brilelia.blip.listener.TodayMainFanLogTitleClickListener
import me.brilelia.blip.model.TodaySectionTitleV2

class TodayMainFanLogTitleViewHolder(
    private val binding: ItemTodayMainFanlogTitleBinding,
    listener: TodayMainFanLogTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    init {

        // Always passes false as the second argument, whatever the toggle currently shows.
        binding.vTranslate.setOnClickListener {
            listener.mainFanLogTitleTranslateClick(this.positionIdx, false)
        }
    }

    fun onBind(item: TodaySectionTitleV2, position:Int) {
        this.positionIdx = position

        binding.tvTitle.text = if (item.title.isEmpty()) {
            itemView.context.getString(R.string.str_today_today_fanlog_title)
        } else {
            // item.title is placed into the resource's format placeholder before HTML parsing, so
            // any markup in the combined text is interpreted.
            HtmlCompat.fromHtml(String.format(itemView.context.getString(R.string.str_today_today_fanlog_keyword_title), item.title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The selected state follows isTranslate, so the icon matches the current translate
        // setting.
        binding.ivTranslate.isSelected = item.contentTranslate.isTranslate
    }
}
