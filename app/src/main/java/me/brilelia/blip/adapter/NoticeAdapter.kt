/*
 * Shows notices in a RecyclerView, or a single placeholder row when the list is empty. The list
 * and listener are set from outside and must both be assigned before the first layout, because
 * item counting, view types and holder creation all read them. getItemCount and getItemViewType
 * pick the mode together: an empty list reports one item of TYPE_EMPTY, otherwise one TYPE_NOTICE
 * row per entry. onBindViewHolder then branches on the holder class to bind either kind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.NoticeEmptyViewHolder
import me.brilelia.blip.adapter.holder.NoticeViewHolder
import me.brilelia.blip.databinding.ItemNoticeBinding
import me.brilelia.blip.databinding.ItemNoticeEmptyBinding
import me.brilelia.blip.listener.NoticeClickListener
import me.brilelia.blip.model.NoticesData

class NoticeAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_NOTICE = 1
    }

    lateinit var list : ArrayList<NoticesData>
    lateinit var listener : NoticeClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            val binding = ItemNoticeEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NoticeEmptyViewHolder(binding)
        } else {
            val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NoticeViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoticeEmptyViewHolder) {
            holder.onBind()
        } else if (holder is NoticeViewHolder) {
            // This branch runs only when the list is non-empty, so position always indexes a real
            // entry.
            val data = list[position]
            holder.onBind(data, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(list.size ==0) TYPE_EMPTY else TYPE_NOTICE
    }

    // an empty list still shows one row for the empty state
    override fun getItemCount(): Int {
        return if (list.size == 0) list.size + 1 else list.size
    }

}
