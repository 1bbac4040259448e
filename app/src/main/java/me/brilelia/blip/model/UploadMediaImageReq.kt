package me.brilelia.blip.model

/**
 * Body of POST uploadRequest for an image or video: the upload type ("3" media), its MIME type,
 * file name, pixel size, byte size and framing metadata (JSON of ImageMetadata). grillId ties a
 * grill comment image to its grill. image and uploadRequestData are the client's own bookkeeping
 * (the picked file and the upload slot it got) and are not sent.
 */
data class UploadMediaImageReq(
    var type: String = "3",
    var mimeType: String = "",
    var fileName: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var fileSize: Long = 0L,
    var extMetadata: String? = null,
    var grillId: String? = null
) {
    @Transient
    var image: Image = Image()

    @Transient
    var uploadRequestData: UploadImageRequestData = UploadImageRequestData("", "")
}
