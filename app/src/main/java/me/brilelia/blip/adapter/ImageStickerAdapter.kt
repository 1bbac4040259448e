/*
 * Lists the stickers of one group, showing a sticker as a text row when its text is non-empty and
 * as an image row otherwise. Both holder types share one click listener and bind with the sticker,
 * the group position held by the adapter and the sticker's own position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ImageStickerImageViewHolder
import me.brilelia.blip.adapter.holder.ImageStickerTextViewHolder
import me.brilelia.blip.databinding.ItemImageStickerImageBinding
import me.brilelia.blip.databinding.ItemImageStickerTextBinding
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.ImageSticker

class ImageStickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Handed to every holder bind next to the sticker's own position; it must be set before
     * binding, since it defaults to 0.
     */
    var holderParentPosition: Int = 0
    lateinit var listener: ImageStickerClickListener
    lateinit var list: ArrayList<ImageSticker>

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_TEXT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_IMAGE) {
            ImageStickerImageViewHolder(
                ItemImageStickerImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        } else {
            ImageStickerTextViewHolder(
                ItemImageStickerTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageStickerImageViewHolder) {
            holder.onBind(list[position], holderParentPosition, position)
        } else if (holder is ImageStickerTextViewHolder) {
            holder.onBind(list[position], holderParentPosition, position)
        }
    }

    /**
     * A sticker with any text gives TYPE_TEXT; one with empty text gives TYPE_IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].text.isNotEmpty()) TYPE_TEXT else TYPE_IMAGE
    }

    override fun getItemCount(): Int = list.size
}
