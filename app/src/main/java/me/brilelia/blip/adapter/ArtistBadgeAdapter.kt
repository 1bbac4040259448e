/*
 * Builds a badge list whose first row is an info header and whose remaining rows all share one
 * layout, picked by holderBadgeTypeId. getItemCount adds one row for the header. getItemViewType
 * returns TYPE_INFO for row 0 and one badge type for all other rows, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder then gives each badge holder its list entry plus
 * holderTargetId. list, listener and holderBadgeInfo must be assigned, and the two ints chosen,
 * before the adapter is attached.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.BadgeFollowerViewHolder
import me.brilelia.blip.adapter.holder.BadgeInfoViewHolder
import me.brilelia.blip.adapter.holder.BadgeMovieViewHolder
import me.brilelia.blip.adapter.holder.BadgeMusicViewHolder
import me.brilelia.blip.databinding.ItemBadgeFollowerBinding
import me.brilelia.blip.databinding.ItemBadgeInfoBinding
import me.brilelia.blip.databinding.ItemBadgeMovieBinding
import me.brilelia.blip.databinding.ItemBadgeMusicBinding
import me.brilelia.blip.listener.BadgeClickListener
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.BadgeInfo

class ArtistBadgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_INFO = 0
        const val TYPE_MOVIE = 1
        const val TYPE_MUSIC = 2
        const val TYPE_FOLLOWER = 3
    }

    lateinit var list: ArrayList<Badge>
    lateinit var listener: BadgeClickListener

    /**
     * Bound to the header row, which exists even when list is empty, so it must be set whenever
     * the adapter is shown.
     */
    lateinit var holderBadgeInfo: BadgeInfo
    /**
     * Selects the layout for every non-header row: 1 gives movie, 2 gives music, and any other
     * value, including the default 0, gives follower.
     */
    var holderBadgeTypeId: Int = 0
    var holderTargetId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_INFO -> BadgeInfoViewHolder(
                ItemBadgeInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_MOVIE -> BadgeMovieViewHolder(
                ItemBadgeMovieBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )

            TYPE_MUSIC -> BadgeMusicViewHolder(
                ItemBadgeMusicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )

            else -> BadgeFollowerViewHolder(
                ItemBadgeFollowerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    // Position 0 is the info header, so badges are offset by one in the list.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The info holder gets no listener and no position, while every badge holder receives the
        // same holderTargetId.
        if (holder is BadgeInfoViewHolder) holder.onBind(holderBadgeInfo)
        else if (holder is BadgeMovieViewHolder) holder.onBind(
            list[position - 1],
            position - 1,
            holderTargetId
        )
        else if (holder is BadgeMusicViewHolder) holder.onBind(
            list[position - 1],
            position - 1,
            holderTargetId
        )
        else if (holder is BadgeFollowerViewHolder) holder.onBind(
            list[position - 1],
            position - 1,
            holderTargetId
        )
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_INFO else when (holderBadgeTypeId) {
            1 -> TYPE_MOVIE
            2 -> TYPE_MUSIC
            else -> TYPE_FOLLOWER
        }
    }

    override fun getItemCount(): Int {
        // Example: three badges give four rows, and row 3 binds list[2].
        return list.size + 1
    }
}
