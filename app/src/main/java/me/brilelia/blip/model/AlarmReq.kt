package me.brilelia.blip.model

/**
 * Body of PUT users/me/notificationPreferences/onOff. isEnabled is a var because the settings
 * screen flips it on every toggle.
 */
data class AlarmReq(
    var isEnabled: Boolean = false
)
