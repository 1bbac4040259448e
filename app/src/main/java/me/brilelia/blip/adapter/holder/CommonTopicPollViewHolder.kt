/*
 * Binds one ranked poll topic into a RecyclerView row with the rank badge, artist, title and
 * author line, and shows no images beyond the crown. The click handler set in init reads the
 * lateinit data field when the row is tapped, so onBind must have run first. It sends data.topicId
 * to the shared listener.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonTopicPollBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck

class CommonTopicPollViewHolder(private val binding: ItemCommonTopicPollBinding, val listener: CommonContentClickListener) :
    RecyclerView.ViewHolder(binding.root) {


    var positionIdx = 0
    lateinit var data: TopicPoll


    init {
        binding.clMain.setOnBlockShortClick { listener.commonContentItemClick(data.topicId) }
    }

    fun onBind(item: TopicPoll, position: Int, holderContentTranslate: ContentTranslate) {

        this.positionIdx = position
        this.data = item
        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)
        // The rank text is the zero-based position plus one, so position 0 reads "1".
        binding.tvRank.text = (position+1).toString()

        // Crowns appear only at positions 0 to 2, while later rows hide ivRank and switch the rank
        // color. Both cases set their state so that a recycled row carries nothing over from its
        // previous item.
        when (position) {
            0 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crowngold)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
            }

            1 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crownsilver)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
            }

            2 -> {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.loadResId(R.drawable.hot_topic_ic_crownbronze)
                binding.tvRank.setTextColorResId(R.color.colorBlack)
            }

            else -> {
                binding.ivRank.visibility = View.GONE
                binding.tvRank.setTextColorResId(R.color.colorFont20)
            }
        }


        // The holder-wide translate flag and both title variants are passed to getTranslateText,
        // which produces the description text.
        binding.tvDesc.text =
            getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        // A null author or nickname gives an empty name, and a null isOfficial hides the badge.
        val name = item.author?.nicknameLtr ?: ""

        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(name, "", true)

    }
}
