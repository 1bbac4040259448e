/*
 * Bundles three non-null, mutable strings (name, email and description) into one value.
 */
package me.brilelia.blip.model

data class ArtistSuggestReq(
        var name: String,
        var email: String,
        var description: String
)
