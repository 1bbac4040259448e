/*
 * Singleton function that returns the OkHttp ResponseBody it receives without reading or closing
 * it.
 */
package me.brilelia.blip.presenter

import okhttp3.ResponseBody

internal object UploadFileIdentity : (ResponseBody) -> ResponseBody {
    override fun invoke(data: ResponseBody) = data
}
