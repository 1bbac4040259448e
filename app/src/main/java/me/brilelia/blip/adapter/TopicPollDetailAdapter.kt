/*
 * Shows the options of a poll, either as results with vote bars, counts and percentages, or as
 * choices the user can select. Every holder is built as one of two classes, chosen by isTimeLine
 * when RecyclerView creates it. isMultiple and isClose are copied into each timeline holder at
 * creation, so changing them later does not affect holders that already exist. In the timeline
 * holder, onBind sets up either the result view or the voting view from the item. Its click
 * handler then sends the tap to a different listener method depending on isClose, isResult and
 * isMultiple.
 */
package me.brilelia.blip.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.TopicPollDetailTextViewHolder
import me.brilelia.blip.databinding.ItemTopicPollDetailTextBinding
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setViewWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

class TopicPollDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT = 1
    }

    lateinit var list: ArrayList<TopicPollAndResult>
    lateinit var listener: TopicPollDetailClickListener
    /**
     * Its isTranslate flag decides whether each option shows titleTranslate or title, and it must
     * be assigned before any row is bound.
     */
    lateinit var holderContentTranslate: ContentTranslate
    var isMultiple = false
    var isClose = false
    /**
     * Read only in onCreateViewHolder, so set it before the adapter is attached for it to apply to
     * every row.
     */
    var isTimeLine = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            isTimeLine -> {
                TopicTimeLinePollTextViewHolder(
                    ItemTopicPollDetailTextBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener, isMultiple, isClose
                )
            }
            else -> {
                TopicPollDetailTextViewHolder(
                    ItemTopicPollDetailTextBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes are bound with the same item, position and translation state, so a
        // pooled holder of either class can serve any row.
        when (holder) {
            is TopicPollDetailTextViewHolder -> {
                val result = list[position]
                holder.onBind(result, position, holderContentTranslate)
            }
            is TopicTimeLinePollTextViewHolder -> {
                val result = list[position]
                holder.onBind(result, position, holderContentTranslate)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_TEXT
    }

    /**
     * Reused across rows: every bind overwrites the fields below, and the click lambda reads them
     * when the tap happens, not when the lambda was set.
     */
    class TopicTimeLinePollTextViewHolder(
        private val binding: ItemTopicPollDetailTextBinding,
        val listener: TopicPollDetailClickListener,
        private val isMultiple: Boolean,
        private val isClose: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        var positionIdx = 0
        lateinit var data: TopicPollAndResult
        /**
         * The bar widening and 15 dp left shift must happen once per holder, because repeating the
         * shift on every bind would move the bar further left each time.
         */
        var isFirst = true
        /**
         * Kept so the fade-ins started by a click can be cancelled when the holder is rebound to
         * an unselected item.
         */
        var vBackgroundOffAlphaAnimation: AlphaAnimation? = null
        var vBackgroundOnAnimation: AlphaAnimation? = null
        fun onBind(item: TopicPollAndResult, position: Int, holderContentTranslate: ContentTranslate) {
            positionIdx = position
            data = item
            // Shows the option number counting from one, so position 0 shows "1".
            binding.tvNumber.text = (position + 1).toString()
            binding.tvTitle.text = getTranslateText(
                holderContentTranslate.isTranslate,
                item.titleTranslate,
                item.title
            )
            // Resets the typeface and number background because an earlier result bind may have
            // made the title bold or removed the number's background.
            binding.tvTitle.setTypeface(Typeface.DEFAULT)
            binding.tvNumber.setBackgroundResource(R.drawable.background_text_topic_poll_number_text)

            if (item.isResult) {
                if (isFirst) {
                    setViewWidth(
                        1f , this.binding.root.context, binding.pb
                    )
                    binding.pb.x = binding.pb.x - dp2px(15f, this.binding.root.context)
                    isFirst = isFirst.not()
                }

                binding.pb.visibility = View.VISIBLE
                if (item.isWin) {
                    binding.tvTitle.setTypeface(
                        if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    )
                    binding.pb.progressDrawable = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.progress_poll_choice_pick
                    )
                    // 30dp minimum bar width on the 0..1000 progress scale
                    val width = getDeviceWidth(1f, binding.root.context)
                    // With a 1080 px wide screen and 30 dp = 90 px, resultPercent is about 90 /
                    // 1080 × 1000 ≈ 83. An item.progress of 500 then gives 83 + (917 / 1000) × 500
                    // ≈ 541. Every shown bar therefore starts at the 30 dp minimum and only the
                    // remaining width scales with the vote share.
                    val resultPercent =
                        dp2px(30f, binding.root.context) / width * 100 * 10
                    val maxProgress = ((1000 - resultPercent) / 1000f) * item.progress
                    val progress = (resultPercent + maxProgress).toFloat()
                    // Stops any running bar animation and starts from zero so the fill always
                    // animates upward.
                    binding.pb.clearAnimation()
                    binding.pb.progress = 0
                    // isAnimation is stored on the item, so only its first result bind animates
                    // over 1000 ms. Later binds, such as after scrolling back, set the final
                    // progress at once.
                    if (!item.isAnimation) {
                        val anim = ProgressBarAnimation(binding.pb, binding.pb.progress, progress)
                        anim.duration = 1000
                        binding.pb.startAnimation(anim)
                    } else {
                        binding.pb.progress = progress.toInt()
                    }
                    item.isAnimation = true
                    // Called on every result bind, whether the bar was animated or set directly.
                    listener.resultAnimationDone()
                } else {
                    // Options that did not win use a different bar drawable but the same progress
                    // calculation.
                    binding.pb.progressDrawable = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.progress_poll_choice_etc
                    )
                    val width = getDeviceWidth(1f, binding.root.context)
                    val resultPercent =
                        dp2px(30f, binding.root.context) / width * 100 * 10
                    val maxProgress = ((1000 - resultPercent) / 1000f) * item.progress
                    val progress = (resultPercent + maxProgress).toFloat()
                    binding.pb.clearAnimation()
                    binding.pb.progress = 0

                    if (!item.isAnimation) {
                        val anim = ProgressBarAnimation(binding.pb, binding.pb.progress, progress)
                        anim.duration = 1000
                        binding.pb.startAnimation(anim)
                    } else {
                        binding.pb.progress = progress.toInt()
                    }
                    item.isAnimation = true
                    listener.resultAnimationDone()
                }
                // Overrides the VISIBLE set above, so options with no votes show no bar at all.
                binding.pb.visibility = if (item.count > 0) View.VISIBLE else View.GONE

                // A zero count uses its own string rather than the plural resource.
                if (item.count == 0) {
                    binding.tvCount.text = String.format(
                        binding.root.context.getString(R.string.str_topic_poll_option_vote_person_zero),
                        item.count
                    )
                } else {
                    binding.tvCount.text =
                        binding.root.context.resources.getQuantityString(
                            R.plurals.str_topic_poll_option_vote_person,
                            item.count,
                            item.count
                        )
                }
                binding.tvPercent.text = "${item.percent}%"
                // A selected option shows the check icon in place of its number.
                binding.tvNumber.isInvisible = item.isSelected
                binding.ivMyCheck.isInvisible = item.isSelected.not()

                binding.tvNumber.background = null
                binding.vBackgroundOff.visibility = View.GONE
                binding.vBackgroundOn.visibility = View.VISIBLE
                binding.ivCheck.visibility = View.GONE
                binding.clText.visibility = View.VISIBLE
            } else {
                // In the voting view, a zero-length animation to 0 clears any progress left by an
                // earlier result bind of this holder.
                binding.pb.visibility = View.GONE

                binding.pb.progressDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.progress_poll_choice_pick
                )
                val anim = ProgressBarAnimation(binding.pb, binding.pb.progress, 0f)
                anim.duration = 0
                binding.pb.startAnimation(anim)

                binding.tvNumber.isVisible = true
                binding.ivMyCheck.visibility = View.GONE
                binding.ivCheck.isVisible = item.isSelected

                // Stops fades started by an earlier click, so the visibility set below is not
                // changed by a leftover animation.
                if (item.isSelected.not()) {
                    vBackgroundOffAlphaAnimation?.cancel()
                    vBackgroundOnAnimation?.cancel()
                }
                binding.vBackgroundOff.isVisible = item.isSelected.not()
                binding.vBackgroundOn.isVisible = item.isSelected
                binding.clText.visibility = View.GONE
            }

            // Set again on every bind, and it reads data and positionIdx when tapped, so it always
            // acts on the row currently bound.
            binding.clMain.setOnClickListener {
                // When the poll is closed, every tap goes to rootClick whatever the option's
                // state.
                if (isClose) {
                    listener.rootClick()
                } else {
                    // In the result view, a single-choice poll sends only the option id. A
                    // multiple-choice poll sends the position, the toggled selection and isResult,
                    // with an empty callback.
                    if (data.isResult) {
                        if (isMultiple.not()) {
                            listener.optionItemClick(data.id)
                        } else {
                            listener.optionItemClick(
                                positionIdx,
                                data.isSelected.not(),
                                data.isResult
                            ) {
                            }
                        }
                    } else {
                        // While voting on a multiple-choice poll, the listener gets the toggled
                        // value. The two backgrounds and the check icon then fade over 500 ms, and
                        // the background animations are kept so a later bind can cancel them.
                        if (isMultiple) {
                            val selected = data.isSelected.not()
                            listener.optionItemClick(positionIdx, selected)

                            vBackgroundOffAlphaAnimation = isVisibleAnimation(
                                binding.vBackgroundOff,
                                selected.not(),
                                500
                            )
                            vBackgroundOnAnimation = isVisibleAnimation(
                                binding.vBackgroundOn,
                                selected,
                                500
                            )
                            isVisibleAnimation(binding.ivCheck, selected, 500)
                        } else {
                            // While voting on a single-choice poll, only the option id is sent.
                            listener.optionItemClick(data.id)
                        }
                    }
                }
            }
        }
    }
}
