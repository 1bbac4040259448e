/*
 * Wraps a mutable list of RegitArtistFilter entries in one object.
 */
package me.brilelia.blip.model

data class RegitArtistFilterData(
    var list: ArrayList<RegitArtistFilter>
)
