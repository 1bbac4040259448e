/*
 * Pairs a filter type and name with whether it is checked.
 */
package me.brilelia.blip.model

data class RegitArtistFilter(
    var type:String,
    var name: String,
    var isCheck: Boolean
)
