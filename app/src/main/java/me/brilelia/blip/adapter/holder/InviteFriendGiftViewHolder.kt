/*
 * Shows four reward tiles for the friend-invite campaign and turns taps on them into listener
 * calls. onBind sets each tile's elevation and selected state from an InviteFriendInfo. Tiles
 * become selected as stampCount grows, and rewards already listed in item.rewards are drawn flat
 * and selected. The click handlers set up in init read those same two view properties back, so the
 * state written in onBind decides which listener method, if any, a tap reaches.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemInviteFriendGiftBinding
import me.brilelia.blip.listener.InviteFriendClickListener
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockShortClick

class InviteFriendGiftViewHolder(
    private val binding: ItemInviteFriendGiftBinding,
    val listener: InviteFriendClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    init {
        // A raised, selected tile claims its reward and an unselected tile reports a failed claim.
        // A flat tile (reward already received) is selected but has zero elevation, so a tap on it
        // does nothing.
        binding.clItem1.setOnBlockShortClick {
            if (it.elevation > 0f && it.isSelected) listener.inviteFriendRewardItemClick("SUPER_BLIP_7")
            else if (!it.isSelected) listener.inviteFriendRewardFailItemClick("SUPER_BLIP_7")
        }
        binding.clItem2.setOnBlockShortClick {
            if (it.elevation > 0f && it.isSelected) listener.inviteFriendRewardItemClick("GIFT_5")
            else if (!it.isSelected) listener.inviteFriendRewardFailItemClick("GIFT_5")
        }
        binding.clItem3.setOnBlockShortClick {
            if (it.elevation > 0f && it.isSelected) listener.inviteFriendRewardItemClick("SUPER_BLIP_30")
            else if (!it.isSelected) listener.inviteFriendRewardFailItemClick("SUPER_BLIP_30")
        }
        binding.clItem4.setOnBlockShortClick {
            if (it.elevation > 0f && it.isSelected) listener.inviteFriendRewardItemClick("GIFT_10")
            else if (!it.isSelected) listener.inviteFriendRewardFailItemClick("GIFT_10")
        }

        binding.tvItem1.setOnClickListener {}
        binding.tvItem2.setOnClickListener {}
        binding.tvItem3.setOnClickListener {}
        binding.tvItem4.setOnClickListener {}
    }

    fun onBind(item: InviteFriendInfo) {
        // Every bind first resets elevation to 3dp, because a recycled holder may still carry the
        // 0 set for a previous item.
        binding.clItem1.elevation = 3f.dp2px(itemView.context)
        binding.clItem2.elevation = 3f.dp2px(itemView.context)
        binding.clItem3.elevation = 3f.dp2px(itemView.context)
        binding.clItem4.elevation = 3f.dp2px(itemView.context)
        // Example: stampCount 3 selects tiles 1 to 3, while tile 4 needs a stampCount of at least
        // 5.
        binding.clItem1.isSelected = item.stampCount > 0
        binding.clItem2.isSelected = item.stampCount > 1
        binding.clItem3.isSelected = item.stampCount > 2
        binding.clItem4.isSelected = item.stampCount > 4
        // Rewards already received are shown flat and selected
        for (str in item.rewards) {
            when(str) {
                "SUPER_BLIP_7" -> {
                    binding.clItem1.elevation = 0f
                    binding.clItem1.isSelected = true
                }
                "GIFT_5" -> {
                    binding.clItem2.elevation = 0f
                    binding.clItem2.isSelected = true
                }
                "SUPER_BLIP_30" -> {
                    binding.clItem3.elevation = 0f
                    binding.clItem3.isSelected = true
                }
                "GIFT_10" -> {
                    binding.clItem4.elevation = 0f
                    binding.clItem4.isSelected = true
                }
            }
        }
    }
}
