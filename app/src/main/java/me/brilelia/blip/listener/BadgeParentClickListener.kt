package me.brilelia.blip.listener

/**
 * One callback with a child position, a badge type id and the parent's position.
 */
interface BadgeParentClickListener {
    fun badgeParentItemClick(position: Int, badgeTypeId: Int, parentPositionIdx: Int)
}
