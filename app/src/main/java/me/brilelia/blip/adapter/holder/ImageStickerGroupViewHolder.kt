/*
 * Shows one sticker group as a grid of ImageSticker cells. The adapter is built once in init
 * around rvList. Each onBind refills that list, installs a new GridLayoutManager with the group's
 * spanCount and refreshes the adapter. As a result, the seven-column manager from init is replaced
 * on the first bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.ImageStickerAdapter
import me.brilelia.blip.databinding.ItemImageStickerGroupBinding
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.ImageSticker
import me.brilelia.blip.model.StickerGroup

class ImageStickerGroupViewHolder(private val binding: ItemImageStickerGroupBinding, val imageStickerClickListener: ImageStickerClickListener) : RecyclerView.ViewHolder(binding.root) {

  var positionIdx = 0

  var gridLayoutManager: GridLayoutManager
  private val rvList: ArrayList<ImageSticker> by lazy { ArrayList() }
  lateinit var imageStickerAdapter: ImageStickerAdapter

  //===============================================================================================
  // main
  //===============================================================================================
  init {
    gridLayoutManager = GridLayoutManager(itemView.context, 7)
    imageStickerAdapter = ImageStickerAdapter().apply {
      this.list = rvList
      this.listener = imageStickerClickListener
    }
    binding.rvSticker.apply {
      this.adapter = imageStickerAdapter
      // Tells the RecyclerView that its own size does not change when the adapter's contents
      // change.
      this.setHasFixedSize(true)
      this.layoutManager = gridLayoutManager
      this.itemAnimator = DefaultItemAnimator()
    }
  }

  fun onBind(item: StickerGroup, parentPosition: Int) {
    rvList.clear()
    rvList.addAll(item.stickerList)
    // spanCount must be at least 1, because GridLayoutManager rejects smaller counts with an
    // IllegalArgumentException.
    gridLayoutManager = GridLayoutManager(itemView.context, item.spanCount)
    binding.rvSticker.layoutManager = gridLayoutManager
    // Lets each sticker cell report which group it belongs to when tapped.
    imageStickerAdapter.holderParentPosition = parentPosition
    imageStickerAdapter.notifyDataSetChanged()
  }

}
