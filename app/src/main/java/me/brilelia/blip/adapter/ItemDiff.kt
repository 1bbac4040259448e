package me.brilelia.blip.adapter

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.RegitArtist

/**
 * Old and new items are compared by equality for both identity and contents.
 */
class ItemDiff : DiffUtil.ItemCallback<RegitArtist>(){

    override fun areItemsTheSame(oldItem: RegitArtist, newItem: RegitArtist): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: RegitArtist, newItem: RegitArtist): Boolean = oldItem == newItem
}
