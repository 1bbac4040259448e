/*
 * Wraps a single mutable string naming a calendar type, with no default.
 */
package me.brilelia.blip.model

data class FanLogCalendarType(var calendarType: String)
