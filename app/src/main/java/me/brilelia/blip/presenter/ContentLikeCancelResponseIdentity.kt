/*
 * Returns the content-like cancellation response untouched, usable wherever a mapping function is
 * expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

object ContentLikeCancelResponseIdentity: (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(input: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> = input
}
