/*
 * Singleton function returning the given collections response unchanged, so its output is the very
 * object passed in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

internal object CollectionIdentity : (ResponseData<CollectionsData>) -> ResponseData<CollectionsData> {
    override fun invoke(data: ResponseData<CollectionsData>) = data
}
