/*
 * Shows a flat list of CollectionFilter entries, each bound to a CollectionFilterViewHolder that
 * shares one click listener. Every row uses the single TYPE_FILTER view type, so
 * onCreateViewHolder ignores viewType. list and listener are lateinit and must be assigned before
 * the RecyclerView first queries the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionFilterViewHolder
import me.brilelia.blip.databinding.ItemCollectionFilterBinding
import me.brilelia.blip.listener.CollectionFilterClickListener
import me.brilelia.blip.model.CollectionFilter

class CollectionFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_FILTER = 0
    }

    /**
     * Read directly at bind time, so changes to its contents show only after the caller sends a
     * matching notify call.
     */
    lateinit var list: ArrayList<CollectionFilter>

    lateinit var listener: CollectionFilterClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCollectionFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CollectionFilterViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionFilterViewHolder) {
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_FILTER
    }

}
