/*
 * Displays MusicRankingTime entries as graph rows in a RecyclerView. The adapter takes no
 * listener. Each MusicRankingGraphViewHolder is built from the binding alone and bound with the
 * entry at its position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MusicRankingGraphViewHolder
import me.brilelia.blip.databinding.ItemMusicRankingGraphBinding
import me.brilelia.blip.model.MusicRankingTime

class MusicRankingGraphAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before attaching. The adapter holds this same list object, so changes to its
     * contents need a notify call to show up.
     */
    lateinit var list: ArrayList<MusicRankingTime>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMusicRankingGraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicRankingGraphViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MusicRankingGraphViewHolder -> {
                list[position].let {
                    holder.onBind(it)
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
