/*
 * Passes a collections response through unchanged, as a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ResponseData

/**
 * 응답 data 를 그대로 반환한다.
 */
internal object CollectionIdentity : (ResponseData<CollectionsData>) -> ResponseData<CollectionsData> {
    /**
     * Returns the same reference it receives, not a copy.
     */
    override fun invoke(it: ResponseData<CollectionsData>) = it
}
