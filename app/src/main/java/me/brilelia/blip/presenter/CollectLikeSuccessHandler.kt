/*
 * Takes a ContentLikeData response and drops it, so invoking it has no effect beyond returning
 * Unit.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object CollectLikeSuccessHandler : (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(response: ResponseData<ContentLikeData>) {
        // do nothing
    }
}
