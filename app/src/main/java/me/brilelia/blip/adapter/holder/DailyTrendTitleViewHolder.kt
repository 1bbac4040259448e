package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemDailyTrendTitleBinding

/** The title row of the daily trend list. Its adapter never binds it: the layout is all it shows. */
class DailyTrendTitleViewHolder(private val binding: ItemDailyTrendTitleBinding) : RecyclerView.ViewHolder(binding.root)
