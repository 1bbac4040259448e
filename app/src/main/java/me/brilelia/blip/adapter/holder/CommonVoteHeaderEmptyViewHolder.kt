package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteHeaderEmptyBinding

/** The blank row that keeps a vote page's header space. Its adapter never binds it: the layout is all it shows. */
class CommonVoteHeaderEmptyViewHolder(private val binding: ItemCommonVoteHeaderEmptyBinding) : RecyclerView.ViewHolder(binding.root)
