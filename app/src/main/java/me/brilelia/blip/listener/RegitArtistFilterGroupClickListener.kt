/*
 * A single callback passing both a position and a parent position.
 */
package me.brilelia.blip.listener

interface RegitArtistFilterGroupClickListener {
    fun regitArtistFilterGroupItemClick(position: Int, parentPosition: Int)
}
