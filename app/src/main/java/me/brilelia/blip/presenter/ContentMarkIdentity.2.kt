/*
 * Maps a content mark response to the very same response object, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

internal object ContentMarkIdentity : (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> {
    override fun invoke(it: ResponseData<ContentMarkData>) = it
}
