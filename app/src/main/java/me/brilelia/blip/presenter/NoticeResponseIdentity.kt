/*
 * Returns the notices response unchanged, serving as an identity mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object NoticeResponseIdentity : (ResponseData<NoticesData>) -> ResponseData<NoticesData> {
    override fun invoke(it: ResponseData<NoticesData>) = it
}
