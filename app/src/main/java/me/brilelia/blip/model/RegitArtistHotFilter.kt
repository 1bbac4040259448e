/*
 * Pairs an order string and a name with whether the entry is checked.
 */
package me.brilelia.blip.model

data class RegitArtistHotFilter (
    var order : String,
    var name : String,
    var isCheck: Boolean
)
