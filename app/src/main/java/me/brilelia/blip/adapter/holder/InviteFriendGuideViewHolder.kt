/*
 * Fills the four guide text views of the invite screen with step strings from resources. The
 * strings are parsed as HTML in legacy mode, so any markup in them shows as styled text. Nothing
 * is cached, and each onBind reads and parses all four strings again.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemInviteFriendGuideBinding

class InviteFriendGuideViewHolder(
    private val binding: ItemInviteFriendGuideBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind() {
        binding.tvGuide1.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_invite_guide_step_1),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.tvGuide2.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_invite_guide_step_2),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvGuide3.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_invite_guide_step_3),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvGuide4.text = HtmlCompat.fromHtml(itemView.context.getString(R.string.str_invite_guide_step_4),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
