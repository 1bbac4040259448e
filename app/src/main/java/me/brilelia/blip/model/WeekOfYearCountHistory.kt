/*
 * Groups a week-of-year number, a list of Ints and a Calendar.
 */
package me.brilelia.blip.model

import java.util.Calendar

data class WeekOfYearCountHistory(
    var weekOfYear: Int,
    var weekAndDay: ArrayList<Int>,
    var calendar: Calendar
)
