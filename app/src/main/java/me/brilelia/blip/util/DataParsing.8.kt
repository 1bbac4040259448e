package me.brilelia.blip.util

import com.orhanobut.hawk.Hawk
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.brilelia.blip.model.ArtistUnitsState
import me.brilelia.blip.model.ArtistUnitsStateData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.DataByIdString
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.WeekOfYearCountHistory

fun getFanLogListParsing(dataList: ArrayList<FanLogData>,
                         fanLogListViewIdList: ArrayList<Long>,
                         startCalendar: Calendar,
                         isKeep: Boolean
): DataById<FanLogData> {
    val fanLogIdList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // Removed ids are read per item and keyed by user. A missing key yields an empty list.
        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())

        // && binds tighter than ||, so this drops non-400 entries in keep mode and removed ids in
        // any mode.
        if (isKeep && data.keepType != 400 || removeIdList!!.contains(data.id)) {
            iterator.remove()
            continue
        }

        getFanLogParsing(data)

        // Keep only fan logs displayed on the same day as the start calendar
        val sdfDate = SimpleDateFormat("yyMMdd")
        // Comparing yyMMdd as integers means same calendar day in the default time zone. A null
        // displayDate counts as today.
        if (sdfDate.format(startCalendar.time).toInt() != sdfDate.format(data.displayDate ?: Date()).toInt()) {
            iterator.remove()
            continue
        }

        // Ids already shown are dropped. The caller's list is read, never updated.
        if (!fanLogListViewIdList.contains(data.id)) fanLogIdList.add(data.id)
        else iterator.remove()
    }

    // Oldest regDate comes first. A null regDate counts as 0 and so sorts to the front.
    dataList.sortWith(Comparator { o1, o2 ->
        val date1 = o1!!.regDate?.time ?: 0
        val date2 = o2!!.regDate?.time ?: 0
        return@Comparator when {
            date1 < date2 -> -1
            date1 > date2 -> 1
            else -> 0
        }
    })
    return DataById(dataList, fanLogIdList)
}

fun getFanLogsImageOnlyParsing(dataList: ArrayList<FanLogData>,
                               fanLogIdList: ArrayList<Long>): DataById<FanLogData> {
    val fanLogListProfileLiveList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()

        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())
        // Elvis binds tighter than >, so a null image list counts as zero images and the entry is
        // dropped.
        if (!fanLogIdList.contains(data.id) && data.author?.isBlocked != true && !removeIdList!!.contains(data.id) && data.images?.size ?: 0 > 0) {
            getFanLogParsing(data)
            fanLogListProfileLiveList.add(data.id)
        } else iterator.remove()
    }

    return DataById(dataList, fanLogListProfileLiveList)
}

fun getTimelineParsing(dataList: ArrayList<FanLogData>,
                       fanLogListViewIdList: ArrayList<Long>,
                       isKeep: Boolean = false
): DataById<FanLogData> {
    val fanLogListProfileLiveList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()


        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", arrayListOf())
        if (!fanLogListViewIdList.contains(data.id)
                && data.author?.isBlocked != true
                && !removeIdList!!.contains(data.id)
                && (!isKeep || data.keepType == 400)) {
            getFanLogParsing(data)
            fanLogListProfileLiveList.add(data.id)
        } else iterator.remove()
    }

    return DataById(dataList, fanLogListProfileLiveList)
}

fun getTimelineV2Parsing(dataList: ArrayList<FanLogData>,
                         fanLogListViewIdList: ArrayList<Long>,
                         fanLogListViewUserIdList: ArrayList<String>,
                         recommendFanLogDayList: ArrayList<RecommendFanLogDay>
): DataById<FanLogContentData> {
    val fanLogListContentList = ArrayList<FanLogContentData>()
    val fanLogIdList = ArrayList<Long>()

    var size = 0

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()

        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())
        if (!fanLogListViewIdList.contains(data.id) && data.author?.isBlocked != true && !removeIdList!!.contains(data.id)) {
            getFanLogParsing(data)
            fanLogListContentList.add(FanLogContentData(1, data))
            fanLogIdList.add(data.id)
            // The caller's user id list gets one entry per content item, with an empty string for
            // fan logs, so it stays index-aligned with the content list.
            fanLogListViewUserIdList.add("")
            size++

            // After every fifth fan log, insert one recommendation
            if (size > 0 && size % 5 == 0 && recommendFanLogDayList.size > 0) {
                fanLogListContentList.add(FanLogContentData(8, recommendFanLogDayList[0]))
                fanLogIdList.add(-1)
                fanLogListViewUserIdList.add(recommendFanLogDayList[0].userProfile.userId)
                recommendFanLogDayList.removeAt(0)
            }
        } else iterator.remove()
    }

    return DataById(fanLogListContentList, fanLogIdList)
}

