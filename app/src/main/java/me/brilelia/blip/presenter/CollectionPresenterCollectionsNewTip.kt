/*
 * Passes a response with a list of collections through untouched, in a singleton object.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionsNewTip : Function1<ResponseData<ArrayList<CollectionsData>>, ResponseData<ArrayList<CollectionsData>>> {
    override fun invoke(it: ResponseData<ArrayList<CollectionsData>>): ResponseData<ArrayList<CollectionsData>> {
        // Returns its argument directly, so the result and the input are one object.
        return it
    }
}
