/*
 * Binds one either-or topic card in a horizontal popular list. It sizes the card from the screen
 * width and loads the two option images. The init block sets up the card click once, and that
 * click reads data, so onBind must run first. onBind sizes and spaces the card by its position and
 * picks an image loader for each option. It then fills the title, author and count, and runs the
 * same deadline logic as the poll row to set tvDay and tvCountTmp. The translation state comes
 * from the ContentTranslate passed in, not from the item.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicPopularAorbBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageMetaSizeWidthList
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TopicPopularAOrbViewHolder (
    private val binding: ItemTopicPopularAorbBinding,
    val listener: TopicClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TopicAOrB

    init {

        binding.clMain.setOnBlockShortClick {
            listener.topicItemClick(data.topicId, "popular")
        }

    }

    /**
     * position and size only decide the right margin, so size must match the list's item count for
     * the last card to get its trailing space.
     */
    fun onBind(item: TopicAOrB, position: Int, size: Int, holderContentTranslate: ContentTranslate) {
        data = item

        // Set on every bind so both images fill their bounds the same way, whichever loader runs
        // below.
        binding.ivA.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivB.scaleType = ImageView.ScaleType.CENTER_CROP

        val itemMargin = 15f.dp2px(itemView.context).toInt()
        val itemWidth = 1.0f.getDeviceWidth(itemView.context).toInt()
        // Width is the device width minus four item margins. If the margin came to 45 px on a 1080
        // px screen, the card would be 1080 - 180 = 900 px wide.
        binding.clMain.layoutParams = binding.clMain.layoutParams.also {
            it.width = (itemWidth - (itemMargin * 4))
        }

        (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Every card gets the same left margin. Only the last card (position == size - 1) gets
            // a right margin of three item margins, 135 px in the example above.
            setMargins(
                11f.dp2px(itemView.context).toInt(),
                0,
                if (position == size - 1) itemMargin * 3 else 0,
                0
            )
        }

        // isSize false uses the plain meta loader. isSize true, or a null image through the ?:
        // true default, goes to the width-based loaders.
        if (!(item.aOptionImage?.isSize ?: true)) {
            binding.ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
        } else {
            item.aOptionImage?.imageMetadata?.let {
                // The 320 base width is multiplied by the metadata scale, so a scale of 1.5
                // requests 480. scale must be non-null here, or the !! throws.
                val w = (320 * it.scale!!).toInt()

                binding.ivA.loadImageMetaSizeWidthList(data.aOptionImage, thumb150(), thumb150(), w)
            } ?: run {
                binding.ivA.loadImageSizeWidthList(item.aOptionImage, thumb150(), thumb150(), 320)
            }
        }

        // Same loader choice as option A, applied to option B.
        if (!(item.bOptionImage?.isSize ?: true)) {
            binding.ivB.loadImageMeta(item.bOptionImage, thumb150(), thumb150())
        } else {
            item.bOptionImage?.imageMetadata?.let {
                val w = (320 * it.scale!!).toInt()

                binding.ivB.loadImageMetaSizeWidthList(data.bOptionImage, thumb150(), thumb150(), w)
            } ?: run {
                binding.ivB.loadImageSizeWidthList(item.bOptionImage, thumb150(), thumb150(), 320)
            }
        }

        // Unlike the poll row, the translation flag comes from holderContentTranslate, not from
        // the item's own flag.
        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        val nickName = item.author?.nicknameLtr ?: ""
        val isOfficial = item.author?.isOfficial ?: false
        if (isOfficial) binding.ivOfficial.visibility = View.VISIBLE
        else binding.ivOfficial.visibility = View.GONE

        binding.tvName.setTextEmptyCheck(nickName, "", true)

        // A null result or respondent count shows 0.
        binding.tvCount.text = (data.result?.totalRespondents ?: 0).toLong().getNumberComma()

        // A null endDate compares as 0, so the card stays open unless isClosed is set.
        var isEnd: Boolean = (data.endDate?.compareTo(Date()) ?: 0) < 0
        // The server's closed flag, when present, overrides the end date check
        data.result?.isClosed?.let { isEnd = it }

        // Reset on each bind because a recycled card may still have the badge hidden.
        binding.tvDay.visibility = View.VISIBLE
        if (isEnd) {
            binding.tvDay.isSelected = true
            binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
            binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
        } else {
            val endCalendar = Calendar.getInstance()
            val endDate = data.endDate
            // The hour and day checks run only when endDate is non-null. The ?: run branch hides
            // the badge otherwise.
            endDate?.let {
                endCalendar.time = it
                val nowDate = Calendar.getInstance()
                val diff = endCalendar.getDateDiffHour(nowDate)
                // An hour difference of 0 to 3 shows the closing-soon text, and any other value
                // falls through to the day check.
                if (diff >= 0 && diff < 4) {
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                } else {
                    val nowDate = Calendar.getInstance()
                    val diff = endCalendar.getDateDiffDay(nowDate)

                    // A day difference of 1 to 3 shows "D-1" to "D-3", and above 3 hides the
                    // badge. A difference of 0 means today, and a negative one means ended.
                    if (diff > 0) {
                        if (diff > 3) {
                            binding.tvDay.visibility = View.GONE
                        } else {
                            binding.tvDay.isSelected = false
                            binding.tvDay.text = "D-${diff}"
                        }

                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
                    } else if (diff == 0) {
                        endCalendar.time = it
                        val nowCalendar = Calendar.getInstance()
                        // Calendar.compareTo gives 1 only when the end is still ahead of now, so a
                        // poll closing later today shows "D-DAY".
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
                        // A negative day difference means the end has passed, so the card shows
                        // the ended state.
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            } ?: run {
                // Without an endDate the badge is hidden and the caption still invites joining.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
