/*
 * Shows the winners of an invite event with one row per entry in list, and every row uses the same
 * result layout and holder. list must be assigned before the RecyclerView asks for the count, and
 * each bind passes the winner at the bound position to the holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.InviteFriendResultViewHolder
import me.brilelia.blip.databinding.ItemInviteFriendResultBinding
import me.brilelia.blip.model.InviteFriendWinner

class InviteFriendResultAdapter : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val TYPE_RESULT = 1
    }

    /**
     * Its size is the row count, and changing its contents needs a notify call before the rows
     * update.
     */
    lateinit var list: ArrayList<InviteFriendWinner>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return InviteFriendResultViewHolder(
            ItemInviteFriendResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is InviteFriendResultViewHolder -> {
                val winner = list[position]
                holder.onBind(winner)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every position returns the same single type.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_RESULT
    }

}
