package me.brilelia.blip.model

/**
 * Holds a url and a file id as plain mutable strings.
 */
data class UploadLinkData(
    var url:String,
    var fileId:String
)
