/*
 * Header row of the archive section: it shows a title for the user's own page or another user's,
 * plus the item count, and forwards taps to archiveTitleItemClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveTitleBinding
import me.brilelia.blip.listener.MyArchiveTitleClickListener
import me.brilelia.blip.model.ArchiveTitle
import me.brilelia.blip.util.setOnBlockShortClick

class MyArchiveTitleViewHolder(
    private val binding: ItemMyArchiveTitleBinding,
    private val listener: MyArchiveTitleClickListener,
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick {
            listener.archiveTitleItemClick()
        }
    }

    fun onBind(item: ArchiveTitle, isSelf: Boolean) {
        // With a count of zero the ripple background is removed (resource 0), and below, the count
        // and arrow are hidden; the click handler stays attached either way.
        binding.vMain.setBackgroundResource(if (item.count > 0) R.drawable.ripple_rectangle_empty_default else 0)
        binding.tvTitle.text = itemView.context.getString(if (isSelf) R.string.str_mypage_archive_title else R.string.str_mypage_archive_user_title)
        binding.tvCount.text = item.count.toString()
        binding.tvCount.isVisible = item.count > 0
        binding.ivArrow.isVisible = item.count > 0
    }
}
