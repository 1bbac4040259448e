/*
 * A RecyclerView row holder that keeps its binding and an InviteFriendClickListener; onBind sets
 * nothing, so the row shows its layout as inflated.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteFriendResultBeforeBinding
import me.brilelia.blip.listener.InviteFriendClickListener

class InviteFriendResultBeforeViewHolder(private val binding: ItemInviteFriendResultBeforeBinding, val listener: InviteFriendClickListener) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    fun onBind() {
    }
}
