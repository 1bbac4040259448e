/*
 * Shows one text sticker cell by writing its text into tvText, and reports taps with the group
 * index and the sticker's index inside that group. The listener is attached once in init and reads
 * indices that each onBind overwrites, so a recycled holder reports its current position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemImageStickerTextBinding
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.ImageSticker

class ImageStickerTextViewHolder(private val binding: ItemImageStickerTextBinding, val listener: ImageStickerClickListener) : RecyclerView.ViewHolder(binding.root) {

  var parentPositionIdx = 0
  var positionIdx = 0
  lateinit var data: ImageSticker

  //===============================================================================================
  // main
  //===============================================================================================
  init {
    itemView.setOnClickListener {
      listener.imageStickerItemClick(parentPositionIdx, positionIdx)
    }
  }

  fun onBind(item: ImageSticker, parentPosition: Int, position: Int) {
    data = item
    parentPositionIdx = parentPosition
    positionIdx = position
    // The text is set on every bind, so a recycled cell never keeps an earlier sticker's text.
    binding.tvText.text = item.text
  }

}
