/*
 * One callback receiving an album row position as an Int.
 */
package me.brilelia.blip.listener

interface AlbumClickListener {
    fun albumItemClick(position: Int)
}
