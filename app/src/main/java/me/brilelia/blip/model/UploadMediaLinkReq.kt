package me.brilelia.blip.model

/**
 * Body of POST uploadRequest for a linked (already hosted) image: type "2", MIME type, file name,
 * pixel size and the link itself.
 */
data class UploadMediaLinkReq(
    var type: String = "2",
    var mimeType: String = "",
    var fileName: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var url: String = ""
)
