/*
 * Returns a share-URL response unchanged. ShareUrlDataMapper is what pulls out its data field.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

object ShareUrlResponseIdentity : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(it: ResponseData<ShareData>): ResponseData<ShareData> = it
}
