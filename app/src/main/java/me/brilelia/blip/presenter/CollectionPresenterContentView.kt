/*
 * Maps a content-view response onto itself through a stateless singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterContentView : Function1<ResponseData<ContentViewData>, ResponseData<ContentViewData>> {
    override fun invoke(it: ResponseData<ContentViewData>): ResponseData<ContentViewData> {
        // Returns exactly what it is given, with nothing copied.
        return it
    }
}
