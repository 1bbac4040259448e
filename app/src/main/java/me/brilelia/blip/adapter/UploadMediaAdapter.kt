/*
 * Shows a list of Media that can be reordered and dismissed, and serves as the
 * ItemTouchHelperAdapter for drag and swipe callbacks. Each UploadMediaViewHolder gets the click
 * listener and the OnStartDragListener at creation, and the media, its position and holderIsModify
 * at bind. Moves and dismissals edit list in place, notify the RecyclerView, then report to
 * onStartDragListener, so that listener must be set before any row is created.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import me.brilelia.blip.adapter.holder.SelectImageFanlogViewHolder
import me.brilelia.blip.adapter.holder.UploadMediaViewHolder
import me.brilelia.blip.databinding.ItemUploadMediaBinding
import me.brilelia.blip.listener.UploadMediaClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.view.custom.recylcerview.touch.ItemTouchHelperAdapter
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class UploadMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    lateinit var list: ArrayList<Media>
    /**
     * Passed to every bind; changing it affects only rows bound afterwards unless the adapter is
     * notified.
     */
    var holderIsModify = false
    lateinit var listener: UploadMediaClickListener
    lateinit var onStartDragListener: OnStartDragListener

    companion object {
        const val TYPE_MEDIA = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemUploadMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UploadMediaViewHolder(binding, listener, onStartDragListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UploadMediaViewHolder -> {
                val media = list[position]
                holder.onBind(media, position, holderIsModify)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_MEDIA
    }

    // Moves the item step by step so the items in between shift by one
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Example: moving 1 to 3 swaps (1,2) then (2,3); moving 3 to 1 swaps (3,2) then (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // The list is already reordered here, so the RecyclerView and the listener both see the
        // final order.
        notifyItemMoved(fromPosition, toPosition)
        onStartDragListener.onMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemDismiss(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds rows from the removed index onward, so holders that shifted up receive their new
        // positions in onBind.
        notifyItemRangeChanged(position, list.size)
        onStartDragListener.onDismiss(position)

    }

    override fun onItemSelected(viewHolder: SelectImageFanlogViewHolder) {
    }

    override fun onItemClear(viewHolder: SelectImageFanlogViewHolder) {
    }


}
