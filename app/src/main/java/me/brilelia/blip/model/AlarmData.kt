package me.brilelia.blip.model

/**
 * The general push setting of the user (users/me/notificationPreferences/general); it is also
 * kept in Hawk under "alarmData" + userId.
 */
data class AlarmData(
    var isEnabled: Boolean = false,
    var message: String? = null
)
