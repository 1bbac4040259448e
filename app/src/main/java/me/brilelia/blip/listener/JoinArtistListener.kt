/*
 * Two callbacks, each receiving the whole ArtistUnitsData item.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.ArtistUnitsData

interface JoinArtistListener {
    fun selectArtist(item : ArtistUnitsData)
    fun cancelArtist(item : ArtistUnitsData)
}
