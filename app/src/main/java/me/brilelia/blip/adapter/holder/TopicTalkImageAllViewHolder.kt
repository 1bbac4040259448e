/*
 * Binds one media item in an all-images grid as a thumbnail, a video marker and a two-digit
 * ordinal, and reports taps by position.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTopicTalkImageAllBinding
import me.brilelia.blip.listener.TopicTalkImageAllClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150

class TopicTalkImageAllViewHolder(
    private val binding: ItemTopicTalkImageAllBinding,
    val listener: TopicTalkImageAllClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Updated on each bind so the single click handler always reports the position last bound.
     */
    var positionIdx = 0

    init {
        binding.clMain.setOnClickListener {
            listener.topicTalkImageAllItemClick(positionIdx)
        }
    }

    fun onBind(item: Media, position: Int) {

        positionIdx = position

        binding.ivMain.loadImage(item.image, thumb150(), thumb150())

        // Only mediaType "I" hides the video marker; any other value, null included, shows it.
        binding.ivVideo.visibility = if(item.mediaType == "I") View.GONE else View.VISIBLE
        // One-based and zero-padded: position 0 shows "01", 11 shows "12", and 99 shows "100".
        binding.tvNumber.text = "%02d".format(position.plus(1))
    }
}
