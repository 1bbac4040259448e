/*
 * Binds one design candidate row in a vote list. onBind stores the item and fills album image,
 * album name, localized artist name and check state. The click handlers, set up once in init, read
 * the stored item and send the listener its id with the inverted check state; this holder never
 * flips isCheck itself.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteDesignBinding
import me.brilelia.blip.listener.CommonVoteClickListener
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.languageVote
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150

class CommonVoteDesignViewHolder(
    val binding: ItemCommonVoteDesignBinding,
    val listener: CommonVoteClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every onBind, so a recycled holder's clicks report the item it currently shows;
     * the handlers read it and need a bind before any click.
     */
    lateinit var data: DesignData

    init {
        binding.clMain.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }

        binding.ivCheck.setOnClickListener {
            listener.commonVoteTrackItemClick(data.id, !data.isCheck)
        }
    }

    fun onBind(item: DesignData) {
        data = item
        binding.ivAlbum.loadImage(item.image, thumb150(), thumb150())
        binding.tvAlbum.text = item.albumName
        binding.tvArtistName.text = item.artistName.getArtistNameByLanguage(languageVote)
        binding.ivCheck.isSelected = item.isCheck
    }
}
