/*
 * Shows the total invite count in one row, using a plurals resource.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteTotalCountBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.InviteInfo

class InviteTotalCountViewHolder(private val binding: ItemInviteTotalCountBinding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: InviteInfo) {
        // A count of 0 picks the quantity form for 1, so zero is worded like one person, while the
        // number passed for formatting stays 0.
        binding.tvCount.text = itemView.context.resources.getQuantityString(R.plurals.str_invite_progress_person_1, if (item.inviteCount == 0) 1 else item.inviteCount, item.inviteCount)
    }
}
