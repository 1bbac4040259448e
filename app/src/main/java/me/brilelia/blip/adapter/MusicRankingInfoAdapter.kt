/*
 * Displays MusicRankingService entries in a RecyclerView, one info row per entry, with no click
 * listener. The holderMusicRankingServiceList field supplies both the item count and the entry
 * bound to each MusicRankingInfoViewHolder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MusicRankingInfoViewHolder
import me.brilelia.blip.databinding.ItemMusicRankingInfoBinding
import me.brilelia.blip.model.MusicRankingService

class MusicRankingInfoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it directly and
     * an unset lateinit throws.
     */
    lateinit var holderMusicRankingServiceList: ArrayList<MusicRankingService>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMusicRankingInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicRankingInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MusicRankingInfoViewHolder -> {
                holderMusicRankingServiceList[position].let {
                    holder.onBind(it)
                }
            }
        }
    }

    override fun getItemCount() = holderMusicRankingServiceList.size

    /**
     * Every position returns TYPE_INFO, which is why onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = when(position ) {
        else -> TYPE_INFO
    }

    companion object {
        const val TYPE_INFO = 1
    }
}
