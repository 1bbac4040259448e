/*
 * Shows a horizontal strip of albums in one row. It keeps a single ArtistAlbumAdapter per holder
 * and refills that adapter's backing list on each bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.ArtistAlbumAdapter
import me.brilelia.blip.databinding.ItemArtistAlbumBinding
import me.brilelia.blip.listener.AlbumClickListener
import me.brilelia.blip.model.Album

class ArtistAlbumViewHolder(
    private val binding: ItemArtistAlbumBinding,
    private val albumClickListener: AlbumClickListener
) : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The adapter holds this same list instance, so onBind must change it in place rather than
     * reassign it.
     */
    private val rvList: ArrayList<Album> by lazy {
        arrayListOf()
    }

    private val artistAlbumAdapter: ArtistAlbumAdapter

    init {
        artistAlbumAdapter = ArtistAlbumAdapter().apply {
            list = rvList
            listener = albumClickListener
        }
        binding.rvMain.apply {
            adapter = artistAlbumAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * clear then addAll copies the incoming references, so later changes to the caller's list do
     * not reach the adapter. notifyDataSetChanged then redraws the whole strip.
     */
    fun onBind(item: ArrayList<Album>) {
        rvList.clear()
        rvList.addAll(item)
        artistAlbumAdapter.notifyDataSetChanged()
    }
}
