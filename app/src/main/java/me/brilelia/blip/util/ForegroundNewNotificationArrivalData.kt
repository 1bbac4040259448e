/*
 * Unwraps a ResponseData of NotificationArrivalData, returning its data property so callers
 * receive the payload without the wrapper.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.ResponseData

internal object ForegroundNewNotificationArrivalData : (ResponseData<NotificationArrivalData>) -> NotificationArrivalData {
    override fun invoke(it: ResponseData<NotificationArrivalData>): NotificationArrivalData {
        return it.data
    }
}
