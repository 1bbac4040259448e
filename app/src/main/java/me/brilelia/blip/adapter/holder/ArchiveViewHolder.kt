/*
 * Binds one selectable text chip for an ArchiveFilter and reports taps by position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicTextBinding
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.model.ArchiveFilter

class ArchiveViewHolder(
    private val binding: ItemTopicTextBinding,
    val listener: ArchiveGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Refreshed in every onBind so the handler set once in init reports the currently bound item's
     * position.
     */
    var positionIdx = 0

    init {
        itemView.setOnClickListener {
            listener.archiveGroupItemClick(positionIdx)
        }
    }

    fun onBind(item: ArchiveFilter, position: Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }

}
