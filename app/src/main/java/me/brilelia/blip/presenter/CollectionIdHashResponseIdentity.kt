/*
 * Returns the collections response unchanged, serving as an identity mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionIdHashResponseIdentity :
    (ResponseData<CollectionsData>) -> ResponseData<CollectionsData> {
    override fun invoke(it: ResponseData<CollectionsData>) = it
}
