/*
 * Displays MemberFilter items in a RecyclerView with one row type. Each row is built from
 * ItemMemberGroupWriteBinding, and its MemberGroupWriteViewHolder gets the shared
 * MemberGroupAddClickListener. Binding passes the holder the item and its position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MemberGroupWriteViewHolder
import me.brilelia.blip.databinding.ItemMemberGroupWriteBinding
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.MemberFilter

class MemberGroupWriteAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it directly.
     */
    lateinit var list: ArrayList<MemberFilter>
    lateinit var listener: MemberGroupAddClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMemberGroupWriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberGroupWriteViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no other branch, so a holder of any other class is left unbound.
        when(holder){
            is MemberGroupWriteViewHolder -> {
                list[position].let {
                    holder.onBind(it, position)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = when(position ) {
        else -> TYPE_MEMBER
    }

    companion object {
        const val TYPE_MEMBER = 0
    }
}
