/*
 * Shows device image URIs in the full-size layout, one holder type per row. Each bind passes the
 * row's URI together with the shared StickerEditImage list, so the holder can match the image
 * against sticker edits. The image list, sticker list and listener must be set before the
 * RecyclerView first binds.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FolderImageUriFullViewHolder
import me.brilelia.blip.databinding.ItemFolderImageFullBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.StickerEditImage

class FolderImageUriFullAdapter: RecyclerView.Adapter<ViewHolder>() {
    lateinit var holderFolderImageFullList: ArrayList<DeviceImageUri>
    lateinit var holderSelectImagePositionList: ArrayList<Int>
    /**
     * Passed by reference to every bound holder; changes show only after the affected rows are
     * rebound.
     */
    lateinit var holderStickerEditImageList: ArrayList<StickerEditImage>
    var holderIsImageEdit: Boolean = false
    lateinit var listener: FolderImageClickListener

    override fun getItemCount(): Int {
        // The row count follows the image list alone, regardless of the sticker list's size.
        return this.holderFolderImageFullList.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FolderImageUriFullViewHolder(ItemFolderImageFullBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is FolderImageUriFullViewHolder -> {
                val uri = this.holderFolderImageFullList[position]
                // Unlike the grid adapter, no position or edit flag is passed here; the holder
                // receives only the URI and the sticker edits.
                holder.onBind(uri, this.holderStickerEditImageList)
            }
        }
    }

    companion object {
        const val TYPE_IMAGE = 1
    }
}
