package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

/**
 * Identity mapper for notices data.
 * No error handling.
 */
object NoticeResponseIdentity : (ResponseData<NoticesData>) -> ResponseData<NoticesData> {
    /**
     * Returns the very same instance, so nothing is copied or validated.
     */
    override fun invoke(it: ResponseData<NoticesData>): ResponseData<NoticesData> = it
}
