/*
 * Marks all notifications read: it asks the presenter to do this, zeroes the cached unread
 * counters and logs an analytics event.
 */
package me.brilelia.blip.view

import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.view.base.BaseApplication

class ReadAllNotificationsAction(private val activity: AlarmActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            presenter.notificationsReadAll(req)

            BaseApplication.unreadModel.run {
                currentNotification = 0
                // Only the entry for this activity's unitId is reset. If none matches,
                // indexOfFirst returns -1 and the list stays as it is.
                unitNotifications.indexOfFirst {
                    it.unitId == activity.unitId
                }.takeIf { it > -1 }?.let {
                    unitNotifications[it].count = 0
                }
            }

            setFirebaseAnalyticsMultiValue(
                "notification_read", mapOf(
                    "read_type" to 4,
                )
            )
        }
    }
}
