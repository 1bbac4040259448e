package me.brilelia.blip.util

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.MarketPrice
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.WorldviewData

/**
 * This removes already-listed ids from dataList in place and returns that same list. It resets
 * check, and the ids follow the order of the remaining items.
 */
fun getDesignsParsing(dataList: ArrayList<DesignData>, designIdList : ArrayList<Long>) : DataById<DesignData> {
    val idList = arrayListOf<Long>()
    val designsIterator = dataList.iterator()
    while (designsIterator.hasNext()) {
        val data = designsIterator.next()

        if (designIdList.contains(data.id)) {
            designsIterator.remove()
            continue
        }

        data.check = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun getWorldviewsParsing(dataList: java.util.ArrayList<WorldviewData>, worldviewIdList: java.util.ArrayList<Long>) : DataById<WorldviewData> {
    val idList = arrayListOf<Long>()
    val worldviewsIterator = dataList.iterator()
    while (worldviewsIterator.hasNext()) {
        val data = worldviewsIterator.next()

        if (worldviewIdList.contains(data.id)) {
            worldviewsIterator.remove()
            continue
        }

        data.check = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun getVoteParsing(dataList: java.util.ArrayList<VoteData>, trackIdList: java.util.ArrayList<Long>) : DataById<VoteData> {
    val idList = arrayListOf<Long>()
    val voteIterator = dataList.iterator()
    while (voteIterator.hasNext()) {
        val data = voteIterator.next()

        if (trackIdList.contains(data.id)) {
            voteIterator.remove()
            continue
        }

        data.check = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun getCommonVoteTrackSearchParsing(voteType : String, trackList : java.util.ArrayList<TrackData>, designList : java.util.ArrayList<DesignData>, worldviewList : java.util.ArrayList<WorldviewData>, req : java.util.ArrayList<Long>, search : String) : java.util.ArrayList<CommonVoteData> {
    val list = arrayListOf<CommonVoteData>()
    if (search.isEmpty()) {
        list.add(CommonVoteData(1, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
        list.add(CommonVoteData(2, null))
    } else {
        list.add(CommonVoteData(2, null))
    }

    var searchCount = 0
    // Requested ids are shown whether or not they match the search. They are inserted at index 1,
    // right after the first header row, in source order.
    when (voteType) {
        "track" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in trackList) {
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(3, data))
                    continue
                }

                if (searchFindTrackData(search, data)) {
                    list.add(CommonVoteData(3, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                list.addAll(1, reqList)
            }
        }
        "design" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in designList) {
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(4, data))
                    continue
                }

                if (searchFindDesignData(search, data)) {
                    list.add(CommonVoteData(4, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                list.addAll(1, reqList)
            }
        }
        "worldview" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in worldviewList) {
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(5, data))
                    continue
                }

                if (searchFindWorldviewData(search, data)) {
                    list.add(CommonVoteData(5, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                list.addAll(1, reqList)
            }
        }
    }

    // The "no result" row (type 6) appears only for a non-empty search with zero matches.
    // Requested rows do not count as matches.
    if (search.isNotEmpty() && searchCount == 0) {
        list.add(CommonVoteData(6, null))
    }

    return list
}

fun getCommonVoteYoutubeSearchParsing(voteType : String, voteList : java.util.ArrayList<VoteData>, items : java.util.ArrayList<Long>, search : String) : java.util.ArrayList<CommonVoteData> {
    val list = arrayListOf<CommonVoteData>()
    if (search.isEmpty()) {
        list.add(CommonVoteData(1, null))
        list.add(CommonVoteData(2, null))
    } else {
        list.add(CommonVoteData(3, null))
        list.add(CommonVoteData(3, null))
    }

    val reqList = arrayListOf<CommonVoteData>()
    var searchCount = 0
    for (data in voteList) {
        // An unknown category is treated as "youtube".
        val category = when (data.category) {
            0 -> {
                "youtube"
            }
            1 -> {
                "content"
            }
            2 -> {
                "music"
            }
            else -> {"youtube" }
        }

        if (voteType == category) {
            if (items.contains(data.id)) {
                reqList.add(CommonVoteData(4, data))
                continue
            }

            if (searchFindYoutubeData(search, data)) {
                list.add(CommonVoteData(4, data))
                searchCount++
            }
        }
    }

    // Requested votes go in after the two header rows.
    if (reqList.isNotEmpty()) {
        list.addAll(2, reqList)
    }

    if (search.isNotEmpty() && searchCount == 0) {
        list.add(CommonVoteData(5, null))
    }

    return list
}

fun getGoodsParsing(dataList : java.util.ArrayList<GoodsData>) {
    val goodsIterator = dataList.iterator()
    while (goodsIterator.hasNext()) {
        val data = goodsIterator.next()

        var startDate = data.startSellingTime
        if (startDate == null) {
            startDate = ""
        }

        var endDate = data.endSellingTime
        if (endDate == null) {
            endDate = ""
        }

        data.startSellingDate = parseUTC(startDate)
        data.endSellingDate = parseUTC(endDate)

        val currentDate = Date()
        // Only goods on sale now are kept. A missing start or end leaves that side open, and goods
        // with neither are always kept.
        if (startDate.isNotEmpty() && endDate.isEmpty()) {
            if (data.startSellingDate > currentDate) {
                goodsIterator.remove()
            }
        } else if (startDate.isEmpty() && endDate.isNotEmpty()) {
            if (data.endSellingDate < currentDate) {
                goodsIterator.remove()
            }
        } else if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            if (data.startSellingDate > currentDate || data.endSellingDate < currentDate) {
                goodsIterator.remove()
            }
        }

        // The last non-empty artist name in the list is used, or "" if there is none.
        var artistName = ""
        val artistNames = data.artistNames
        if (artistNames != null) {
            for (names in artistNames) {
                var dataArtistName = names.name
                if (dataArtistName == null) {
                    dataArtistName = ""
                }

                // The language comparison result is not used; the last non-empty name wins
                if (dataArtistName.isNotEmpty()) {
                    getLanguage() == names.code
                    artistName = dataArtistName
                }
            }
        }

        data.artistName = artistName

        val emptyPrice = MarketPrice("KRW", 0f, 0f, 0f)
        var isPriceSet = false

        var defaultPrice = emptyPrice

        // A positive price in the market currency wins at once. Otherwise the last positive price
        // is used. If there is none, a zero KRW price is set.
        for (prices in data.prices) {
            if (prices.orgPrice > 0) {
                if (getCurrencyMarket() == prices.currency) {
                    // set하려는 currency 발견시 바로 set
                    isPriceSet = true
                    data.price = prices
                    break
                } else {
                    defaultPrice = prices
                }
            }
        }

        if (!isPriceSet) {
            data.price = defaultPrice
        }
    }
}

fun getFanLogsParsing(list : java.util.ArrayList<FanLogData>, fanLogList : java.util.ArrayList<FanLogData>, fanLogListViewList : java.util.ArrayList<FanLogData>, fanLogListViewIdList : java.util.ArrayList<Long>, monthCalendar : Calendar, fanLogCalendarFilter : FanLogCalendarFilter) {
    // All three output lists are rebuilt from scratch on every call.
    fanLogList.clear()
    fanLogListViewList.clear()
    fanLogListViewIdList.clear()
    val fanLogIterator = list.iterator()
    while (fanLogIterator.hasNext()) {
        val data = fanLogIterator.next()

        // Logs whose id is stored under the per-user "fanLogRemove_" key are dropped from the
        // input list itself.
        if (Hawk.get("fanLogRemove_" + hawkProfile().userId, java.util.ArrayList<Long>()).contains(data.id)) {
            fanLogIterator.remove()
            continue
        } else {
            // With the keep filter on, only keepType 400 survives. Only surviving logs are parsed,
            // so removed ones get no displayDate.
            if (!fanLogCalendarFilter.isKeep) {
                getFanLogParsing(data)
            } else {
                if (data.keepType != null && data.keepType == 400) {
                    getFanLogParsing(data)
                } else {
                    fanLogIterator.remove()
                    continue
                }
            }
        }
    }

    // Sorting is newest day first, comparing yyMMdd as integers (240315 > 240314), so time of day
    // does not matter. Ties are broken by later regDate. A null displayDate counts as today, and a
    // null regDate counts as 0, which sorts last within its day.
    Collections.sort(list, object : Comparator<FanLogData> {
        override fun compare(o1: FanLogData, o2: FanLogData): Int {
            val formatDay = SimpleDateFormat("yyMMdd")

            val intO1Day: Int = formatDay.format(o1.displayDate ?: Date()).toInt()
            val intO2Day: Int = formatDay.format(o2.displayDate ?: Date()).toInt()

            if (intO1Day > intO2Day) {
                return -1
            } else if (intO1Day < intO2Day) {
                return 1
            } else {
                val regO1 = o1.regDate?.time ?: 0L
                val regO2 = o2.regDate?.time ?: 0L
                if (regO1 > regO2) {
                    return -1
                } else if (regO1 < regO2) {
                    return 1
                } else {
                    return 0
                }
            }
        }
    })

    fanLogList.addAll(list)

    val format = SimpleDateFormat("yyMM")
    val intCalendar : Int = format.format(monthCalendar.time).toInt()
    // The month view keeps the sorted order and holds only logs whose yyMM matches monthCalendar.
    for (data in fanLogList) {
        val intList = format.format(data.displayDate ?: Date()).toInt()
        if (intCalendar == intList) {
            fanLogListViewList.add(data)
            fanLogListViewIdList.add(data.id)
        }
    }
}

@Suppress("NON_EXHAUSTIVE_WHEN")
fun getFanLogParsing(data : FanLogData) {
    val date = parseUTC(data.displayTime)
    data.displayDate = date

    // regTime must be parsed here, before the language branch below overwrites it with display
    // text.
    val regDate = parseUTC(data.regTime)
    data.regDate = regDate

    // Any language other than ko, en or ja leaves displayTimeDetail unset and regTime as the raw
    // string.
    when (getLanguage()) {
        // 한국어
        "ko" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("yy년 MM월 dd일(E)").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
            }

            data.regTime = SimpleDateFormat("yyyy.MM.dd (E) a h:mm").format(regDate)
        }

        // 영어
        "en" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("(EEE) MMM dd yyyy").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("MMM dd yyyy h:mm a").format(data.displayDate ?: Date()).replace("AM", "a.m.").replace("PM", "p.m.")
            }

            data.regTime = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(regDate).replace("AM", "a.m.").replace("PM", "p.m.")
        }

        // 일본어
        "ja" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("yy年MM月dd日(E)").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(date)
            }

            data.regTime = SimpleDateFormat("yyyy.MM.dd(E)ah:mm").format(regDate)
        }
    }

    // A metadata parse failure is logged and leaves scheduleData and coverDate unset, and the log
    // is still processed.
    try {
        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
        val schedule = metadata.schedule
        // Only a schedule with a positive scheduleId is attached.
        if (schedule != null && schedule.scheduleId > 0L) {
            data.scheduleData = getCompactScheduleData(schedule)
        }

        val coverDate = metadata.coverDate
        if (coverDate != null) {
            data.coverDate =  parseUTC(coverDate)
        }

    } catch (e : Exception) {
        Dlog.e("data.id : " + data.id)
        setFirebaseLog(e)
    }

    // Precedence matters: keepType 400 gives type 3 even when images exist, images give 1, a
    // schedule gives 3, and anything else gives 2. This runs even if the metadata parse failed.
    val imagesSize = data.images?.size ?: 0
    when {
        data.keepType != null && data.keepType == 400 -> {
            data.type = 3
        }
        imagesSize > 0 -> {
            data.type = 1
        }
        data.scheduleData != null -> {
            data.type = 3
        }
        else -> {
            data.type = 2
        }
    }
}

