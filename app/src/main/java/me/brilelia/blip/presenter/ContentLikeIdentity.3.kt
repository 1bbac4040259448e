/*
 * Returns the content like response unchanged, acting as a stateless single-instance function
 * object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeIdentity : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(it: ResponseData<ContentLikeData>) = it
}
