/*
 * Lists collections as image rows, switching to one full-width empty row when there are none. An
 * empty list makes getItemCount return 1 and getItemViewType return TYPE_EMPTY for position 0.
 * That leads onCreateViewHolder to build the empty holder wired to collectionEmptyClickListener,
 * while every other case builds an image holder wired to listener. holderIsHot is read only at
 * bind time, so it must be set before the empty row is bound or rebound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionFullEmptyViewHolder
import me.brilelia.blip.adapter.holder.CollectionImageViewHolder
import me.brilelia.blip.databinding.ItemCollectionFullEmptyBinding
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.model.CollectionsData

class CollectionTagMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<CollectionsData>
    lateinit var listener: CollectionClickListener
    lateinit var collectionEmptyClickListener: CollectionEmptyClickListener
    var holderIsHot = false


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> {
                val binding = ItemCollectionFullEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionFullEmptyViewHolder(
                    binding,
                    collectionEmptyClickListener
                )
            }
            else -> {
                val binding = ItemCollectionImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionImageViewHolder(
                    binding,
                    listener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollectionFullEmptyViewHolder -> {
                // The first argument is always false here, and the second mirrors holderIsHot at
                // the moment of this bind.
                holder.onBind(false, holderIsHot)
            }
            is CollectionImageViewHolder -> {
                // This branch is only reached for a non-empty list, where position is within the
                // range of list.
                val data = list[position]
                holder.onBind(data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // With an empty list the only row is position 0, so this check marks exactly that row
            // as the placeholder.
            position == 0 && (list.isEmpty() || list.size == 0) -> TYPE_EMPTY
            else -> TYPE_COLLECTION_IMAGE
        }
    }

    override fun getItemCount(): Int {
        return when {
            list.isEmpty() || list.size == 0 -> 1
            else -> list.size
        }
    }

    companion object {
        /**
         * 컬렉션 없음
         */
        const val TYPE_EMPTY = 0x01

        /**
         * 컬렉션 이미지
         */
        const val TYPE_COLLECTION_IMAGE = 0x2
    }
}
