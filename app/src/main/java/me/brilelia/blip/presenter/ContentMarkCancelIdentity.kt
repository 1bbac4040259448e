/*
 * Identity mapping for content mark responses; the response passed in is returned as the same
 * object without changes.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

internal object ContentMarkCancelIdentity : Function1<ResponseData<ContentMarkData>, ResponseData<ContentMarkData>> {
    override fun invoke(response: ResponseData<ContentMarkData>) = response
}
