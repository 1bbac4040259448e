/*
 * Displays one selectable row per MusicRankingTime entry, built from
 * ItemMusicRankingGraphSelectBinding, with the listener handed to each
 * MusicRankingGraphSelectViewHolder. The list sets the row count and bounds, while binding passes
 * the holder only its position, not the entry.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MusicRankingGraphSelectViewHolder
import me.brilelia.blip.databinding.ItemMusicRankingGraphSelectBinding
import me.brilelia.blip.listener.MusicRankingGraphSelectClickListener
import me.brilelia.blip.model.MusicRankingTime

class MusicRankingGraphSelectAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<MusicRankingTime>
    /**
     * Each holder receives this reference when it is created, so reassigning it later does not
     * reach holders that already exist.
     */
    lateinit var listener: MusicRankingGraphSelectClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMusicRankingGraphSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicRankingGraphSelectViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MusicRankingGraphSelectViewHolder -> {
                // Indexing here throws IndexOutOfBoundsException if the list shrank without the
                // adapter being notified.
                list[position].let {
                    holder.onBind(position)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = when(position ) {
        else -> TYPE_GRAPH
    }

    companion object {
        const val TYPE_GRAPH = 1
    }
}
