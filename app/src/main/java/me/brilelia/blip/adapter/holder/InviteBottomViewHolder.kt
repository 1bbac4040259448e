/*
 * Holds the bottom row of the invite list. Its onBind sets nothing, so the row shows only what its
 * layout defines and no item data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteBottomBinding
import me.brilelia.blip.listener.InviteClickListener

//초대하고 블립 받기 아이템
class InviteBottomViewHolder(private val binding: ItemInviteBottomBinding, val listener : InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() { }

}
