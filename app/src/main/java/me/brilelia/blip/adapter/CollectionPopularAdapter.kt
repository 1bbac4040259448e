/*
 * Shows popular collections as image rows, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType together decide the row shape. An empty list yields a count of
 * 1 and TYPE_TOPIC_EMPTY, so onCreateViewHolder builds the empty holder. Otherwise each position
 * gets TYPE_IMAGE and an image holder. list, listener and holderContentTranslate must all be set
 * before binding, as they are lateinit.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionPopularEmptyViewHolder
import me.brilelia.blip.adapter.holder.CollectionPopularImageViewHolder
import me.brilelia.blip.databinding.ItemCollectionPopularEmptyBinding
import me.brilelia.blip.databinding.ItemCollectionPopularImageBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate

class CollectionPopularAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<CollectionsData>
    lateinit var listener: CollectionClickListener
    lateinit var holderContentTranslate: ContentTranslate

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                val binding = ItemCollectionPopularImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionPopularImageViewHolder(
                    binding,
                    listener
                )
            }
            else -> {
                val binding = ItemCollectionPopularEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CollectionPopularEmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollectionPopularImageViewHolder -> {
                val data = list[position]
                // The holder also receives the total size, for example 3 for a three-item list,
                // alongside its own position and the shared ContentTranslate.
                holder.onBind(data, position, list.size, holderContentTranslate)
            }
            is CollectionPopularEmptyViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on emptiness, not on position, which matches getItemCount
        // returning exactly one row in the empty case.
        return if (list.size == 0) {
            TYPE_TOPIC_EMPTY
        } else {
            TYPE_IMAGE
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives one row for the placeholder, and that row never indexes list.
        return if (list.size == 0) 1 else list.size
    }

    companion object {
        /**
         * 빈 목록
         */
        const val TYPE_TOPIC_EMPTY = 0X0

        /**
         * 이미지 컬렉션
         */
        const val TYPE_IMAGE = 0X1
    }
}
