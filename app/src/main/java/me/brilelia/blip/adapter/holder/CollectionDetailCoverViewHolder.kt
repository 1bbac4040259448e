/*
 * Binds the cover header of a collection detail: cover image, author profile, view count, date,
 * title and a horizontal strip of tags. Taps on the avatar or name send the author to the
 * listener, and the same listener is handed to the tag adapter. The tag layout manager is created
 * once per holder and reused on every bind, while a fresh tag adapter is built each time.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TagMiniAdapter
import me.brilelia.blip.databinding.ItemCollectionDetailCoverBinding
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.thumb150

class CollectionDetailCoverViewHolder(
    private val binding: ItemCollectionDetailCoverBinding,
    private val collectionHeaderClickListener: CollectionHeaderClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: CollectionsData
    var positionIdx: Int = 0

    private lateinit var tagMiniAdapter: TagMiniAdapter
    /**
     * Built lazily on first use, then reused by rvTag on every later bind of this holder.
     */
    private val tagLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
    private var isFirst = true
    var isRefresh = true

    init {
        binding.vProfile.setOnBlockClick{
            // onBind must run before a tap, since data is lateinit. A null author makes the tap do
            // nothing.
            data.author?.let { author ->
                collectionHeaderClickListener.profileItemClick(author)
            }
        }
        binding.tvName.setOnBlockClick{
            data.author?.let { author ->
                collectionHeaderClickListener.profileItemClick(author)
            }
        }
    }

    fun onBind(item: CollectionsData, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        data = item

        binding.ivMain.loadImage(item.coverImage, thumb150(), thumb150())
        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = item.author?.nicknameLtr
        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        // The raw viewCount picks the plural form, and the displayed number is the same count
        // formatted by getNumberComma.
        binding.tvView.text = itemView.context.resources.getQuantityString(
            R.plurals.str_topic_view_count,
            item.viewCount,
            getNumberComma(item.viewCount.toLong())
        )
        binding.tvDate.text = item.regDate.getContentDateConvert(itemView.context)
        binding.tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        // A new adapter with the current item's tags replaces the old one, so a recycled holder
        // never shows the previous collection's tags.
        tagMiniAdapter = TagMiniAdapter().apply {
            list = item.tags
            listener = collectionHeaderClickListener
        }

        binding.rvTag.apply {
            adapter = tagMiniAdapter
            setHasFixedSize(true)
            layoutManager = tagLayoutManager

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        isFirst = false
        // isRefresh is public and is cleared after each completed bind.
        isRefresh = false

        // The first-item layout shows only when isFirst is exactly true; null or false hides it.
        binding.firstLay.visibility = if (data.isFirst == true) View.VISIBLE else View.GONE
    }
}
