/*
 * Binds the header of a chitchat detail: author avatar with frame, nickname, official badge and
 * converted registration date. Taps on the avatar or the name send the author to the listener.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemChitchatDetailHeaderBinding
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

class ChitchatDetailHeaderViewHolder(
    private val binding: ItemChitchatDetailHeaderBinding,
    private val listener: ContentHeaderClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: ChitchatData
    var positionIdx: Int = 0

    init {
        // onBind must run before any tap, since data is lateinit. When the item has no author, the
        // tap does nothing.
        binding.vProfile.setOnBlockClick {
            data.author?.let { author ->
                listener.profileItemClick(author)
            }
        }
        binding.tvName.setOnBlockClick {
            data.author?.let { author ->
                listener.profileItemClick(author)
            }
        }
    }

    fun onBind(item: ChitchatData, position: Int) {
        positionIdx = position
        data = item

        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
        // A missing author or frameId falls back to frame 0.
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        // Only an explicit true shows the badge, so a null author hides it.
        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvDate.text = item.regDate.getContentDateConvert(itemView.context)
    }
}
