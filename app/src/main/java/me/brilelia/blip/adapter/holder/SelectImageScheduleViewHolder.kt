/*
 * Shows one selected image as a thumbnail sized by thumb150(), with a delete button. onBind stores
 * the item and its position, and the delete click reports that stored position to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSelectImageScheduleBinding
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class SelectImageScheduleViewHolder(
    private val binding: ItemSelectImageScheduleBinding,
    val listener: SelectImageScheduleClickListener
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var data: Media
    /**
     * This is reset on every bind, so a delete click reports the position from the latest bind
     * rather than one fixed when the holder was created.
     */
    var positionIdx: Int = 0

    init {
        with(binding) {
            ivDelete.setOnBlockShortClick {
                listener.selectImageScheduleDeleteItemClick(positionIdx)
            }
        }
    }

    fun onBind(item: Media, position: Int) {
        positionIdx = position
        data = item
        // A non-null imageUri means image is non-null too, so the !! below holds. Otherwise
        // loadImage receives the image object itself.
        if (item.image?.imageUri != null) {
            binding.ivMain.loadUriResize(item.image!!.imageUri, thumb150(), thumb150())
        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }
    }
}
