/*
 * Shows how much time is left until a vote ends. onBind stores the end date and draws it once;
 * onVoteTimerRefresh rebuilds the text from the stored date and can be called again. "Now" comes
 * from a Calendar in the Asia/Seoul zone, or from a time stored in Hawk when the devSplashYN flag
 * is true.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeTimeBinding
import me.brilelia.blip.model.VoteEndDate
import me.brilelia.blip.util.getVoteEndDate2String

class CommonVoteYoutubeTimeViewHolder(
    private val binding: ItemCommonVoteYoutubeTimeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the time of construction until the first bind replaces it.
     */
    var voteEndDate: VoteEndDate = VoteEndDate(Date())

    fun onBind(holderVoteEndDate: VoteEndDate) {
        voteEndDate = holderVoteEndDate
        onVoteTimerRefresh()
    }

    fun onVoteTimerRefresh()
    {
        val cal = Calendar.getInstance()
        // Changing the zone leaves timeInMillis as it is; it only changes the calendar fields that
        // getVoteEndDate2String reads from cal.
        cal.timeZone = TimeZone.getTimeZone("Asia/Seoul")

        val currentMillis = cal.timeInMillis

        if (Hawk.get("devSplashYN", false)) {
            // If no devSplashTime is stored, the fallback is the real current millis, so turning
            // on the flag alone leaves "now" unchanged.
            val time = Hawk.get("devSplashTime", currentMillis)
            cal.time = Date(time)
        }

        // This calendar keeps the device's default zone, unlike cal.
        val strDateCal = Calendar.getInstance()
        strDateCal.time = voteEndDate.endDate
        val strDate = getVoteEndDate2String(strDateCal, cal)
        binding.tvTimer.text = "⏰ $strDate"
    }
}
