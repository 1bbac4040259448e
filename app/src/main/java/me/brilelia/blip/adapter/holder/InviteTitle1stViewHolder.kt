/*
 * A title row holder for the invite list that keeps its binding and listener; onBind is empty, so
 * the layout shows unchanged.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteTitle1Binding
import me.brilelia.blip.listener.InviteClickListener

class InviteTitle1stViewHolder(private val binding: ItemInviteTitle1Binding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
    }
}