fun getRecommendFanLogParsing(dataList: ArrayList<RecommendFanLog>,
                              userIdList: ArrayList<String>): DataByIdString<RecommendFanLogDay> {
    val recommendFanLogList = ArrayList<RecommendFanLogDay>()
    val recommendFanLogIdList = ArrayList<String>()

    val iterator = dataList.iterator()
    var size = 0
    val mProfile = hawkProfile()
    while (iterator.hasNext()) {
        val data = iterator.next()
        val recommendUserProfile = data.userProfile
        val fanLogList = data.fanLogs ?: arrayListOf()
        val weekList = ArrayList<WeekOfYearCountHistory>()
        val weekOfYearList = ArrayList<Int>()

        val iteratorFanLog = fanLogList.iterator()
        while (iteratorFanLog.hasNext()) {
            val fanLog = iteratorFanLog.next()
            val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${mProfile.userId}", arrayListOf())
            if (removeIdList!!.contains(fanLog.id)) {
                iteratorFanLog.remove()
                continue
            }

            getFanLogParsing(fanLog)

            val calendar = Calendar.getInstance(Locale.KOREA)
            // A null displayDate throws here.
            calendar.time = fanLog.displayDate!!
            val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
            // Encodes week of year and day of month in one number
            val weekOfDay = weekOfYear * 100 + calendar.get(Calendar.DAY_OF_MONTH)

            val weekOfYearCount = weekOfYearList.indexOf(weekOfYear)
            if (weekOfYearCount == -1) {
                val dayList = ArrayList<Int>()
                dayList.add(weekOfDay)
                val calendarMinDate = calendar.clone() as Calendar
                // Works on a clone so the fan log's date is untouched, and moves to the minimum
                // DAY_OF_WEEK of the same week.
                calendarMinDate.set(Calendar.DAY_OF_WEEK, calendarMinDate.getActualMinimum(Calendar.DAY_OF_WEEK))
                weekList.add(WeekOfYearCountHistory(weekOfYear, dayList, calendarMinDate))
                weekOfYearList.add(weekOfYear)
            } else {
                val weekOfDayCount = weekList[weekOfYearCount].weekAndDay.indexOf(weekOfDay)
                if (weekOfDayCount == -1) weekList[weekOfYearCount].weekAndDay.add(weekOfDay)
            }
        }

        var weekOfYearMax = -1
        var countMax = 0
        var startWeekDay = Calendar.getInstance()

        // Picks the week with the most distinct days. Because of the strict comparison, a tie
        // keeps the week seen first.
        for (i in 0 until weekList.size) {
            val weekAndDay = weekList[i]
            if (weekOfYearMax == -1) {
                weekOfYearMax = weekAndDay.weekOfYear
                countMax = weekAndDay.weekAndDay.size
                startWeekDay = weekAndDay.calendar
            } else if (countMax < weekAndDay.weekAndDay.size) {
                weekOfYearMax = weekAndDay.weekOfYear
                countMax = weekAndDay.weekAndDay.size
                startWeekDay = weekAndDay.calendar
            }
        }

        val fanLogDayList = ArrayList<FanLogCalendarWeekModel>()
        // With no fan logs left, startWeekDay stays at now and no day list is built.
        if (fanLogList.size > 0) {
            // This call advances startWeekDay by six days, and that object is the calendar stored
            // in the chosen WeekOfYearCountHistory.
            fanLogDayList.addAll(getRecommendFanLogDayList(startWeekDay))
            setRecommendFanLogDayList(fanLogList, fanLogDayList)
        }

        // size != 5 caps the result at five users. Anything rejected is also removed from
        // dataList.
        if (recommendUserProfile != null
                && !userIdList.contains(recommendUserProfile.userId)
                && fanLogList.size != 0
                && recommendUserProfile.userId != mProfile.userId
                && recommendUserProfile.isBlocked != true && size != 5) {
            size++
            recommendFanLogList.add(RecommendFanLogDay(recommendUserProfile, fanLogDayList))
            recommendFanLogIdList.add(recommendUserProfile.userId)
        } else iterator.remove()
    }

    return DataByIdString(recommendFanLogList, recommendFanLogIdList)
}

