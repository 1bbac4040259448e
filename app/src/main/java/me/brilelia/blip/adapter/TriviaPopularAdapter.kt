/*
 * Lists popular TriviaData rows, or a single placeholder row when the list is empty.
 * getItemViewType and getItemCount agree on that case: with zero items the count is 1 and position
 * 0 is typed TYPE_EMPTY, so onCreateViewHolder builds a TriviaPopularEmptyViewHolder; otherwise
 * every position is TYPE_IMAGE and gets a TriviaPopularTmiViewHolder. list, listener and
 * holderContentTranslate must be assigned before the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TriviaPopularEmptyViewHolder
import me.brilelia.blip.adapter.holder.TriviaPopularTmiViewHolder
import me.brilelia.blip.databinding.ItemTriviaPopularEmptyBinding
import me.brilelia.blip.databinding.ItemTriviaPopularTmiBinding
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TriviaData

class TriviaPopularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<TriviaData>
    lateinit var listener: TriviaClickListener
    /**
     * Only read when a TriviaPopularTmiViewHolder is bound, but as a lateinit it still throws if
     * it is unset when a data row is bound.
     */
    lateinit var holderContentTranslate: ContentTranslate

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_IMAGE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_IMAGE -> {
                val binding = ItemTriviaPopularTmiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = TriviaPopularTmiViewHolder(binding, listener)
            }
            else -> {
                // Any view type other than TYPE_IMAGE, including TYPE_EMPTY, falls through to the
                // placeholder layout.
                val binding = ItemTriviaPopularEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = TriviaPopularEmptyViewHolder(binding, listener)
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TriviaPopularTmiViewHolder -> {
                val data = list[position]
                // Passes the total row count along with the position, for example position 2 of 5
                // items.
                holder.onBind(data, position, list.size, holderContentTranslate)
            }
            is TriviaPopularEmptyViewHolder -> {
                holder.onBind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            list.size == 0 -> {
                TYPE_EMPTY
            }
            else -> {
                TYPE_IMAGE
            }
        }
    }

    // An empty list still shows one item: the empty-state placeholder
    override fun getItemCount(): Int {
        return if (list.size == 0) 1
        else list.size
    }
}
