/*
 * Binds a collection tile in a two-column hot content list: the description is the translated or
 * original title, chosen by the shared translation flag, the source line joins a localized label
 * with the author's nickname, and the image box is sized from the device width. Clicks send the
 * last bound item's collection id with the "collection" type, so onBind must run before any click.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemHotContentCollectionImageBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class HotContentCollectionImageViewHolder(private val binding: ItemHotContentCollectionImageBinding, val listener: HotContentClickListener)
  : RecyclerView.ViewHolder(binding.root) {

  lateinit var data: CollectionsData

  init {
    binding.clMain.setOnBlockShortClick {
      listener.hotContentItemClick(data.collectionId, "collection")
    }
  }

  fun onBind(item: CollectionsData, holderContentTranslate: ContentTranslate) {
    data = item

    binding.tvDesc.text = holderContentTranslate.isTranslate.getTranslateText(
        item.titleTranslate,
        item.title
    )

    binding.tvSource.text = itemView.context.getString(R.string.str_community_tab_collection) + " · " + (item.author?.nicknameLtr ?: "")

    // two columns with 40dp of total horizontal spacing
    val width = (getDeviceWidth(1f, itemView.context) - dp2px(40f, itemView.context)).div(2).toInt()

    // With a 1080px device width at density 3: (1080 - 120) / 2 = 480px per column, so the box is
    // 264px tall (0.55 of the width).
    binding.clHeight.layoutParams = binding.clHeight.layoutParams.also {
      it.height = (width * 0.55f).toInt()
    }

    binding.ivMain.loadImageSizeWidth(item.coverImage, thumb150(), thumb150(), width)
  }
}
