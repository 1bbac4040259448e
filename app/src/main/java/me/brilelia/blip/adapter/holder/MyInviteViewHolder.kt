/*
 * Binds an invite row that only the owner sees: for another user's profile the row is collapsed to
 * a height of 1, and for the owner it shows a waiting or in-progress state based on the invite's
 * start and end dates. A tap on vMain calls inviteItemClick.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyInviteBinding
import me.brilelia.blip.listener.MyInviteClickListener
import me.brilelia.blip.model.Invite
import me.brilelia.blip.util.setOnBlockShortClick
import androidx.recyclerview.widget.RecyclerView
import java.util.Date

class MyInviteViewHolder(private val binding: ItemMyInviteBinding, private val listener: MyInviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick {
            listener.inviteItemClick()
        }
    }

    fun onBind(invite: Invite, isSelf: Boolean) {
        if (isSelf) {
            // Height is restored to wrap content because a recycled holder may have been collapsed
            // by an earlier bind.
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

            // Invite
            val now = Date()
            val end = invite.endDate?.time ?: 0L
            val start = invite.startDate?.time ?: 0L
            // The invite is in progress only when both dates are set and now lies in [start + 1,
            // end); missing dates, or a time outside that window, count as waiting. For example,
            // start 1000, end 5000 and now 3000 give in progress.
            val isWait = if (start > 0L && end > 0L) !(start + 1L <= now.time && now.time < end) else true

            binding.ivType.visibility = if (isWait) View.GONE else View.VISIBLE

            binding.tvTitle.maxLines = if (isWait) 1 else itemView.context.resources.getInteger(R.integer.int_my_invite_title_line)
            binding.tvTitle.text = itemView.context.getString(if (isWait) R.string.str_invite_wait_title else R.string.str_invite_progress_title)

            binding.ivInviteReady.visibility = if (isWait) View.VISIBLE else View.GONE
            binding.ivInviteProgress.visibility = if (isWait) View.GONE else View.VISIBLE
        } else {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply { height = 1 }
        }
    }
}
