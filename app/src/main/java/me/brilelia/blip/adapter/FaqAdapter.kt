/*
 * Shows a list of FaqData rows, or a single placeholder row when that list is empty. getItemCount,
 * getItemViewType and onCreateViewHolder all check the same empty test, so the empty case always
 * gets exactly one FaqEmptyViewHolder. Both list and listener must be assigned before the
 * RecyclerView first queries this adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FaqEmptyViewHolder
import me.brilelia.blip.adapter.holder.FaqViewHolder
import me.brilelia.blip.databinding.ItemFaqBinding
import me.brilelia.blip.databinding.ItemFaqEmptyBinding
import me.brilelia.blip.listener.FaqClickListener
import me.brilelia.blip.model.FaqData

class FaqAdapter: RecyclerView.Adapter<ViewHolder>() {
    /**
     * Read on every count, type and bind call; after replacing or mutating it, the caller must
     * notify the adapter so the row count stays in step.
     */
    lateinit var list: ArrayList<FaqData>
    lateinit var listener: FaqClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == TYPE_EMPTY)
            FaqEmptyViewHolder(ItemFaqEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            FaqViewHolder(ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row (0 + 1), so the placeholder appears.
        return if(list.size == 0) list.size + 1
        else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored: with an empty list the only row is the placeholder, otherwise every
        // row is a FAQ.
        return if(list.size == 0) TYPE_EMPTY
        else TYPE_FAQ
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is FaqEmptyViewHolder -> { holder.onBind() }
            is FaqViewHolder -> {
                // Safe to index here because a FaqViewHolder is only created when the list is
                // non-empty.
                val data = this.list[position]
                holder.onBind(data, position)
            }
        }
    }

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_FAQ = 1
    }
}
