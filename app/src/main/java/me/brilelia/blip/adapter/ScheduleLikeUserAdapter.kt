/*
 * Shows the profiles that liked a schedule as a diffed list, with a follow button on each row.
 * Lists given to submitList go through itemDiff, which matches rows by userId and rebinds a row
 * when equals reports a change. onBindViewHolder passes each Profile and the shared holderProfile
 * to the view holder. The holder's click handlers are registered once and forward the bound userId
 * to the listener, so holderProfile must be assigned before the first bind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSchduleLikeUserBinding
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick

class ScheduleLikeUserAdapter(private var listener: FollowStateClickListener) : ListAdapter<Profile, RecyclerView.ViewHolder>(itemDiff) {

    /**
     * Profile whose userId hides the follow button on the matching row. It is lateinit, so binding
     * before it is assigned throws.
     */
    lateinit var holderProfile: Profile

    companion object {
        val itemDiff = object : DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                // Rows with the same userId count as the same item, so a changed nickname or
                // follow flag shows as an update rather than a remove plus an insert.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = ItemSchduleLikeUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ScheduleLikeUserViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p1: Int) {
        when (holder) {
            is ScheduleLikeUserViewHolder -> {
                // The where argument is fixed to "followState", so rows from this adapter always
                // get the 15dp side padding and never the 20dp search padding.
                holder.onBind(getItem(p1), holderProfile, "followState")
            }
        }
    }

    class ScheduleLikeUserViewHolder(
        private val binding: ItemSchduleLikeUserBinding, val listener: FollowStateClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var data: Profile

        /**
         * The handlers are attached once per holder and read data at click time, so after
         * recycling they report whichever profile was bound last.
         */
        init {
            binding.clMain.setOnBlockShortClick {
                listener.followStateProfileItemClick(data.userId)
            }

            binding.tvState.setOnBlockShortClick {
                listener.followStateItemClick(data.userId)
            }
        }

        fun onBind(item: Profile, holderProfile: Profile, where: String) {
            val normalPadding = dp2px(15f, itemView.context).toInt()
            val searchPadding = dp2px(20f, itemView.context).toInt()

            data = item

            binding.clMain.setPadding(
                if (where == "search") searchPadding else normalPadding,
                0,
                if (where == "search") searchPadding else normalPadding,
                0
            )

            binding.ivProfile.loadImageCircle(
                item.image,
                noneFace(),
                noneFace()
            )

            binding.ivProfileFrame.setProfileFrame(item.frameId ?: 0)
            binding.tvName.text = item.nicknameLtr

            // A null follow flag counts as not following, which gives the follow label and an
            // unselected state.
            val isChecked = item.isUserFollowing ?: false

            binding.tvState.text =
                if (isChecked) itemView.context.getString(R.string.str_regit_artist_following) else itemView.context.getString(
                    R.string.str_regit_artist_follow
                )

            binding.tvState.isSelected = isChecked
            binding.tvState.visibility = if (item.userId == holderProfile.userId) View.GONE else View.VISIBLE

            binding.ivSuperBlip.visibility = if (!item.isSubscriptionUser) View.GONE else View.VISIBLE
            binding.tvStarText.text = setConvertStar(item.zodiacCount)
        }

    }
}
