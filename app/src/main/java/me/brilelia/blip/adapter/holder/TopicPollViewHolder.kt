/*
 * Binds one poll topic into a recycled list row and shows how close the poll is to closing. The
 * init block sets up the row and translate clicks once. Those click handlers read data, which only
 * onBind sets, so onBind must run before any click arrives. onBind fills the title, author,
 * official badge and respondent count. It then chooses a deadline badge for tvDay and a join or
 * ended caption for tvCountTmp, using endDate and the server result.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicPollBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class TopicPollViewHolder (
    private val binding: ItemTopicPollBinding,
    val listener: TopicClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each onBind, and the click lambdas read it at click time, so they report the
     * topic last bound to this recycled holder.
     */
    lateinit var data: TopicPoll

    init {
        binding.clMain.setOnBlockShortClick {
            listener.topicItemClick(data.topicId, "new")
        }

        binding.vTranslate.setOnBlockShortClick {
            listener.topicItemTranslateClick(data.topicId, "new")
        }
    }

    /**
     * where only affects the translate icon: "archive" hides it, and any other value, including
     * the default "list", shows it.
     */
    fun onBind(item: TopicPoll, where: String="list") {
        data = item

        binding.clMain.setPadding(15f.dp2px(itemView.context).toInt(), 0, 0, 0)
        if (where == "archive")
            binding.ivTranslate.visibility = View.GONE
        else
            binding.ivTranslate.visibility = View.VISIBLE

        binding.tvDesc.text = getTranslateText(item.isTranslate, item.titleTranslate, item.title)
        val nickName = item.author?.nicknameLtr ?: ""
        val isOfficial = item.author?.isOfficial ?: false
        if (isOfficial) binding.ivOfficial.visibility = View.VISIBLE
        else binding.ivOfficial.visibility = View.GONE

        binding.tvName.setTextEmptyCheck(nickName, "", true)

        // A missing result or respondent count shows 0 instead of a blank.
        binding.tvCount.text = (data.result?.totalRespondents?.toLong() ?: 0L).getNumberComma()

        binding.ivTranslate.isSelected = data.isTranslate

        // With no endDate the comparison falls back to 0, so the poll counts as open unless
        // isClosed says otherwise.
        var isEnd: Boolean = (data.endDate?.compareTo(Date()) ?: 0) < 0
        // The server's closed flag, when present, overrides the end date check
        data.result?.isClosed?.let { isEnd = it }

        // Reset on every bind because a recycled holder may still have tvDay hidden from an
        // earlier poll. isSelected true gives the ended style.
        binding.tvDay.visibility = View.VISIBLE
        if (isEnd) {
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            val endCalendar = Calendar.getInstance()
            val endDate = data.endDate
            if (endDate != null) {
                endCalendar.time = endDate
                val nowDate = Calendar.getInstance()
                val diff = endCalendar.getDateDiffHour(nowDate)
                // An hour difference from 0 to 3, for example 2, shows the closing-soon text. Any
                // other value falls through to the day check.
                if (diff >= 0 && diff < 4) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                } else {
                    val nowDate = Calendar.getInstance()
                    val diff = endCalendar.getDateDiffDay(nowDate)

                    // A day difference above 3, say 5, hides the badge, and 1 to 3 shows a
                    // countdown such as "D-2". Both still invite joining.
                    if (diff > 0) {
                        if (diff > 3) {
                            binding.tvDay.visibility = View.GONE
                        } else {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-${diff}"
                        }

                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                    } else if (diff == 0) {
                        endCalendar.time = endDate
                        val nowCalendar = Calendar.getInstance()
                        if (endCalendar.compareTo(nowCalendar) == 1) {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-DAY"
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                        } else {
                            binding.tvDay.isSelected = true
                            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                        }
                    } else {
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            } else {
                // Without an endDate there is no deadline to show, so the badge is hidden and the
                // poll stays joinable.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
