/*
 * Accepts a like-result response and returns Unit without touching it, so the call only consumes
 * the value.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object SetCollectLikeResultSink : (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(input: ResponseData<ContentLikeData>) {
        // The success response is ignored.
    }
}
