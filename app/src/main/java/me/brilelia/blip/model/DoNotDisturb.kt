/*
 * Mutable on/off flag with optional start and end times kept as strings.
 */
package me.brilelia.blip.model

data class DoNotDisturb(
    var isEnabled: Boolean,
    var startTime: String?,
    var endTime: String?
)
