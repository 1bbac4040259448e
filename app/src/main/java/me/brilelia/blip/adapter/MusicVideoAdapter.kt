/*
 * Lists MusicVideo rows from list and, when holderType is anything other than "1", adds one extra
 * position past the end for the full-list item. getItemCount and getItemViewType must agree on
 * that extra slot. For example, with three videos and holderType "0", the count is 4 and position
 * 3 gets TYPE_FULL. The properties list, listener and holderType are lateinit, so all three must
 * be set before the RecyclerView asks for items.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MusicVideoFullViewHolder
import me.brilelia.blip.adapter.holder.MusicVideoViewHolder
import me.brilelia.blip.databinding.ItemMusicVideoBinding
import me.brilelia.blip.databinding.ItemMusicVideoFullBinding
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.model.MusicVideo

/**
 * Adapter to load the music videos; unless holderType is "1", a trailing "full" item is appended
 */
class MusicVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<MusicVideo>
    lateinit var listener: MusicVideoClickListener

    lateinit var holderType: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_VIDEO) {

            val binding = ItemMusicVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MusicVideoViewHolder(binding, listener)

        } else {

            val binding = ItemMusicVideoFullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MusicVideoFullViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MusicVideoViewHolder) {

            val video = list[position]
            // Rows from this adapter pass TYPE_VIDEO as the third argument and zero for both ids,
            // while MusicVideoFullMainAdapter passes 2 along with its song ids.
            holder.onBind(video, position, TYPE_VIDEO, 0, 0)

        } else if (holder is MusicVideoFullViewHolder) {

            holder.onBind()
        }
    }

    override fun getItemViewType(position: Int): Int {

        // When holderType is "1", no position equals list.size within the count, so every row is a
        // video.
        return if (holderType != "1" && position == list.size) TYPE_FULL else TYPE_VIDEO
    }

    override fun getItemCount(): Int {

        return if (holderType == "1") this.list.size else this.list.size + 1
    }

    companion object {

        const val TYPE_VIDEO = 1
        const val TYPE_FULL = 2
    }
}
