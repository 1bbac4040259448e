/*
 * Shows one ranking row per TodayChartRank in list, in list order, and every holder shares the
 * same click listener. list and listener are lateinit and must be assigned before the RecyclerView
 * asks for a count or a row.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ShareCardMusicRankingViewHolder
import me.brilelia.blip.databinding.ItemShareCardMusicRankingBinding
import me.brilelia.blip.listener.ShareCardMusicRankingClickListener
import me.brilelia.blip.model.TodayChartRank

class ShareCardMusicRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object {
        const val TYPE_ITEM = 0
    }

    lateinit var listener: ShareCardMusicRankingClickListener
    lateinit var list: ArrayList<TodayChartRank>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemShareCardMusicRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareCardMusicRankingViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ShareCardMusicRankingViewHolder -> {
                // The row position maps directly to the list index, with no header offset.
                val model = list[position]
                holder.onBind(model)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses the single row type TYPE_ITEM (0), so any holder can be recycled for
        // any row.
        return TYPE_ITEM
    }
}
