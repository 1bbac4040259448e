package me.brilelia.blip.model

/**
 * An album of the artist board (ArtistsData.albums).
 */
data class Album(
    var name: String = "",
    var imageUrl: String = "",
    var path: String? = null
)
