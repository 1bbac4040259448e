/*
 * Shows the empty state of a collection list together with a write action. The wording depends
 * only on whether any collection tag ids are passed: a non-empty list selects the "new empty"
 * title and description, and an empty list selects the "all" variants.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCollectionEmptyBinding
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class CollectionEmptyViewHolder(private val binding: ItemCollectionEmptyBinding, private val collectionEmptyClickListener: CollectionEmptyClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The action carries no position, so it is registered once and needs no update when the
        // holder is rebound.
        binding.tvWrite.setOnBlockShortClick { collectionEmptyClickListener.collectionEmptyItemClick() }
    }

    fun onBind(collectionTagIdList: ArrayList<Int>) {
        if (collectionTagIdList.size > 0) {
            binding.tvEmpty.text = itemView.context.getString(R.string.str_collection_new_empty_title)
            binding.tvSubEmpty.text = itemView.context.getString(R.string.str_collection_new_empty_description)
        }
        else {
            binding.tvEmpty.text = itemView.context.getString(R.string.str_collection_new_empty_all_title)
            binding.tvSubEmpty.text = itemView.context.getString(R.string.str_collection_new_empty_all_description)
        }
    }
}
