/*
 * Receives a ContentLikeData response and ignores it, returning Unit with no side effect.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object TopicLikeNextHandler : (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(response: ResponseData<ContentLikeData>) {
        // do nothing
    }
}
