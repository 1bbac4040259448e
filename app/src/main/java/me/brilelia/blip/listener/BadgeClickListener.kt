package me.brilelia.blip.listener

/**
 * Two callbacks, each receiving the same kind of Int position.
 */
interface BadgeClickListener {
    fun badgeItemClick(position: Int)
    fun badgeShareItemClick(position: Int)
}
