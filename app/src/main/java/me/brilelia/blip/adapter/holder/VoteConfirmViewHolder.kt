/*
 * Fills a confirmation row's two text views from one vote item, each through setTextEmptyCheck
 * with an empty hint.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemVoteConfirmBinding
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.setTextEmptyCheck

class VoteConfirmViewHolder(
    private val binding: ItemVoteConfirmBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: VoteConfirmData) {
        binding.tvTitle.setTextEmptyCheck(item.subTitle, "", false)
        binding.tvSubTitle.setTextEmptyCheck(item.title, "", false)
    }
}
