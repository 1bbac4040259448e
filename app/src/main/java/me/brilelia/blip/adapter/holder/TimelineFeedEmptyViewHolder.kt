/*
 * Shows the empty-timeline placeholder. Its two share views are wired once in init: one calls
 * timelineAppShareItemClick and the other calls timelineFollowItemClick. onBind only shows or
 * hides the clGuide2 section, based on isFollowVisible.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTimelineFeedEmptyBinding
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.TimelineFeedEmptyData
import me.brilelia.blip.util.setOnBlockShortClick

class TimelineFeedEmptyViewHolder(private val binding: ItemTimelineFeedEmptyBinding,
                                  val listener: TimelineClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vEmptyShare.setOnBlockShortClick {
            listener.timelineAppShareItemClick()
        }
        binding.vFollowShare.setOnBlockShortClick {
            listener.timelineFollowItemClick()
        }
    }

    fun onBind(item: TimelineFeedEmptyData) {
        binding.clGuide2.visibility = if(item.isFollowVisible) View.VISIBLE else View.GONE
    }
}
