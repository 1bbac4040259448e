/*
 * Binds a checkable report reason row. A click sends the stored position and the opposite of the
 * current check state. The holder never toggles the check itself, so it changes only when onBind
 * runs with an updated item.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemReportBinding
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ReportModel

class ReportViewHolder(private val binding: ItemReportBinding, val listener: ReportClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        itemView.setOnClickListener { listener.reportItemClick(positionIdx, !binding.ivCheck.isSelected) }
    }

    fun onBind(item: ReportModel, position: Int) {
        positionIdx = position

        binding.ivCheck.isSelected = item.isChecked

        binding.tvText.text = item.text

    }
}
