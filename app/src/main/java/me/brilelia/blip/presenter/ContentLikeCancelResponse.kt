/*
 * Identity function object: invoke returns the received ResponseData<ContentLikeData> itself, with
 * no field read or changed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object ContentLikeCancelResponse : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(it: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> = it
}
