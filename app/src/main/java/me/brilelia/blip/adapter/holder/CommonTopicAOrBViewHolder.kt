/*
 * Binds one ranked A-or-B topic into a RecyclerView row: the rank badge, the artist, the two
 * option images, the title and the author line. onBind must run before any click. The click
 * handler set up once in init reads the lateinit data field at click time and forwards its topicId
 * to the shared CommonContentClickListener. Each bind sets every view state it touches, so a
 * recycled holder keeps nothing from its previous item.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonTopicAorbBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageMetaSizeWidthList
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CommonTopicAOrBViewHolder(val binding: ItemCommonTopicAorbBinding, val listener: CommonContentClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    lateinit var data: TopicAOrB


    init {
        binding.clMain.setOnBlockShortClick { listener.commonContentItemClick(data.topicId) }
    }

    fun onBind(item: TopicAOrB, position: Int, holderContentTranslate: ContentTranslate) {

        this.positionIdx = position
        this.data = item
        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)

        // Position is zero-based, so the row at position 0 shows rank 1.
        binding.tvRank.text = (position+1).toString()

        // Only the first three positions get a crown drawable and black rank text. Every other
        // position hides the crown and uses colorFont20, so position 3 shows "4" with no crown.
        // Visibility is set in every branch so that a recycled row does not show a stale crown.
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

        binding.ivA.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivB.scaleType = ImageView.ScaleType.CENTER_CROP
        // A missing size flag counts as sized
        if (item.aOptionImage?.isSize == false) {
            // data was assigned item above, so data.aOptionImage and item.aOptionImage are the
            // same object here.
            binding.ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
        } else {
            if (item.aOptionImage?.imageMetadata != null) {
                // The width is 320 times the metadata scale, truncated toward zero: a scale of 1.5
                // gives 480, and 0.33 gives 105. scale must be non-null whenever imageMetadata is,
                // because the !! throws otherwise.
                val resizeWidth = (320 * item.aOptionImage!!.imageMetadata!!.scale!!).toInt()
                binding.ivA.loadImageMetaSizeWidthList(data.aOptionImage, thumb150(), thumb150(), resizeWidth)
            } else {
                // This branch is reached whenever there is no metadata, including when
                // aOptionImage itself is null, and it passes the fixed width 320.
                binding.ivA.loadImageSizeWidthList(item.aOptionImage, thumb150(), thumb150(), 320)
            }
        }

        // Option B makes the same three-way choice as option A.
        if (item.bOptionImage?.isSize == false) {
            binding.ivB.loadImageMeta(item.bOptionImage, thumb150(), thumb150())
        } else {
            if (item.bOptionImage?.imageMetadata != null) {
                val resizeWidth = (320 * item.bOptionImage!!.imageMetadata!!.scale!!).toInt()
                binding.ivB.loadImageMetaSizeWidthList(data.bOptionImage, thumb150(), thumb150(), resizeWidth)
            } else {
                binding.ivB.loadImageSizeWidthList(item.bOptionImage, thumb150(), thumb150(), 320)
            }
        }

        binding.tvDesc.text =
            getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        // A missing author or nickname yields an empty name. The official badge shows only when
        // isOfficial is true, so a null value hides it.
        val name = item.author?.nicknameLtr ?: ""

        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(name, "", true)

    }
}
