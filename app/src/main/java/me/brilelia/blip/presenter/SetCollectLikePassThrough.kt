/*
 * Returns the like-result response unchanged, so its type and contents stay exactly as the caller
 * supplied them.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object SetCollectLikePassThrough : (ResponseData<ContentLikeData>) -> ResponseData<ContentLikeData> {
    override fun invoke(input: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        return input
    }
}
