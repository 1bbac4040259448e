/*
 * Pairs a day number with a monthType value; both fields stay mutable.
 */
package me.brilelia.blip.model

data class CalendarDayModel(
        var day: Int,
        var monthType: Int)
