/*
 * Renders the header row of a music, content or youtube vote. The vote type picks a background, an
 * info line and a subtitle built from a template and a tab name. VoteTitleView.isOpen decides
 * whether the info panel is shown. onBind keeps the adapter position so the click handler on
 * clVote can tell the listener which header was tapped.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonVoteYoutubeTitleBinding
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.model.VoteTitleView

class CommonVoteYoutubeTitleViewHolder(
    private val binding: ItemCommonVoteYoutubeTitleBinding,
    private val commonVoteTitleClickListener: CommonVoteTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewritten on every bind, so a reused holder reports the row it currently shows.
     */
    var positionIdx: Int = 0

    init {
        binding.clVote.setOnClickListener {
            commonVoteTitleClickListener.commonVoteTitleInfoClick(positionIdx)
        }
    }

    fun onBind(position: Int, holderVoteType: String, holderVoteTitleView: VoteTitleView) {
        positionIdx = position

        // Each known branch sets tvInfo3 and the background as side effects and returns the
        // subtitle, made by passing the tab name to String.format with the description template.
        // Any other type gives an empty subtitle, and tvInfo3 and the background keep values from
        // an earlier bind.
        val description = when (holderVoteType) {
            "music" -> {
                val title = itemView.context.getString(R.string.str_common_vote_youtube_description_3)
                val tab = itemView.context.getString(R.string.str_common_vote_youtube_tab_music)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_youtube_info_3_3)
                binding.ivBg.setImageResource(R.drawable.bg_music)
                String.format(title, tab)
            }

            "content" -> {
                val title = itemView.context.getString(R.string.str_common_vote_youtube_description_2)
                val tab = itemView.context.getString(R.string.str_common_vote_youtube_tab_content)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_youtube_info_3_2)
                binding.ivBg.setImageResource(R.drawable.bg_contents)
                String.format(title, tab)
            }

            "youtube" -> {
                val title = itemView.context.getString(R.string.str_common_vote_youtube_description_1)
                val tab = itemView.context.getString(R.string.str_common_vote_youtube_tab_youtube)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_youtube_info_3_1)
                binding.ivBg.setImageResource(R.drawable.bg_youtube)
                String.format(title, tab)
            }
            else -> ""
        }

        binding.tvSubTitle.text = description
        // The arrow's selected state and the panel's visibility both follow isOpen; GONE also
        // removes the panel's space when the header is closed.
        binding.ivArrow.isSelected = holderVoteTitleView.isOpen
        binding.clVoteInfo.visibility = if (holderVoteTitleView.isOpen) View.VISIBLE else View.GONE
    }
}
