/*
 * Binds a fan log tile in the same two-column layout as collection tiles, reusing the collection
 * item binding: the text is the contents or their translation, the source line joins the fan log
 * label with the author nickname, and the box height is 0.55 of the column width. The picture
 * comes from the item's image list, using a cover index parsed from the JSON metadata string.
 * Clicks report the bound item's id with the "fanLog" type.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemHotContentCollectionImageBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class HotContentFanLogImageViewHolder(private val binding: ItemHotContentCollectionImageBinding, val listener: HotContentClickListener)
  : RecyclerView.ViewHolder(binding.root) {

  lateinit var data: FanLogData

  init {
    binding.clMain.setOnBlockShortClick {
      listener.hotContentItemClick(data.id, "fanLog")
    }
  }

  fun onBind(item: FanLogData, holderContentTranslate: ContentTranslate) {
    data = item

    binding.tvDesc.text = holderContentTranslate.isTranslate.getTranslateText(
        item.contentsTranslate,
        item.contents
    )

    binding.tvSource.text = itemView.context.getString(R.string.str_main_bottom_fanlog) + " · " + (item.author?.nicknameLtr ?: "")

    // two columns with 40dp of total horizontal spacing
    val width = (getDeviceWidth(1f, itemView.context) - dp2px(40f, itemView.context)).div(2).toInt()

    binding.clHeight.layoutParams = binding.clHeight.layoutParams.also {
      it.height = (width * 0.55f).toInt()
    }

    // Cleared first so a recycled holder shows no leftover picture when this item has no images.
    binding.ivMain.setImageDrawable(null)

    item.images?.let {
      if (it.size > 0) {
        // use the cover image from the metadata when it is a valid index, otherwise the first image
        val metadata = GsonBuilder().create().fromJson(item.metadata, FanLogMetadata::class.java)
        // E.g. coverImageIndex 2 with three images picks images[2]; with only two images, or an
        // index of 0 or below, the first image is used.
        val position = if (metadata.coverImageIndex > 0 && (item.images?.size
                ?: 0) > metadata.coverImageIndex
        )
          metadata.coverImageIndex
        else
          0
        val image = it[position]

        binding.ivMain.loadImageSizeWidth(
            image,
            thumb150(),
            thumb150(),
            width
        )
      }
    }
  }
}
