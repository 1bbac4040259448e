/*
 * Holds one calendar day: number, month type, date, and its fan logs, which start as an empty
 * list.
 */
package me.brilelia.blip.model

import java.util.Date

data class FanLogCalendarDayModel(
        var day: Int,
        var monthType: Int,
        var dayDate: Date,
        var fanLogList: ArrayList<FanLogData> = ArrayList()
)