/**
 * Builds seven consecutive days starting at the given calendar, and moves the caller's calendar
 * forward six days.
 */
fun getRecommendFanLogDayList(calendar: Calendar): ArrayList<FanLogCalendarWeekModel> {

    val datesTimeList = ArrayList<FanLogCalendarWeekModel>()

    val nowCalendar = Calendar.getInstance(Locale.KOREA)
    val nowMonth = nowCalendar.get(Calendar.MONTH)

    val fanLogCalendarWeekModel = ArrayList<FanLogCalendarDayModel>()
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    datesTimeList.add(FanLogCalendarWeekModel(fanLogCalendarWeekModel))

    return datesTimeList
}

fun setFanLogCalendarDayModel(calendar: Calendar, nowMonth: Int): FanLogCalendarDayModel {
    // The second field compares the month index only, ignoring the year, and is negative, zero or
    // positive.
    return FanLogCalendarDayModel(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH).compareTo(nowMonth), calendar.time)
}

fun getArtistSuggestStateParsing(data: ArtistUnitsStateData) {
    val endTime = data.endTime
    if (endTime != null) {
        data.endDate = parseUTC(endTime)
        val sdfDate = SimpleDateFormat("mm")
        val min = sdfDate.format(data.endDate!!.time)
        // The minute part is shown only when it is nonzero. For languages other than ko, ja and
        // en, endTime keeps its raw value.
        if (min.toInt() > 0) {
            when {
                getLanguage() == "ko" -> data.endTime = SimpleDateFormat("MM월 dd일 a h시 m분").format(data.endDate!!.time)
                getLanguage() == "ja" -> data.endTime = SimpleDateFormat("MM月dd日ah時m分").format(data.endDate!!.time)
                getLanguage() == "en" -> data.endTime = SimpleDateFormat("MMM dd 'at' h:m a").format(data.endDate!!.time).replace("AM", "a.m.").replace("PM", "p.m.")
            }
        } else {
            when {
                getLanguage() == "ko" -> data.endTime = SimpleDateFormat("MM월 dd일 a h시").format(data.endDate!!.time)
                getLanguage() == "ja" -> data.endTime = SimpleDateFormat("MM月dd日ah時").format(data.endDate!!.time)
                getLanguage() == "en" -> data.endTime = SimpleDateFormat("MMM dd 'at' h a").format(data.endDate!!.time).replace("AM", "a.m.").replace("PM", "p.m.")
            }
        }
    } else {
        // Without an end time the text is empty and endDate becomes the current time.
        data.endTime = ""
        data.endDate = Date()
    }
}

fun getArtistSuggestStatesParsing(artists: ArrayList<ArtistUnitsState>,
                                  totalCount: Long) {
    var pickoutTop = ""
    for (i in 0 until artists.size) {
        val pickout = artists[i]
        // A totalCount of zero makes this NaN or infinite, which BigDecimal rejects with
        // NumberFormatException. Example: count 37 of 120 gives 30.8333…, floored to "30.8".
        val pickoutDouble = (pickout.count.toDouble() / totalCount) * 100
        val pickoutString = BigDecimal(pickoutDouble).setScale(1, RoundingMode.FLOOR).toString()
        when (i) {
            0 -> {
                artists[i].rank = 1
                pickoutTop = pickoutString
            }
            else ->
                if (pickout.count == artists[i - 1].count) artists[i].rank = artists[i - 1].rank
                else artists[i].rank = i + 1
        }

        artists[i].percentage = pickoutString
        // Every entry carries the first entry's percentage as its top value.
        artists[i].percentageTop = pickoutTop
    }
}
