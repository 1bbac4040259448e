/*
 * Holds two boolean flags, isKeep and isEmoji; isEmoji defaults to true when omitted.
 */
package me.brilelia.blip.model

data class FanLogCalendarFilter(
        var isKeep: Boolean,
        var isEmoji: Boolean = true
)
