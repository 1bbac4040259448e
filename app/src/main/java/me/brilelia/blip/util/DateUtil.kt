package me.brilelia.blip.util

import android.content.Context
import android.view.View
import android.widget.TextView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import me.brilelia.blip.model.Duration

// Server times (ISO-8601 UTC), differences between times and the date texts the screens show.

private val utcPatterns = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSX",
    "yyyy-MM-dd'T'HH:mm:ssX",
    "yyyy-MM-dd'T'HH:mm:ss.SSS",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss",
    "yyyy-MM-dd"
)

/**
 * A server time ("2025-01-31T09:00:00.000Z"; an offset, no milliseconds or no zone, read as UTC)
 * as a Date. A missing or unreadable time gives the current time.
 */
fun parseUTC(time: String?): Date {
    if (time.isNullOrEmpty()) return Date()
    for (pattern in utcPatterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(time)!!
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return Date()
}

@JvmName("parseUTCOf")
fun String?.parseUTC(): Date = parseUTC(this)

/**
 * A server time of an all-day schedule, written in Korean time: the same forms as [parseUTC], but
 * a time without zone is read in Asia/Seoul. A missing or unreadable time gives the current time.
 */
fun parseKorea(time: String?): Date {
    if (time.isNullOrEmpty()) return Date()
    for (pattern in utcPatterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Seoul") }.parse(time)!!
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return Date()
}

/** date in the given SimpleDateFormat pattern (device language); "" without a date. */
fun getDate2Pattern(date: Date?, pattern: String): String =
    if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

@JvmName("getDate2PatternOf")
fun Date?.getDate2Pattern(pattern: String): String = getDate2Pattern(this, pattern)

/** The calendar's instant as the server writes times: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC. */
fun getCalendarToUtcString(calendar: Calendar): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendar.time)

@JvmName("getCalendarToUtcStringOf")
fun Calendar.getCalendarToUtcString(): String = getCalendarToUtcString(this)

private fun Calendar.startOfDay(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Calendar days from b to a (a later gives a positive count). */
fun getDateDiffDay(a: Calendar, b: Calendar): Int {
    val diff = a.startOfDay().timeInMillis - b.startOfDay().timeInMillis
    return Math.round(diff / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
}

@JvmName("getDateDiffDayOf")
fun Calendar.getDateDiffDay(b: Calendar): Int = getDateDiffDay(this, b)

/** Whole hours from b to a, rounded down (a later gives a positive count). */
fun getDateDiffHour(a: Calendar, b: Calendar): Int = Math.floorDiv(a.timeInMillis - b.timeInMillis, TimeUnit.HOURS.toMillis(1)).toInt()

@JvmName("getDateDiffHourOf")
fun Calendar.getDateDiffHour(b: Calendar): Int = getDateDiffHour(this, b)

/** Whole seconds from b to a, rounded down. */
fun getDateDiffSec(a: Calendar, b: Calendar): Int = Math.floorDiv(a.timeInMillis - b.timeInMillis, 1000L).toInt()

/** Midnight (device time) of the date a date picker reports; month is zero-based. */
fun getStringToDate(year: Int, month: Int, day: Int): Date =
    Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }.time

/**
 * The time left from now until end: "HH:mm:ss" within a day, the days first beyond that
 * ("2일 03:04:05", "2日 …", "2d …"); "00:00:00" once it has passed.
 */
fun getTopicEndDate2String(end: Calendar, now: Calendar): String {
    val left = (end.timeInMillis - now.timeInMillis).coerceAtLeast(0)
    val days = TimeUnit.MILLISECONDS.toDays(left)
    val hours = TimeUnit.MILLISECONDS.toHours(left) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
    val clock = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    if (days == 0L) return clock
    return when (getLanguage()) {
        "ko" -> "${days}일 $clock"
        "ja" -> "${days}日 $clock"
        else -> "${days}d $clock"
    }
}

@JvmName("getTopicEndDate2StringOf")
fun Calendar.getTopicEndDate2String(now: Calendar): String = getTopicEndDate2String(this, now)

/** The time left until a vote closes, in the same form as a topic's. */
fun getVoteEndDate2String(end: Calendar, now: Calendar): String = getTopicEndDate2String(end, now)

/**
 * The start offered to the schedule writer for a day: that day at the next full hour (plus
 * addHour hours).
 */
fun getScheduleIntentDate(calendar: Calendar, addHour: Int): Calendar {
    val now = Calendar.getInstance()
    return (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.HOUR_OF_DAY, 1 + addHour)
    }
}

@JvmName("getScheduleIntentDateOf")
fun Calendar.getScheduleIntentDate(addHour: Int): Calendar = getScheduleIntentDate(this, addHour)

/**
 * The default time offered for a schedule reminder: an hour before its start, or 9 a.m. of the
 * day for an all-day schedule.
 */
fun getFanLogScheduleDate(date: Date, isAllday: Boolean): Calendar = Calendar.getInstance().apply {
    time = date
    if (isAllday) {
        set(Calendar.HOUR_OF_DAY, 9)
        set(Calendar.MINUTE, 0)
    } else {
        add(Calendar.HOUR_OF_DAY, -1)
    }
}

private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

private fun byLanguage(ko: String, ja: String, en: String): String = when (getLanguage()) {
    "ko" -> ko
    "ja" -> ja
    else -> en
}

/**
 * A server time in local time by pattern ("HH", "h" …). The call to this file's format is
 * qualified, as in a String extension a bare format(...) would be Kotlin's String.format.
 */
fun String.getTime2Pattern(pattern: String): String = me.brilelia.blip.util.format(pattern, parseUTC(this))

/** "MM.dd" of a server time, for the music ranking graph. */
fun getLaboratoryMusicRankingGraphDate(time: String): String = format("MM.dd", parseUTC(time))

/** The time a chart was read, as "yyyy.MM.dd HH:mm" (local); "" when unknown. */
fun getTodayMusicRankingDateParsing(time: String?): String =
    if (time.isNullOrEmpty()) "" else format("yyyy.MM.dd HH:mm", parseUTC(time))

/** The date on a music video share card: "yyyy.MM.dd". */
fun getMusicVideoShareCardDateParsing(date: Date): String = format("yyyy.MM.dd", date)

@JvmName("getMusicVideoShareCardDateParsingOf")
fun Date.getMusicVideoShareCardDateParsing(): String = getMusicVideoShareCardDateParsing(this)

/** When a media link search was made: "MM.dd". */
fun Date.getMediaLinkHistoryDatePattern(): String = format("MM.dd", this)

/** A video length in seconds as "m:ss" (or "h:mm:ss"). */
fun getMediaDuration(duration: Int): String {
    val hours = duration / 3600
    val minutes = duration % 3600 / 60
    val seconds = duration % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

/**
 * The period an SNS follower change is measured over ("vs. 7 days ago"). unit: 1 hour, 2 day,
 * 3 week, 4 month, 5 year.
 */
fun Duration.getLaboratorySnsFollowerDuration(context: Context): String {
    val (ko, ja, en) = when (unit) {
        1 -> Triple("시간", "時間", "hour")
        3 -> Triple("주", "週間", "week")
        4 -> Triple("개월", "ヶ月", "month")
        5 -> Triple("년", "年", "year")
        else -> Triple("일", "日", "day")
    }
    return byLanguage("${value}${ko} 전 대비", "${value}${ja}前比", "vs. $value $en${if (value == 1L) "" else "s"} ago")
}

/**
 * The month title of a fan log calendar: the month alone in the current year, with the year
 * otherwise; compact ("yyyy.MM") on the widget.
 */
fun getFanLogHeaderDate(now: Calendar, month: Calendar, isCompact: Boolean = false): String {
    if (isCompact) return format("yyyy.MM", month.time)
    val sameYear = now.get(Calendar.YEAR) == month.get(Calendar.YEAR)
    return if (sameYear) byLanguage(format("M월", month.time), format("M月", month.time), SimpleDateFormat("MMMM", Locale.US).format(month.time))
    else byLanguage(format("yyyy년 M월", month.time), format("yyyy年M月", month.time), SimpleDateFormat("MMMM yyyy", Locale.US).format(month.time))
}

@JvmName("getFanLogHeaderDateOf")
fun Calendar.getFanLogHeaderDate(month: Calendar, isCompact: Boolean = false): String = getFanLogHeaderDate(this, month, isCompact)

/**
 * The month title of the schedule calendar; also writes the selected day into tvDay.
 */
fun getScheduleHeaderDate(now: Calendar, month: Calendar, selectDay: Int, tvDay: TextView): String {
    getScheduleBodyDate(month, selectDay, tvDay)
    return getFanLogHeaderDate(now, month)
}

/** The selected day of the schedule calendar ("1월 5일 (일)", "Sun, Jan 5"). */
fun getScheduleBodyDate(month: Calendar, selectDay: Int, tvDay: TextView) {
    val day = (month.clone() as Calendar).apply { set(Calendar.DATE, selectDay) }.time
    tvDay.text = byLanguage(format("M월 d일 (E)", day), format("M月d日(E)", day), SimpleDateFormat("EEE, MMM d", Locale.US).format(day))
}

private fun dateText(calendar: Calendar): String =
    byLanguage(format("yyyy.MM.dd (E)", calendar.time), format("yyyy.MM.dd(E)", calendar.time), SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).format(calendar.time))

private fun timeText(calendar: Calendar): String =
    byLanguage(format("a h:mm", calendar.time), format("a h:mm", calendar.time), SimpleDateFormat("h:mm a", Locale.US).format(calendar.time))

/** The fan log's date and time on the write screen. */
fun setFanLogWriteDateText(tvTime: TextView, tvDate: TextView, calendar: Calendar) {
    tvDate.text = dateText(calendar)
    tvTime.text = timeText(calendar)
}

@JvmName("setFanLogWriteDateTextOf")
fun TextView.setFanLogWriteDateText(tvDate: TextView, calendar: Calendar) = setFanLogWriteDateText(this, tvDate, calendar)

/** An all-day fan log shows its date only. */
fun setFanLogWriteDateVisible(tvTime: TextView, tvDate: TextView, isAllDay: Boolean) {
    tvDate.visibility = View.VISIBLE
    tvTime.visibility = if (isAllDay) View.GONE else View.VISIBLE
}

@JvmName("setFanLogWriteDateVisibleOf")
fun TextView.setFanLogWriteDateVisible(tvDate: TextView, isAllDay: Boolean) = setFanLogWriteDateVisible(this, tvDate, isAllDay)

/** A schedule's start and end dates and times on the write screen. */
fun setScheduleWriteDateText(
    tvStartTime: TextView, tvEndTime: TextView, tvStartDate: TextView, tvEndDate: TextView,
    startCalendar: Calendar, endCalendar: Calendar
) {
    setFanLogWriteDateText(tvStartTime, tvStartDate, startCalendar)
    setFanLogWriteDateText(tvEndTime, tvEndDate, endCalendar)
}

/** An all-day schedule shows its dates only. */
fun setScheduleWriteDateVisible(
    tvStartTime: TextView, tvEndTime: TextView, tvStartDate: TextView, tvEndDate: TextView, isAllday: Boolean
) {
    setFanLogWriteDateVisible(tvStartTime, tvStartDate, isAllday)
    setFanLogWriteDateVisible(tvEndTime, tvEndDate, isAllday)
}
