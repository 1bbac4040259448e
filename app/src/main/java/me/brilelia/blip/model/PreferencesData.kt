package me.brilelia.blip.model

/**
 * Reply of GET users/me/notificationPreferences/artistUnits/{unitId}.
 */
data class PreferencesData(
    var unitId: Int = 0,
    var preferences: ArrayList<Preferences> = ArrayList()
)
