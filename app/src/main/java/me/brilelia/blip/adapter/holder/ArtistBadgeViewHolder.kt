/*
 * Renders one titled badge group whose badges scroll horizontally. On each bind it builds a new
 * ArtistBadgeParentAdapter, passing the group's badge list, badge type, parent position and click
 * listener down to it.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.ArtistBadgeParentAdapter
import me.brilelia.blip.databinding.ItemArtistBadgeBinding
import me.brilelia.blip.listener.BadgeParentClickListener
import me.brilelia.blip.model.BadgeParent
import me.brilelia.blip.util.setTextEmptyCheck

class ArtistBadgeViewHolder(
    private val binding: ItemArtistBadgeBinding,
    private val badgeParentClickListener: BadgeParentClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var artistBadgeParentAdapter: ArtistBadgeParentAdapter

    private val badgeLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private var isFirst = true
    /**
     * Starts true for a new holder and is cleared at the end of each onBind.
     */
    var isRefresh = true

    fun onBind(item: BadgeParent) {
        binding.tvTitle.setTextEmptyCheck(item.title, "", true)

        // Recreated on every bind and replaces any previous adapter on rvBadge, while the lazy
        // layout manager is reused.
        artistBadgeParentAdapter = ArtistBadgeParentAdapter().apply {
            list = item.badges
            listener = badgeParentClickListener
            badgeType = item.badgeType
            parentPosition = item.parentPosition
        }

        binding.rvBadge.apply {
            adapter = artistBadgeParentAdapter
            layoutManager = badgeLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        isFirst = false
        isRefresh = false
    }
}
