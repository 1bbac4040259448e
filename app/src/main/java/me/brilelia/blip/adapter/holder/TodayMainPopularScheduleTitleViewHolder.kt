/*
 * Binds a section title row with a translate toggle: onBind shows the title and marks the
 * translate icon selected from the item's translate flag, and the click reports the bound position
 * to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTodayMainPopularScheduleTitleBinding
import me.brilelia.blip.listener.TodayMainPopularScheduleTitleClickListener
import me.brilelia.blip.model.TodaySectionTitleV2

class TodayMainPopularScheduleTitleViewHolder(private val binding: ItemTodayMainPopularScheduleTitleBinding,
                                              val listener : TodayMainPopularScheduleTitleClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        with(binding) {
            // positionIdx is read when the click happens, so it reports the position from the most
            // recent onBind; the second argument is always false.
            vTranslate.setOnClickListener { listener.mainPopularScheduleTitleTranslateClick(positionIdx, false) }
        }
    }

    fun onBind(item : TodaySectionTitleV2, position : Int) {
        this.positionIdx = position

        with(binding) {
            tvTitle.text = item.title
            ivTranslate.isSelected = item.contentTranslate.isTranslate
        }
    }
}
