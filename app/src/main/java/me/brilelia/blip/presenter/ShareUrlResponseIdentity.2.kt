/*
 * A single shared function object that returns the given share response as is.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ShareUrlResponseIdentity: (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(it: ResponseData<ShareData>) = it
}
