/*
 * Binds TriviaType entries to a RecyclerView through TriviaViewHolder, using one view type for
 * every row. After list and listener are set, onCreateViewHolder inflates ItemTriviaTypeBinding
 * and gives each holder the listener; onBindViewHolder then hands the holder the type at that
 * position and the position itself.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TriviaViewHolder
import me.brilelia.blip.databinding.ItemTriviaTypeBinding
import me.brilelia.blip.listener.TriviaTypeClickListener
import me.brilelia.blip.model.TriviaType

class TriviaTypeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list : ArrayList<TriviaType>
    lateinit var listener: TriviaTypeClickListener

    companion object {
        /**
         * The only value getItemViewType returns, so onCreateViewHolder never looks at its
         * viewType argument.
         */
        const val TYPE_ALL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTriviaTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TriviaViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TriviaViewHolder -> {
                val type: TriviaType = list[position]
                holder.onBind(type, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ALL
    }

}
