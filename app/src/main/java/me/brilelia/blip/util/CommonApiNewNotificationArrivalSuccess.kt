/*
 * Unwraps a NotificationArrivalData response by returning its data field unchanged, and does no
 * defaulting, so whatever the envelope holds is passed on.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.ResponseData

internal object CommonApiNewNotificationArrivalSuccess : (ResponseData<NotificationArrivalData>) -> NotificationArrivalData {
    override fun invoke(it: ResponseData<NotificationArrivalData>): NotificationArrivalData = it.data
}
