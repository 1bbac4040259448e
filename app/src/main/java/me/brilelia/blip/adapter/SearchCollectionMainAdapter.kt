/*
 * Shows a search screen made of leading rows followed by collection items. Each leading row comes
 * from holderSearchCollectionMainDataList, whose entries carry a type code such as empty-search,
 * empty-result, separator or title. The collection items come from list. getItemViewType returns a
 * leading entry's own type, or TYPE_COLLECTION_IMAGE once the position is past those entries.
 * onCreateViewHolder turns that code into a binding and holder, and onBindViewHolder dispatches on
 * the holder's class. Only collection rows need data from list, and they find it by subtracting
 * the leading-row count from the position. All three lateinit fields must be set before the
 * adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionImageViewHolder
import me.brilelia.blip.adapter.holder.CommonSeparatorViewHolder
import me.brilelia.blip.adapter.holder.SearchCollectionTitleViewHolder
import me.brilelia.blip.adapter.holder.SearchEmptyViewHolder
import me.brilelia.blip.adapter.holder.SearchResultEmptyViewHolder
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.databinding.ItemCommonSeparatorBinding
import me.brilelia.blip.databinding.ItemSearchCollectionTitleBinding
import me.brilelia.blip.databinding.ItemSearchEmptyBinding
import me.brilelia.blip.databinding.ItemSearchResultEmptyBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.SearchCollectionMainData

class SearchCollectionMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry's type decides its row kind. A code not matched in onCreateViewHolder falls
     * through to the collection image holder.
     */
    lateinit var holderSearchCollectionMainDataList: ArrayList<SearchCollectionMainData>
    lateinit var list: ArrayList<CollectionsData>
    lateinit var listener: CollectionClickListener

    companion object {
        const val TYPE_SEARCH_EMPTY = 1
        const val TYPE_SEARCH_RESULT_EMPTY = 2
        const val TYPE_SEPARATOR = 3
        const val TYPE_TITLE = 4
        const val TYPE_COLLECTION_IMAGE = 5
    }

    override fun getItemViewType(position: Int): Int {

        // A position of -1 returns the literal 1, which equals TYPE_SEARCH_EMPTY.
        if (position == -1) {
            return 1
        } else {
            // With 2 leading entries, positions 0 and 1 return those entries' types, and position
            // 2 onward returns TYPE_COLLECTION_IMAGE.
            if (holderSearchCollectionMainDataList.size > position) {
                return holderSearchCollectionMainDataList[position].type
            } else {
                return TYPE_COLLECTION_IMAGE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            TYPE_SEARCH_EMPTY -> {
                viewHolder =
                    ItemSearchEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { SearchEmptyViewHolder(this) }
            }
            TYPE_SEARCH_RESULT_EMPTY -> {
                viewHolder =
                    ItemSearchResultEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { SearchResultEmptyViewHolder(this) }
            }
            TYPE_SEPARATOR -> {
                viewHolder =
                    ItemCommonSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { CommonSeparatorViewHolder(this) }
            }
            TYPE_TITLE -> {
                viewHolder =
                    ItemSearchCollectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { SearchCollectionTitleViewHolder(this) }
            }
            else -> {
                // This else branch covers TYPE_COLLECTION_IMAGE and any unlisted code. It is the
                // only holder given the listener.
                viewHolder =
                    ItemCollectionImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        .run { CollectionImageViewHolder(this, listener) }
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchEmptyViewHolder -> {
                // The empty-search holder is always bound with the fixed string "collection".
                holder.onBind("collection")
            }
            is SearchResultEmptyViewHolder -> {
                holder.onBind()
            }
            is CommonSeparatorViewHolder -> {
                holder.onBind()
            }
            is SearchCollectionTitleViewHolder -> {
                holder.onBind()
            }
            is CollectionImageViewHolder -> {
                // Collection items follow the header rows
                holder.onBind(list[position - holderSearchCollectionMainDataList.size], where = "search", isBackgroundColorChange = true)
            }
        }
    }

    /**
     * The row count is the leading entries plus the collections. For example, 2 leading entries
     * and 5 collections give 7 rows, and if both lists are empty there are no rows at all.
     */
    override fun getItemCount(): Int {
        return holderSearchCollectionMainDataList.size + list.size
    }
}
