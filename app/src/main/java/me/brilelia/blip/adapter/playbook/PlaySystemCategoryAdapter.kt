/*
 * Shows play-system categories as selectable rows, where each row's selected look comes from the
 * item's isClick flag: white text when set, gray otherwise. A tap first notifies the listener with
 * the item and then marks the tapped row selected at once. The item and the other rows stay
 * unchanged until the list is rebound.
 */
package me.brilelia.blip.adapter.playbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemPlaySystemCategoryBinding
import me.brilelia.blip.listener.PlaySystemCategoryEventListener
import me.brilelia.blip.model.playbook.PlaySystemCategory
import me.brilelia.blip.util.setOnBlockShortClick

class PlaySystemCategoryAdapter(
    private val listener: PlaySystemCategoryEventListener
) : ListAdapter<PlaySystemCategory, RecyclerView.ViewHolder>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlaySystemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaySystemCategoryAdapter.PlaySystemCategoryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlaySystemCategoryAdapter.PlaySystemCategoryViewHolder) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    class PlaySystemCategoryViewHolder(
        private val binding: ItemPlaySystemCategoryBinding,
        private val listener: PlaySystemCategoryEventListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlaySystemCategory) {
            // Set again on every bind, so the handler always refers to the item now shown in this
            // row.
            binding.root.setOnBlockShortClick {
                listener.click(item)
                binding.root.isSelected = true
                binding.tvTitle.setTextColor(binding.root.context.getColor(R.color.colorWhite))
            }

            // Bound state replaces any selection left by an earlier tap, so a recycled row
            // reflects its new item.
            binding.root.isSelected = item.isClick
            binding.tvTitle.setTextColor(
                binding.root.context.getColor(
                    if (item.isClick) R.color.colorWhite
                    else R.color.colorGray37
                )
            )

            binding.tvTitle.text = item.name
        }
    }

    companion object {
        /**
         * Both checks return false, so DiffUtil treats every submitted item as new and rebinds
         * every row on each update.
         */
        val diff = object : DiffUtil.ItemCallback<PlaySystemCategory>() {
            override fun areItemsTheSame(
                oldItem: PlaySystemCategory,
                newItem: PlaySystemCategory
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: PlaySystemCategory,
                newItem: PlaySystemCategory
            ): Boolean {
                return false
            }
        }
    }
}
