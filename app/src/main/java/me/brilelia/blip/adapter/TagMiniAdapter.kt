/*
 * Shows a list of tags in a single text layout, giving each holder the tag and its position. The
 * listener is handed to each holder when it is created, so both list and listener must be set
 * before the RecyclerView first lays out.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TagMiniViewHolder
import me.brilelia.blip.databinding.ItemTagMiniBinding
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.model.Tag

class TagMiniAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {

        const val TYPE_TEXT = 1

    }

    lateinit var list: ArrayList<Tag>
    /**
     * Captured by each holder in onCreateViewHolder, so replacing it later does not reach holders
     * that already exist.
     */
    lateinit var listener: CollectionHeaderClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemTagMiniBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagMiniViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagMiniViewHolder) {
            val tag = list[position]
            // The index passed is the position at bind time; after inserts or removals without a
            // rebind it can differ from the tag's current place in the list.
            holder.onBind(tag, position)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return TYPE_TEXT
    }
}
