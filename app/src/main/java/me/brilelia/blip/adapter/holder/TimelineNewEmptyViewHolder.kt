/*
 * Holds the binding for an empty new-timeline row. onBind does nothing, so the row shows exactly
 * what its layout defines.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTimelineNewEmptyBinding
import me.brilelia.blip.listener.TimelineClickListener

class TimelineNewEmptyViewHolder (
    private val binding: ItemTimelineNewEmptyBinding,
    val listener: TimelineClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {

    }
}
