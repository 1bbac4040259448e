/*
 * Holds one schedule entry: its ids, title, optional message, all-day and end-time flags, time
 * strings, optional members and extra fields.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class CompactSchedule(
    var scheduleId: Long,
    var typeId: Int,
    var title: String,
    var message: String?,
    var isAllday: Boolean,
    var isEndTimeHidden: Boolean,
    var startTime: String,
    var endTime: String,
    var members: ArrayList<CompactMember>?,
    var extField: ScheduleExtField?
)
