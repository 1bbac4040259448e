/*
 * Identity function over a collection response, kept as its own singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionIdHash : Function1<ResponseData<CollectionsData>, ResponseData<CollectionsData>> {
    override fun invoke(it: ResponseData<CollectionsData>): ResponseData<CollectionsData> {
        // Whatever response arrives, including one carrying no data, is returned as is.
        return it
    }
}
