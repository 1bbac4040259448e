/*
 * Binds one trivia entry into a ranked row, where the rank shown is the adapter position plus one.
 * The first three positions get a crown icon, black rank text and backgrounds that depend on
 * whether the category is "tmi". Later positions hide the crown and use a plain style. The message
 * follows the translation toggle, and a source line is built from the source artist and an
 * optional source name. Taps report the trivia id through the listener set in init, which needs
 * onBind to have assigned data.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonTriviaTmiBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck

class CommonTriviaTmiViewHolder(private val binding: ItemCommonTriviaTmiBinding, val listener: CommonContentClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TriviaData
    /**
     * Overwritten on every bind with the adapter position passed to onBind.
     */
    var positionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            listener.commonContentItemClick(data.id)
        }
    }

    @SuppressLint("SetTextI18n")
    fun onBind(item: TriviaData, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        data = item

        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)
        // One-based rank, so position 0 shows "1".
        binding.tvRank.text = "${position + 1}"

        // The three top branches differ only in the crown drawable: gold, silver or bronze for
        // positions 0, 1 and 2.
        when (position) {
            0 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crowngold)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
                binding.tvArtist.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_text_common_trivia_quotation
                        false -> R.drawable.background_text_common_trivia_tmi
                    }
                )
                binding.clMain.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_trivia_popular_quotation
                        false -> R.drawable.background_trivia_popular_tmi
                    }
                )
            }
            1 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crownsilver)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
                binding.tvArtist.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_text_common_trivia_quotation
                        false -> R.drawable.background_text_common_trivia_tmi
                    }
                )
                binding.clMain.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_trivia_popular_quotation
                        false -> R.drawable.background_trivia_popular_tmi
                    }
                )
            }
            2 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crownbronze)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
                binding.tvArtist.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_text_common_trivia_quotation
                        false -> R.drawable.background_text_common_trivia_tmi
                    }
                )
                binding.clMain.setBackgroundResource(
                    when (item.category != "tmi") {
                        true -> R.drawable.background_trivia_popular_quotation
                        false -> R.drawable.background_trivia_popular_tmi
                    }
                )
            }
            else -> {
                // From the fourth row on, the crown, text color and backgrounds are all reset,
                // which a recycled holder needs after showing a top-three entry.
                binding.ivRank.visibility = View.GONE
                binding.tvRank.setTextColorResId(R.color.colorFont20)
                binding.tvArtist.setBackgroundResource(R.drawable.background_text_common_trivia)
                binding.clMain.setBackgroundResource(R.drawable.background_trivia_tmi)
            }
        }

        // With translation on, a missing translated message becomes an empty string instead of
        // falling back to the original message.
        binding.tvTitle.setTextEmptyCheck(if (holderContentTranslate.isTranslate) (item.messageTranslate ?: "") else item.message, "", true)

        // 출처 표시: "- 원본 아티스트, 출처" (출처가 없으면 아티스트만)
        val txtSource = data.source ?: ""
        // Example: a source artist "A" with source "B" gives "- A, B"; with a null or empty source
        // it gives just "- A".
        val txtSourceArtist = "- ${data.sourceArtistName}${if (txtSource.isEmpty()) txtSource else ", $txtSource"}"
        binding.tvDesc.setTextEmptyCheck(txtSourceArtist, "", true)
    }
}
