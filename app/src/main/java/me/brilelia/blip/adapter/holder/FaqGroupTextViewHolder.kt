/*
 * Shows one FAQ category name as a text item whose selected state follows isCheck, and reports
 * taps by bound position to FaqGroupClickListener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFaqTextBinding
import me.brilelia.blip.listener.FaqGroupClickListener
import me.brilelia.blip.model.FaqCategory

class FaqGroupTextViewHolder(
    private val binding: ItemFaqTextBinding,
    val listener: FaqGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0


    /**
     * This listener is set once in init and reads positionIdx at click time, so the reported
     * position is the one from the latest onBind.
     */
    init {
        itemView.setOnClickListener {
            listener.faqGroupItemClick(positionIdx)
        }
    }

    fun onBind(item:FaqCategory, position:Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }
}
