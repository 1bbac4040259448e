/*
 * Groups a collection's title, artist ids, tags, cover image and media.
 */
package me.brilelia.blip.model

data class CollectionWriteReq (
    var title: String,
    var artistIds: ArrayList<Int>,
    var tags: ArrayList<String>,
    var coverImage: CoverImage,
    var medias: ArrayList<Media>
)
