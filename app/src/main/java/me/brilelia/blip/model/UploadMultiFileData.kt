/*
 * Pairs a MIME type and a path with an optional OkHttp request body.
 */
package me.brilelia.blip.model

import okhttp3.RequestBody

data class UploadMultiFileData(
        var mimeType: String = "",
        var uploadRequestPath: String = "",
        var requestBody: RequestBody? = null
)
