package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemBadgeInfoBinding
import me.brilelia.blip.model.BadgeInfo
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.thumb150

class BadgeInfoViewHolder (private val binding: ItemBadgeInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: BadgeInfo) {

        binding.ivMain.loadUrl(item.badgeUrl, thumb150(), thumb150())

        // getQuantityString already fills in badgeName and count. The outer String.format takes the
        // resolved text as an argument, so any % in it is kept as is. The result is
        // then rendered as HTML.
        binding.tvDesc.setText(
            HtmlCompat.fromHtml(
                String.format(
                    "%s",
                    itemView.context.resources.getQuantityString(
                        R.plurals.str_artistboard_badge_detail_title, item.count, item.badgeName, item.count.toString()
                    )
                ) , HtmlCompat.FROM_HTML_MODE_LEGACY
            ))
    }
}
