/*
 * Returns the content view response it receives, unchanged and not copied.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ResponseData

internal object ContentViewIdentity : (ResponseData<ContentViewData>) -> ResponseData<ContentViewData> {
    override fun invoke(it: ResponseData<ContentViewData>) = it
}
