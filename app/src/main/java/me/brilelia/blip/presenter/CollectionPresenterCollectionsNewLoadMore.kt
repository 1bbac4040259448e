/*
 * Identity mapping for a response wrapping a list of collections, as a singleton.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionsNewLoadMore : Function1<ResponseData<ArrayList<CollectionsData>>, ResponseData<ArrayList<CollectionsData>>> {
    override fun invoke(it: ResponseData<ArrayList<CollectionsData>>): ResponseData<ArrayList<CollectionsData>> {
        // An empty or full list comes back in the same response instance.
        return it
    }
}
