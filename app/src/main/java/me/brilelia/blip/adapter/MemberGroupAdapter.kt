/*
 * Displays MemberFilter items with two row layouts: the first position uses a team row and every
 * later position uses a text row. getItemViewType picks the type from the position, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then dispatches on the
 * holder's class and passes the item and its position. Both holder kinds receive the same
 * listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MemberTeamViewHolder
import me.brilelia.blip.adapter.holder.MemberTextViewHolder
import me.brilelia.blip.databinding.ItemMemberTeamBinding
import me.brilelia.blip.databinding.ItemMemberTextBinding
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.MemberFilter

class MemberGroupAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<MemberFilter>
    lateinit var listener: MemberGroupAddClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TEAM falls through to the text row, so an unexpected value
        // still gets a holder.
        when(viewType) {
            TYPE_TEAM -> {
                val binding = ItemMemberTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberTeamViewHolder(binding, listener)
            }

            else -> {
                val binding = ItemMemberTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberTextViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MemberTeamViewHolder -> {
                list[position].let {
                    holder.onBind(it, position)
                }
            }
            is MemberTextViewHolder -> {
                list[position].let {
                    holder.onBind(it, position)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Only position 0 is the team row. For a list of three, positions 1 and 2 are text rows, and
     * an empty list yields no team row at all.
     */
    override fun getItemViewType(position: Int) = when(position ) {
        0 -> TYPE_TEAM
        else -> TYPE_TEXT
    }

    companion object {
        const val TYPE_TEAM = 0
        const val TYPE_TEXT = 1
    }
}
