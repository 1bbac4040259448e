/*
 * Holds schedule entries in separate lists for yesterday, today, tomorrow, upcoming and SNS,
 * beside one Calendar and an integer type.
 */
package me.brilelia.blip.model

import java.util.Calendar

/**
 * Each list defaults to a new empty ArrayList per instance.
 */
data class TodaySchedule constructor(
    var type: Int,
    var todayCalendar: Calendar,
    var yesterdayScheduleList: ArrayList<ScheduleData> = ArrayList(),
    var todayScheduleList: ArrayList<ScheduleData> = ArrayList(),
    var tomorrowScheduleList: ArrayList<ScheduleData> = ArrayList(),
    var todayComingScheduleList: ArrayList<ScheduleData> = ArrayList(),
    var todaySnsScheduleList: ArrayList<ScheduleData> = ArrayList(),
    var isMore: Boolean = false,
)
