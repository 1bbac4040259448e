/*
 * Binds one folder row: its thumbnail, its name and its image count. A tap reports the bound
 * position to the FolderClickListener through setOnBlockShortClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFolderBinding
import me.brilelia.blip.listener.FolderClickListener
import me.brilelia.blip.model.DeviceFolderUri
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class FolderUriViewHolder(
    private val binding: ItemFolderBinding, val listener: FolderClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set in onBind and read when a click happens, so the listener gets the latest bound position.
     */
    var positionIdx: Int = 0

    init {
        binding.clMain.setOnBlockShortClick {
            listener.folderItemClick(positionIdx)
        }
    }

    fun onBind(
        item: DeviceFolderUri, position: Int
    ) {
        positionIdx = position

        // Uses the URI loader when imageUri is present, and falls back to loadImage with the image
        // object when it is null.
        if (item.image.imageUri != null) {
            binding.ivMain.loadUriResize(item.image.imageUri, thumb150(), thumb150())
        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }

        binding.tvFolder.text = item.folder
        binding.tvCount.text = "${item.count}"
    }
}
