/*
 * Lists sticker groups, one holder per group, each created with the shared click listener and
 * bound with the group and its adapter position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ImageStickerGroupViewHolder
import me.brilelia.blip.databinding.ItemImageStickerGroupBinding
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.StickerGroup

class ImageStickerGroupAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listener: ImageStickerClickListener
    lateinit var list: ArrayList<StickerGroup>

    companion object {
        const val TYPE_STICKER = 1
    }

    /**
     * viewType is ignored because every row uses the same group layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageStickerGroupViewHolder(
            ItemImageStickerGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageStickerGroupViewHolder) {
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount(): Int = list.size
    /**
     * A single constant type keeps every row in one holder pool.
     */
    override fun getItemViewType(position: Int) = TYPE_STICKER
}
