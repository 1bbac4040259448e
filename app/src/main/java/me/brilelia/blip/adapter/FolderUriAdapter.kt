/*
 * lists DeviceFolderUri items in a RecyclerView, one FolderUriViewHolder row per item with a
 * single view type. Both list and listener are lateinit and are read when rows are counted and
 * created, so they must be assigned before the adapter is attached.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FolderUriViewHolder
import me.brilelia.blip.databinding.ItemFolderBinding
import me.brilelia.blip.listener.FolderClickListener
import me.brilelia.blip.model.DeviceFolderUri

class FolderUriAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * read by getItemCount and onBindViewHolder, so leaving it unassigned throws on the first
     * layout pass.
     */
    lateinit var list: ArrayList<DeviceFolderUri>
    lateinit var listener: FolderClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // the same listener instance is handed to every holder this adapter creates.
        return FolderUriViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FolderUriViewHolder) {
            val uri = list[position]
            holder.onBind(uri, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_FOLDER
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        const val TYPE_FOLDER = 1
    }
}
