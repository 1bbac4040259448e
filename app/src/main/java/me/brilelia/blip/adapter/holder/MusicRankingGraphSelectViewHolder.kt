/*
 * Binds no data and only records its adapter position, so that a click on clMain can pass that
 * index to selectItemClick. If a click comes before onBind runs, it reports 0.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMusicRankingGraphSelectBinding
import me.brilelia.blip.listener.MusicRankingGraphSelectClickListener

class MusicRankingGraphSelectViewHolder(
    private val binding: ItemMusicRankingGraphSelectBinding,
    val listener: MusicRankingGraphSelectClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnClickListener {
            listener.selectItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(position: Int) {
        this.positionIdx = position
    }
}
