/*
 * Binds one worldview candidate row. It stores the item, loads a circular profile image and sets
 * the artist name and the worldview text, each localized, plus the check state. Taps on the row or
 * the check icon send the listener the item's id and the negated isCheck.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteWorldviewBinding
import me.brilelia.blip.listener.CommonVoteClickListener
import me.brilelia.blip.model.WorldviewData
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getWorldviewByLanguage
import me.brilelia.blip.util.language
import me.brilelia.blip.util.languageVote
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.thumbCircle

class CommonVoteWorldviewViewHolder(
    val binding: ItemCommonVoteWorldviewBinding,
    val listener: CommonVoteClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every onBind; both click handlers read it.
     */
    lateinit var data: WorldviewData

    init {
        binding.clMain.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }

        binding.ivCheck.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }
    }

    fun onBind(item: WorldviewData) {
        data = item
        binding.ivProfile.loadImageCircle(item.image, thumbCircle(), thumbCircle())
        // The artist name follows languageVote, while the worldview text below follows language,
        // so the two can be set to different languages.
        binding.tvArtistName.text = item.artistName.getArtistNameByLanguage(languageVote)
        binding.tvWorldview.text = getWorldviewByLanguage(item.worldview, language)
        binding.ivCheck.isSelected = item.isCheck
    }
}
