/*
 * Feeds a RecyclerView with one row per MusicRankingService in holderMusicRankingServiceList. Each
 * row is built from the same item layout and bound with the shared holderServiceId and its own
 * position. The list and listener must both be assigned before the adapter is attached, because
 * onCreateViewHolder and getItemCount read them.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MusicRankingServiceViewHolder
import me.brilelia.blip.databinding.ItemMusicRankingServiceBinding
import me.brilelia.blip.listener.MusicRankingServiceClickListener
import me.brilelia.blip.model.MusicRankingService

class MusicRankingServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var holderMusicRankingServiceList: ArrayList<MusicRankingService>
    /**
     * The same value is passed to every row's onBind, next to that row's item and position.
     */
    var holderServiceId: Int = 0

    lateinit var listener: MusicRankingServiceClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ItemMusicRankingServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicRankingServiceViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MusicRankingServiceViewHolder) {

            val item = holderMusicRankingServiceList[position]
            holder.onBind(item, holderServiceId, position)
        }
    }

    override fun getItemCount(): Int {
        return holderMusicRankingServiceList.size
    }

    /**
     * Every position reports TYPE_SERVICE, so onCreateViewHolder ignores viewType and always
     * builds a MusicRankingServiceViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_SERVICE
    }

    companion object {

        const val TYPE_SERVICE = 1
    }
}
