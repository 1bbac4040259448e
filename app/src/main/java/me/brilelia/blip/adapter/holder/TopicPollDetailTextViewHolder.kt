/*
 * Renders one text option of a poll in either voting mode or result mode, chosen per bind by
 * item.isResult. In voting mode a tap reports the option to the listener and fades in the check
 * mark. In result mode the row shows an animated progress bar, the vote count, the percent and a
 * mark on the user's own choice. A recycled holder keeps its background animations and the isFirst
 * flag, so onBind cancels or resets them.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicPollDetailTextBinding
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setViewWidth
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

class TopicPollDetailTextViewHolder(private val binding: ItemTopicPollDetailTextBinding, val listener: TopicPollDetailClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TopicPollAndResult
    var positionIdx = 0
    /**
     * These are kept only so that a later bind can cancel fades that a tap started on this
     * recycled holder.
     */
    var vBackgroundOffAlphaAnimation: AlphaAnimation? = null
    var vBackgroundOnAnimation: AlphaAnimation? = null

    /**
     * Makes the one-time progress bar width and offset setup run at most once per holder instance,
     * not once per bind.
     */
    var isFirst = true

    init {
        // Taps do nothing in result mode. In voting mode the second argument is true when the
        // option is not yet checked, so the tap means select.
        binding.clMain.setOnClickListener {
            if (data.isResult.not()) {
                listener.optionItemClick(positionIdx, binding.ivCheck.isVisible.not())

                // Only a newly checked option is animated here, with both backgrounds crossfading
                // and the check fading in over 500 ms; unchecking has no local animation.
                if (binding.ivCheck.isVisible.not()) {
                    vBackgroundOffAlphaAnimation = binding.vBackgroundOff.isVisibleAnimation(false, 500)
                    vBackgroundOnAnimation = binding.vBackgroundOn.isVisibleAnimation(true, 500)
                    binding.ivCheck.isVisibleAnimation(true, 500)
                }
            }
        }
    }

    fun onBind(item: TopicPollAndResult, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        data = item

        // Options are numbered from 1, so position 0 is shown as "1".
        binding.tvNumber.text = "${position + 1}"
        binding.tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        binding.tvTitle.typeface = Typeface.DEFAULT
        binding.tvNumber.setBackgroundResource(R.drawable.background_text_topic_poll_number_text)
        if (item.isResult) {

            // The width is set and the bar is shifted 15 dp left only on the first result bind;
            // repeating the shift would move the bar further left on every rebind.
            if (isFirst) {
                1f.setViewWidth(itemView.context, binding.pb)
                binding.pb.x = binding.pb.x - 15f.dp2px(itemView.context)
                isFirst = isFirst.not()
            }


            binding.pb.isVisible = true
            if (item.isWin) {
                binding.tvTitle.typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                binding.pb.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_poll_choice_pick)
                val widthPixel = 1f.getDeviceWidth(itemView.context)
                // Gives the bar a floor of 30 dp on a 0..1000 scale. On a 1080 px screen where 30
                // dp is 90 px, this is 90/1080*1000 ≈ 83.3.
                val minimumWidth = 30f.dp2px(itemView.context) / widthPixel * 100 * 10

                // Maps item.progress from 0..1000 onto minimumWidth..1000. With a floor of 83.3, a
                // progress of 500 gives 83.3 + 500*0.9167 ≈ 541.7.
                val progressPosition = minimumWidth + item.progress * ((1000 - minimumWidth) / 1000f)
                binding.pb.clearAnimation()
                binding.pb.progress = 0
                val progressBarAnimation = ProgressBarAnimation(binding.pb, binding.pb.progress.toFloat(), progressPosition)
                progressBarAnimation.duration = 1000
                binding.pb.startAnimation(progressBarAnimation)
            } else {
                binding.pb.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_poll_choice_etc)
                val widthPixel = 1f.getDeviceWidth(itemView.context)
                val minimumWidth = 30f.dp2px(itemView.context) / widthPixel * 100 * 10
                val progressPosition = minimumWidth + item.progress * ((1000 - minimumWidth) / 1000f)
                binding.pb.clearAnimation()
                binding.pb.progress = 0
                val progressBarAnimation = ProgressBarAnimation(binding.pb, binding.pb.progress.toFloat(), progressPosition)
                progressBarAnimation.duration = 1000
                binding.pb.startAnimation(progressBarAnimation)
            }
            // This overrides the earlier isVisible = true, so an option with no votes shows no bar
            // even though its animation was started.
            binding.pb.visibility = if (item.count > 0) View.VISIBLE else View.GONE

            // Zero votes use a separate string because the plural resource is not used for a count
            // of 0.
            if (item.count == 0) {
                binding.tvCount.text = String.format(itemView.context.getString(R.string.str_topic_poll_option_vote_person_zero), item.count)
            } else {
                binding.tvCount.text = itemView.context.resources.getQuantityString(
                    R.plurals.str_topic_poll_option_vote_person,
                    item.count, item.count
                )
            }
            binding.tvPercent.text = "${item.percent}%"
            // On the user's own choice, the number is swapped for ivMyCheck, and isInvisible keeps
            // its space in the layout.
            binding.tvNumber.isInvisible = item.isSelected
            binding.ivMyCheck.isInvisible = item.isSelected.not()
            binding.tvNumber.background = null
            binding.vBackgroundOff.isVisible = false
            binding.vBackgroundOn.isVisible = true
            binding.ivCheck.isVisible = false
            binding.clText.isVisible = true
        } else {
            binding.pb.isVisible = false
            binding.pb.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_poll_choice_pick)
            val progressPosition = 0f
            // A zero-duration animation to 0 resets any bar left from an earlier result bind of
            // this recycled holder.
            val progressBarAnimation = ProgressBarAnimation(binding.pb, binding.pb.progress.toFloat(), progressPosition)
            progressBarAnimation.duration = 0
            binding.pb.startAnimation(progressBarAnimation)
            binding.tvNumber.isVisible = true
            binding.ivMyCheck.isVisible = false
            binding.ivCheck.isVisible = item.isSelected
            // This stops a crossfade that a tap started for another option from finishing on an
            // unselected row.
            if (!item.isSelected) {
                vBackgroundOffAlphaAnimation?.cancel()
                vBackgroundOnAnimation?.cancel()
            }
            binding.vBackgroundOff.isVisible = item.isSelected.not()
            binding.vBackgroundOn.isVisible = item.isSelected
            binding.clText.isVisible = false
        }
    }
}
