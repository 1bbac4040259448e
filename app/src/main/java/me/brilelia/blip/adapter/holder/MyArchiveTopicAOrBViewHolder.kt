/*
 * Binds an A-or-B topic into an archive row: two option images, title, author nickname, respondent
 * count and a deadline label. The click handler from init sends data.topicId with the where stored
 * by the latest onBind. onBind loads each image by one of three paths. It then decides whether the
 * topic has ended and picks tvDay's text, selected state and visibility along with the tvCountTmp
 * join text.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveTopicAorbBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageMetaSizeWidthList
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class MyArchiveTopicAOrBViewHolder(
    private val binding: ItemMyArchiveTopicAorbBinding, val listener: MyArchiveClickListener,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind; a tap before the first bind would read an uninitialized lateinit.
     */
    lateinit var data: TopicAOrB
    var where: String = ""

    init {
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.topicId, "topic", where)
        }
    }

    fun onBind(item: TopicAOrB, where: String) {
        this.data = item
        this.where = where

        // A missing image or a missing isSize flag counts as sized. Sized images with metadata get
        // width 320 times scale, so scale 1.5 gives 480; sized images without metadata use 320
        // flat.
        if (item.aOptionImage?.isSize ?: true) {
            if (item.aOptionImage?.imageMetadata != null) {
                val scale = item.aOptionImage?.imageMetadata?.scale
                // scale must be non-null whenever imageMetadata is present, or !! throws.
                val width = (320 * scale!!).toInt()
                binding.ivA.loadImageMetaSizeWidthList(
                    data.aOptionImage,
                    thumb150(), thumb150(), width
                )
            } else {
                binding.ivA.loadImageSizeWidthList(
                    item.aOptionImage, thumb150(), thumb150(), 320
                )
            }
        } else {
            // Unsized images use loadImageMeta with no width.
            binding.ivA.loadImageMeta(
                data.aOptionImage,
                thumb150(), thumb150()
            )
        }
        // Same three-way choice as option A, applied to ivB.
        if (item.bOptionImage?.isSize ?: true) {
            if (item.bOptionImage?.imageMetadata != null) {
                val scale = item.bOptionImage?.imageMetadata?.scale
                val width = (320 * scale!!).toInt()
                binding.ivB.loadImageMetaSizeWidthList(
                    data.bOptionImage,
                    thumb150(), thumb150(), width
                )
            } else {
                binding.ivB.loadImageSizeWidthList(
                    item.bOptionImage, thumb150(), thumb150(), 320
                )
            }
        } else {
            binding.ivB.loadImageMeta(
                item.bOptionImage,
                thumb150(), thumb150()
            )
        }
        binding.tvDesc.setTextEmptyCheck(data.title, "", true)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        // A missing result shows 0 respondents.
        binding.tvCount.text = getNumberComma((data.result?.totalRespondents ?: 0).toLong())

        //종료 여부
        val isBeforeTime = data.endDate?.before(Calendar.getInstance().time) == true
        // The result's closed flag wins; only when result?.isClosed is null does a past endDate
        // decide. For example, no result and an endDate of yesterday means ended.
        val isEnd = data.result?.isClosed ?: isBeforeTime
        // Visibility is reset here because holders are reused and later branches may hide tvDay.
        binding.tvDay.isVisible = true
        if (isEnd) {
            // Selected state is true only on the timed-out label paths.
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            //시간 계산
            val calendar = Calendar.getInstance()
            // With no endDate there is no countdown: tvDay is hidden, the join text is shown and
            // onBind returns early.
            calendar.time = data.endDate ?: run {
                binding.tvDay.isVisible = false
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                return
            }
            val now = Calendar.getInstance()
            val diffHour = getDateDiffHour(calendar, now)
            // Within 0 to 3 hours by getDateDiffHour(end, now), for example 2, the timer-ending
            // label replaces the day count.
            if (diffHour in 0..3) {
                binding.tvDay.isSelected = false
                binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            } else {
                //날짜 계산
                val today = Calendar.getInstance()
                val diff = getDateDiffDay(calendar, today)
                // Day counts above 3 hide the label; 1 to 3 show it as D-1 to D-3, so 2 gives D-2.
                if (diff > 0) {
                    if (diff > 3) {
                        binding.tvDay.isVisible = false
                    } else {
                        binding.tvDay.isSelected = false
                        binding.tvDay.text = "D-$diff"
                    }
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                } else if (diff == 0) {
                    calendar.time = data.endDate ?: return
                    val now = Calendar.getInstance()
                    // Calendar.compareTo returns 1 only when the end time is still after now, so a
                    // same-day topic shows D-DAY until its exact end and the timeout label after.
                    if (calendar.compareTo(now) == 1) {
                        binding.tvDay.isSelected = false
                        binding.tvDay.text = "D-DAY"
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                    } else {
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                } else {
                    // A negative result from getDateDiffDay is treated as ended.
                    binding.tvDay.isSelected = true
                    binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                }
            }
        }
    }
}
