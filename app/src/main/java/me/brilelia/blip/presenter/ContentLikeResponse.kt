/*
 * Passes a ContentLikeData response through as is, using a single stateless object as the function
 * instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

private object ContentLikeResponse : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(response: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> = response
}
