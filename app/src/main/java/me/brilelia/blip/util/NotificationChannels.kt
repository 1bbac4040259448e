/*
 * Groups a no-op function with a factory that builds an Android NotificationChannel from an id, a
 * name and an importance level.
 */
package me.brilelia.blip.util

import android.app.NotificationChannel

internal object NotificationChannels {
    fun noop() = Unit
    /**
     * The NotificationChannel constructor exists only from API level 26, so callers must not reach
     * this on older devices.
     */
    fun createNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)
}
