/*
 * Hands back the notices response it receives without reading or changing any of its fields.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object NoticePassThrough : (ResponseData<NoticesData>) -> ResponseData<NoticesData> {
    override fun invoke(input: ResponseData<NoticesData>): ResponseData<NoticesData> {
        return input
    }
}
