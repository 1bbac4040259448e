/*
 * Shows the share buttons for the waiting state and stretches the bottom area so that the row
 * fills the rest of the screen. init connects the four share views to InviteClickListener with
 * true as the second argument. onBind only works out and sets the height of clBottom.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteWaitBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setOnBlockShortClick

class InviteWaitViewHolder(private val binding: ItemInviteWaitBinding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.ivLink.setOnBlockShortClick {
            listener.inviteShareItemClick(1, true)
        }
        binding.ivTwitter.setOnBlockShortClick {
            listener.inviteShareItemClick(2, true)
        }
        binding.ivKakao.setOnBlockShortClick {
            listener.inviteShareItemClick(4, true)
        }
        binding.ivEtc.setOnBlockShortClick {
            listener.inviteShareItemClick(5, true)
        }

    }


    fun onBind() {
        // 하단 영역 높이 = 기기 높이 - (헤더 여백 + 424dp + 상태바 높이), 최소 185dp
        val deviceHeight= getDeviceHeight(1.0F, itemView.context)
        val headerSpace= itemView.context.resources.getDimension(R.dimen.invite_header_empty)
        val contentHeight= dp2px(424F, itemView.context)
        // Every term is in pixels. At density 1, with a device height of 800px, a header space of
        // 50px and a status bar of 24px, this gives 800 - (50 + 424 + 24) = 302.
        val bottomHeight = deviceHeight - (headerSpace+contentHeight+itemView.context.resources.getStatusBarHeight())

        val minBottomHeight = dp2px(185F, itemView.context)
        // When the result is at or below 185dp, the minimum wins. For example, a result of 150px
        // at density 1 becomes 185.
        if(bottomHeight>minBottomHeight) {
            binding.clBottom.layoutParams.height = bottomHeight.toInt()
        }else
        binding.clBottom.layoutParams.height = minBottomHeight.toInt()
    }
}
