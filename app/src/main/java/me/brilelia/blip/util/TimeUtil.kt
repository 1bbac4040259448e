/*
 * Turns dates into display strings: either an absolute date in a pattern chosen by language code,
 * or a relative age taken from string resources with the count formatted in. All three converters
 * share the same language switch. For ko and ja the pattern is yy.MM.dd, for en it is MMM dd yyyy,
 * and any other code keeps the result the function started with. A separate helper builds a
 * Calendar for a given local date and time, fixed to the Asia/Seoul zone.
 */
package me.brilelia.blip.util

import android.content.Context
import me.brilelia.blip.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun getContentAlarmDateConvert(targetDate : Date?, context: Context) : String
{
    var result = ""
    // Default shown for a null date; it is also kept when the language is none of ko, ja or en.
    result = context.getString(R.string.str_content_date_write_1)
    if (targetDate != null) {
        val targetLong = targetDate.time / 1000
        val currentLong = Date().time / 1000

        when(getLanguage()) {
            "ko" -> { result = getDate2Pattern(targetDate, "yy.MM.dd") }
            "ja" -> { result = getDate2Pattern(targetDate, "yy.MM.dd") }
            "en" -> { result = getDate2Pattern(targetDate, "MMM dd yyyy") }
        }
    }
    return result
}

/**
 * Picks a relative label from the age of the date in whole seconds; a null receiver gives the same
 * default string as the converter above.
 */
fun Date?.getContentDateConvert(context: Context) : String
{
    val targetDate = this
    var result = ""
    result = context.getString(R.string.str_content_date_write_1)
    if (targetDate != null) {
        val targetLong = targetDate.time / 1000
        val currentLong = Date().time / 1000

        // Both limits are in seconds: one day is 86400 and weekWMs is six days, 518400.
        val dayMs = 24 * 60 * 60
        val weekWMs = 6 * dayMs
        val timeLong = currentLong - targetLong
        // Under five minutes shows the default string; this includes a future date, where the
        // difference is negative.
        if(timeLong < 5 * 60) {
            result = context.getString(R.string.str_content_date_write_1)
        }else if(timeLong >= 5 * 60 && timeLong < 60 * 60) {
            val minute = (timeLong / 60).toInt()
            val trans_60m: String = context.getString(R.string.str_content_date_write_2)
            result = String.format(trans_60m, minute.toString())
        }
        else if(timeLong >= 60 * 60 && timeLong < 24 * 60 * 60){
            // Integer division truncates, so 7300 seconds gives 2 hours.
            val hours = (timeLong / (60 * 60)).toInt()
            val trans_24h: String = context.getString(R.string.str_content_date_write_3)
            result = String.format(trans_24h, hours.toString())
        } else if(timeLong >= dayMs && timeLong < weekWMs){
            val day = (timeLong / dayMs).toInt()
            val trans_6w: String = context.getString(R.string.str_content_date_write_4)
            result = String.format(trans_6w, day.toString())
        } else if(timeLong >= weekWMs){
            when(getLanguage()) {
                "ko" -> { result = getDate2Pattern(targetDate, "yy.MM.dd") }
                "ja" -> { result = getDate2Pattern(targetDate, "yy.MM.dd") }
                "en" -> { result = getDate2Pattern(targetDate, "MMM dd yyyy") }
            }

        }
    }
    return result
}

/**
 * Parses the string as UTC and formats it like the converters above; null input or another
 * language returns an empty string.
 */
fun getYearMonthDayDateConvert(dateString : String?) : String
{
    var result = ""
    if (dateString != null) {
        val dateTime = parseUTC(dateString)
        when(getLanguage()) {
            "ko" -> { result = getDate2Pattern(dateTime, "yy.MM.dd") }
            "ja" -> { result = getDate2Pattern(dateTime, "yy.MM.dd") }
            "en" -> { result = getDate2Pattern(dateTime, "MMM dd yyyy") }
        }
    }
    return result
}

fun getCalendarTimeZoneAsia(year : Int, month: Int, day: Int,
                            hour : Int = 0, min: Int = 0, second: Int = 0, millisecond: Int = 0) : Calendar {
    val calendar = Calendar.getInstance()
    // The zone is set before the fields, so the fields are read as Seoul local time rather than
    // device time.
    calendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")
    calendar.set(Calendar.YEAR, year)
    // month is 1-based here but Calendar months are 0-based, so 3 becomes Calendar.MARCH.
    calendar.set(Calendar.MONTH, (month - 1))
    calendar.set(Calendar.DAY_OF_MONTH, day)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, min)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, millisecond)
    return  calendar
}
