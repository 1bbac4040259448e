/*
 * Passes the share response through unchanged, acting as a function from response to response.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

object CollectionDetailShareUrl : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(data: ResponseData<ShareData>): ResponseData<ShareData> {
        return data
    }
}
