/*
 * Identity function for a response wrapping a list of collections, kept as a singleton.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionsTop : Function1<ResponseData<ArrayList<CollectionsData>>, ResponseData<ArrayList<CollectionsData>>> {
    override fun invoke(it: ResponseData<ArrayList<CollectionsData>>): ResponseData<ArrayList<CollectionsData>> {
        // Returns the given response itself; its list keeps every element and its order.
        return it
    }
}
