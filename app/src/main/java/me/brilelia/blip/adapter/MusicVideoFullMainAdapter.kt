/*
 * Shows one artist's music videos below a title row built from holderUnitArtist, which shifts
 * every video down by one position. When list is empty, it shows exactly two rows: the title and
 * an empty-state row. Video rows receive the value 2 together with holderSongId and
 * holderSiteSongId. The properties holderUnitArtist, list and listener are lateinit and must be
 * assigned before the RecyclerView first asks for items.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MusicVideoFullEmptyViewHolder
import me.brilelia.blip.adapter.holder.MusicVideoFullTitleViewHolder
import me.brilelia.blip.adapter.holder.MusicVideoViewHolder
import me.brilelia.blip.databinding.ItemMusicVideoBinding
import me.brilelia.blip.databinding.ItemMusicVideoFullEmptyBinding
import me.brilelia.blip.databinding.ItemMusicVideoFullTitleBinding
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.UnitArtist

class MusicVideoFullMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var holderUnitArtist: UnitArtist
    lateinit var list: ArrayList<MusicVideo>

    lateinit var listener: MusicVideoClickListener

    /**
     * This value and holderSiteSongId are forwarded to every video row, and both stay 0 unless the
     * caller sets them.
     */
    var holderSongId: Long = 0
    var holderSiteSongId: Long = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemMusicVideoFullTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MusicVideoFullTitleViewHolder(binding)
            }
            TYPE_EMPTY -> {
                val binding = ItemMusicVideoFullEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MusicVideoFullEmptyViewHolder(binding)
            }
            else -> {
                val binding = ItemMusicVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MusicVideoViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MusicVideoFullTitleViewHolder -> {
                holder.onBind(
                    holderUnitArtist
                )
            }
            is MusicVideoFullEmptyViewHolder -> {
                holder.onBind()
            }
            is MusicVideoViewHolder -> {
                // position 0 is the title row
                val video = list[position - 1]
                // The index is shifted back by one to skip the title, so position 3 binds list[2].
                // The holder receives that list index, not the adapter position.
                holder.onBind(
                    video,
                    position - 1,
                    2,
                    holderSongId,
                    holderSiteSongId
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                TYPE_TITLE
            }
            // Position 1 is the empty row only when there are no videos. When videos exist,
            // position 1 falls to the else branch and maps to list[0].
            position == 1 && (list.isEmpty() || list.size == 0) -> {
                TYPE_EMPTY
            }
            else -> {
                TYPE_MUSIC_VIDEO
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 2 rows (the title plus the empty state), while five videos give 6
        // rows, with positions 1 to 5 mapping to list[0] to list[4].
        return if (list.isEmpty() || list.size == 0) 2 else list.size + 1
    }

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_EMPTY = 2
        const val TYPE_MUSIC_VIDEO = 3
    }
}
