/*
 * Lists CollectionType entries, showing the element at position 1 with a tip layout and every
 * other element with a tag layout. Both holder kinds share the same listener and are bound with
 * the entry at their position and that position. The tip row therefore still consumes a real list
 * element. list and listener must be assigned before the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionTagTipViewHolder
import me.brilelia.blip.adapter.holder.CollectionTagViewHolder
import me.brilelia.blip.databinding.ItemCollectionTagBinding
import me.brilelia.blip.databinding.ItemCollectionTagTipBinding
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.model.CollectionType

class CollectionTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<CollectionType>
    lateinit var listener: CollectionTypeClickListener


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TIP -> {
                val binding = ItemCollectionTagTipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionTagTipViewHolder(
                    binding,
                    listener
                )
            }
            else -> {
                val binding = ItemCollectionTagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionTagViewHolder(
                    binding,
                    listener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollectionTagTipViewHolder -> {
                // The tip row reads list[1], so it shows the second entry rather than inserting an
                // extra row; with fewer than two entries no tip row appears.
                val type = list[position]
                holder.onBind(type, position)
            }
            is CollectionTagViewHolder -> {
                val type = list[position]
                holder.onBind(type, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // No extra row is added for the tip, so the count equals the list size exactly, and an
        // empty list shows nothing.
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 1) {
            TYPE_TIP
        } else {
            TYPE_TEXT
        }
    }

    companion object {
        /**
         * Tip
         */
        const val TYPE_TIP = 0x01

        /**
         * 태그
         */
        const val TYPE_TEXT = 0x2
    }
}
