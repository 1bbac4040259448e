/*
 * Shows the goods section header title as plain text, without HTML or a default title, and records
 * the bound position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayMainGoodsTitleBinding
import me.brilelia.blip.model.TodaySectionTitleV2

class TodayMainGoodsTitleViewHolder(
    private val binding: ItemTodayMainGoodsTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    fun onBind(item: TodaySectionTitleV2, position:Int) {
        this.positionIdx = position

        binding.tvTitle.text = item.title
    }
}
