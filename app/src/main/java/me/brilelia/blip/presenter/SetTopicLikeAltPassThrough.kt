/*
 * Identity function for a topic like response; it holds no state and returns its argument
 * untouched.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object SetTopicLikeAltPassThrough : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(input: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return input
    }
}
