/*
 * Lists poll options that can be reordered by dragging and removed by swiping, through the
 * ItemTouchHelperAdapter callbacks. Moves and removals change the shared list in place and then
 * report to onStartDragListener, so the owner sees the new order. The three holder flags are
 * passed unchanged into every bind. list, listener and onStartDragListener must all be set before
 * the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.PollOptionViewHolder
import me.brilelia.blip.adapter.holder.SelectImageFanlogViewHolder
import me.brilelia.blip.databinding.ItemPollOptionBinding
import me.brilelia.blip.listener.PollOptionClickListener
import me.brilelia.blip.model.TopicPollOption
import me.brilelia.blip.view.custom.recylcerview.touch.ItemTouchHelperAdapter
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import java.util.Collections

class PollOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    companion object {
        const val TYPE_OPTION = 1
    }
    /**
     * These flags are read only in onBindViewHolder, so a change reaches a row only when that row
     * is next bound, not rows already on screen.
     */
    var holderIsModify = false
    var holderIsFocus = false
    var holderIsFocusIndex = 0

    lateinit var list: ArrayList<TopicPollOption>
    lateinit var listener: PollOptionClickListener
    lateinit var onStartDragListener: OnStartDragListener

    override fun getItemViewType(position: Int): Int {
        return TYPE_OPTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPollOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PollOptionViewHolder(binding, listener, onStartDragListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PollOptionViewHolder) {
            val option = list[position]
            holder.onBind(option, position, holderIsModify, holderIsFocus, holderIsFocusIndex)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The item shifts one step at a time, so the entries in between slide by one. For [A,B,C,D]
     * moving 1 to 3, swap(1,2) gives [A,C,B,D] and then swap(2,3) gives [A,C,D,B].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        onStartDragListener.onMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemSelected(viewHolder: SelectImageFanlogViewHolder) {
    }

    override fun onItemClear(viewHolder: SelectImageFanlogViewHolder) {
    }

    // at least two options must remain
    override fun onItemDismiss(position: Int) {
        if (list.size > 2) {
            list.removeAt(position)
            notifyItemRemoved(position)
            // This rebinds the rows from the removed slot onward so each holder receives its new
            // position.
            notifyItemRangeChanged(position, list.size);
            onStartDragListener.onDismiss(position)
        } else {
            listener.pollOptionToast()
        }
    }
}
