/*
 * Maps a collection response onto itself through a stateless singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollection : Function1<ResponseData<CollectionsData>, ResponseData<CollectionsData>> {
    override fun invoke(it: ResponseData<CollectionsData>): ResponseData<CollectionsData> {
        // No filtering or copying happens; the caller gets its own object back.
        return it
    }
}
