/*
 * Hands back the collections response as received, for use as a reusable mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

object CollectionResponseIdentity: (ResponseData<CollectionsData>) -> ResponseData<CollectionsData> {
    override fun invoke(input: ResponseData<CollectionsData>): ResponseData<CollectionsData> = input
}
