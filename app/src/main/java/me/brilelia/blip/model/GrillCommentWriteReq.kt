/*
 * Pairs an optional message text with a non-null list of images.
 */
package me.brilelia.blip.model

data class GrillCommentWriteReq(
    var message: String?,
    var images: ArrayList<GrillImage>
)
