package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteFriendMainBinding

/** The main banner row of the invite-friend page. */
class InviteFriendMainViewHolder(private val binding: ItemInviteFriendMainBinding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
