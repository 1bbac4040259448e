/*
 * Binds one archived poll topic into a list row: title, author nickname, a comma-formatted
 * respondent count, and a deadline badge whose text, selected state and visibility come from the
 * poll's end date and closed flag. onBind stores the item and the where value, and the click
 * handler set up once in init reads both later, so a tap reports the most recently bound topic.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveTopicPollBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class MyArchiveTopicPollViewHolder(
    private val binding: ItemMyArchiveTopicPollBinding,
    val listener: MyArchiveClickListener
) :
    RecyclerView.ViewHolder(binding.root) {


    init {
        // The handler reads data and where at tap time, so a recycled holder reports its current
        // item; a tap before the first onBind would hit the uninitialized lateinit data and throw.
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.topicId, "topic", where)
        }
    }

    lateinit var data: TopicPoll
    var where: String = ""
    fun onBind(item: TopicPoll, where: String) {
        data = item
        this.where = where

        binding.tvDesc.setTextEmptyCheck(item.title, "", true)
        binding.tvName.setTextEmptyCheck(item.author?.nicknameLtr, "", true)
        // A missing result or respondent total shows as 0.
        binding.tvCount.text = (data.result?.totalRespondents ?: 0).toLong().getNumberComma()
        // Timeout starts as "end date is before now"; a non-null isClosed then overrides it, so a
        // past end date with isClosed false still takes the countdown path.
        var isTimeout = (data.endDate?.let { it < Date() } == true)
        if (data.result?.isClosed != null) isTimeout = data.result!!.isClosed!!

        // Holders are reused, so the badge is made visible again on every bind before the branches
        // below may hide it.
        binding.tvDay.visibility = View.VISIBLE
        if (isTimeout) {
            binding.tvDay.isSelected = true//회색표시
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            val startCalendar = Calendar.getInstance()
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            // With no end date the block below is skipped and the label keeps the join text.
            if (data.endDate == null) binding.tvDay.visibility = View.GONE
            data.endDate?.apply {
                startCalendar.time = this

                val currentCalendar = Calendar.getInstance()
                val diffHour = getDateDiffHour(startCalendar, currentCalendar)
                // A getDateDiffHour result of 0 through 3 shows the timer-end text; anything else
                // falls through to the day count.
                if (diffHour >= 0 && diffHour < 4) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)

                } else {
                    val diffDay = getDateDiffDay(startCalendar, Calendar.getInstance())
                    // A positive day difference of 1 to 3 shows as D-1 to D-3 and anything above 3
                    // hides the badge, e.g. 5 hides it while 2 shows D-2.
                    if (diffDay > 0) {
                        if (diffDay > 3) {
                            binding.tvDay.visibility = View.GONE
                        } else {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-$diffDay"
                        }
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                    } else if (diffDay == 0) {
                        startCalendar.time = this
                        // For a zero day difference the end time is compared with the current
                        // instant: still ahead gives D-DAY, otherwise the poll reads as timed out.
                        if (startCalendar.compareTo(Calendar.getInstance()) == 1) {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-DAY"
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                        } else {
                            binding.tvDay.isSelected = true//회색표시
                            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                            binding.tvCountTmp.text =
                                itemView.context.getString(R.string.str_topic_join_end)
                        }
                    } else {
                        binding.tvDay.isSelected = true//회색표시
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            }
        }
    }

}
