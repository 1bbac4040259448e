/*
 * One callback receiving a Long id instead of an ArtistUnitsData item.
 */
package me.brilelia.blip.listener

interface JoinArtistSelectListener {
    fun cancelArtist(id : Long)
}
