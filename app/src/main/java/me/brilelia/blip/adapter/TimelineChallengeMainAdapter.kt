/*
 * Shows a list of FanLogChallenge rows through a ListAdapter, so the caller passes whole lists to
 * submitList and DiffUtil works out which rows changed. Every row is built as a
 * FanLogChallengeViewHolder from the same layout, whatever its view type. Each row is bound with
 * its position and the item at that position. The click listener must be assigned before the first
 * row is created.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.FanLogChallengeViewHolder
import me.brilelia.blip.databinding.ItemFanlogChallengeBinding
import me.brilelia.blip.listener.FanLogChallengeClickListener
import me.brilelia.blip.model.FanLogChallenge

class TimelineChallengeMainAdapter : ListAdapter<FanLogChallenge, RecyclerView.ViewHolder>(diff) {

    companion object {

        const val TYPE_FANLOG_CHALLENGE = 1
        const val TYPE_FANLOG_CHALLENGE_TITLE = 2
        const val TYPE_TIMELINE_CHALLENGE_EMPTY = 3
        const val TYPE_FANLOG_TAG = 4

        /**
         * Items are matched by equals, so an item whose fields change counts as one row removed
         * and one inserted rather than an updated row. areContentsTheSame is only reached for
         * pairs that already passed that check, so it returns true there.
         */
        val diff = object : DiffUtil.ItemCallback<FanLogChallenge>() {
            override fun areItemsTheSame(
                oldItem: FanLogChallenge,
                newItem: FanLogChallenge
            ): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: FanLogChallenge,
                newItem: FanLogChallenge
            ): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Handed to every holder when it is created; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fanLogChallengeClickListener: FanLogChallengeClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_FANLOG_CHALLENGE -> ItemFanlogChallengeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { FanLogChallengeViewHolder(it, fanLogChallengeClickListener) }
            else -> ItemFanlogChallengeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { FanLogChallengeViewHolder(it, fanLogChallengeClickListener) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanLogChallengeViewHolder -> {
                holder.onBind(position, getItem(position))
            }
        }
    }

}
