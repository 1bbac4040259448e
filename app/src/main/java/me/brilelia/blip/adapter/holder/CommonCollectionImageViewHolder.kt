/*
 * Binds one ranked collection entry in a list row: the artist, a 1-based rank number, the cover
 * image, the description text and the author's nickname with an optional official badge. The click
 * handler is attached once in init and reads the `data` field when the click happens. So onBind
 * must have set `data` before the row can be clicked, and each click reports the collectionId of
 * the item bound most recently.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonCollectionImageBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CommonCollectionImageViewHolder(
    val binding: ItemCommonCollectionImageBinding,
    val listener: CommonContentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind, so a recycled holder reports the current item's id instead of the id
     * it first showed.
     */
    lateinit var data: CollectionsData
    var positionIdx: Int = 0

    init {
        binding.clMain.setOnBlockShortClick {
            listener.commonContentItemClick(id = data.collectionId)
        }
    }

    fun onBind(item: CollectionsData, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        data = item
        binding.tvArtist.text = item.artistName
        // The rank text is the adapter position plus one; for example, position 0 shows "1".
        binding.tvRank.text = (position + 1).toString()

        // The first three positions get gold, silver and bronze crowns with black rank text. The
        // else branch has to hide the crown and restore the default colour, because a recycled
        // holder that last showed a top-three row would otherwise keep its crown.
        when(position){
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

        binding.ivMain.loadImageSizeWidthList(item.coverImage, thumb150(), thumb150(), 320)
        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        // A missing author gives an empty name and no official badge, instead of failing.
        val name = item.author?.nicknameLtr ?: ""
        val official = item.author?.isOfficial ?: false
        binding.ivOfficial.visibility = if (official) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(name, "", true)
    }
}
