/*
 * Renders the header row of a vote section. The vote type string picks the title, background, icon
 * and four info texts, and VoteTitleView.isOpen decides whether the info panel is shown. onBind
 * keeps the adapter position in positionIdx so the single click handler on vVote can tell the
 * listener which header was tapped. The listener gets only that position, and the open state
 * changes here only on the next bind with a new VoteTitleView. onVoteTimerRefresh is called at the
 * end of every bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommonVoteTitleBinding
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.model.VoteTitleView

class CommonVoteTitleViewHolder(
    private val binding: ItemCommonVoteTitleBinding,
    private val commonVoteTitleClickListener: CommonVoteTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rewritten on each bind, so a reused holder reports its current position rather than the one
     * it had when created.
     */
    var positionIdx: Int = 0

    init {
        binding.vVote.setOnClickListener {
            commonVoteTitleClickListener.commonVoteTitleInfoClick(positionIdx)
        }
    }

    fun onBind(position: Int, holderVoteType: String, holderVoteTitleView: VoteTitleView) {
        positionIdx = position
        // The track title is the default. A type other than the three below still gets a heading,
        // but background, icon and info texts keep whatever an earlier bind put on this reused
        // view.
        var title = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_track_title), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Each branch sets the same seven views, so every known type fully overwrites what an
        // earlier bind showed.
        when (holderVoteType) {
            "worldview" -> {
                title = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_worldview_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.ivBg.setImageResource(R.drawable.bg_world)
                binding.ivVoteInfoIcon.setImageResource(R.drawable.blip_fairy)
                binding.tvInfo1.text = itemView.context.getString(R.string.str_common_vote_worldview_info_1)
                binding.tvInfo2.text = itemView.context.getString(R.string.str_common_vote_worldview_info_2)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_worldview_info_3)
                // The title and info 4 go through HtmlCompat in legacy mode, so markup in those
                // string resources shows as styled text; info 1 to 3 are set as plain strings.
                binding.tvInfo4.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_worldview_info_4), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            "track" -> {
                // Same value as the default above, so "track" and an unknown type show the same
                // title.
                title = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_track_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.ivBg.setImageResource(R.drawable.bg_song)
                binding.ivVoteInfoIcon.setImageResource(R.drawable.blip_vote)
                binding.tvInfo1.text = itemView.context.getString(R.string.str_common_vote_track_info_1)
                binding.tvInfo2.text = itemView.context.getString(R.string.str_common_vote_track_info_2)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_track_info_3)
                binding.tvInfo4.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_track_info_4), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            "design" -> {
                title = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_design_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.ivBg.setImageResource(R.drawable.bg_design)
                binding.ivVoteInfoIcon.setImageResource(R.drawable.blip_finder)
                binding.tvInfo1.text = itemView.context.getString(R.string.str_common_vote_design_info_1)
                binding.tvInfo2.text = itemView.context.getString(R.string.str_common_vote_design_info_2)
                binding.tvInfo3.text = itemView.context.getString(R.string.str_common_vote_design_info_3)
                binding.tvInfo4.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_common_vote_design_info_4), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        binding.tvTitle.text = title
        // The arrow and the panel both follow isOpen. For example, isOpen true gives a selected
        // arrow and a VISIBLE panel, while false gives GONE, which also removes the panel's space
        // from the row.
        binding.ivArrow.isSelected = holderVoteTitleView.isOpen
        binding.clVoteInfo.visibility = if (holderVoteTitleView.isOpen) View.VISIBLE else View.GONE

        onVoteTimerRefresh()
    }

    /**
     * The body is empty, so the call from onBind changes no view.
     */
    fun onVoteTimerRefresh() {
    }
}
