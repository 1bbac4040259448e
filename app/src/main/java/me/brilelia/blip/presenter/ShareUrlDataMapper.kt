/*
 * Unwraps a share-URL response to its data field and drops the rest of the ResponseData wrapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

object ShareUrlDataMapper : (ResponseData<ShareData>) -> ShareData {
    override fun invoke(it: ResponseData<ShareData>): ShareData = it.data
}
