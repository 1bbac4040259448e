/*
 * Accepts a ContentLikeData response and ignores it, so invoking it changes nothing and just
 * returns Unit.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object CollectLikeNextHandler : (ResponseData<ContentLikeData>) -> Unit {
    override fun invoke(response: ResponseData<ContentLikeData>) {
        // do nothing
    }
}
