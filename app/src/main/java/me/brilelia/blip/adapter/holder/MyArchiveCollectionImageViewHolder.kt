/*
 * Fills one archive row for a collection: its cover image, title, author nickname and a
 * plural-aware view count, with a badge shown only for one type value. A tap sends collectionId,
 * the type "collection" and the where value from the most recent bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveCollectionImageBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class MyArchiveCollectionImageViewHolder(
    private val binding: ItemMyArchiveCollectionImageBinding,
    val listener: MyArchiveClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only in onBind; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var data : CollectionsData
    var where = ""

    init {
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.collectionId, "collection", where)
        }
    }

    fun onBind(item: CollectionsData, where: String) {
        this.data = item
        this.where = where


        binding.ivMain.loadImageSizeWidthList(
            data.coverImage, thumb150(), thumb150(), 320)

        binding.tvDesc.text = data.title
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)

        // The raw viewCount chooses the plural form, while the displayed number is the
        // getNumberComma string built from it.
        binding.tvCount.text =
            itemView.context.resources.getQuantityString(R.plurals.str_topic_view_count, item.viewCount, "${getNumberComma(item.viewCount.toLong())}")

        // The badge is visible only when type is exactly 30.
        binding.ivBadge.visibility = if (data.type != 30) View.GONE else View.VISIBLE
    }
}
