/*
 * Binds one collection card in a list. onBind stores the item in data, which the click and
 * translate listeners from init read when tapped, so onBind must run before any tap. The where
 * argument sets the left padding and hides the translate icon in the archive. The optional focus
 * data decides whether the card starts selected.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.model.ArtistboardFocusData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CollectionImageViewHolder(
        val binding: ItemCollectionImageBinding,
        val listener: CollectionClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: CollectionsData

    init {
        binding.clMain.setOnBlockShortClick {
            // Both callbacks send the fixed source tag "new" together with the collection id.
            listener.collectionItemClick(data.collectionId, "new")
        }

        binding.vTranslate.setOnBlockShortClick {
            listener.collectionItemTranslateClick(data.collectionId, "new")
        }
    }

    fun onBind(item: CollectionsData, artistboardFocusData: ArtistboardFocusData? = null, where: String = "list", isBackgroundColorChange: Boolean = false) {
        this.data = item

        // dp2px converts to pixels for this device. "search" gets 20dp of left padding, and every
        // other where value gets 15dp.
        val paddingLeftDp = dp2px(15f, itemView.context).toInt()
        val searchPaddingLeftDp = dp2px(20f, itemView.context).toInt()
        binding.clMain.setPadding(if(where == "search") searchPaddingLeftDp else paddingLeftDp, 0, 0, 0)
        binding.ivTranslate.visibility = if(where == "archive") View.GONE else View.VISIBLE
        binding.ivMain.loadImageSizeWidthList(item.coverImage, thumb150(), thumb150(), 320)
        // The shown title follows the item's own isTranslate flag, which the selected state of
        // ivTranslate mirrors below.
        binding.tvDesc.text = getTranslateText(item.isTranslate, item.titleTranslate, item.title)

        val authorName = item.author?.nicknameLtr ?: ""
        val isOfficial = item.author?.isOfficial == true
        binding.ivOfficial.visibility = if(isOfficial) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(authorName, "", true)

        // viewCount picks the plural form, and the comma-formatted value fills the text.
        binding.tvCount.text = itemView.context.resources.getQuantityString(R.plurals.str_topic_view_count, item.viewCount, getNumberComma(item.viewCount.toLong()))
        binding.ivBadge.visibility = if(item.type != 30) View.GONE else View.VISIBLE
        binding.ivTranslate.isSelected = this.data.isTranslate

        binding.clMain.setBackgroundResource(if(isBackgroundColorChange) R.drawable.ripple_background_collection_image_search else R.drawable.ripple_background_collection_image)
        // The card is selected only when focus data is present, isFocusMove is true, focusParam
        // equals 2 and coolectionId matches this card's id. A null artistboardFocusData leaves it
        // unselected.
        binding.clMain.isSelected = (artistboardFocusData?.isFocusMove == true) && (artistboardFocusData.focusParam == 2) && (this.data.collectionId == artistboardFocusData.coolectionId)
    }
}
