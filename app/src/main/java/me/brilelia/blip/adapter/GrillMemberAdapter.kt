/*
 * shows each Profile in list as one GrillMemberViewHolder row with a single view type, and no
 * click listener is passed to the rows. The list must be assigned before the adapter is first
 * queried.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.GrillMemberViewHolder
import me.brilelia.blip.databinding.ItemGrillMemberBinding
import me.brilelia.blip.model.Profile

class GrillMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<Profile>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemGrillMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrillMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GrillMemberViewHolder) {
            // the position indexes list directly, so the list must not shrink without notifying
            // the adapter, or this lookup goes out of bounds.
            val profile = list[position]
            holder.onBind(profile)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        const val TYPE_IMAGE = 0
    }
}
