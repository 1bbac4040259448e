/*
 * Pairs an integer result code with its result message text.
 */
package me.brilelia.blip.model

data class SuggestionsData(
    var result: Int,
    var resultMessage: String
)
