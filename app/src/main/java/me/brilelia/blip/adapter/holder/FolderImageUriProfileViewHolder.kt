/*
 * Shows a device image thumbnail sized by thumb150 in a grid, reports taps by bound position to
 * FolderImageClickListener, and shows the vBg overlay when the image is among the selected ones.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFolderImageProfileBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.thumb150

class FolderImageUriProfileViewHolder(
    private val binding: ItemFolderImageProfileBinding,
    val listener: FolderImageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This value is overwritten on each bind, so the click listener set once in init reports the
     * latest bound position.
     */
    var positionIdx: Int = 0


    init {
        itemView.setOnClickListener {
            listener.folderImageItemClick(positionIdx)
        }
    }

    fun onBind(item: DeviceImageUri, position: Int, selectImagePositionList: ArrayList<Int>) {
        positionIdx = position

        if (item.image.imageUri != null) {
            binding.ivMain.loadUriResize(item.image.imageUri, thumb150(), thumb150())
        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }

        // Selection is matched on the item's own position field, not on the position argument, so
        // the list must hold those item positions.
        val index = selectImagePositionList.indexOf(item.position)
        if (index != -1) {
            binding.vBg.visibility = View.VISIBLE

        } else {
            binding.vBg.visibility = View.GONE
        }
    }
}
