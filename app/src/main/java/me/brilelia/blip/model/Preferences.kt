package me.brilelia.blip.model

/**
 * One push category of a unit's notification settings, grouped on screen by section.
 * isSectionLast is set on the client for the last row of each section.
 */
data class Preferences(
    var id: Long = 0L,
    var name: String = "",
    var description: String = "",
    var isEnabled: Boolean = false,
    var section: String = "",
    var sectionName: String? = null,
    var isSectionLast: Boolean = false
)
