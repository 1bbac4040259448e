/*
 * Identity mapping for a content-like response, held in its own singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterContentLikeCancel : Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>> {
    override fun invoke(it: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        // Returns the argument as is; no copy is made.
        return it
    }
}
