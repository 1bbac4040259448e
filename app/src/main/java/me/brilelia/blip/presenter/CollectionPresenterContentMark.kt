/*
 * Hands a content-mark response back unchanged, via a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterContentMark : Function1<ResponseData<ContentMarkData>, ResponseData<ContentMarkData>> {
    override fun invoke(it: ResponseData<ContentMarkData>): ResponseData<ContentMarkData> {
        // No state is kept between calls, since only the argument is returned.
        return it
    }
}
