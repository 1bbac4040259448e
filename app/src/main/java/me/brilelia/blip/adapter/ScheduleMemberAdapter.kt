/*
 * Binds a list of MemberFilter entries to ScheduleMemberViewHolder rows, all of one view type.
 * Callers must set list and listener before the RecyclerView first lays out, because both are
 * lateinit and getItemCount reads list. Edits to list show up only after the caller notifies the
 * adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ScheduleMemberViewHolder
import me.brilelia.blip.databinding.ItemScheduleMemberBinding
import me.brilelia.blip.listener.ScheduleMemberClickListener
import me.brilelia.blip.model.MemberFilter

class ScheduleMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<MemberFilter>
    lateinit var listener: ScheduleMemberClickListener

    companion object {
        const val TYPE_MEMBER = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemScheduleMemberBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is captured when a holder is created, so reassigning it later affects only
        // holders created afterwards.
        return ScheduleMemberViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleMemberViewHolder -> {
                holder.onBind(list[position], position)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = TYPE_MEMBER
}
