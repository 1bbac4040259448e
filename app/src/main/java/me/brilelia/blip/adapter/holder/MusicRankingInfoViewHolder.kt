/*
 * Fills one entry of a ranking-service info list. A shared helper first sets the service icon and
 * the title view. A serviceId switch then picks localized title and description resources for five
 * known ids, and any other id falls back to the item's own title and desc.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMusicRankingInfoBinding
import me.brilelia.blip.model.MusicRankingService
import me.brilelia.blip.util.setLaboratoryMusicRankingServiceCommonSourceIcon

class MusicRankingInfoViewHolder(
    private val binding: ItemMusicRankingInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: MusicRankingService) {
        // This runs before the when block, so anything it writes to tvTitle is replaced by the
        // text assignments below.
        setLaboratoryMusicRankingServiceCommonSourceIcon(item.serviceId, binding.ivService, binding.tvTitle, itemView.context)

        // Ids 1, 2, 7, 8 and 9 map to fixed string resources, so the item's own text is ignored
        // for them; for example, serviceId 7 always shows the bugs title and description
        // resources.
        when(item.serviceId) {
            1 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_melon_title)
                binding.tvDesc.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_melon_description)
            }
            2 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_genie_title)
                binding.tvDesc.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_genie_description)
            }
            7 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_bugs_title)
                binding.tvDesc.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_bugs_description)
            }
            8 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_flo_title)
                binding.tvDesc.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_flo_description)
            }
            9 -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_vibe_title)
                binding.tvDesc.text = itemView.context.getString(R.string.str_laboratory_dialog_music_ranking_info_vibe_description)
            }
            else -> {
                binding.tvTitle.text = item.title
                binding.tvDesc.text = item.desc
            }
        }
    }
}
