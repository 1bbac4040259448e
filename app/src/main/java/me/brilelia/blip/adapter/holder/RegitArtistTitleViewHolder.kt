/*
 * Binds a title header row whose text, line limit, visibility and spacing are chosen by item.type,
 * from 1 to 5. onBind reads clMain's layout params once and lets the chosen branch set the height.
 * It then writes the params back at the end so the change is applied, while margins and padding go
 * through helper calls inside each branch. Each bind first restores both text views to visible,
 * because a recycled holder may still carry GONE from an earlier type.
 */
package me.brilelia.blip.adapter.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistTitleBinding
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguageResource
import me.brilelia.blip.util.setMarginsTop
import me.brilelia.blip.util.setPadding

class RegitArtistTitleViewHolder(private val binding: ItemRegitArtistTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: RegitArtistTitle) {
        val params = binding.clMain.layoutParams

        binding.tvTitle.visibility = View.VISIBLE
        binding.tvSubTitle.visibility = View.VISIBLE

        // Any type other than 1 to 5 changes nothing beyond the visibility reset, so text and
        // sizes from the previous bind stay as they were.
        when (item.type) {
            1 -> {
                // Types 1 and 2 and the non-regit case of 3 take height and top margin from the
                // item. Types 4 and 5 and the regit case of 3 leave the height as it already was
                // and use padding instead.
                params.height = item.height

                binding.tvTitle.maxLines = 2
                // String.format fills the artist name into the resource text for both the title
                // and the subtitle.
                binding.tvTitle.text = String.format(
                    itemView.context.getString(R.string.str_regit_artist_follower_deep_link_title_1), item.artistName
                )
                binding.tvSubTitle.text = String.format(
                    itemView.context.getString(R.string.str_regit_artist_follower_deep_link_sub_title_1), item.artistName
                )

                setMarginsTop(binding.clMain, item.margin)
            }
            2 -> {
                params.height = item.height

                binding.tvTitle.maxLines = 1
                binding.tvTitle.text = itemView.context.getString(R.string.str_regit_artist_follwing_title)
                binding.tvSubTitle.visibility = View.GONE

                setMarginsTop(binding.clMain, item.margin)
            }
            3 -> {
                binding.tvTitle.maxLines = 2
                // A null count is treated as zero, so it falls to the single-line empty message
                // with the subtitle hidden.
                if ((item.count ?: 0) > 0) {
                    // isRegit picks between the sign-up strings and the follower strings for both
                    // lines.
                    val title = if (item.isRegit) R.string.signup_artist_follow_title else R.string.str_regit_artist_follower_title_1
                    val subTitle = if (item.isRegit) R.string.signup_artist_follow_desc else R.string.str_regit_artist_follower_sub_title_1

                    if (item.isRegit) {
                        binding.tvTitle.text = itemView.context.getString(title)
                    } else {
                        binding.tvTitle.text = itemView.context.getString(title)
                    }
                    binding.tvSubTitle.text = itemView.context.getString(subTitle)
                } else {
                    binding.tvTitle.text = itemView.context.getString(R.string.str_regit_artist_follower_title_3)
                    binding.tvSubTitle.visibility = View.GONE
                }

                if (item.isRegit) {
                    // 회원가입님때는 위치 고정
                    setPadding(binding.clMain, dp2px(32f, binding.root.context).toInt(), dp2px(8f, binding.root.context).toInt(), 0, 0)
                } else {
                    params.height = item.height
                    setMarginsTop(binding.clMain, item.margin)
                }
            }
            4 -> {
                binding.tvTitle.maxLines = 1
                binding.tvTitle.text = itemView.context.getString(R.string.str_regit_artist_follower_title_4)
                binding.tvSubTitle.visibility = View.GONE

                // Padding values are dp2px results truncated to Int.
                setPadding(binding.clMain, dp2px(20f, binding.root.context).toInt(), dp2px(12f, binding.root.context).toInt(), 0, 0)
            }
            5 -> {
                binding.tvTitle.maxLines = 2
                // Picks the phrase to color from the language code returned by
                // getLanguageResource, and any other code falls back to the English phrase. The
                // chosen phrase must appear verbatim in the localized title for the span to cover
                // it.
                val highlight = when(binding.root.context.getLanguageResource()) {
                    "ko" -> "차애"
                    "ja" -> "二番目の推し"
                    "zh" -> "次爱艺人"
                    "zh-TW"-> "次愛藝人"
                    else -> "second favorite artist"
                }
                val text = itemView.context.getString(R.string.str_regit_second_artist_title)
                val start = if (text.indexOf(highlight) == -1) 0 else text.indexOf(highlight)
                // end is exclusive: a 2-character phrase found at index 5 colors indices 5 and 6.
                val end = start + highlight.length
                val spannable = SpannableStringBuilder(text)

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge of the phrase.
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorUnofficial)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvTitle.text = spannable
                binding.tvSubTitle.text = itemView.context.getString(R.string.str_regit_second_artist_sub_title)
                setPadding(binding.clMain, dp2px(32f, binding.root.context).toInt(), dp2px(8f, binding.root.context).toInt(), 0, 0)
            }
        }

        // Reassigning the mutated params is what makes a new height take effect, so this must stay
        // after the when block.
        binding.clMain.layoutParams = params
    }
}
