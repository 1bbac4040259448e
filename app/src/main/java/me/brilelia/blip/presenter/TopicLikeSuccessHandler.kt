/*
 * Takes a ContentLikeData response and drops it, so calling it changes no state at all.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object TopicLikeSuccessHandler : (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(response: ResponseData<ContentLikeData>) {
        // do nothing
    }
}
