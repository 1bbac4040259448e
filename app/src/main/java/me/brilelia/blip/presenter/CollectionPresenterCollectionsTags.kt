/*
 * Returns a response holding a list of collection types unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterCollectionsTags : Function1<ResponseData<ArrayList<CollectionType>>, ResponseData<ArrayList<CollectionType>>> {
    override fun invoke(it: ResponseData<ArrayList<CollectionType>>): ResponseData<ArrayList<CollectionType>> {
        // The list of types keeps its order and contents, since the same response is returned.
        return it
    }
}
