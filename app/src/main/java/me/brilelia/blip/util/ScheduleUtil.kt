package me.brilelia.blip.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleAdapter
import me.brilelia.blip.model.CalendarDayModel
import me.brilelia.blip.model.CalendarRoomModel
import me.brilelia.blip.model.CalendarWeekModel
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleTag

// Schedule types, the month grid of the schedule calendar and the filtered day lists.

/** The schedule type ids the app knows (unknown ones are shown as type 6). */
fun getScheduleTagId(): ArrayList<Int> = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8)

val scheduleTagId: ArrayList<Int> @JvmName("scheduleTagIdValue") get() = getScheduleTagId()

private val scheduleTypeNames = arrayOf(
    R.string.str_schedule_type_name_1, R.string.str_schedule_type_name_2, R.string.str_schedule_type_name_3,
    R.string.str_schedule_type_name_4, R.string.str_schedule_type_name_5, R.string.str_schedule_type_name_6,
    R.string.str_schedule_type_name_7, R.string.str_schedule_type_name_8
)

private fun scheduleTypeKey(unitId: Int) = "scheduleTypeFilter$unitId${hawkProfile().userId}"

/**
 * The type chips of a unit's schedules: "all" (0) first, then each type, checked as last chosen
 * (all when nothing was chosen).
 */
fun setScheduleTypeFilter(list: ArrayList<ScheduleTag>, context: Context, unitId: Int) {
    val chosen: ArrayList<Int> = Hawk.get(scheduleTypeKey(unitId), ArrayList())
    list.clear()
    list.add(ScheduleTag(0, context.getString(R.string.str_common_all), chosen.isEmpty()))
    getScheduleTagId().forEach { list.add(ScheduleTag(it, context.getString(scheduleTypeNames[it - 1]), it in chosen)) }
}

@JvmName("setScheduleTypeFilterOf")
fun ArrayList<ScheduleTag>.setScheduleTypeFilter(context: Context, unitId: Int) = setScheduleTypeFilter(this, context, unitId)

/** The type chips of the current unit. */
fun getScheduleFilterAll(context: Context): ArrayList<ScheduleTag> =
    ArrayList<ScheduleTag>().also { setScheduleTypeFilter(it, context, Hawk.get("unitId", 0)) }

/** The checked types' ids ("all" gives none, meaning every type). */
fun setScheduleTypeId(list: ArrayList<ScheduleTag>, idList: ArrayList<Int>) {
    idList.clear()
    list.filter { it.type != 0 && it.isCheck }.forEach { idList.add(it.type) }
}

@JvmName("setScheduleTypeIdOf")
fun ArrayList<ScheduleTag>.setScheduleTypeId(idList: ArrayList<Int>) = setScheduleTypeId(this, idList)

/**
 * The member chips of the schedule widgets: every member of the unit, checked as the subscriber
 * last chose (none checked means every member).
 */
fun setScheduleMemberFilter(list: ArrayList<MemberFilter>, unitId: Int, isSubscribed: Boolean) {
    val members: ArrayList<Member> = Hawk.get("memberListAll$unitId", ArrayList())
    val chosen: ArrayList<Int> = if (isSubscribed) Hawk.get("scheduleMemberFilter$unitId${hawkProfile().userId}", ArrayList()) else ArrayList()
    list.clear()
    members.forEach { list.add(MemberFilter(it.artistId, getMemberNameByLanguage(it, getLanguage()), it.artistId in chosen)) }
}

@JvmName("setScheduleMemberFilterOf")
fun ArrayList<MemberFilter>.setScheduleMemberFilter(unitId: Int, isSubscribed: Boolean) = setScheduleMemberFilter(this, unitId, isSubscribed)

/**
 * The schedules of the chosen types with one of the chosen artists (an empty choice lets all
 * through).
 */
fun getScheduleFilterList(list: ArrayList<ScheduleData>, typeIdList: ArrayList<Int>, artistIdList: ArrayList<Int>): ArrayList<ScheduleData> =
    list.filterTo(ArrayList()) { schedule ->
        (typeIdList.isEmpty() || schedule.typeId in typeIdList) &&
            (artistIdList.isEmpty() || schedule.members.any { it.artistId in artistIdList } || schedule.artistIdList.any { it in artistIdList })
    }

@JvmName("getScheduleFilterListOf")
fun ArrayList<ScheduleData>.getScheduleFilterList(typeIdList: ArrayList<Int>, artistIdList: ArrayList<Int>): ArrayList<ScheduleData> =
    getScheduleFilterList(this, typeIdList, artistIdList)

