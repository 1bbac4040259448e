/*
 * Fills the title row of the music ranking screen: the source icon and name from serviceId, the
 * title, the new badge and the crawl date. Taps on vInfo and clFilter go to
 * MusicRankingTitleClickListener. They are set once in init, so recycled holders keep them.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemLaboratoryMusicRankingTitleBinding
import me.brilelia.blip.listener.MusicRankingTitleClickListener
import me.brilelia.blip.model.MusicRankingTitle
import me.brilelia.blip.util.getLaboratoryMusicRankingGraphDate
import me.brilelia.blip.util.setLaboratoryMusicRankingTitleCommonSourceIcon
import me.brilelia.blip.util.setOnBlockShortClick

class LaboratoryMusicRankingTitleViewHolder(private val binding: ItemLaboratoryMusicRankingTitleBinding, private val listener: MusicRankingTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vInfo.setOnBlockShortClick {
            listener.musicRankingInfoItemClick()
        }
        binding.clFilter.setOnBlockShortClick {
            listener.musicRankingTitleItemClick()
        }
    }

    fun onBind(item: MusicRankingTitle) {
        setLaboratoryMusicRankingTitleCommonSourceIcon(item.serviceId, binding.tvName, itemView.context)
        binding.tvTitle.text = item.title
        // The filter control shows only when serviceId is above 0; a value of 0 or below hides it
        // and frees its space.
        binding.clFilter.visibility = if(item.serviceId > 0) View.VISIBLE else View.GONE
        binding.ivNew.visibility = if(item.isNew) View.VISIBLE else View.GONE

        // The date text is derived from crawlTime by getLaboratoryMusicRankingGraphDate and is set
        // again on every bind.
        binding.tvDate.text = getLaboratoryMusicRankingGraphDate(item.crawlTime)
    }
}
