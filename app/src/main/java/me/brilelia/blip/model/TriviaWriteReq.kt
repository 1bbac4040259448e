/*
 * Bundles category, message, source and an artist id into one write payload.
 */
package me.brilelia.blip.model

data class TriviaWriteReq(
        var category: String,
        var message: String,
        var source: String,
        var artistId: Int
)
