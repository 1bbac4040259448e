/*
 * Shows a list of SnsFollower items in a RecyclerView, one row per element, each inflated from
 * ItemSnsFollowerBinding and handled by SnsFollowerViewHolder. Both list and listener are lateinit
 * and must be assigned before the RecyclerView first queries the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.SnsFollowerViewHolder
import me.brilelia.blip.databinding.ItemSnsFollowerBinding
import me.brilelia.blip.listener.SnsFollowerClickListener
import me.brilelia.blip.model.SnsFollower

class SnsFollowerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder; a position indexes straight into it, so changes
     * must be followed by adapter notifications.
     */
    lateinit var list: ArrayList<SnsFollower>
    lateinit var listener: SnsFollowerClickListener

    companion object {
        const val TYPE_FOLLOWER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ItemSnsFollowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                return SnsFollowerViewHolder(this, listener)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SnsFollowerViewHolder) {
            list[position]
                .run {
                    holder.onBind(this, position)
                }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Every position reports the same type, so onCreateViewHolder ignores viewType and always
     * builds a follower row.
     */
    override fun getItemViewType(position: Int): Int = TYPE_FOLLOWER
}
