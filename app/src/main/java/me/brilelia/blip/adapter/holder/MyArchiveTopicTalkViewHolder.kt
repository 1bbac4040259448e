/*
 * Binds one archived talk topic into a list row: a thumbnail from its first image or else an icon
 * for its talk subtype, a TALK label, title, author nickname, comma-formatted comment count, and a
 * deadline badge derived from the end date and closed flag. onBind caches the item and where for
 * the click handler registered in init, so a tap reports the topic last bound.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveTopicTalkBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class MyArchiveTopicTalkViewHolder(
    private val binding: ItemMyArchiveTopicTalkBinding,
    val listener: MyArchiveClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var data: TopicTalk
    var where: String = ""

    init {
        // Reads data and where at tap time; since data is lateinit, onBind must run before the row
        // can be tapped.
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.topicId, "topic", where)
        }
    }

    fun onBind(item: TopicTalk, where: String) {
        data = item
        this.where = where
        val talkType = data.subtype.getTalkType()
        // A null image list is treated as empty, and exactly one of ivMain and ivTalk is visible:
        // the photo when at least one image exists, the talk icon otherwise.
        val imgData: ArrayList<Image> = data.images ?: arrayListOf()
        binding.ivMain.visibility = if (imgData.size > 0) View.VISIBLE else View.GONE
        binding.ivTalk.visibility = if (imgData.size > 0) View.GONE else View.VISIBLE
        if (imgData.size > 0) {
            // Only an isSize of exactly false takes loadImageSize; true or null both go to
            // loadImageSizeWidthList with the extra 320 argument.
            if (imgData[0].isSize?.not() ?: false) {
                binding.ivMain.loadImageSize(
                    imgData[0],
                    thumb150(),
                    thumb150()
                )
            } else {
                binding.ivMain.loadImageSizeWidthList(
                    imgData[0],
                    thumb150(),
                    thumb150(),
                    320
                )
            }
        } else {
            // An empty icon URL from the subtype falls back to the bundled default drawable.
            if (talkType.icon.isNotEmpty()) binding.ivTalk.loadUrl(talkType.icon)
            else binding.ivTalk.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
        }
        binding.clBg.setBackgroundColorId(R.color.colorTalkBg)
        binding.ivTag.setBackgroundResource(R.drawable.img_gradient_topic_tag_poll_wide)
        // The label is TALK alone when the subtype name is empty, or e.g. TALK / Q&A when the name
        // is Q&A.
        binding.tvTalkType.text = "TALK${if (talkType.name.isNotEmpty()) " / ${talkType.name}" else ""}"

        binding.tvDesc.setTextEmptyCheck(item.title, "", true)
        binding.tvName.setTextEmptyCheck(item.author?.nicknameLtr, "", true)
        // Unlike the poll row, the count here is the comment count.
        binding.tvCount.text = item.commentCount.toLong().getNumberComma()
        // isTimeout begins as end date earlier than now, then yields to result.isClosed whenever
        // that flag is non-null.
        var isTimeout = (data.endDate?.let { it < Date() } == true)
        if (data.result?.isClosed != null) isTimeout = data.result!!.isClosed!!

        // Reset for recycled holders, because some branches below hide the badge.
        binding.tvDay.visibility = View.VISIBLE
        if (isTimeout) {
            binding.tvDay.isSelected = true//회색표시
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            val startCalendar = Calendar.getInstance()
            data.endDate?.apply {
                startCalendar.time = this

                val currentCalendar = Calendar.getInstance()
                val diffHour = getDateDiffHour(startCalendar, currentCalendar)
                // Values 0 to 3 from getDateDiffHour show the timer-end text instead of a day
                // count.
                if (diffHour >= 0 && diffHour < 4) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                } else {
                    val diffDay = getDateDiffDay(startCalendar, Calendar.getInstance())
                    // Positive day differences above 3 hide the badge and 1 to 3 render as D-n,
                    // e.g. 3 gives D-3; the join text is set either way.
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
                        // When the day difference is 0, an end time still later than the current
                        // instant reads D-DAY, otherwise timed out.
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
            } ?: run {
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }

}
