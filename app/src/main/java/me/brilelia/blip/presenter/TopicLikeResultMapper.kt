/*
 * Acts as an identity function over ContentLikeData responses, where the output is the input
 * object itself and no field is read.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object TopicLikeResultMapper : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(response: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return response
    }
}
