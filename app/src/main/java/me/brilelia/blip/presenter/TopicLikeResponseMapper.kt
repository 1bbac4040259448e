/*
 * Returns its ContentLikeData response argument as the same instance, so mapping through it alters
 * nothing in the data.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object TopicLikeResponseMapper : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(response: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return response
    }
}
