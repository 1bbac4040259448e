package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

/**
 * Identity function object: invoke returns the received ResponseData<ShareData> itself, unaltered.
 */
internal object ShareUrlResponse : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(it: ResponseData<ShareData>): ResponseData<ShareData> = it
}
