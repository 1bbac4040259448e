/*
 * Shows one image sticker cell and reports taps as a pair of group index and sticker index. The
 * indices are fields that every onBind refreshes, so the listener attached once in init stays
 * correct when RecyclerView recycles the holder for another position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemImageStickerImageBinding
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.ImageSticker

class ImageStickerImageViewHolder(private val binding: ItemImageStickerImageBinding, val listener: ImageStickerClickListener) : RecyclerView.ViewHolder(binding.root) {

  var parentPositionIdx = 0
  var positionIdx = 0
  lateinit var data: ImageSticker

  //===============================================================================================
  // main
  //===============================================================================================
  init {
    itemView.setOnClickListener {
      // Reads both indices at tap time rather than capturing them at bind time.
      listener.imageStickerItemClick(parentPositionIdx, positionIdx)
    }
  }

  fun onBind(item: ImageSticker, parentPosition: Int, position: Int) {
    data = item
    parentPositionIdx = parentPosition
    positionIdx = position
    // A null image clears the view, so a recycled holder shows nothing from before.
    item.image.let {
      binding.ivMain.setImageURI(it)
    }
  }

}