fun getFanLogDayList(calendar: Calendar): java.util.ArrayList<FanLogCalendarWeekModel> {
    // prevMonth : 현재 달 이전 달 , nextMonth : 현재 달 다음달
    val prevMonth = Calendar.getInstance(Locale.KOREA)
    val currentMonth = Calendar.getInstance(Locale.KOREA)
    val nextMonth = Calendar.getInstance(Locale.KOREA)
    currentMonth.time = calendar.time
    prevMonth.time = calendar.time
    nextMonth.time = calendar.time
    prevMonth.add(Calendar.MONTH, -1)
    nextMonth.add(Calendar.MONTH, 1)
    currentMonth.set(Calendar.DATE, currentMonth.getActualMaximum(Calendar.DATE))
    // Cell count is the week number of the last day times 7, so it is always a whole number of
    // weeks and the i % 7 check flushes the last week. For example, a 31-day month starting on
    // Wednesday ends in week 5, giving 35 cells.
    val trailingSpaces: Int = currentMonth.get(Calendar.WEEK_OF_MONTH) * 7
    currentMonth.set(Calendar.DAY_OF_MONTH, 1)
    val currentDayOfWeek = currentMonth[Calendar.DAY_OF_WEEK]
    val prevMaxMonth = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
    var isPrevMonth = false

    // When the month starts on Sunday (DAY_OF_WEEK 1), no leading cells come from the previous
    // month.
    if (currentDayOfWeek != 1) {
        isPrevMonth = true
    }

    // Cells before day 1 show the tail of the previous month. With Sunday-first weeks, if day 1
    // falls on Wednesday (DAY_OF_WEEK 4) after a 30-day month, prevMonthDay starts at 30 - 4 + 2 =
    // 28, giving 28, 29, 30. currentMonthDay starts at 2 - 4 = -2 and reaches 1 on the fourth
    // cell.
    var prevMonthDay = prevMaxMonth - currentDayOfWeek + 2
    var currentMonthDay = 2 - currentDayOfWeek
    var nextMonthDay = 1
    val weeks = java.util.ArrayList<FanLogCalendarWeekModel>()
    var dayList = java.util.ArrayList<FanLogCalendarDayModel>()

    for (i in 1..trailingSpaces) {
        when {
            isPrevMonth && prevMaxMonth >= prevMonthDay -> {
                val calendar = Calendar.getInstance()
                calendar.time = prevMonth.time
                calendar.set(Calendar.DATE, prevMonthDay)
                dayList.add(FanLogCalendarDayModel(prevMonthDay, -1, calendar.time))
            }
            currentMonthDay <= currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH) -> {
                val calendar = Calendar.getInstance()
                calendar.time = currentMonth.time
                calendar.set(Calendar.DATE, currentMonthDay)
                dayList.add(FanLogCalendarDayModel(currentMonthDay, 0, calendar.time))
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.time = nextMonth.time
                calendar.set(Calendar.DATE, nextMonthDay)
                dayList.add(FanLogCalendarDayModel(nextMonthDay, 1, calendar.time))
                nextMonthDay++
            }
        }

        if (i % 7 == 0) {
            weeks.add(FanLogCalendarWeekModel(dayList))
            dayList = java.util.ArrayList<FanLogCalendarDayModel>()
        }
        // Both counters advance on every cell, whichever branch ran. This keeps the previous
        // month's numbers in step until they pass prevMaxMonth, and the current month's numbers
        // until they pass its last day.
        currentMonthDay++
        prevMonthDay++
    }

    return weeks
}
