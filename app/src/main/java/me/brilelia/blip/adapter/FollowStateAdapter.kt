/*
 * renders Profile rows, or a single placeholder row when the list is empty. getItemViewType and
 * getItemCount both branch on the list size, so an empty list yields one position of type
 * TYPE_EMPTY. onCreateViewHolder turns that type into an empty holder and onBindViewHolder fills
 * it with holderStateType. Otherwise every position is a user row, bound to its own profile plus
 * the shared holderProfile.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FollowStateEmptyViewHolder
import me.brilelia.blip.adapter.holder.FollowStateUserViewHolder
import me.brilelia.blip.databinding.ItemFollowStateEmptyBinding
import me.brilelia.blip.databinding.ItemFollowStateUserBinding
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.Profile

class FollowStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // profiles to display
    lateinit var list: ArrayList<Profile>

    /**
     * given to each user holder when it is created, while the empty holder gets no listener.
     */
    lateinit var listener: FollowStateClickListener

    // profile passed along to every user holder
    lateinit var holderProfile: Profile

    // state shown by the empty holder
    var holderStateType: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        if (viewType == TYPE_EMPTY) {
            val binding =
                ItemFollowStateEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FollowStateEmptyViewHolder(binding)
        } else {
            val binding =
                ItemFollowStateUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FollowStateUserViewHolder(binding, listener)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowStateEmptyViewHolder) {
            // the position is not used here, since the empty row only ever sits at position 0 of
            // an empty list.
            holder.onBind(holderStateType)

        } else if (holder is FollowStateUserViewHolder) {
            val profile = list[position]
            holder.onBind(profile, holderProfile, "followState")
        }
    }

    override fun getItemViewType(position: Int): Int {

        // the type depends on the whole list rather than the position: with 3 profiles, positions
        // 0 to 2 are all TYPE_USER, and with 0 profiles the single position 0 is TYPE_EMPTY.
        return if (list.size == 0) {
            TYPE_EMPTY
        } else {
            TYPE_USER
        }
    }

    // an empty list still shows a single empty-state row
    override fun getItemCount(): Int {
        return if (list.size == 0) {
            1
        } else {
            list.size
        }
    }

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_USER = 1
    }
}
