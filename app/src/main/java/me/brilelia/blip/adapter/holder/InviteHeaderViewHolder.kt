/*
 * A header row holder for the invite list that keeps its binding and listener; onBind is empty, so
 * the layout shows unchanged.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteHeaderBinding
import me.brilelia.blip.listener.InviteClickListener

class InviteHeaderViewHolder(private val binding: ItemInviteHeaderBinding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
    }
}
