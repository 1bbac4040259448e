/*
 * Shows the invite campaign's remaining-time text and the friend and stamp counts. The reference
 * time is the current moment in a Seoul-zoned calendar, and the end time comes from
 * InviteFriend.endDate. Both go to getTopicEndDate2String.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteFriendProgress2Binding
import me.brilelia.blip.model.InviteFriend
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.util.getTopicEndDate2String

class InviteFriendProgress2ViewHolder(
    private val binding: ItemInviteFriendProgress2Binding
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    fun onBind(inviteFriend: InviteFriend, inviteFriendInfo: InviteFriendInfo) {
        val calendarKST = Calendar.getInstance().apply { this.timeZone = TimeZone.getTimeZone("Asia/Seoul") }
        val now = calendarKST.timeInMillis
        // When the Hawk flag devSplashYN is true, the stored devSplashTime millis replace the
        // clock. If that key is absent, the value falls back to now.
        if (Hawk.get("devSplashYN", false)) calendarKST.time = Date(Hawk.get("devSplashTime", now))

        val endedAt = Calendar.getInstance().apply { this.time = inviteFriend.endDate }
        binding.tvTimer.text = endedAt.getTopicEndDate2String(calendarKST)

        // The count picks the plural form and is also the format argument, so 1 and 3 can use
        // different wording.
        binding.tvInviteFriendCount.text = itemView.context.resources.getQuantityString(
            R.plurals.str_invite_progress_person_1,
            inviteFriendInfo.inviteCount,
            inviteFriendInfo.inviteCount
        )
        binding.tvTickerCount.text = itemView.context.resources.getQuantityString(
            R.plurals.str_invite_progress_coupon_1,
            inviteFriendInfo.stampCount,
            inviteFriendInfo.stampCount
        )
    }
}
