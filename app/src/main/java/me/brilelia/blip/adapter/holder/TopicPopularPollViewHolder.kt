/*
 * Binds one poll item of the popular-topic list. It sizes the card from the screen width, fills in
 * the title (original or translated), author, official badge and respondent count, then picks a
 * deadline label and a join-or-ended caption. The end date sets a first ended state, and the
 * result's isClosed flag overrides it when present. Only open polls with an end date go through
 * the hour and day countdown checks. The click handler set in init reads the data field that
 * onBind stores, so onBind must run before any click.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicPopularPollBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class TopicPopularPollViewHolder(private val binding: ItemTopicPopularPollBinding, val listener: TopicClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on every bind and read by the click handler; because it is lateinit, a click before the
     * first onBind would throw UninitializedPropertyAccessException.
     */
    lateinit var data: TopicPoll

    init {
        binding.clMain.setOnBlockShortClick {
            // The topic id is read at click time, so a reused holder reports whichever item it was
            // bound to last; "popular" is passed as a fixed label.
            listener.topicItemClick(data.topicId, "popular")
        }
    }

    fun onBind(item: TopicPoll, position: Int, size: Int, holderContentTranslate: ContentTranslate) {
        data = item

        val margin = dp2px(15f, itemView.context).toInt()
        val deviceWidth = getDeviceWidth(ratio = 1f, itemView.context).toInt()
        // Card width is the screen width minus four margins; for example, a 45 px margin on a 1080
        // px screen gives 1080 - 4 * 45 = 900 px.
        val contentWidth= deviceWidth - (margin * 4)
        val clMainParam = binding.clMain.layoutParams
        clMainParam.width = contentWidth
        binding.clMain.layoutParams = clMainParam

        val param = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        // Every card gets a left margin, and only the last one (position == size - 1) also gets a
        // right margin three margins wide, leaving space after the final card.
        param.setMargins(margin, 0, if (position == size - 1) margin * 3 else 0, 0)

        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        val authorName = item.author?.nicknameLtr ?: ""
        val official = item.author?.isOfficial ?: false
        binding.ivOfficial.visibility = if (official) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(authorName, "", true)
        binding.tvCount.text = getNumberComma(data.result?.totalRespondents?.toLong() ?: 0)

        // An end date already behind now means ended; a null end date starts as open.
        var isEnd = (data.endDate != null && data.endDate!! < Date())
        // When the result carries isClosed, it replaces the date-based flag either way, so a
        // closed poll with a future end date still shows as ended.
        data.result?.isClosed?.let {
            isEnd = it
        }

        // Reset on each bind because branches below may hide the label and holders are reused.
        binding.tvDay.visibility = View.VISIBLE
        // isSelected is set true only in the ended states below and false in the open ones.
        if (isEnd) {
            /* 이미 참여 불가능한 설문인 경우 */
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)

        } else {
            val endCalendar = Calendar.getInstance()
            data.endDate?.let {
                endCalendar.time = it

                /* 종료 시간이 존재할 때, 시간 처리 */
                val nowCalendar = Calendar.getInstance()
                val timerTime = getDateDiffHour(endCalendar, nowCalendar)
                // An hour difference from 0 to 3 inclusive shows the timer-ending label instead of
                // a day count.
                if (timerTime in 0..3) {
                    /* 타이머에 대한 이벤트가 시작된 주제 설문 */
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)

                } else {
                    /* 타이머가 아직 시작된 않은 일반적인 주제 설문 */
                    val currentTime = Calendar.getInstance()
                    // If the day difference is 2, tvDay reads "D-2"; above 3 the label is hidden,
                    // but the join caption is still set.
                    val day = getDateDiffDay(endCalendar, currentTime)
                    if (day > 0) {
                        if (day > 3) {
                            binding.tvDay.visibility = View.GONE
                        } else {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-${day}"
                        }

                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)

                    } else if (day == 0) {
                        /* 종료 시간에 대한 처리 */
                        endCalendar.time = data.endDate!!
                        // A day difference of 0 can still mean the deadline has passed earlier
                        // today, so the exact end time is compared with now again.
                        if (endCalendar > Calendar.getInstance()) {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-DAY"
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)

                        } else {
                            binding.tvDay.isSelected = true
                            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                        }

                    } else {
                        // A negative day difference means the end date is already behind now.
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            } ?: run {
                // With no end date there is no countdown, so the label is hidden and the poll
                // reads as joinable.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
