/*
 * Shows one LinkViewHolder row per Link in list, handing over the shared LinkClickListener when a
 * holder is created and the link with its index when it is bound. With a single view type, any
 * recycled holder fits any row.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.LinkViewHolder
import me.brilelia.blip.databinding.ItemLinkBinding
import me.brilelia.blip.listener.LinkClickListener
import me.brilelia.blip.model.Link

class ArtistLinkAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_LINK = 1
    }

    /**
     * Must be assigned before the adapter is attached, since getItemCount reads it; an empty list
     * yields no rows.
     */
    lateinit var list: ArrayList<Link>
    lateinit var listener: LinkClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LinkViewHolder(
            ItemLinkBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinkViewHolder) holder.onBind(list[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_LINK
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
