package me.brilelia.blip.model

/**
 * Holds an upload path and a file id as plain strings.
 */
data class UploadImageRequestData(
    var uploadPath:String,
    var fileId:String)
