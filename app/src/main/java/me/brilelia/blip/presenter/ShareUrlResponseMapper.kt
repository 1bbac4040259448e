/*
 * Returns the same ShareData response object it receives, with no transformation, so later steps
 * see the original.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ShareUrlResponseMapper: (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(responseData: ResponseData<ShareData>): ResponseData<ShareData> {
        return responseData
    }
}
