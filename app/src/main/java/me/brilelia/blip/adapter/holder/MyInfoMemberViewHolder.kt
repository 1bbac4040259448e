/*
 * Shows one member's image cropped to a circle and sends taps on it to the follower-add callback.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyInfoMemberBinding
import me.brilelia.blip.listener.MyFollowerMemberClickListener
import me.brilelia.blip.model.Member
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick

class MyInfoMemberViewHolder(
    private val binding: ItemMyInfoMemberBinding,
    private val listener: MyFollowerMemberClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The callback takes no arguments, so it cannot tell which member was tapped.
        binding.ivMain.setOnBlockShortClick { listener.followerMemberAddItemClick() }
    }

    fun onBind(item: Member) {
        // noneFace() supplies both fallback arguments to loadImageCircle.
        binding.ivMain.loadImageCircle(item.image, noneFace(), noneFace())
    }
}
