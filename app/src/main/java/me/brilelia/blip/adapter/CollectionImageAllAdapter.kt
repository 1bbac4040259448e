/*
 * Shows every Media in list as one image row through CollectionImageAllViewHolder, all sharing the
 * same click listener. Only the TYPE_IMAGE view type exists, so mediaType is never inspected and
 * onCreateViewHolder ignores viewType. list and listener are lateinit and must be set before the
 * RecyclerView first asks for the item count.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionImageAllViewHolder
import me.brilelia.blip.databinding.ItemCollectionImageAllBinding
import me.brilelia.blip.listener.CollectionImageAllClickListener
import me.brilelia.blip.model.Media

class CollectionImageAllAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_IMAGE = 1
    }

    lateinit var list: ArrayList<Media>
    lateinit var listener: CollectionImageAllClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCollectionImageAllBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // The listener is captured by each holder at creation, so assigning a new one later
        // reaches only holders created afterwards.
        return CollectionImageAllViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionImageAllViewHolder) {
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }

}
