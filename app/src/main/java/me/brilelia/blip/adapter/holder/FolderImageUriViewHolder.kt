/*
 * Binds one cell of a folder's image grid: a thumbnail, a selected overlay and check, and an
 * optional edit button. The three click listeners are set once in init and pass positionIdx to the
 * FolderImageClickListener. Each onBind refreshes positionIdx, so every click reports the position
 * from the most recent bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFolderImageBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.thumb150

class FolderImageUriViewHolder(
    private val binding: ItemFolderImageBinding, val listener: FolderImageClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Written on every onBind and read by the click lambdas only when a click happens, so a
     * recycled holder reports its current position.
     */
    var positionIdx: Int = 0

    init {
        binding.vCheck.setOnClickListener {
            listener.folderImageItemSelectClick(positionIdx)
        }

        binding.clMain.setOnClickListener {
            listener.folderImageItemClick(positionIdx)
        }

        binding.ivImageEdit.setOnClickListener {
            listener.folderImageEditItemClick(positionIdx)
        }
    }

    fun onBind(
        item: DeviceImageUri,
        position: Int,
        selectImagePositionList: ArrayList<Int>,
        isImageEdit: Boolean
    ) {
        positionIdx = position

        // With a URI, the image loads from it and the item is flagged as loaded; otherwise the
        // whole image object goes to loadImage and the flag is left as it was.
        if (item.image.imageUri != null) {
            binding.ivMain.loadUriResize(item.image.imageUri, thumb150(), thumb150())
            item.isLoadImage = true
        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }

        // Selection is matched on item.position, not the position argument. With a list of [3, 7]
        // and item.position 7, idx is 1, so the overlay shows and the check is selected.
        val idx = selectImagePositionList.indexOf(item.position)
        binding.vBg.visibility = if (idx == -1) View.GONE else View.VISIBLE
        binding.ivCheck.isSelected = idx != -1

        binding.ivImageEdit.visibility = if (isImageEdit) View.VISIBLE else View.GONE
    }
}
