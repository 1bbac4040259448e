/*
 * Shows a grid of device image URIs, handing each holder the shared selection list and the current
 * edit-mode flag. The selection list is passed by reference, so holders and the owner read the
 * same list of selected positions. The listener, the image list and the selection list must all be
 * assigned before binding.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FolderImageUriViewHolder
import me.brilelia.blip.databinding.ItemFolderImageBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri

class FolderImageUriAdapter: RecyclerView.Adapter<ViewHolder>() {
    lateinit var holderFolderImageList: ArrayList<DeviceImageUri>
    lateinit var holderSelectImagePositionList: ArrayList<Int>
    /**
     * Copied into each holder only at bind time, so toggling it needs a rebind (for example
     * notifyDataSetChanged) to change visible rows.
     */
    var holderIsImageEdit: Boolean = false
    lateinit var listener: FolderImageClickListener

    override fun getItemCount(): Int {
        return this.holderFolderImageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only one view type exists, so every recycled holder can be reused for any position.
        return TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FolderImageUriViewHolder(ItemFolderImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is FolderImageUriViewHolder -> {
                val uri = this.holderFolderImageList[position]
                // Passes the position so the holder can test it against
                // holderSelectImagePositionList.
                holder.onBind(uri, position, this.holderSelectImagePositionList, this.holderIsImageEdit)
            }
        }
    }

    companion object {
        const val TYPE_IMAGE = 1
    }
}
