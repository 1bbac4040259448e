/*
 * A ListAdapter that shows the day tabs supplied through submitList. The DiffUtil callback decides
 * which rows rebind when a new list arrives. Each row shows dayText and colors itself by isCheck.
 * A click sets isCheck true on that item, recolors the row at once, and passes the item's day and
 * position to the listener. Nothing in this class sets isCheck back to false, so tabs that were
 * checked earlier stay checked until items with other values are submitted.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemChallengeAllDayTabBinding
import me.brilelia.blip.listener.ChallengeAllDayTabListener
import me.brilelia.blip.model.ChallengeAllDayTab

class ChallengeAllDayTabAdapter(
    private val listener: ChallengeAllDayTabListener,
) : ListAdapter<ChallengeAllDayTab, RecyclerView.ViewHolder>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChallengeAllDayTabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TabViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TabViewHolder) {
            val data = getItem(position)
            // Passes the bind-time position, which the click handler captures.
            holder.bind(data, position)
        }
    }


    class TabViewHolder(
        private val binding: ItemChallengeAllDayTabBinding,
        private val listener: ChallengeAllDayTabListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChallengeAllDayTab, position: Int) {
            binding.tvTitle.text = item.dayText
            // Colors must be set on every bind, because recycled holders keep the colors of their
            // previous item.
            setCheck(item, this)

            binding.root.setOnClickListener {
                // Mutates the item object held in the adapter's current list, so the checked state
                // persists across rebinds without a new submission.
                item.isCheck = true

                // Recolors this row directly, because changing the item in place does not notify
                // the adapter.
                setCheck(item, this@TabViewHolder)
                // The position sent is the one captured when this row was last bound.
                listener.click(item.day, position)
            }
        }

        companion object {
            /**
             * A checked tab gets a black card with white text. An unchecked tab gets a gray card
             * with gray text.
             */
            private fun setCheck(tab: ChallengeAllDayTab, holder: TabViewHolder) {
                if (tab.isCheck) {
                    holder.binding.cvMain.setCardBackgroundColor(holder.binding.root.context.getColor(R.color.newBlipBlack))
                    holder.binding.tvTitle.setTextColor(holder.binding.root.context.getColor(R.color.colorWhite))
                } else {
                    holder.binding.cvMain.setCardBackgroundColor(holder.binding.root.context.getColor(R.color.colorGray32))
                    holder.binding.tvTitle.setTextColor(holder.binding.root.context.getColor(R.color.colorGray37))
                }
            }
        }
    }

    companion object {
        val diff: DiffUtil.ItemCallback<ChallengeAllDayTab> = object : DiffUtil.ItemCallback<ChallengeAllDayTab>() {
            // Identity uses equals on the whole item, so the result depends on how
            // ChallengeAllDayTab defines equals.
            override fun areItemsTheSame(
                oldItem: ChallengeAllDayTab,
                newItem: ChallengeAllDayTab
            ): Boolean =
                oldItem == newItem

            // Only isCheck is compared. For items already judged the same, a change in any other
            // field alone does not count as a content change and does not rebind the row.
            override fun areContentsTheSame(
                oldItem: ChallengeAllDayTab,
                newItem: ChallengeAllDayTab
            ): Boolean =
                oldItem.isCheck == newItem.isCheck
        }
    }
}
