/*
 * Maps a content-like response onto itself with a stateless singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterContentLike : Function1<ResponseData<ContentLikeData>, ResponseData<ContentLikeData>> {
    override fun invoke(it: ResponseData<ContentLikeData>): ResponseData<ContentLikeData> {
        // The same instance goes back with no field read or changed.
        return it
    }
}
