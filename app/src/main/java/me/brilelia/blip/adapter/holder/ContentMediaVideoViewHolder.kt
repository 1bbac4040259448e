/*
 * Binds a video entry into a row with a thumbnail, title, subtitle and formatted duration, and a
 * tap opens the video through the listener. The click handler is attached once in init and reads
 * the lateinit data field at tap time, so it follows the item bound last. onBind must therefore
 * run before any tap.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaVideoBinding
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.util.getMediaDuration
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck

class ContentMediaVideoViewHolder(private val binding: ItemContentMediaVideoBinding,
                                  private val listener: ContentMediaClickListener)
    : RecyclerView.ViewHolder(binding.root) {
    lateinit var data: ContentMediaVideo

    init {
        binding.vMain.setOnBlockClick {
            // A null path makes the tap do nothing.
            data.path?.let { listener.mediaVideoItemClick(it) }
        }
    }

    fun onBind(item: ContentMediaVideo) {
        data = item

        binding.ivMain.loadImageSize(item.image, thumb150(), thumb150())
        binding.tvTitle.setTextEmptyCheck(item.title, "", true)
        binding.tvDesc.setTextEmptyCheck(item.subtitle, "", true)
        binding.tvTime.setTextEmptyCheck(getMediaDuration(item.duration), "", true)

        // 16:9 thumbnail across the device width minus 30dp of margins
        val res = getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)
        // The integer division happens before the multiply, so a width of 990 px gives 990/16 =
        // 61, then 61*9 = 549 px.
        binding.ivMain.layoutParams.height = res.toInt()/16*9
    }
}
