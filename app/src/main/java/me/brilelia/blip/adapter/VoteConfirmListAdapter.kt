/*
 * Shows VoteConfirmData entries in a RecyclerView with a single row type. Each row is inflated
 * from ItemVoteConfirmBinding and filled by VoteConfirmViewHolder.onBind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.VoteConfirmViewHolder
import me.brilelia.blip.databinding.ItemVoteConfirmBinding
import me.brilelia.blip.model.VoteConfirmData

class VoteConfirmListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_VOTE = 1
    }

    /**
     * Must be assigned before the RecyclerView asks for a count or a bind, or lateinit access
     * throws.
     */
    lateinit var list: ArrayList<VoteConfirmData>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVoteConfirmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoteConfirmViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a VoteConfirmViewHolder gets data; any other holder is left untouched.
        when (holder) {
            is VoteConfirmViewHolder -> {
                val data = list[position]
                holder.onBind(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every position reports TYPE_VOTE, and onCreateViewHolder ignores viewType anyway.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_VOTE
    }
}
