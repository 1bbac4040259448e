/*
 * Plain data holder in which count and artistName accept null but default to 0 and an empty
 * string.
 */
package me.brilelia.blip.model

data class RegitArtistTitle(
    var type: Int,
    var count: Int? = 0,
    var artistName: String? = "",
    var height: Int,
    var margin: Int,
    var isRegit: Boolean = false
)
