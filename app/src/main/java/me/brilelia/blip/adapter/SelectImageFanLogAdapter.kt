/*
 * Backs a drag-to-reorder strip of selected media. Each row is inflated as an image cell and bound
 * to the Media at the same index of list. A drag gesture arrives through the
 * ItemTouchHelperAdapter methods, which reorder that list in place, notify the view and forward
 * the move to onStartDragListener. Drag start and end play select and clear animations on the
 * dragged row. listener, list and onStartDragListener are lateinit and must be set before the
 * adapter is attached, because creating, counting and binding rows read them.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.SelectImageFanlogEmptyViewHolder
import me.brilelia.blip.adapter.holder.SelectImageFanlogViewHolder
import me.brilelia.blip.databinding.ItemSelectImageFanlogBinding
import me.brilelia.blip.databinding.ItemSelectImageFanlogEmptyBinding
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.view.custom.recylcerview.touch.ItemTouchHelperAdapter
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class SelectImageFanLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_EMPTY = 2
    }

    lateinit var listener: SelectImageFanlogClickListener
    lateinit var list: ArrayList<Media>
    lateinit var onStartDragListener: OnStartDragListener
    /**
     * Passed to every image row on bind, so changing it only shows on rows bound afterwards unless
     * the caller refreshes the adapter.
     */
    var isChallenge = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                val view = ItemSelectImageFanlogBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                SelectImageFanlogViewHolder(view, listener, onStartDragListener)
            }
            else -> {
                val view = ItemSelectImageFanlogEmptyBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                SelectImageFanlogEmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SelectImageFanlogViewHolder -> {
                val model = list[position]
                holder.onBind(model, position, isChallenge)
            }
            holder is SelectImageFanlogEmptyViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Summary
     * ItemTouchHelper 를 위해 아이템의 위치를 변경 시켜주는 함수
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The item moves by adjacent swaps, so every item in between shifts by one. From 1 to 3
        // swaps (1,2) then (2,3); from 3 to 1 swaps (3,2) then (2,1); equal positions swap
        // nothing. The swaps change the list object itself, so any other holder of that ArrayList
        // sees the new order.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition){
                Collections.swap(list, i, i+1)
            }
        }else{
            if (toPosition + 1 <= fromPosition){
                for (i in fromPosition downTo toPosition+1){
                    Collections.swap(list, i, i-1)
                }
            }
        }

        // The view is notified only after the data has changed, so any rebind it triggers reads
        // the reordered list. The method always returns true.
        notifyItemMoved(fromPosition, toPosition)
        onStartDragListener.onMoved(fromPosition, toPosition)
        return true
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports TYPE_IMAGE, so onCreateViewHolder always builds the image holder
        // here.
        return TYPE_IMAGE
    }

    override fun onItemDismiss(position: Int) {
    }

    // drag select effect
    override fun onItemSelected(viewHolder: SelectImageFanlogViewHolder?) {
        // fillAfter keeps the animation's final state on the row after it ends, so the selected
        // look stays until onItemClear plays the clear animation.
        val animation = AnimationUtils.loadAnimation(viewHolder?.itemView?.context, R.anim.fanlog_drag_and_drop_select).apply { fillAfter = true }
        viewHolder?.itemView?.startAnimation(animation)
    }

    // drag clear effect
    override fun onItemClear(viewHolder: SelectImageFanlogViewHolder?) {
        val animation = AnimationUtils.loadAnimation(viewHolder?.itemView?.context, R.anim.fanlog_drag_and_drop_clear).apply { fillAfter = true }
        viewHolder?.itemView?.startAnimation(animation)
    }
}
