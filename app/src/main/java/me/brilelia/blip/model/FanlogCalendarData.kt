/*
 * Holds a single integer type value, which defaults to 0.
 */
package me.brilelia.blip.model

data class FanlogCalendarData(
    var type: Int = 0
)
