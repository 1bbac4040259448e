package me.brilelia.blip.util

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel

/** The day of a date as a number (yyyyMMdd), for same-day checks. */
private fun dayKey(date: Date?): Int = SimpleDateFormat("yyyyMMdd", Locale.US).format(date ?: Date()).toInt()

/** The month of a date as a number (yyyyMM). */
private fun monthKey(date: Date?): Int = SimpleDateFormat("yyyyMM", Locale.US).format(date ?: Date()).toInt()

/**
 * Puts each fan log of fanLogList (already parsed by getFanLogsParsing, so displayDate is set and
 * the list is newest first) into the day cell of fanLogDayList with the same date, keeping the
 * order. For every log placed, its id goes to fanLogDayIdList and its cell (week index, day index)
 * to fanLogDayIdRealList at the same index. fanLogDayOtherList receives the cells of the month of
 * monthCalendar, in order, for the divided (three/four) calendar templates. Cells are not cleared
 * here: callers empty them before a new pass.
 */
fun setFanLogDayList(
    fanLogList: ArrayList<FanLogData>,
    fanLogDayList: ArrayList<FanLogCalendarWeekModel>,
    fanLogDayIdList: ArrayList<Long>,
    fanLogDayIdRealList: ArrayList<FanLogDayIdModel>,
    fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>,
    monthCalendar: Calendar
) {
    // Cell position by day, for one lookup per log.
    val cellByDay = HashMap<Int, FanLogDayIdModel>()
    for (weekIndex in 0 until fanLogDayList.size) {
        val days = fanLogDayList[weekIndex].days
        for (dayIndex in 0 until days.size) {
            cellByDay[dayKey(days[dayIndex].dayDate)] = FanLogDayIdModel(weekIndex, dayIndex)
        }
    }

    for (data in fanLogList) {
        val cell = cellByDay[dayKey(data.displayDate)] ?: continue
        fanLogDayList[cell.parentIndex].days[cell.childIndex].fanLogList.add(data)
        fanLogDayIdList.add(data.id)
        fanLogDayIdRealList.add(FanLogDayIdModel(cell.parentIndex, cell.childIndex))
    }

    val month = monthKey(monthCalendar.time)
    for (week in fanLogDayList) {
        for (day in week.days) {
            if (day.monthType == 0 && monthKey(day.dayDate) == month) fanLogDayOtherList.add(day)
        }
    }
}

@JvmName("setFanLogDayList2")
fun ArrayList<FanLogData>.setFanLogDayList(
    fanLogDayList: ArrayList<FanLogCalendarWeekModel>,
    fanLogDayIdList: ArrayList<Long>,
    fanLogDayIdRealList: ArrayList<FanLogDayIdModel>,
    fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>,
    monthCalendar: Calendar
) = setFanLogDayList(this, fanLogDayList, fanLogDayIdList, fanLogDayIdRealList, fanLogDayOtherList, monthCalendar)

/**
 * The recommended users' week: puts each fan log into the day cell with the same date, keeping the
 * list order. Logs outside the week are left out.
 */
fun setRecommendFanLogDayList(fanLogList: ArrayList<FanLogData>, fanLogDayList: ArrayList<FanLogCalendarWeekModel>) {
    val cellByDay = HashMap<Int, FanLogCalendarDayModel>()
    for (week in fanLogDayList) {
        for (day in week.days) cellByDay[dayKey(day.dayDate)] = day
    }
    for (data in fanLogList) {
        cellByDay[dayKey(data.displayDate)]?.fanLogList?.add(data)
    }
}

/**
 * Stores a translation of a fan log. The texts come back in the order they were sent: the contents
 * first (when not empty), then the schedule title (when there is one). The log then shows the
 * translation, remembered for langCode.
 */
fun setFanLogTranslate(dataList: ArrayList<String>, langCode: String, data: FanLogData) {
    var index = 0
    if (!data.contents.isNullOrEmpty()) {
        data.contentsTranslate = dataList.getOrNull(index++) ?: data.contents
    }
    val schedule = data.scheduleData
    if (schedule != null && !schedule.title.isNullOrEmpty()) {
        schedule.titleTranslate = dataList.getOrNull(index) ?: schedule.title
    }
    data.isTranslate = true
    data.isTranslateSuccess = true
    data.translateCode = langCode
}

@JvmName("setFanLogTranslate2")
fun ArrayList<String>.setFanLogTranslate(langCode: String, data: FanLogData) = setFanLogTranslate(this, langCode, data)

/**
 * Orders one day's fan logs for its cover: logs the user chose as cover (coverDate set) come
 * first, the latest choice first; the others keep their order after them. The first entry is the
 * day's cover.
 */
fun fanLogOrderCoverDate(list: ArrayList<FanLogData>) {
    val sorted = list.sortedWith(compareByDescending<FanLogData> { it.coverDate?.time ?: Long.MIN_VALUE })
    list.clear()
    list.addAll(sorted)
}

@JvmName("fanLogOrderCoverDate2")
fun ArrayList<FanLogData>.fanLogOrderCoverDate() = fanLogOrderCoverDate(this)
