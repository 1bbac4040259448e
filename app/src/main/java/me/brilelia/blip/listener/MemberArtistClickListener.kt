/*
 * One callback receiving an artist row's Int position.
 */
package me.brilelia.blip.listener

interface MemberArtistClickListener {
    fun memberArtistItemClick(position: Int)
}
