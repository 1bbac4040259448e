/*
 * Binds one talk item of the popular-topic list. It uses the same card sizing, author, count and
 * deadline logic as the poll holder, plus an image and type header. The first image, if any, is
 * shown in ivMain. Otherwise ivTalk shows the talk type's icon URL or a bundled default drawable,
 * and exactly one of the two views is visible. The type label reads "TALK", followed by the type
 * name when it has one. As with polls, the result's isClosed flag overrides the end-date check,
 * and the click handler in init depends on onBind having stored data first.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicPopularTalkBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TopicPopularTalkViewHolder(private val binding: ItemTopicPopularTalkBinding, val listener: TopicClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in onBind and read when clMain is clicked; a click before the first bind would
     * throw because it is lateinit.
     */
    lateinit var data: TopicTalk

    init {
        binding.clMain.setOnBlockShortClick {
            // The id is read at click time, so it always matches the item most recently bound to
            // this holder.
            listener.topicItemClick(data.topicId, "popular")
        }
    }

    fun onBind(item: TopicTalk, position: Int, size: Int, holderContentTranslate: ContentTranslate) {
        data = item

        // Resolves the subtype to an object whose name and icon drive the type label and the image
        // fallback below.
        val talkType = getTalkType(data.subtype)

        // A null image list is treated as empty, so the icon path is taken.
        val images = data.images ?: arrayListOf()
        binding.ivMain.visibility = if (images.size > 0) View.VISIBLE else View.GONE
        binding.ivTalk.visibility = if (images.size > 0) View.GONE else View.VISIBLE

        if (images.size > 0) {
            // isSize is compared with false, so only an explicit false uses loadImageSize; true or
            // null goes to the width-list loader with its 320 argument. Both calls pass thumb150()
            // twice.
            if (images[0].isSize == false) {
                binding.ivMain.loadImageSize(images[0], thumb150(), thumb150())
            } else {
                binding.ivMain.loadImageSizeWidthList(images[0], thumb150(), thumb150(), 320)
            }
        } else {
            // An empty icon string means no remote icon, so the bundled default drawable is loaded
            // instead.
            if (talkType.icon.isNotEmpty()) {
                binding.ivTalk.loadUrl(talkType.icon)
            } else {
                binding.ivTalk.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
            }
        }

        // These constant styles are applied on every bind, so a reused holder always ends up with
        // them.
        binding.clBg.setBackgroundColorId(R.color.colorTalkBg)
        binding.ivTag.setBackgroundResource(R.drawable.img_gradient_topic_tag_poll_wide)

        val separateString = if (talkType.name.isNotEmpty()) " / ${talkType.name}" else ""
        // A type named "Daily" gives "TALK / Daily"; an empty name gives just "TALK".
        binding.tvTalkType.text = "TALK${separateString}"

        val margin = dp2px(15f, itemView.context).toInt()
        val deviceWidth = getDeviceWidth(ratio = 1f, itemView.context).toInt()
        // Same sizing as for polls: screen width minus four margins, for example 1080 - 4 * 45 =
        // 900 px for a 45 px margin.
        val contentWidth= deviceWidth - (margin * 4)
        val clMainParam = binding.clMain.layoutParams
        clMainParam.width = contentWidth
        binding.clMain.layoutParams = clMainParam

        val param = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last item (position == size - 1) gets a right margin, three margins wide; all
        // items get a left margin.
        param.setMargins(margin, 0, if (position == size - 1) margin * 3 else 0, 0)

        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        val authorName = item.author?.nicknameLtr ?: ""
        val official = item.author?.isOfficial ?: false
        binding.ivOfficial.visibility = if (official) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(authorName, "", true)
        binding.tvCount.text = getNumberComma(data.result?.totalRespondents?.toLong() ?: 0)

        // Computes the date-based ended flag, with a null end date counting as open. The
        // visibility set in either branch is overwritten right after, so only the later branches
        // decide whether tvDay shows.
        var isEnd = if (data.endDate != null) {
            binding.tvDay.visibility = View.VISIBLE
            data.endDate!! < Date()
        } else {
            binding.tvDay.visibility = View.GONE
            false
        }

        // A present isClosed value replaces the date-based flag in both directions.
        data.result?.isClosed?.let {
            isEnd = it
        }

        binding.tvDay.visibility = View.VISIBLE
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
                // An hour difference from 0 to 3 inclusive shows the timer-ending label and keeps
                // the item joinable.
                if (timerTime in 0..3) {
                    /* 타이머에 대한 이벤트가 시작된 주제 설문 */
                    binding.tvDay.isSelected = false
                    binding.tvDay.text = itemView.context.getString(R.string.str_topic_timer_end)
                    binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)

                } else {
                    /* 타이머가 아직 시작된 않은 일반적인 주제 설문 */
                    val currentTime = Calendar.getInstance()
                    // A day difference above 3 hides the label, 1 to 3 shows "D-1" to "D-3", 0
                    // rechecks the exact time, and a negative value marks the item as ended.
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
                        // On the same day, a moment before the end time shows "D-DAY"; at or after
                        // it, the timeout label shows.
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
                        binding.tvDay.isSelected = true
                        binding.tvDay.text = itemView.context.getString(R.string.str_common_timeout)
                        binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join_end)
                    }
                }
            } ?: run {
                // Without an end date the label is hidden and the caption stays on the join text.
                binding.tvDay.visibility = View.GONE
                binding.tvCountTmp.text = itemView.context.getString(R.string.str_topic_join)
            }
        }
    }
}
