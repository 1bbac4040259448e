/*
 * Holds the image-row binding and a listener, but onBind sets nothing, so the row shows only what
 * its layout defines.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTimelineImage1Binding
import me.brilelia.blip.listener.TimelineClickListener

class TimelineImage1ViewHolder(private val binding: ItemTimelineImage1Binding,
                               val listener: TimelineClickListener
                               ) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {

    }
}
