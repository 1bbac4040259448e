/*
 * Pairs a list of days with nested lists of room entries, one inner list per week.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class CalendarWeekModel(
    var days: ArrayList<CalendarDayModel>,
    var weeks: ArrayList<ArrayList<CalendarRoomModel>>
)
