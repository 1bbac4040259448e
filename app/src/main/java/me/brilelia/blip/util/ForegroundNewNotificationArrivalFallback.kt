/*
 * Maps any failure to NotificationArrivalData built with false; the Throwable's type and message
 * are ignored.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NotificationArrivalData

internal object ForegroundNewNotificationArrivalFallback : (Throwable) -> NotificationArrivalData {
    override fun invoke(it: Throwable): NotificationArrivalData {
        return NotificationArrivalData(false)
    }
}
