/*
 * Identity mapping for a share response; the same object comes back with nothing read or changed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ShareUrlPassThrough : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(input: ResponseData<ShareData>): ResponseData<ShareData> {
        return input
    }
}
