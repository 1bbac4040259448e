/*
 * Renders one of three feature description pages. onBind picks the step and its background image.
 * setSpan then gets the localized title and description from string resources through getTextPair,
 * and the highlight words for the current language through getSpanWords. It colors the first word
 * inside the title, bolds the other two inside the description, and sets text sizes per language.
 * The highlight words must match the resource text exactly, because their positions come from
 * plain substring search.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFirstFunctionDescriptionBinding
import me.brilelia.blip.util.getLanguage

class FirstFunctionDescriptionViewHolder(
    private val binding: ItemFirstFunctionDescriptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These step indexes are shared by onBind, getSpanWords and getTextPair, where they serve as
     * the when branch values.
     */
    private var FIRST_DESCRIPTION = 0
    private val SECOND_DESCRIPTION = 1
    private val THIRD_DESCRIPTION = 2

    /**
     * Any index other than 1 or 2, including negative ones or ones past the third page, shows the
     * first page's text and image.
     */
    fun onBind(index: Int) {
        if (index == FIRST_DESCRIPTION) {
            setSpan(FIRST_DESCRIPTION)
            binding.ivDes.setBackgroundResource(R.drawable.funtion_explain_step_1)
        } else if (index == SECOND_DESCRIPTION) {
            setSpan(SECOND_DESCRIPTION)
            binding.ivDes.setBackgroundResource(R.drawable.funtion_explain_step_2)
        } else if (index == THIRD_DESCRIPTION) {
            setSpan(THIRD_DESCRIPTION)
            binding.ivDes.setBackgroundResource(R.drawable.funtion_explain_step_3)
        }else {
            setSpan(FIRST_DESCRIPTION)
            binding.ivDes.setBackgroundResource(R.drawable.funtion_explain_step_1)
        }
    }

    /**
     * Returns three words per step: the first is searched in the title and the next two in the
     * description. Steps other than 0 and 1 get the third page's words. setSpan needs all three
     * words, and a language other than ko, en or ja leaves the list empty, where first() throws.
     */
    private fun getSpanWords(step: Int): ArrayList<String> {
        val spanWords = arrayListOf<String>()
        when (getLanguage()) {
            "ko" -> {
                when (step) {
                    FIRST_DESCRIPTION -> {
                        spanWords.add("스케줄")
                        spanWords.add("멤버 별 스케줄 필터")
                        spanWords.add("10분 전 리마인드 알림")
                    }

                    // The same word appears twice here, so indexOf finds its first occurrence both
                    // times and the two bold spans cover one range.
                    SECOND_DESCRIPTION -> {
                        spanWords.add("팬로그")
                        spanWords.add("챌린지")
                        spanWords.add("팬로그")
                    }

                    else -> {
                        spanWords.add("갤러리")
                        spanWords.add("최애의 비하인드 모습")
                        spanWords.add("특별한 순간")
                    }
                }
            }

            "en" -> {
                when (step) {
                    FIRST_DESCRIPTION -> {
                        spanWords.add("Schedule")
                        spanWords.add("member’s \nspecific filters.")
                        spanWords.add("10-minute reminders")
                    }

                    SECOND_DESCRIPTION -> {
                        spanWords.add("Fan Log")
                        spanWords.add("challenges")
                        spanWords.add("Fan Log")
                    }

                    else -> {
                        spanWords.add("Gallery")
                        spanWords.add("behind moments")
                        spanWords.add("special occasions.")
                    }
                }
            }

            "ja" -> {
                when (step) {
                    FIRST_DESCRIPTION -> {
                        spanWords.add("スケジュール")
                        spanWords.add("メンバーごとのスケジュールフィルタ")
                        spanWords.add("分前のリマインダー通知")
                    }

                    SECOND_DESCRIPTION -> {
                        spanWords.add("『ファンログ』")
                        spanWords.add("チャレンジ")
                        spanWords.add("ファンログ")
                    }

                    else -> {
                        spanWords.add("ギャラリー")
                        spanWords.add("ビハインド姿")
                        spanWords.add("特別な瞬間")
                    }
                }
            }
        }

        return spanWords
    }

    /**
     * Text comes from string resources, which follow the context's locale, while getSpanWords
     * follows getLanguage. Both must agree for the highlight words to be found.
     */
    fun getTextPair(step: Int): Pair<String, String> {
        return when (step) {
            FIRST_DESCRIPTION -> {
               Pair(binding.root.context.getString(R.string.str_schedule_title), binding.root.context.getString(R.string.str_schedule_dec))

            }
            SECOND_DESCRIPTION -> {
                Pair(binding.root.context.getString(R.string.str_panlog_title), binding.root.context.getString(R.string.str_panlog_dec))

            }
            THIRD_DESCRIPTION -> {
                Pair(binding.root.context.getString(R.string.str_galley_title), binding.root.context.getString(R.string.str_galley_dec))

            }
            else -> {
                Pair(binding.root.context.getString(R.string.str_schedule_title), binding.root.context.getString(R.string.str_schedule_dec))
            }

        }
    }

    fun setSpan(step: Int) {
        val spanWords = getSpanWords(step)
        val textPair = getTextPair(step)

        val highlightColor = ContextCompat.getColor(binding.tvTitle.context, R.color.colorChallengeText3)

        // indexOf returns -1 when the word is absent, and setSpan rejects a negative start, so
        // each word has to occur verbatim. The end index is the start plus the word length.
        val startWordStartIdx = textPair.first.indexOf(spanWords.first())
        val startWordLastIdx = startWordStartIdx + spanWords.first().length

        // The second and third words are searched in the description, not in the title.
        val wordStartIdx = textPair.second.indexOf(spanWords[1])
        val wordLastIdx = wordStartIdx + spanWords[1].length

        val wordStartIdx2 = textPair.second.indexOf(spanWords[2])
        val wordLastIdx2 = wordStartIdx2 + spanWords[2].length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the colored range.
        val firstStr = SpannableStringBuilder(textPair.first)
        firstStr.setSpan(
            ForegroundColorSpan(highlightColor),
            startWordStartIdx,
            startWordLastIdx,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = firstStr

        // Japanese and English titles use smaller sizes than Korean and any other language: 25sp
        // and 26sp against 28sp.
        val textSize = when (getLanguage()) {
            "ja" -> 25f
            "en" -> 26f
            else -> 28f
        }
        binding.tvTitle.textSize = textSize


        val sb = SpannableStringBuilder(textPair.second)
        sb.setSpan(StyleSpan(Typeface.BOLD), wordStartIdx, wordLastIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(Typeface.BOLD), wordStartIdx2, wordLastIdx2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTitle2.text = sb

        // Only Korean gets the larger 16sp description; every other language uses 14sp.
        binding.tvTitle2.textSize = if (getLanguage() == "ko") 16f else 14f

    }

}
