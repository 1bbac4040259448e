/*
 * Shows one chosen device image as a thumbnail and treats a tap anywhere on the row as a delete
 * request. The request carries the position stored inside the bound DeviceImageUri.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSelectImageBinding
import me.brilelia.blip.listener.SelectImageClickListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class SelectImageUriViewHolder(
    private val binding: ItemSelectImageBinding,
    val listener: SelectImageClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var data: DeviceImageUri

    /**
     * The handler reads the lateinit data, so onBind must run before a click can happen, or Kotlin
     * throws on the uninitialized property.
     */
    init {
        itemView.setOnBlockShortClick {
            listener.selectImageItemDeleteClick(data.position)
        }
    }

    fun onBind(item: DeviceImageUri) {
        data = item
        binding.apply {
            if (item.image.imageUri != null) {
                ivMain.loadUriResize(item.image.imageUri, thumb150(), thumb150())
            } else {
                ivMain.loadImage(item.image, thumb150(), thumb150())
            }
        }
    }
}
