/*
 * Identity mapper for ContentLikeData responses: invoke neither reads nor alters the response, it
 * only returns the reference.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

private object ContentLikeCancelResponse : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(response: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> = response
}
