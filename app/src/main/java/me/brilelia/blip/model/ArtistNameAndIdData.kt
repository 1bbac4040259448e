/*
 * Pairs an artist name with an id; both have defaults, so no arguments are needed.
 */
package me.brilelia.blip.model

data class ArtistNameAndIdData(var artistName: String = "", var artistId: Int = 0)
