/*
 * Binds one popular-collection card. onBind sizes the card from the device width, sets its
 * margins, and fills in the image, title, author and view count. It stores the item so the click
 * listener from init can report its id with the tag "popular". Translation follows the shared
 * ContentTranslate passed in, not the item's own flag.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCollectionPopularImageBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CollectionPopularImageViewHolder(
        val binding: ItemCollectionPopularImageBinding,
        val listener: CollectionClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: CollectionsData

    init {
        binding.clMain.setOnBlockShortClick {
            listener.collectionItemClick(data.collectionId, "popular")
        }
    }

    fun onBind(item: CollectionsData, position: Int, size: Int, holderContentTranslate: ContentTranslate) {
        this.data = item

        val margin = dp2px(15f, itemView.context).toInt()
        // The width is the device width minus four margins. For example, if the device width is
        // 1080px and 15dp is 45px, the width is 1080 - 180 = 900px.
        val width = getDeviceWidth(1f, itemView.context).toInt() - margin * 4

        // Reassigning layoutParams makes the view request a new layout with the new width.
        binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
            this.width = width
        }
        // the last item gets a wider right margin
        (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, 0, if (position == size - 1) margin * 3 else 0, 0)

        binding.ivMain.loadImageSizeWidthList(item.coverImage, thumb150(), thumb150(), 320)
        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)

        val authorName = item.author?.nicknameLtr ?: ""
        val isOfficial = item.author?.isOfficial == true
        binding.ivOfficial.visibility = if(isOfficial) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(authorName, "", true)

        binding.tvCount.text = itemView.context.resources.getQuantityString(R.plurals.str_topic_view_count, item.viewCount, getNumberComma(item.viewCount.toLong()))

        binding.ivBadge.visibility = if(item.type != 30) View.GONE else View.VISIBLE
    }
}
