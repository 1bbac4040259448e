/*
 * Binds a list of ArtistInfoItem entries into a nested single-column grid by building a fresh
 * ArtistInfoItemParentAdapter on each bind. The adapter receives the list, the translation state,
 * the unit id, the click listener and this row's position. The holder records the bound position
 * in positionIdx and clears isRefresh once binding is done.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.ArtistInfoItemParentAdapter
import me.brilelia.blip.databinding.ItemArtistInfoItemBinding
import me.brilelia.blip.listener.ArtistInfoItemParentClickListener
import me.brilelia.blip.model.ArtistInfoItem
import me.brilelia.blip.model.ContentTranslate

class ArtistInfoItemViewHolder(private val binding: ItemArtistInfoItemBinding, private val artistInfoItemParentClickListener: ArtistInfoItemParentClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    private lateinit var artistInfoItemParentAdapter : ArtistInfoItemParentAdapter
    var isRefresh : Boolean = true

    /**
     * Each call creates a new inner adapter and layout manager, so the previous inner adapter is
     * replaced rather than updated.
     */
    fun onBind(item : ArrayList<ArtistInfoItem>, position : Int, contentTranslate: ContentTranslate, unitId : Int) {
        positionIdx = position

        // A span count of 1 makes the grid lay the items out as a single vertical column.
        val spanCount = 1
        val gridLayoutManager = GridLayoutManager(itemView.context, spanCount)

        artistInfoItemParentAdapter = ArtistInfoItemParentAdapter().also {
            it.list = item
            it.holderContentTranslate = contentTranslate
            it.holderUnitId = unitId
            it.listener = this.artistInfoItemParentClickListener
            it.parentPosition = position
        }

        binding.rvMain.apply {
            adapter = artistInfoItemParentAdapter
            layoutManager = gridLayoutManager
        }

        // isRefresh starts true and becomes false only after the inner adapter and layout manager
        // are attached.
        isRefresh = false
    }

}
