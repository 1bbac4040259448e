/*
 * Binds one ranked talk topic into a RecyclerView row: rank badge, artist, a picture area, title
 * and author line. The picture area holds two image views and shows exactly one of them. It shows
 * the first attached image if there is any, and otherwise an icon derived from the topic's
 * subtype. As in the other topic holders, the init click handler reads the lateinit data field, so
 * onBind must run before the row can be tapped.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonTopicTalkBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CommonTopicTalkViewHolder(val binding: ItemCommonTopicTalkBinding, val listener: CommonContentClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    lateinit var data: TopicTalk


    init {
        binding.clMain.setOnBlockShortClick { listener.commonContentItemClick(data.topicId) }
    }

    fun onBind(item: TopicTalk, position: Int, holderContentTranslate: ContentTranslate) {

        this.positionIdx = position
        this.data = item

        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)

        binding.tvRank.text = (position+1).toString()

        // Positions 0, 1 and 2 get the gold, silver and bronze crown drawables with black rank
        // text. From position 3 on, the crown is hidden.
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

        // data already holds item here, so this reads the subtype of the row being bound.
        val talkType = data.subtype.getTalkType()

        // A null image list is treated as empty, which sends the bind down the icon path below.
        val images = data.images ?: arrayListOf()

        // These two visibilities are complementary, so exactly one of ivMain and ivTalk shows.
        binding.ivMain.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE

        binding.ivTalk.visibility = if (images.isNotEmpty()) View.GONE else View.VISIBLE

        if (images.isNotEmpty()) {
            // Only the first image is shown. Only an explicit false takes loadImageSize, so a null
            // isSize falls to the sized branch with width 320.
            if (images[0].isSize == false) {
                binding.ivMain.loadImageSize(images[0], thumb150(), thumb150())
            } else {
                binding.ivMain.loadImageSizeWidthList(images[0], thumb150(), thumb150(), 320)
            }
        } else {
            // If the subtype's icon string is empty, the view falls back to the bundled default
            // talk drawable.
            if (talkType.icon.isNotEmpty()) {
                binding.ivTalk.loadUrl(talkType.icon)
            } else {
                binding.ivTalk.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
            }
        }

        // The background is reset to colorTalkBg on each bind.
        binding.clBg.setBackgroundColorId(R.color.colorTalkBg)

        binding.tvDesc.text =
            getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        
        val name = item.author?.nicknameLtr ?: ""
        
        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(name, "", true)

    }
}
