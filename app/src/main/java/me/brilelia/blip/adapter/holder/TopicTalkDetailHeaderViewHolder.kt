/*
 * Binds a TopicTalk to the header row of a topic detail list. The row shows the author's avatar,
 * frame, nickname and official badge, the respondent count, the registration date, and a timer or
 * closed label. The constructor sends taps on the avatar and on the name to the listener's
 * profileItemClick. Those handlers read data, so onBind must run before the first tap. A talk
 * counts as closed when its end date is before now, unless a non-null result.isClosed overrides
 * that.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicDetailHeaderBinding
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

class TopicTalkDetailHeaderViewHolder(
    private val binding: ItemTopicDetailHeaderBinding,
    private val listener: ContentHeaderClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind and read by the click handlers in init; because it is lateinit, a tap before
     * the first bind would throw.
     */
    lateinit var data : TopicTalk

    init {
        // Taps do nothing when the bound talk has no author.
        binding.vProfile.setOnBlockClick {
            data.author?.let {
                listener.profileItemClick(it)
            }
        }

        binding.tvName.setOnBlockClick {
            data.author?.let {
                listener.profileItemClick(it)
            }
        }
    }
    fun onBind(item: TopicTalk) {
        this.data = item

        binding.ivProfile.loadImageCircle(
            item.author?.image,
            noneFace(),
            noneFace()
        )


        // A missing author or frame id falls back to 0.
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)

        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr,"", true)

        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE

        // A null result counts as zero respondents before comma formatting.
        val count = (data.result?.totalRespondents ?: 0).toLong()
        binding.tvCount.text = count.getNumberComma()

        val regDate = item.regDate
        binding.tvDate.text = regDate.getContentDateConvert(itemView.context)


        // Example: an end date of yesterday gives closed = true, but a non-null result.isClosed of
        // false below reopens the talk.
        var closed =  data.endDate?.before(Date()) == true

        data.result?.isClosed?.let {
            closed = it
        }

        if(closed) {
            binding.ivTimer.visibility = View.GONE
            binding.tvTimer.text = itemView.context.getString(R.string.str_topic_vote_close)

            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)+" · "
        }
        else {
            val calUse = Calendar.getInstance()
            // When the talk is not closed and endDate is null, this bind sets none of the timer or
            // tvCountTmp views.
            data.endDate?. let {
                calUse.time = it

                binding.ivTimer.visibility = View.VISIBLE
                binding.tvTimer.text = getTopicEndDate2String(calUse, Calendar.getInstance())

                val diffHour = getDateDiffHour(calUse, Calendar.getInstance())
                var diffDay = getDateDiffDay(calUse, Calendar.getInstance())
                // A getDateDiffHour value of 0 to 3 counts as still open whatever the day
                // difference is; outside that range the day difference decides, with positive
                // meaning open and negative meaning closed.
                if (diffHour in 0..3) {


                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)+" · "
                }
                else {
                    if(diffDay > 0){
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)+" · "
                    }
                    else if(diffDay == 0){
                        // With a zero day difference, the exact end instant is compared with a
                        // fresh now, so the labels switch to closed once the end time has passed
                        // on that day.
                        calUse.time = it
                        var now = Calendar.getInstance()

                        if(calUse > now){
                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)+" · "
                        }
                        else {
                            binding.ivTimer.visibility = View.GONE
                            binding.tvTimer.text = itemView.context.getString(R.string.str_topic_vote_close)

                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)+" · "
                        }
                    }
                    else {
                        binding.ivTimer.visibility = View.GONE
                        binding.tvTimer.text = itemView.context.getString(R.string.str_topic_vote_close)

                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)+" · "
                    }
                }
            }
        }
    }
}
