/*
 * Binds one A-or-B topic row. It stores the item for the click handlers and loads the two option
 * images, picking a sizing mode for each image. It then shows the translated or original title,
 * the author name, the official badge and the respondent count. Last, it sets the deadline label
 * and the join caption from the closed flag and the end date. Taps on the row and on the translate
 * area both send the topic id with the tag "new" to the shared TopicClickListener, so onBind must
 * run before either tap can arrive.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicAorbBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageMetaSizeWidthList
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TopicAOrBViewHolder(val binding: ItemTopicAorbBinding, val listener: TopicClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by onBind; both click handlers from init read it, so a tap before the first bind
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var data: TopicAOrB

    init {
        binding.clMain.setOnBlockShortClick {
            listener.topicItemClick(data.topicId, "new")
        }
        binding.vTranslate.setOnBlockShortClick {
            listener.topicItemTranslateClick(data.topicId, "new")
        }
    }

    fun onBind(item: TopicAOrB, where: String = "list") {
        data = item
        binding.ivA.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivB.scaleType = ImageView.ScaleType.CENTER_CROP
        // 13dp converted to pixels for the left inset; the other three sides are reset to zero on
        // every bind.
        binding.clMain.setPadding(dp2px(13f, itemView.context).toInt(), 0, 0, 0)
        // Hidden only when where is "archive"; any other value, including the default "list",
        // shows it.
        binding.ivTranslate.visibility = if (where == "archive") View.GONE else View.VISIBLE

        // True only when the image exists and isSize is false; a null image skips both upper
        // branches and reaches the fixed-width load at the bottom.
        if (!(item.aOptionImage?.isSize ?: true)) {
            binding.ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
        } else if (item.aOptionImage?.imageMetadata != null) {
            // Height is 320 times the metadata scale, truncated: a scale of 1.5 gives 480 and 0.75
            // gives 240.
            val height =
                (((320 * item.aOptionImage!!.imageMetadata!!.scale!!).toInt()))
            binding.ivA.loadImageMetaSizeWidthList(
                data.aOptionImage,
                thumb150(),
                thumb150(),
                height
            )
        } else {
            // Reached when there is no metadata or the image is null, and passes the fixed value
            // 320.
            binding.ivA.loadImageSizeWidthList(
                item.aOptionImage,
                thumb150(),
                thumb150(),
                320
            )
        }

        // Same three-way choice as option A, applied to the B image.
        if (!(item.bOptionImage?.isSize ?: true)) {
            binding.ivB.loadImageMeta(item.bOptionImage, thumb150(), thumb150())
        } else if (item.bOptionImage?.imageMetadata != null) {
            val height =
                (320 * item.bOptionImage!!.imageMetadata!!.scale!!).toInt()
            binding.ivB.loadImageMetaSizeWidthList(
                data.bOptionImage,
                thumb150(),
                thumb150(),
                height
            )
        } else {
            binding.ivB.loadImageSizeWidthList(
                item.bOptionImage,
                thumb150(),
                thumb150(),
                320
            )
        }

        binding.tvDesc.text = getTranslateText(
            item.isTranslate,
            item.titleTranslate,
            item.title
        )
        // A missing author or nickname yields an empty string.
        val index = item.author?.nicknameLtr ?: ""
        binding.ivOfficial.visibility =
            if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(index, "", true)

        // A missing result counts as 0 respondents before the comma formatting.
        binding.tvCount.text = (data.result?.totalRespondents ?: 0).toLong().getNumberComma()
        binding.ivTranslate.isSelected = data.isTranslate
        // True only when the end date is before now; a null end date compares as 0 and gives
        // false.
        val end = (data.endDate?.compareTo(Date()) ?: 0) < 0

        // Reset on every bind because a recycled holder may still have the label hidden from a
        // previous item.
        binding.tvDay.visibility = View.VISIBLE
        // A non-null isClosed flag decides. Only when the result or its flag is null does the
        // local end-date check take over. Throughout this block, a selected tvDay marks the ended
        // styling.
        if (data.result?.isClosed ?: end) { // 완료된 상태
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            val startCal = Calendar.getInstance()
            data.endDate?.let { endDate ->
                startCal.time = endDate
                val endCal = Calendar.getInstance()
                // startCal holds the end date and endCal the current time; a difference of 0 to 3
                // hours shows the ending-soon label instead of a day count.
                val diffHour = getDateDiffHour(startCal, endCal)
                if (diffHour in 0..3) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                } else {
                    val dayDiff = getDateDiffDay(startCal, Calendar.getInstance())
                    when {
                        dayDiff > 0 -> { // D-day
                            // Only the last three days get a countdown: dayDiff 2 shows "D-2",
                            // while dayDiff 5 hides the label but still offers joining.
                            if (dayDiff > 3) {
                                binding.tvDay.visibility = View.GONE
                            } else {
                                binding.tvDay.isSelected = false
                                binding.tvDay.text = "D-$dayDiff"
                            }
                            binding.tvCountTmp.text =
                                itemView.context.getString(R.string.str_topic_join)
                        }

                        dayDiff == 0 -> { // D-day
                            startCal.time = endDate
                            // On the same day, the topic shows D-DAY only while its end time is
                            // still after now; otherwise it gets the ended state.
                            if (startCal.compareTo(Calendar.getInstance()) == 1) {
                                binding.tvDay.isSelected = false
                                binding.tvDay.text = "D-DAY"
                                binding.tvCountTmp.text =
                                    itemView.context.getString(R.string.str_topic_join)
                            } else {
                                binding.tvDay.isSelected = true
                                binding.tvDay.text =
                                    itemView.context.getString(R.string.str_common_timeout)
                                binding.tvCountTmp.text =
                                    itemView.context.getString(R.string.str_topic_join_end)
                            }
                        }

                        else -> {
                            // Any negative day difference gets the same ended state as a closed
                            // topic.
                            binding.tvDay.isSelected = true
                            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                            binding.tvCountTmp.text =
                                itemView.context.getString(R.string.str_topic_join_end)
                        }
                    }
                }
            } ?: kotlin.run {
                // With no end date there is no countdown, so the label is hidden and the join
                // caption is shown.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
