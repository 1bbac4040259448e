package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteFriendEvent1Binding

/** The first event banner row of the invite-friend page. */
class InviteFriendEvent1ViewHolder(private val binding: ItemInviteFriendEvent1Binding) : RecyclerView.ViewHolder(binding.root) {

    /** All of its content comes from the layout, so there is nothing to bind per item. */
    fun onBind() {
    }
}
