/*
 * Shows one keyword row inside a collapsible group, where the first row carries the toggle arrow
 * and the number and keyword appear only when the group is open or holds a single entry. Clicks
 * send the stored row index and parent index to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRadarKeywordBinding
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.util.setOnBlockShortClick

class RadarKeywordViewHolder(
    private val binding: ItemRadarKeywordBinding,
    val listener: RadarKeywordClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0
    var parentPositionIdx = 0

    /**
     * The listeners are attached once and read the index fields at click time, so a recycled
     * holder reports whatever positions the latest onBind stored.
     */
    init {
        binding.clMain.setOnBlockShortClick {
            listener.radarKeywordItemClick(positionIdx)
        }
        binding.vArrow.setOnClickListener {
            listener.radarKeywordMoreItemClick(parentPositionIdx)
        }
    }

    fun onBind(item: Keyword, position: Int, isOpen: Boolean, totalSize: Int, parentPosition: Int) {
        parentPositionIdx = parentPosition
        positionIdx = position

        // The divider is hidden only on the first row.
        binding.vLine.isVisible = position != 0
        // The number is one-based, so position 2 shows "3".
        binding.tvNumber.text = (position + 1).toString()
        binding.tvKeyword.text = item.keyword
        // For example, a single-entry group always shows its text, while a closed group of three
        // hides it on every row.
        binding.tvNumber.isVisible = isOpen || totalSize == 1
        binding.tvKeyword.isVisible = isOpen || totalSize == 1

        // The arrow appears only on the first row of a group with more than one entry, and its
        // selected state follows isOpen.
        binding.ivArrow.isVisible = (position == 0 && totalSize > 1)
        binding.ivArrow.isSelected = isOpen
    }
}
