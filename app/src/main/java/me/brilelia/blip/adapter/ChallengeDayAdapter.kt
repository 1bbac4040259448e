/*
 * Shows challenge days as card items in a RecyclerView list adapter, using value equality to diff
 * submitted lists. Each row is styled as checked, open or locked from the day's flags. Each row
 * passes clicks to the selection listener, together with the position it was bound at, but only
 * when the day is open.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemChallengeDayBinding
import me.brilelia.blip.listener.ChallengeDaySelectListener
import me.brilelia.blip.model.ChallengeDay
import me.brilelia.blip.util.dp2px

class ChallengeDayAdapter(val listener: ChallengeDaySelectListener) : ListAdapter<ChallengeDay, RecyclerView.ViewHolder>(diff) {
    var currentDay = 0

    companion object {
        /**
         * Both checks use equality, so a day whose fields differ counts as a different item and is
         * animated as a remove plus insert rather than an in-place change.
         */
        val diff: DiffUtil.ItemCallback<ChallengeDay> = object : DiffUtil.ItemCallback<ChallengeDay>() {
            override fun areItemsTheSame(oldItem: ChallengeDay, newItem: ChallengeDay): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ChallengeDay, newItem: ChallengeDay): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is only one view type, so every row takes this branch and gets a day holder
        // sharing the adapter's listener.
        return when (viewType) {
            else -> {
                val binding = ItemChallengeDayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DayViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DayViewHolder -> {
                holder.bind(getItem(position), position)
            }

        }
    }

    class DayViewHolder(private val binding: ItemChallengeDayBinding, val listener: ChallengeDaySelectListener) :
        RecyclerView.ViewHolder(binding.root) {

        // Styles the day card by its checked / open state
        private fun setDay(day: ChallengeDay, holder: DayViewHolder) {
            // Order decides the style. A day that is both checked and open matches the first
            // branch and is drawn as checked, not open.
            when {
                (day.isCheck)  -> {
                    // Every branch sets stroke, background and text colour, so a recycled holder
                    // never keeps the previous day's look.
                    holder.binding.cvMain.strokeWidth = 0
                    holder.binding.cvMain.setCardBackgroundColor(holder.binding.root.context.getColor(R.color.colorConcert))
                    holder.binding.tvDay.setTextColor(holder.binding.root.context.getColor(R.color.colorWhite))

                }
                (day.isOpen) -> {
                    // The 1dp stroke is converted to pixels and truncated by toInt, so a density
                    // giving 2.75px draws a 2px border.
                    holder.binding.cvMain.strokeWidth = dp2px(1F, holder.binding.root.context).toInt()
                    holder.binding.cvMain.setCardBackgroundColor(holder.binding.root.context.getColor(R.color.colorWhite))
                    holder.binding.tvDay.setTextColor(holder.binding.root.context.getColor(R.color.colorBlack))
                }
                else -> {
                    holder.binding.cvMain.strokeWidth = 0
                    holder.binding.cvMain.setCardBackgroundColor(holder.binding.root.context.getColor(R.color.challengeDayBackgroundColor))
                    holder.binding.tvDay.setTextColor(holder.binding.root.context.getColor(R.color.challengeDayTextColor))
                }
            }
        }

        fun bind(item: ChallengeDay, position: Int) {
            val holder = this
            setDay(item, holder)
            // The listener is replaced on each bind and captures this item and position. If the
            // list shifts without a rebind, the position passed on may be stale.
            binding.root.setOnClickListener {
                // Clicks on checked-but-not-open or locked days are ignored silently.
                if (item.isOpen) {
                    listener.select(item, position)
                }
            }
            // The day number is formatted into the string resource, so the label text comes from
            // the resource pattern.
            binding.tvDay.text = binding.root.context.getString(R.string.challenge_select_day_button, item.day)

        }
    }
}
