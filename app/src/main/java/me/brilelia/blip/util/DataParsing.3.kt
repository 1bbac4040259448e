package me.brilelia.blip.util

import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.model.ScheduleStartEndTime

/**
 * Builds the short and detailed display strings for a schedule's time range in the language held
 * by Language. The layout depends on whether start and end fall on the same day, in the same year
 * or in different years. isAllDay is checked before isEndTimeHidden, so when both are true the
 * all-day form wins. endDate is not checked against startDate, and the two are formatted in
 * whatever order they come.
 */
fun getScheduleStartEndTime(
    startDate: Date,
    endDate: Date,
    isAllDay: Boolean,
    isEndTimeHidden: Boolean
): ScheduleStartEndTime {
    // Both fields keep the values given here when Language is none of "ko", "en" or "ja", because
    // none of the when blocks below has an else branch.
    val ret = ScheduleStartEndTime("", "")
    // Every SimpleDateFormat here is built with the default locale and time zone. The day and
    // month names, the AM/PM marker and the day boundary therefore follow the device settings
    // rather than Language. Formatters are created per call and never shared between calls.
    val startDateFormat = SimpleDateFormat("yyMMdd")
    val endDateFormat = SimpleDateFormat("yyMMdd")
    // Date.time is epoch milliseconds, and DateFormat.format accepts a Number as milliseconds, so
    // the text matches formatting the Date itself. Equal yyMMdd strings mean the same calendar day
    // in the default time zone.
    val startDateInfoFormatted: String = startDateFormat.format(startDate.time)
    val endDateInfoFormatted: String = endDateFormat.format(endDate.time)

    // 같은 날
    if (startDateInfoFormatted == endDateInfoFormatted) {
        // 하루 종일
        if (isAllDay) {
            // Same day: the date is written once, and an all-day event shows no time at all.
            when (Language) {
                "ko" -> {
                    // MM and dd are zero-padded, so month 3, day 5 prints as "03월 05일". E gives
                    // the short day name of the default locale.
                    val startAndEndTime = SimpleDateFormat("MM월 dd일(E)").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy년 MM월 dd일(E)").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    // The English detail uses the four-digit year (yyyy), while the Korean and
                    // Japanese details use yy.
                    val startAndEndTime = SimpleDateFormat("(EEE) MMM dd").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("(EEE) MMM dd yyyy").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startAndEndTime = SimpleDateFormat("MM月dd日(E)").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy年MM月dd日(E)").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        }
        // 종료 시각 숨김
        else if (isEndTimeHidden) {
            // Only the start time is shown; the end is left out entirely.
            when (Language) {
                "ko" -> {
                    val startAndEndTime = SimpleDateFormat("MM월 dd일(E) a h:mm").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    // The replacements act on the whole formatted string. They change text only
                    // when the default locale prints the marker as uppercase "AM" or "PM". For
                    // example, 13:05 under "h:mm a" gives "1:05 PM", which becomes "1:05 p.m.".
                    val startAndEndTime =
                        SimpleDateFormat("(EEE) MMM dd h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startAndEndTime =
                        SimpleDateFormat("MM月dd日(E)ah:mm").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        } else {
            // Both times are shown. The end prints only its time because it shares the start's
            // date.
            when (Language) {
                "ko" -> {
                    val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                    val endDateFormat1 = SimpleDateFormat("a h:mm")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    // Each side of " ~ " has its own replace chain, since the calls bind to the
                    // operand just before them. This is how both markers get rewritten.
                    val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                    val endDateFormat1 = SimpleDateFormat("h:mm a")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                            .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                    val endDateFormat1 = SimpleDateFormat("ah:mm")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + "~" + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        }
    }
    // 다른 날
    else {
        // The first two characters of the yyMMdd string are the two-digit year, so this compares
        // the year within its century.
        val startDateInfoFormattedSmallYear = startDateInfoFormatted.substring(0, 2)
        val endDateInfoFormattedSmallYear = endDateInfoFormatted.substring(0, 2)
        // 다른 날이지만 같은 해
        if (startDateInfoFormattedSmallYear == endDateInfoFormattedSmallYear) {
            // 하루 종일
            if (isAllDay) {
                // Same year, different days: the short form drops the year, and the detailed form
                // adds it to the start only.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val endDateFormat2 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + " ~ " + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd ")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val endDateFormat2 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + " ~ " + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("yy年MM月dd日(E)")
                        val endDateFormat2 = SimpleDateFormat("yy年MM月dd日(E)")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + "~" + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            }
            // 종료 시각 숨김
            else if (isEndTimeHidden) {
                // The end is reduced to its date, with no time, because it falls on another day.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        // Only the start gains the year here; the end keeps the short date format.
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.")
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            } else {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.")
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            }
        }
        // 다른 해
        else {
            // Different years: every part already carries the year, so the detailed string is the
            // same as the short one.
            if (isAllDay) {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        // The detail is assigned the very same string, so both fields match in
                        // every language of this branch.
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            } else if (isEndTimeHidden) {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            } else {
                // Full date and time on both ends, each with its own year.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            }
        }
    }
    return ret
}
