/*
 * Groups a category id, a message and a source string for a write request.
 */
package me.brilelia.blip.model

data class ArtistboardWriteReq(
    var categoryId:Int,
    var message:String,
    var source:String
)
