/*
 * Maps any failure to NotificationArrivalData(false), so an error yields the same value as a false
 * response.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NotificationArrivalData

internal object CommonApiNewNotificationArrivalError : (Throwable) -> NotificationArrivalData {
    override fun invoke(it: Throwable): NotificationArrivalData = NotificationArrivalData(false)
}
