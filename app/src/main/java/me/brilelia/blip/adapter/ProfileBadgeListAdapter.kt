/*
 * Shows a profile's badges as a diffed list, each row with an image, name, level and registration
 * date. Rows are matched by badgeId and rebound only when the badge no longer equals its old
 * value. Tapping a row passes its badge to the listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemProfileBadgeBinding
import me.brilelia.blip.listener.ProfileBadgeListEventListener
import me.brilelia.blip.model.ProfileBadge
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.setOnBlockShortClick

class ProfileBadgeListAdapter(val listener: ProfileBadgeListEventListener) : ListAdapter<ProfileBadge, RecyclerView.ViewHolder>(diff) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<ProfileBadge>() {
            override fun areItemsTheSame(oldItem: ProfileBadge, newItem: ProfileBadge): Boolean {
                return oldItem.badgeId == newItem.badgeId
            }

            override fun areContentsTheSame(oldItem: ProfileBadge, newItem: ProfileBadge): Boolean {
                return oldItem == newItem
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileBadgeListViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileBadgeListViewHolder) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    class ProfileBadgeListViewHolder(private val binding: ItemProfileBadgeBinding, private val listener: ProfileBadgeListEventListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProfileBadge) {
            GlideApp.with(binding.ivBadge.context)
                .load(item.imageUrl)
                .into(binding.ivBadge)
            binding.tvBadgeTitle.text = item.name
            // The level is shown after an LV prefix, so level 3 becomes LV 3.
            binding.tvLevel.text = "LV ${item.level}"
            // only the date part before "T" is shown
            binding.tvDate.text = item.regTime?.split("T")?.first() ?: ""
            // The click handler is set again on each bind so a recycled row reports the badge it
            // now shows.
            binding.root.setOnBlockShortClick {
                listener.clickBadge(item)
            }
        }
    }
}
