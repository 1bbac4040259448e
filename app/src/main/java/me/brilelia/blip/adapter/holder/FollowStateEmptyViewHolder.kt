/*
 * Shows the empty-list message for either the follow tab or the follower tab, chosen by an integer
 * state type.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFollowStateEmptyBinding

class FollowStateEmptyViewHolder(
    private val binding: ItemFollowStateEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(stateType: Int) {
        // Only 1 and 2 set text; any other value leaves whatever text the view already had.
        when (stateType) {
            1 -> binding.tvEmpty.text = itemView.context.getString(R.string.str_follow_state_follow_empty)

            2 -> binding.tvEmpty.text = itemView.context.getString(R.string.str_follow_state_follower_empty)
        }
    }

}
