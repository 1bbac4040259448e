/*
 * Shows one BadgeParentViewHolder row per Badge in list, with all rows of a single type. Every row
 * is bound with its badge, its index and the adapter-wide badgeType and parentPosition, so those
 * two ints are shared by all rows. list and listener must be assigned before the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.BadgeParentViewHolder
import me.brilelia.blip.databinding.ItemBadgeParentBinding
import me.brilelia.blip.listener.BadgeParentClickListener
import me.brilelia.blip.model.Badge

class ArtistBadgeParentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_BADGE = 1
    }

    lateinit var list: ArrayList<Badge>
    lateinit var listener: BadgeParentClickListener

    /**
     * Read on each bind, so a new value only reaches rows as they are bound again.
     */
    var badgeType: Int = 0
    var parentPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BadgeParentViewHolder(
            ItemBadgeParentBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BadgeParentViewHolder) holder.onBind(
            list[position],
            position,
            badgeType,
            parentPosition
        )
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_BADGE
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
