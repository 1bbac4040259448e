/*
 * Shows a list of Media items in a RecyclerView, with one row layout per item inflated from
 * ItemCollectionImageFullBinding and bound with its media and position. Both list and listener
 * must be assigned before the RecyclerView first asks for a count or a holder, because reading an
 * unset lateinit property throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionImageFullViewHolder
import me.brilelia.blip.databinding.ItemCollectionImageFullBinding
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.model.Media

class CollectionImageFullAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<Media>
    lateinit var listener: CollectionImageFullClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCollectionImageFullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is handed over at creation time, so a later reassignment reaches only
        // holders created afterwards.
        return CollectionImageFullViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollectionImageFullViewHolder -> {
                val media = list[position]
                holder.onBind(media, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }

    companion object {
        const val TYPE_IMAGE = 0x1
    }
}
