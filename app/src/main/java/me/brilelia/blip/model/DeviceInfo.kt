/*
 * Mutable record of device and locale details, each defaulting to zero or empty.
 */
package me.brilelia.blip.model

data class DeviceInfo(
    var version: Int = 0,
    var code: Long = 0,
    var model: String = "",
    var configLanguage: String = "",
    var timeZone: String = "",
    var countryIso: String = "",
    var systemLanguage: String = ""
)
