/*
 * Binds a trend section header: it shows the title and marks the translate icon selected when the
 * content is translated. Translate taps report the position saved at bind time.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayMainTrendTitleBinding
import me.brilelia.blip.listener.TodayMainTrendTitleClickListener
import me.brilelia.blip.model.TodaySectionTitleV2

class TodayMainTrendTitleViewHolder(
    private val binding: ItemTodayMainTrendTitleBinding, val listener: TodayMainTrendTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind, because the click handler is made once in init and reads this value.
     */
    var positionIdx: Int = 0

    init {
        binding.vTranslate.setOnClickListener {
            listener.mainTrendTitleTranslateClick(positionIdx, false)
        }
    }

    fun onBind(item: TodaySectionTitleV2, position: Int) {
        positionIdx = position
        binding.tvTitle.text = item.title
        binding.ivTranslate.isSelected = item.contentTranslate.isTranslate
    }
}