private fun dayStart(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * The month grid: whole weeks (Sunday first) from the week of the 1st to the week of the last
 * day; days of the months around are marked -1 and 1. The schedule lanes start empty.
 */
fun getScheduleDayList(month: Calendar): ArrayList<CalendarWeekModel> {
    val first = dayStart(month).apply { set(Calendar.DATE, 1) }
    val lastDay = first.getActualMaximum(Calendar.DATE)
    val cursor = (first.clone() as Calendar).apply { add(Calendar.DATE, -(get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY)) }
    val weeks = ArrayList<CalendarWeekModel>()
    val monthIndex = first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH)
    do {
        val days = ArrayList<CalendarDayModel>()
        repeat(7) {
            val index = cursor.get(Calendar.YEAR) * 12 + cursor.get(Calendar.MONTH)
            days.add(CalendarDayModel(cursor.get(Calendar.DATE), index.compareTo(monthIndex)))
            cursor.add(Calendar.DATE, 1)
        }
        weeks.add(CalendarWeekModel(days, ArrayList()))
        val passedEnd = cursor.get(Calendar.YEAR) * 12 + cursor.get(Calendar.MONTH) > monthIndex ||
            (cursor.get(Calendar.YEAR) * 12 + cursor.get(Calendar.MONTH) == monthIndex && cursor.get(Calendar.DATE) > lastDay)
    } while (!passedEnd)
    return weeks
}

private fun emptyRoom() = CalendarRoomModel(0L, isEmpty = true, isFirst = false, period = 0, calendarType = 0, isAllDay = false, desc = "")

/**
 * Lays the filtered schedules over the month grid: each schedule takes, in every week it
 * touches, the first lane free on all its days; the first of its cells carries its title and
 * the number of days it spans there.
 */
fun setScheduleDayList(
    dayList: ArrayList<CalendarWeekModel>, scheduleList: ArrayList<ScheduleData>, month: Calendar,
    typeIdList: ArrayList<Int>, artistIdList: ArrayList<Int>
) {
    val first = dayStart(month).apply { set(Calendar.DATE, 1) }
    val gridStart = (first.clone() as Calendar).apply { add(Calendar.DATE, -(get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY)) }
    dayList.forEach { it.weeks.clear() }
    val dayMillis = 86_400_000L
    val schedules = getScheduleFilterList(scheduleList, typeIdList, artistIdList).sortedWith(
        compareBy<ScheduleData> { it.startDate }.thenByDescending { it.endDate.time - it.startDate.time }
    )
    for (schedule in schedules) {
        val start = dayStart(Calendar.getInstance().apply { time = schedule.startDate })
        val end = dayStart(Calendar.getInstance().apply { time = Date(maxOf(schedule.endDate.time, schedule.startDate.time)) })
        val startIndex = Math.round((start.timeInMillis - gridStart.timeInMillis) / dayMillis.toDouble()).toInt()
        val endIndex = Math.round((end.timeInMillis - gridStart.timeInMillis) / dayMillis.toDouble()).toInt()
        for ((w, week) in dayList.withIndex()) {
            val from = maxOf(startIndex, w * 7) - w * 7
            val to = minOf(endIndex, w * 7 + 6) - w * 7
            if (from > to || from > 6 || to < 0) continue
            val lane = week.weeks.firstOrNull { lane -> (from..to).all { lane[it].isEmpty == true } }
                ?: ArrayList<CalendarRoomModel>().also { newLane -> repeat(7) { newLane.add(emptyRoom()) }; week.weeks.add(newLane) }
            for (d in from..to) {
                lane[d] = CalendarRoomModel(
                    schedule.scheduleId, isEmpty = false, isFirst = d == from, period = if (d == from) to - from + 1 else 0,
                    calendarType = schedule.typeId, isAllDay = schedule.isAllday, desc = if (d == from) schedule.title else ""
                )
            }
        }
    }
}

private fun isOnDay(schedule: ScheduleData, day: Calendar): Boolean {
    val start = dayStart(day).timeInMillis
    val end = start + 86_400_000L
    return schedule.startDate.time < end && schedule.endDate.time >= start
}

@SuppressLint("NotifyDataSetChanged")
private fun showList(list: ArrayList<ScheduleData>, adapter: ScheduleAdapter, recyclerView: RecyclerView, emptyView: View) {
    adapter.notifyDataSetChanged()
    recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
}

/**
 * Fills todayList with the schedules on the selected day (by start time) and shows them; returns
 * their number.
 */
fun setTodaySchedule(
    list: ArrayList<ScheduleData>, todayList: ArrayList<ScheduleData>, adapter: ScheduleAdapter,
    recyclerView: RecyclerView, emptyView: View, selectDay: Calendar
): Int {
    todayList.clear()
    todayList.addAll(list.filter { isOnDay(it, selectDay) }.sortedBy { it.startDate })
    showList(todayList, adapter, recyclerView, emptyView)
    return todayList.size
}

/**
 * Fills comingList with the schedules that start after the selected day, soonest first, so that
 * both lists together hold at most limit; returns their number.
 */
fun setComingSchedule(
    list: ArrayList<ScheduleData>, comingList: ArrayList<ScheduleData>, adapter: ScheduleAdapter,
    recyclerView: RecyclerView, emptyView: View, selectDay: Calendar, todayCount: Int, limit: Int
): Int {
    val nextDay = dayStart(selectDay).apply { add(Calendar.DATE, 1) }.timeInMillis
    comingList.clear()
    comingList.addAll(list.filter { it.startDate.time >= nextDay }.sortedBy { it.startDate }.take(maxOf(0, limit - todayCount)))
    showList(comingList, adapter, recyclerView, emptyView)
    return comingList.size
}
