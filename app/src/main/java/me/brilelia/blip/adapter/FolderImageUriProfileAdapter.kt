/*
 * Shows device image URIs for picking a profile image, passing each holder its position and the
 * shared list of selected positions. It has no edit-mode flag, unlike FolderImageUriAdapter. The
 * image list, selection list and listener must be assigned before the first bind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FolderImageUriProfileViewHolder
import me.brilelia.blip.databinding.ItemFolderImageProfileBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri

class FolderImageUriProfileAdapter: RecyclerView.Adapter<ViewHolder>() {
    lateinit var holderFolderImageList: ArrayList<DeviceImageUri>
    /**
     * Shared by reference with every holder; after it changes, rows must be rebound for selection
     * marks to update.
     */
    lateinit var holderSelectImagePositionList: ArrayList<Int>
    lateinit var listener: FolderImageClickListener

    override fun getItemCount(): Int {
        return this.holderFolderImageList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Single constant view type, so all holders are interchangeable.
        return TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FolderImageUriProfileViewHolder(ItemFolderImageProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is FolderImageUriProfileViewHolder -> {
                val uri = holderFolderImageList[position]
                // The position lets the holder check whether this row is in the selection list.
                holder.onBind(uri, position, holderSelectImagePositionList)
            }
        }
    }

    companion object {
        const val TYPE_IMAGE = 1
    }
}
