/*
 * Shows each Member in list as a row built from the member row layout, and no click listener is
 * attached. Every bind passes the row's position together with the list's total size, for example
 * 4 and 5 for the last of five members.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ProfileBlipMemberViewHolder
import me.brilelia.blip.databinding.ItemProfileBlipMemberBinding
import me.brilelia.blip.model.Member

class ProfileBlipMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_MEMBER = 1
    }

    /**
     * Must be assigned before the RecyclerView first asks for a count, or the lateinit access
     * throws.
     */
    lateinit var list: ArrayList<Member>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileBlipMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileBlipMemberViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileBlipMemberViewHolder) {
            val member = list[position]
            holder.onBind(member, position, list.size)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_MEMBER
    }
}
