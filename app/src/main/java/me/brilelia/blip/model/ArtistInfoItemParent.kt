/*
 * Pairs an integer layout value with the list of ArtistInfoItem entries it holds.
 */
package me.brilelia.blip.model

data class ArtistInfoItemParent(
    var layout: Int,
    var items: ArrayList<ArtistInfoItem>
)
