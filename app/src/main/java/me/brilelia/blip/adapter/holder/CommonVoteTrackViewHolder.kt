/*
 * Binds one track candidate row. onBind stores the item and loads album art through one of two
 * loaders, picked by the image's isSize flag. It also sets song name, localized artist name and
 * check state. Taps on the row or the check icon send the listener the item's id and the negation
 * of its isCheck.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteTrackBinding
import me.brilelia.blip.listener.CommonVoteClickListener
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.languageVote
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.thumb150

class CommonVoteTrackViewHolder(
    val binding: ItemCommonVoteTrackBinding,
    val listener: CommonVoteClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind and read by both click handlers, so each tap refers to the item currently
     * bound.
     */
    lateinit var data: TrackData

    init {
        binding.clMain.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }

        binding.ivCheck.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }
    }

    fun onBind(item: TrackData) {
        data = item
        // 56 dp turned into pixels for this device; only the width-list loader uses it, cut to an
        // Int.
        val minRequestWidth = 56f.dp2px(itemView.context)
        // A missing image counts as true here, so both a null image and isSize true take the
        // width-list path; only an explicit false uses loadImageSize.
        val requestCompleteSize = item.image?.isSize ?: true
        if (!requestCompleteSize)
        {
            binding.ivAlbum.loadImageSize(item.image, thumb150(), thumb150())
        }
        else
        {
            binding.ivAlbum.loadImageSizeWidthList(item.image, thumb150(), thumb150(), minRequestWidth.toInt())
        }

        // A null song name shows as empty text.
        binding.tvSong.text = item.songName ?: ""
        binding.tvArtistName.text = item.artistName.getArtistNameByLanguage(languageVote)
        binding.ivCheck.isSelected = item.isCheck
    }
}
