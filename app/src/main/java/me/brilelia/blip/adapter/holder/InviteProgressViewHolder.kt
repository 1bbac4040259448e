/*
 * Shows the invite code, the start and end times, and a countdown for an invite, and forwards taps
 * on the copy view and the share views to InviteClickListener. The click handlers are set once in
 * init, and onBind only fills in text and visibility, so a recycled holder keeps its handlers.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.brilelia.blip.databinding.ItemInviteProgressBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.setOnBlockShortClick

class InviteProgressViewHolder(private val binding: ItemInviteProgressBinding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    /**
     * Each share view passes its own fixed number to inviteShareItemClick with false as the second
     * argument, where InviteWaitViewHolder passes true.
     */
    init {
        binding.tvCodeCopy.setOnBlockShortClick {
            listener.inviteCopyItemClick()
        }
        binding.ivLink.setOnBlockShortClick {
            listener.inviteShareItemClick(1, false)
        }
        binding.ivTwitter.setOnBlockShortClick {
            listener.inviteShareItemClick(2, false)
        }
        binding.ivKakao.setOnBlockShortClick {
            listener.inviteShareItemClick(4, false)
        }
        binding.ivEtc.setOnBlockShortClick {
            listener.inviteShareItemClick(5, false)
        }
    }

    fun onBind(invite: Invite, inviteCode: InviteCode) {
        binding.tvCode.text = inviteCode.code

        // The start time and the end time go on two lines of one TextView.
        binding.tvStartDate.text = "${invite.startTime}\n${invite.endTime}"

        val endDate = Calendar.getInstance()
        // With no endDate, the timer text and the visibility of clInvite keep whatever an earlier
        // bind set.
        invite.endDate?.let {
            endDate.time = it
            binding.tvTimer.text = getTopicEndDate2String(endDate, Calendar.getInstance())
            val diff = getDateDiffDay(endDate, Calendar.getInstance())
            // clInvite is hidden once the day difference from now is above 99 (for example 100),
            // and shown at 99 or fewer.
            binding.clInvite.visibility = if(diff>99) View.GONE else View.VISIBLE
        }
    }
}
