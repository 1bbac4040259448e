package me.brilelia.blip.adapter

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTimelineTopicAorbBinding
import me.brilelia.blip.databinding.ItemTimelineTopicPollBinding
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

/**
 * Items are diffed with TotalContentsDiffCallback, so a rebind happens only for items that the
 * callback reports as changed.
 */
class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(TotalContentsDiffCallback) {

    class TopicAorBViewHolder(private val binding: ItemTimelineTopicAorbBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onDataSet(data: TopicAOrB) {
            with(binding) {
                ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
                ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
                tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
                tvTitle.text = getTranslateText(data.isTranslate, data.titleTranslate, data.title)
                tvADesc.text = getTranslateText(
                    data.isTranslate,
                    data.aOptionTitleTranslate,
                    data.aOptionTitle
                )
                tvBDesc.text =
                    getTranslateText(data.isTranslate, data.bOptionTitleTranslate, data.bOptionTitle)
                ivA.loadImageMeta(data.aOptionImage)
                ivB.loadImageMeta(data.bOptionImage)
                // Hidden on every bind, because holders are reused across items.
                clAChoice.isVisibleAnimation(false, 0)
                clBChoice.isVisibleAnimation(false, 0)
                // The closed flag from the result, when present, wins over the end date
                val isEnd = data.result?.isClosed ?: (data.endDate?.let { it < Date() } == true)
                onAOrBResult(data, isEnd)
                Calendar.getInstance()
                binding.ivLike.isSelected = data.myLikeState == 1
                binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
                binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
            }
        }

        /**
         * Results are shown once the user has made a selection or the topic has ended, and are
         * hidden otherwise.
         */
        private fun onAOrBResult(data: TopicAOrB, isEnd: Boolean) {
            with(binding) {
                // Reset to the hidden, dimmed state first, because a recycled holder may still
                // show the previous item's choice.
                ivAChoiceResult.visibility = View.GONE
                ivBChoiceResult.visibility = View.GONE
                ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                if (data.result?.mySelection?.isNotEmpty() == true || isEnd) {
                    if (data.result?.mySelection == "A") {
                        ivAChoiceResult.visibility = View.VISIBLE
                        ivADesc.loadResId(R.drawable.blip_topic_label_a)
                    } else {
                        ivBChoiceResult.visibility = View.VISIBLE
                        ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                    }
                    clAChoiceResult.visibility = View.VISIBLE
                    clBChoiceResult.visibility = View.VISIBLE
                    val totalRespondents = data.result?.totalRespondents
                    // A missing result or a missing count is shown as 0.
                    val aCount = if (data.result != null) {
                        data.result?.respondentsA ?: 0
                    } else {
                        0
                    }
                    val bCount = if (data.result == null) {
                        0
                    } else {
                        data.result?.respondentsB ?: 0
                    }
                    if (data.result != null) {
                        // A zero count uses its own string because plural rules in many locales,
                        // English among them, never pick a zero form.
                        if (aCount == 0) {
                            tvAChoiceResultCount.text =
                                String.format(
                                    root.context.getString(R.string.str_topic_poll_option_vote_person_zero),
                                    "$aCount"
                                )
                        } else {
                            tvAChoiceResultCount.text = root.context.resources.getQuantityString(
                                R.plurals.str_topic_poll_option_vote_person, aCount, aCount
                            )
                        }
                    }
                    if (data.result != null) {
                        if (bCount == 0) {
                            tvBChoiceResultCount.text =
                                String.format(
                                    root.context.getString(R.string.str_topic_poll_option_vote_person_zero),
                                    "$bCount"
                                )
                        } else {
                            tvBChoiceResultCount.text = root.context.resources.getQuantityString(
                                R.plurals.str_topic_poll_option_vote_person, bCount, bCount
                            )
                        }
                    }
                    // Labels use percent with one decimal, progress bars use per mille
                    var calAPercent = 0.0
                    var calBPercent = 0.0
                    var calA = 0.0
                    var calB = 0.0
                    // Progress values are per mille, so 1 of 3 respondents gives a 33.3% label and
                    // a progress of 333.
                    if (aCount != 0 && totalRespondents != 0) {
                        calA = (aCount.toDouble() / totalRespondents!!) * 100
                        calAPercent = (aCount.toDouble() / totalRespondents) * 1000
                    }
                    if (bCount != 0 && totalRespondents != 0) {
                        calB = (bCount.toDouble() / totalRespondents!!) * 100
                        calBPercent = (bCount.toDouble() / totalRespondents) * 1000
                    }
                    // With HALF_EVEN, 1 of 16 gives a label of 6.2%, not 6.3%, and a progress of
                    // 62, not 63.
                    val aLabel = BigDecimal(calA).setScale(1, RoundingMode.HALF_EVEN)
                    val aProgress = BigDecimal(calAPercent).setScale(0, RoundingMode.HALF_EVEN)
                    val bLabel = BigDecimal(calB).setScale(1, RoundingMode.HALF_EVEN)
                    val bProgress = BigDecimal(calBPercent).setScale(0, RoundingMode.HALF_EVEN)
                    binding.tvAChoiceResultPercent.text = aLabel.toString() + "%"
                    binding.tvBChoiceResultPercent.text = bLabel.toString() + "%"
                    // The flag is kept on the data item, not the holder. Only the first bind
                    // animates the bars up from 0 over one second, and later rebinds after
                    // recycling set the fill directly.
                    if (!data.isAnimation) {
                        val aAnim = ProgressBarAnimation(binding.pbA, 0f, aProgress.toFloat())
                        aAnim.duration = 1000
                        binding.pbA.startAnimation(aAnim)
                        val bAnim = ProgressBarAnimation(binding.pbB, 0f, bProgress.toFloat())
                        bAnim.duration = 1000
                        binding.pbB.startAnimation(bAnim)
                    } else {
                        binding.pbA.progress = aProgress.toInt()
                        binding.pbB.progress = bProgress.toInt()
                    }
                    // Set after the first bind so scrolling back to this item does not replay the
                    // animation.
                    data.isAnimation = true
                } else {
                    clAChoiceResult.visibility = View.GONE
                    clBChoiceResult.visibility = View.GONE
                    // Bars are emptied when results are hidden so a recycled holder does not keep
                    // another item's fill.
                    binding.pbA.progress = 0
                    binding.pbB.progress = 0
                }
            }
        }
    }

    class TopicPollViewHolder(
        private val binding: ItemTimelineTopicPollBinding,
        private val listener: TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.root) {
        val profile: Profile by lazy { Profile() }
    }
}
