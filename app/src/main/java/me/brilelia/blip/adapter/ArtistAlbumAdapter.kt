/*
 * Shows one AlbumViewHolder row per Album in list, handing each holder the shared
 * AlbumClickListener when it is created and the album with its index when it is bound. list and
 * listener are lateinit, so both must be set before the adapter is attached.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.AlbumViewHolder
import me.brilelia.blip.databinding.ItemAlbumBinding
import me.brilelia.blip.listener.AlbumClickListener
import me.brilelia.blip.model.Album

class ArtistAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ALBUM = 1
    }

    lateinit var list: ArrayList<Album>
    lateinit var listener: AlbumClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) holder.onBind(list[position], position)
    }

    /**
     * Every row has the same type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_ALBUM
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
