/*
 * Passes a ContentLikeData response through untouched, returning the very instance it receives, so
 * mapping with it leaves every field as it was.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object CollectLikeResponseMapper : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(response: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return response
    }
}
