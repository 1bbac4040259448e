/*
 * Returns a response holding a list of collections unchanged, via a singleton function object.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionsNew : Function1<ResponseData<ArrayList<CollectionsData>>, ResponseData<ArrayList<CollectionsData>>> {
    override fun invoke(it: ResponseData<ArrayList<CollectionsData>>): ResponseData<ArrayList<CollectionsData>> {
        // The list inside is not sorted, filtered or copied, so later changes to it are seen by
        // the caller too.
        return it
    }
}
