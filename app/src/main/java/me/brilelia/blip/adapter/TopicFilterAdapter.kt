/*
 * Shows TopicFilter entries as TopicFilterViewHolder rows, binding each filter with its index and
 * giving every holder the listener when it is created. list and listener are lateinit, so both
 * must be set before the RecyclerView first counts or creates rows. An empty list shows no rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TopicFilterViewHolder
import me.brilelia.blip.databinding.ItemTopicFilterBinding
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.model.TopicFilter

class TopicFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_FILTER = 0
    }

    lateinit var list: ArrayList<TopicFilter>

    lateinit var listener: TopicFilterClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        // Only the else branch exists, and getItemViewType returns TYPE_FILTER (0) for every
        // position.
        when (viewType) {
            else -> {
                val binding = ItemTopicFilterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                viewHolder = TopicFilterViewHolder(binding, listener)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopicFilterViewHolder -> {
                // position comes from RecyclerView and stays below getItemCount, so this lookup is
                // in range as long as list matches what was last notified.
                val filter = list[position]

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
