/*
 * Lists profiles with DiffUtil-driven updates and reports a tapped row through DmProfileListener.
 * Each row shows a circular avatar, the nickname and, when present, the introduction. The same
 * listener goes to every holder.
 */
package me.brilelia.blip.adapter.dm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemNewDmProfileBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class DmProfileListAdapter(val listener: DmProfileListener) : ListAdapter<Profile, RecyclerView.ViewHolder>(diffUtil) {
    companion object {
        /**
         * Rows match by userId, so a profile whose other fields change is rebound in place rather
         * than removed and reinserted. Contents compare with Profile's equals.
         */
        val diffUtil = object : DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewDmProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DmProfileViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a DmProfileViewHolder is bound; any other holder type is skipped.
        when (holder) {
            is DmProfileViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    class DmProfileViewHolder(val binding: ItemNewDmProfileBinding, val listener: DmProfileListener) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Profile) {
            // noneFace() is passed for both fallback arguments of loadImageCircle.
            binding.ivProfile.loadImageCircle(item.image, noneFace(), noneFace())
            binding.tvName.text = item.nickname
            binding.tvDec.text = item.introduction
            // GONE, not INVISIBLE, so a null or empty introduction takes no space in the row.
            binding.tvDec.visibility = if(item.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Set on every bind so a recycled holder reports the profile it now shows, not an
            // earlier one.
            binding.root.setOnClickListener {
                listener.profileClick(item)
            }
        }
    }
}
