/*
 * Carries profile request fields; only nickname must be given.
 */
package me.brilelia.blip.model

/**
 * Unset fields default to null, frameId to 0 and isPublic to true.
 */
data class ProfileReq(
    var nickname: String,
    var imageFileId: String? = null,
    var backgroundFileId: String? = null,
    var introduction: String? = null,
    var frameId: Int = 0,
    var firstArtistId: Int? = null,
    var secondArtistId: Int? = null,
    var stanningAlbum: String? = null,
    var stanningDate: String? = null,
    var isPublic: Boolean = true
)
