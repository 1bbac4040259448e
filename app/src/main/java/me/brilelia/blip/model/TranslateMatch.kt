/*
 * Pairs a type string with an integer index, which defaults to zero.
 */
package me.brilelia.blip.model

data class TranslateMatch(
    var type: String,
    var index: Int=0
)
