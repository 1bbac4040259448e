/*
 * Shows a media link history entry's keyword and formatted date. It reports taps on the row, or on
 * the delete control, with the bound entry's id.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMediaLinkHistoryBinding
import me.brilelia.blip.listener.MediaLinkHistoryClickListener
import me.brilelia.blip.model.MediaLinkHistory
import me.brilelia.blip.util.getMediaLinkHistoryDatePattern
import me.brilelia.blip.util.setOnBlockShortClick

class MediaLinkHistoryViewHolder(
    private val binding: ItemMediaLinkHistoryBinding,
    val listener: MediaLinkHistoryClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click handlers from init read this field, and a tap before the first onBind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var data: MediaLinkHistory

    init {
        binding.clMain.setOnBlockShortClick {
            listener.historyItemClick(data.id)
        }

        binding.vDelete.setOnBlockShortClick {
            listener.historyDeleteItemClick(data.id)
        }
    }

    /**
     * Stores the item first so that, after recycling, both handlers report the id of the entry now
     * shown.
     */
    fun onBind(item: MediaLinkHistory) {
        data = item

        binding.tvKeyword.text = item.keyword
        binding.tvDate.text = item.date.getMediaLinkHistoryDatePattern()
    }

}
