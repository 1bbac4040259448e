/*
 * Binds one vote row and sends its taps to the listener. Taps on the image or icon area report a
 * schedule click with the item id. Taps on the main area or the check mark report an item click
 * with the id and the flipped check state. The click lambdas are set once in init and read
 * whichever item was bound last.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeBinding
import me.brilelia.blip.listener.CommonVoteYoutubeClickListener
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.languageVote
import me.brilelia.blip.util.loadUrl

class CommonVoteYoutubeViewHolder(
    val binding: ItemCommonVoteYoutubeBinding,
    val listener: CommonVoteYoutubeClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lateinit: a tap before the first onBind would throw UninitializedPropertyAccessException.
     */
    lateinit var data : VoteData

    init {
        binding.vImage.setOnClickListener {
            listener.commonVoteYoutubeScheduleItemClick(data.id)
        }

        binding.vIcon.setOnClickListener {
            listener.commonVoteYoutubeScheduleItemClick(data.id)
        }

        binding.clMain.setOnClickListener {
            // Passes the state the item would move to; the holder never changes data.isCheck
            // itself, so the row only updates when the item is rebound.
            listener.commonVoteYoutubeItemClick(data.id,!data.isCheck)
        }

        binding.ivCheck.setOnClickListener {
            listener.commonVoteYoutubeItemClick(data.id,!data.isCheck)
        }
    }


    fun onBind(item: VoteData) {
        this.data = item

        binding.ivMain.loadUrl(item.image?.path, 0, 0)
        binding.tvTitle.text = item.title ?: ""
        binding.tvArtistName.text = getArtistNameByLanguage(item.name, languageVote)

        binding.ivCheck.isSelected = item.isCheck

        // vMain is shown only for checked items, with GONE rather than INVISIBLE so it takes no
        // space otherwise.
        binding.vMain.visibility = if (item.isCheck) View.VISIBLE else View.GONE
    }

}
