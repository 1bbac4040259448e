package me.brilelia.blip.adapter

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.RegitArtist

/**
 * Every old and new item pair compares as the same item with unchanged contents.
 */
class ItemDiff : DiffUtil.ItemCallback<RegitArtist>(){

    override fun areItemsTheSame(oldItem: RegitArtist, newItem: RegitArtist): Boolean = true

    override fun areContentsTheSame(oldItem: RegitArtist, newItem: RegitArtist): Boolean = true
}
