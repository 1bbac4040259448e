/*
 * Binds a TopicTalk to a list card. The card shows the first image or the talk-type icon, a TALK
 * tag with the type name, the translated or original title, the author's name and badge, the
 * respondent count, and a deadline badge. Taps on the card and on the translate area go to the
 * listener with the topic id and the literal "new". The deadline badge chooses between timeout,
 * ending-soon, D-n and D-DAY from the end date, with a non-null result.isClosed overriding the
 * date check.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicTalkBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkType
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TopicTalkViewHolder(
    private val binding: ItemTopicTalkBinding,
    val listener: TopicClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in onBind and read by the click handlers, so a tap before the first bind would
     * throw.
     */
    lateinit var data: TopicTalk

    init {

        binding.clMain.setOnBlockShortClick {
            listener.topicItemClick(data.topicId, "new")
        }

        binding.vTranslate.setOnBlockShortClick {
            listener.topicItemTranslateClick(data.topicId, "new")
        }
    }

    /**
     * where defaults to "list"; only "archive" changes the output, by hiding the translate icon.
     */
    fun onBind(item: TopicTalk, where: String = "list") {
        data = item

        val talkType: TopicTalkType = data.subtype.getTalkType()
        // A null image list is treated as empty, which shows the talk icon instead of the main
        // image.
        val images = data.images ?: ArrayList()

        binding.ivMain.visibility = if (images.size>0) View.VISIBLE else View.GONE
        binding.ivTalk.visibility = if (images.size>0) View.GONE else View.VISIBLE

        if (images.size>0) {
            // An isSize of true or null uses the width-list loader with 320; only false uses the
            // plain size loader.
            when(images[0].isSize) {
                true, null -> binding.ivMain.loadImageSizeWidthList(images[0], thumb150(), thumb150(), 320)
                else -> binding.ivMain.loadImageSize(images[0], thumb150(), thumb150())
            }
        }
        else if(talkType.icon.isNotEmpty()) {
            // Without images, a non-empty type icon URL is loaded; otherwise the bundled default
            // drawable is used.
            binding.ivTalk.loadUrl(talkType.icon)
        }
        else {
            binding.ivTalk.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
        }

        binding.clBg.setBackgroundColorId(R.color.colorTalkBg)
        binding.ivTag.setBackgroundResource(R.drawable.img_gradient_topic_tag_poll_wide)
        // Example: a type named Q&A gives "TALK / Q&A", and an empty name gives just "TALK".
        binding.tvTalkType.text = "TALK" + (if(talkType.name.isNotEmpty()) " / "+talkType.name else "")

        binding.clMain.setPadding(dp2px(15f, itemView.context).toInt(), 0 ,0 ,0)
        binding.ivTranslate.visibility = if(where == "archive") View.GONE else View.VISIBLE
        // getTranslateText uses isTranslate to choose between titleTranslate and title; the same
        // flag sets the translate icon's selected state below.
        binding.tvDesc.text = item.isTranslate.getTranslateText(item.titleTranslate, item.title)
        val bIsOfficial = item.author?.isOfficial == true
        val nickname = item.author?.nicknameLtr ?: ""
        binding.ivOfficial.visibility = if (bIsOfficial) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(nickname,"", true)

        val count = (data.result?.totalRespondents ?: 0).toLong()
        binding.tvCount.text = count.getNumberComma()
        binding.ivTranslate.isSelected = data.isTranslate

        // Example: an endDate of last week makes closed true, but a result.isClosed of false turns
        // it back to open.
        var closed =  data.endDate?.before(Date()) == true
        binding.tvDay.visibility = if (data.endDate != null) View.VISIBLE else View.GONE

        data.result?.isClosed?.let {
            closed = it
        }

        binding.tvDay.visibility = View.VISIBLE
        // A selected tvDay marks the timeout style; every open state clears it.
        if(closed) {
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)

            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        }
        else {
            val calUse = Calendar.getInstance()
            data.endDate?. let {
                calUse.time = it
                val diffHour = getDateDiffHour(calUse, Calendar.getInstance())
                var diffDay = getDateDiffDay(calUse, Calendar.getInstance())
                // A getDateDiffHour value of 0 to 3 shows the ending-soon label whatever the day
                // difference is.
                if (diffHour in 0..3) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)

                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                }
                else {
                    // Example outside that hour range: diffDay 2 shows "D-2", diffDay 5 hides the
                    // badge, and both keep the join label.
                    if(diffDay > 0){
                        if(diffDay > 3) {
                            binding.tvDay.visibility = View.GONE
                        }
                        else {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-${diffDay}"
                        }
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                    }
                    else if(diffDay == 0){
                        // With zero days left, the exact end instant is compared with a fresh now:
                        // an end still ahead shows D-DAY, and one already passed shows timeout.
                        calUse.time = it
                        var now = Calendar.getInstance()

                        if(calUse > now){
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-DAY"

                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                        }
                        else {
                            binding.tvDay.isSelected = true
                            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)

                            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                        }
                    }
                    else {
                        // A negative day difference is shown as timed out.
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)

                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            } ?: run {
                // With no end date and not closed, the badge is hidden and the count label reads
                // as open to join.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
