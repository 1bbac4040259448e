/*
 * Renders TriviaFilter entries as RecyclerView rows, each inflated from ItemTriviaFilterBinding
 * and held by a TriviaFilterViewHolder. The caller assigns list and listener first; creation hands
 * the listener to every holder, and binding passes the filter at the row's position along with
 * that position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TriviaFilterViewHolder
import me.brilelia.blip.databinding.ItemTriviaFilterBinding
import me.brilelia.blip.listener.TriviaFilterClickListener
import me.brilelia.blip.model.TriviaFilter

class TriviaFilterAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list : ArrayList<TriviaFilter>
    /**
     * Each holder keeps the reference it was given at creation, so reassigning this later reaches
     * only holders created afterwards.
     */
    lateinit var listener: TriviaFilterClickListener

    companion object {
        const val TYPE_FILTER = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTriviaFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TriviaFilterViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TriviaFilterViewHolder -> {
                val filter: TriviaFilter = list[position]
                holder.onBind(filter, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_FILTER
    }

}
