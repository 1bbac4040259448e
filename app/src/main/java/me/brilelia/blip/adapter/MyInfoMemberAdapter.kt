/*
 * Shows a short preview of members in a RecyclerView, with getItemCount capping the row count at
 * three and every row built as a MyInfoMemberViewHolder that shares one listener. Both list and
 * listener are lateinit and must be set before the view asks for rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MyInfoMemberViewHolder
import me.brilelia.blip.databinding.ItemMyInfoMemberBinding
import me.brilelia.blip.listener.MyFollowerMemberClickListener
import me.brilelia.blip.model.Member

class MyInfoMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_IMAGE = 0
    }

    lateinit var list: ArrayList<Member>
    lateinit var listener: MyFollowerMemberClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemMyInfoMemberBinding = ItemMyInfoMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyInfoMemberViewHolder(binding, listener)
    }

    /**
     * There is only one view type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = TYPE_IMAGE

    // Shows at most three members.
    override fun getItemCount(): Int = if (list.size <= 3) list.size else 3

    /**
     * With five members only positions 0 to 2 are bound, so list[position] always stays in range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyInfoMemberViewHolder -> {
                val item: Member = list[position]
                holder.onBind(item)
            }
        }
    }



}
