/*
 * One callback given both a child position and its parent's position index.
 */
package me.brilelia.blip.listener

interface ArtistInfoItemParentClickListener {
    fun artistInfoItemParentItemClick(position: Int, parentPositionIdx: Int)
}
