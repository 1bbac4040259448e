/*
 * Stateless singleton mapping a ResponseData<ShareData> to itself, leaving the wrapped share data
 * untouched.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ShareUrlIdentity4 : (ResponseData<ShareData>) -> ResponseData<ShareData> {
    override fun invoke(it: ResponseData<ShareData>): ResponseData<ShareData> = it
}
