/*
 * Singleton function that returns the notices response it receives as the same instance,
 * unaltered.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object NoticeIdentity : (ResponseData<NoticesData>) -> ResponseData<NoticesData> {
    override fun invoke(data: ResponseData<NoticesData>) = data
}
