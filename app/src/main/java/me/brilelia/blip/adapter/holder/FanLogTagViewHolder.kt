/*
 * Shows one tag text with a single leading "#" and reports taps by row position. The click handler
 * set in init sends whatever position was stored by the latest bind, so a recycled holder reports
 * its current row.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogTagBinding
import me.brilelia.blip.listener.FanLogTagClickListener

class FanLogTagViewHolder(
    private val binding: ItemFanlogTagBinding,
    val listener: FanLogTagClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.tvTag.setOnClickListener {
            listener.fanLogTagItemClick(positionIdx)
        }
    }

    fun onBind(item: String, position: Int) {
        positionIdx = position

        // For example, "music" becomes "#music", "#music" stays as is, and an empty string becomes
        // "#".
        if (item.isNotEmpty() && item.first().toString() == "#") {
            binding.tvTag.text = item
        } else {
            binding.tvTag.text = "#" + item
        }

    }
}
