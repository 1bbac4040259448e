/*
 * Lists YouTube search results as link rows, or shows a single empty-state row when the list is
 * empty. The list and listener are lateinit and must be set before the RecyclerView queries the
 * adapter. The listener is given to each link holder when it is created.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MediaLinkEmptyViewHolder
import me.brilelia.blip.adapter.holder.MediaLinkViewHolder
import me.brilelia.blip.databinding.ItemMediaLinkBinding
import me.brilelia.blip.databinding.ItemMediaLinkEmptyBinding
import me.brilelia.blip.listener.MediaLinkClickListener
import me.brilelia.blip.model.YoutubeSearchItem

class MediaLinkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_LINK = 1
    }

    lateinit var list: ArrayList<YoutubeSearchItem>
    lateinit var listener: MediaLinkClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            val binding = ItemMediaLinkEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MediaLinkEmptyViewHolder(binding)
        } else {
            val binding = ItemMediaLinkBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MediaLinkViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaLinkEmptyViewHolder) {
            holder.onBind()
        } else if (holder is MediaLinkViewHolder) {
            // Position indexes the list directly, because the empty row only exists when the list
            // has no items.
            val item = list[position]
            holder.onBind(item, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on position. Either every row is
        // TYPE_EMPTY or every row is TYPE_LINK.
        return if (list.size == 0) TYPE_EMPTY else TYPE_LINK
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row for the placeholder. A size of 0 gives 1 row, and a
        // size of 3 gives 3 rows.
        return if (list.size == 0) list.size + 1 else list.size
    }
}
