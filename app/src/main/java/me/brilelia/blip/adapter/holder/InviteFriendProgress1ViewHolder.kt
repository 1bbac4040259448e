/*
 * Shows the user's invite code and forwards taps on its copy button and share icons to
 * InviteFriendClickListener. The handlers are attached once in init, and onBind only writes
 * InviteCode.code into the text view.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemInviteFriendProgress1Binding
import me.brilelia.blip.listener.InviteFriendClickListener
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.util.setOnBlockShortClick

class InviteFriendProgress1ViewHolder(
    private val binding: ItemInviteFriendProgress1Binding,
    val listener: InviteFriendClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    init {
        binding.tvInviteCodeCopy.setOnBlockShortClick { listener.inviteFriendCopyItemClick() }
        // Each share icon passes its own fixed integer to inviteFriendShareItemClick, and this
        // holder sends 1, 2, 4 and 5.
        binding.ivLink.setOnBlockShortClick { listener.inviteFriendShareItemClick(1) }
        binding.ivTwitter.setOnBlockShortClick { listener.inviteFriendShareItemClick(2) }
        binding.ivKakao.setOnBlockShortClick { listener.inviteFriendShareItemClick(4) }
        binding.ivEtc.setOnBlockShortClick { listener.inviteFriendShareItemClick(5) }
    }

    fun onBind(item: InviteCode) {
        binding.tvInviteCode.text = item.code
    }
}
