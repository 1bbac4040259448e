/*
 * Two argumentless callbacks, so implementers must track any context themselves.
 */
package me.brilelia.blip.listener

interface RegitArtistSearchClickListener {
    fun regitArtistSearchItemClick()
    fun regitArtistSearchEmptyItemClick()
}
