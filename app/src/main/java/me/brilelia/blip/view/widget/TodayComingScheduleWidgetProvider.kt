/*
 * Drives a home-screen widget that shows today's schedules followed by up to three upcoming ones.
 * When s_2.n() is false, an update draws a fallback layout. Otherwise onSchedules stamps the
 * current time and builds a window two days either side of it. It then passes unitId and that
 * window to a new N6_2, with this object set as its b. schedulesNext, the M0_2 override that
 * receives a schedule list, sorts items into day lists, flattens today and upcoming into typed
 * rows for a collection adapter, and pushes the RemoteViews. It reads todayCalendar and unitId, so
 * it relies on the latest onSchedules on this instance.
 */
package me.brilelia.blip.view.widget

import C7.a_2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import ba.N6_2

import ca.M0_2

import com.bumptech.glide.e_2
import com.mbridge.msdk.foundation.d.a.b_2

import fa.f_2
import fa.g_2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.view.SplashActivity

import s1.s_2

/**
 * Implements M0_2 through the error, delay, crash and schedulesNext overrides, and is handed to
 * the presenter as its b.
 */
class TodayComingScheduleWidgetProvider: AppWidgetProvider(), M0_2 {

    /**
     * The instant all day math of one update is based on; replaced in onSchedules and read in
     * schedulesNext for the day numbers and the title.
     */
    private var todayCalendar: Calendar = Calendar.getInstance()
    /**
     * Last N6_2 built by onSchedules; stays null until an update has run on this instance, and
     * onDisabled skips its call to d while it is null.
     */
    private var presenter: N6_2? = null
    /**
     * Set from b_2.j on each onSchedules and passed to b_2.u when the widget rows are stored.
     */
    private var unitId: Int = 0
    /**
     * Ends of the load window, two days before and after todayCalendar; recomputed on every
     * onSchedules.
     */
    private var firstCalendar: Calendar = Calendar.getInstance()
    private var lastCalendar: Calendar = Calendar.getInstance()

    /**
     * Fills the four caller-owned lists in place by comparing yyMMdd day numbers. Each day list
     * ends up as all-day entries, then timed entries sorted by their key time, then continuing
     * entries in dataList order. The upcoming list keeps at most three items, in dataList order.
     */
    private fun getTodayScheduleParsing(
        yesterdayScheduleList: ArrayList<ScheduleData>, todayScheduleList: ArrayList<ScheduleData>,
        tomorrowScheduleList: ArrayList<ScheduleData>, todayComingScheduleList: ArrayList<ScheduleData>,
        yesterday: Int, today: Int, tomorrow: Int, dataList: ArrayList<ScheduleData>) {

        val yesterdayAllDayScheduleList = ArrayList<ScheduleData>()
        val yesterdayScheduleContinue = ArrayList<ScheduleData>()
        val todayAllDayScheduleList = ArrayList<ScheduleData>()
        val todayScheduleContinue = ArrayList<ScheduleData>()
        val tomorrowAllDayScheduleList = ArrayList<ScheduleData>()
        val tomorrowScheduleContinue = ArrayList<ScheduleData>()

        // Formatting as yyMMdd and parsing to Int gives a number whose digits run year, month,
        // day, so comparing two of them compares calendar days and ignores the time of day.
        val sdf = SimpleDateFormat("yyMMdd")

        for (i in dataList.indices) {
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = dataList[i].startDate
            endCal.time = dataList[i].endDate
            val startDay = sdf.format(startCal.time).toInt()
            val endDay = sdf.format(endCal.time).toInt()

            // Each call gets its own copy because setSchedule writes todayType, and one item can
            // land in several days. A timed item running from yesterday to tomorrow is type 2 in
            // yesterday's copy, 4 in today's and 3 in tomorrow's.
            setSchedule(dataList[i].copy(), startDay, endDay, yesterday, yesterdayAllDayScheduleList, yesterdayScheduleList, yesterdayScheduleContinue)
            setSchedule(dataList[i].copy(), startDay, endDay, today, todayAllDayScheduleList, todayScheduleList, todayScheduleContinue)
            setSchedule(dataList[i].copy(), startDay, endDay, tomorrow, tomorrowAllDayScheduleList, tomorrowScheduleList, tomorrowScheduleContinue)

            // The size check runs before each item. With five items all starting tomorrow, only
            // the first three in dataList order are kept.
            if (todayComingScheduleList.size < 3) {
                setComingSchedule(dataList[i].copy(), startDay, tomorrow, todayComingScheduleList)
            }
        }

        // Timed entries sort earliest first: by start time when they start that day (type 2),
        // otherwise by end time (type 3). Ties keep their input order because Collections.sort is
        // stable.
        Collections.sort(yesterdayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val o1Date: java.util.Date = if (o1.todayType == 2) { o1.startDate } else { o1.endDate }
                val o2Date: java.util.Date = if (o2.todayType == 2) { o2.startDate } else { o2.endDate }

                val o1Value = o1Date.time
                val o2Value = o2Date.time

                return if (o2Value < o1Value) {
                    1
                } else if (o2Value > o1Value) {
                    -1
                } else {
                    0
                }
            }
        })

        // Same ordering as the yesterday list, applied to today's timed entries.
        Collections.sort(todayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val o1Date: java.util.Date = if (o1.todayType == 2) { o1.startDate } else { o1.endDate }
                val o2Date: java.util.Date = if (o2.todayType == 2) { o2.startDate } else { o2.endDate }

                val o1Value = o1Date.time
                val o2Value = o2Date.time

                return if (o2Value < o1Value) {
                    1
                } else if (o2Value > o1Value) {
                    -1
                } else {
                    0
                }
            }
        })

        Collections.sort(tomorrowScheduleList, object : Comparator<ScheduleData> {
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val o1Date: java.util.Date = if (o1.todayType == 2) { o1.startDate } else { o1.endDate }
                val o2Date: java.util.Date = if (o2.todayType == 2) { o2.startDate } else { o2.endDate }

                val o1Value = o1Date.time
                val o2Value = o2Date.time

                return if (o2Value < o1Value) {
                    1
                } else if (o2Value > o1Value) {
                    -1
                } else {
                    0
                }
            }
        })

        // Inserting all-day entries at index 0 and appending continuing ones places them around
        // the sorted timed entries. Doing this after sorting keeps them out of the comparator,
        // which would read endDate for them.
        yesterdayScheduleList.addAll(0, yesterdayAllDayScheduleList)
        yesterdayScheduleList.addAll(yesterdayScheduleContinue)
        todayScheduleList.addAll(0, todayAllDayScheduleList)
        todayScheduleList.addAll(todayScheduleContinue)
        tomorrowScheduleList.addAll(0, tomorrowAllDayScheduleList)
        tomorrowScheduleList.addAll(tomorrowScheduleContinue)
    }

    private fun onSchedules(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Stored in a field because schedulesNext later needs it to store the widget rows.
        unitId = (b_2.j(0, "unitId", "get(...)") as Number).toInt()

        todayCalendar = Calendar.getInstance()
        firstCalendar = Calendar.getInstance()
        lastCalendar = Calendar.getInstance()

        // Both window ends are copied from the same todayCalendar instant before shifting, so now
        // at noon gives noon two days earlier and noon two days later.
        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time

        firstCalendar.add(Calendar.DATE, -2)
        lastCalendar.add(Calendar.DATE, 2)

        // A fresh N6_2 is built on every update and stored in presenter so onDisabled can reach
        // it. Its a is then called with unitId, f_2.g of both window ends, and the widget context,
        // manager and ids.
        N6_2(context).also {
            it.b = this
        }.also {
            presenter = it
        }.run {
            a(unitId, f_2.g(firstCalendar), f_2.g(lastCalendar), context, appWidgetManager, appWidgetIds)
        }

    }

    /**
     * Marks an item as upcoming (type 5) when it starts on tomorrow's day number or later. With
     * tomorrow as 11, items starting on 11 or 12 are added and one starting on 10 is not.
     */
    private fun setComingSchedule(
        scheduleData: ScheduleData,
        startTime: Int, targetTime: Int, scheduleList: ArrayList<ScheduleData>
    ) {
        if (targetTime <= startTime) {
            scheduleData.todayType = 5
            scheduleList.add(scheduleData)
        }
    }

    /**
     * Classifies one item for a single target day and adds it to at most one of the three lists.
     * The todayType it sets means: 1 all-day within one day, 2 timed and starting that day, 3
     * timed and ending that day with a visible end, 4 continuing.
     */
    private fun setSchedule(
        scheduleData: ScheduleData, startTime: Int, endTime: Int, targetTime: Int,
        allDayScheduleList: ArrayList<ScheduleData>, scheduleList: ArrayList<ScheduleData>, continueScheduleList: ArrayList<ScheduleData>
    ) {
        // Matches when the target lies between start and end inclusive, or when the item starts on
        // the target even if its end day is earlier. Start 10 and end 12 match targets 10, 11 and
        // 12, but not 9 or 13.
        if (startTime == targetTime || (startTime <= targetTime && targetTime <= endTime)) {
            // For a timed item with start 10 and end 12, target 10 gives type 2 and 11 gives type
            // 4. Target 12 gives type 3, or type 4 when isEndTimeHidden is set. A multi-day
            // all-day item is type 4 on every day it covers.
            if (startTime != endTime) {
                // 지속
                if (scheduleData.isAllday) {
                    scheduleData.todayType = 4

                    continueScheduleList.add(scheduleData)
                } else {
                    if (startTime == targetTime) {
                        scheduleData.todayType = 2
                        scheduleList.add(scheduleData)
                    } else if (endTime == targetTime) {
                        // 끝 지점
                        if (scheduleData.isEndTimeHidden) {
                            scheduleData.todayType = 4
                            continueScheduleList.add(scheduleData)
                        } else {
                            scheduleData.todayType = 3
                            scheduleList.add(scheduleData)
                        }
                    } else {
                        // 시작/끝 아닌 중간 지점
                        scheduleData.todayType = 4
                        continueScheduleList.add(scheduleData)
                    }
                }
            } else {
                // 시작 = 끝

                if (scheduleData.isAllday) {
                    // A one-day all-day item goes to the all-day list, which is later moved to the
                    // top of that day's list.
                    scheduleData.todayType = 1
                    allDayScheduleList.add(scheduleData)
                } else {
                    scheduleData.todayType = 2
                    scheduleList.add(scheduleData)
                }
            }
        }
    }

    /**
     * These short callbacks leave the widget unchanged; only the error overload that takes a
     * context and widget ids redraws it.
     */
    override fun error(data: ErrorData, type: ErrorType) {

    }

    override fun delay() {

    }

    override fun crash() {

    }

    /**
     * Calls fa.h.g1 and logs. If this instance holds a presenter, it calls d on the a_2 in that
     * presenter's d, then runs the default handling.
     */
    override fun onDisabled(context: Context?) {
        fa.h.g1("allDelete", "upcomingSchedule")
        g_2.a("################## onDisabled")

        presenter?.let {
            (it.d.value as a_2).d()
        }

        super.onDisabled(context)

    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        fa.h.g1("firstSet", "upcomingSchedule")
        g_2.a("################## onEnabled")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        g_2.a("################## onDeleted")
    }

    /**
     * A broadcast with the widgetTypeTodayComingSchedule extra is a refresh request. Its int array
     * becomes the widget ids for onUpdate, and the broadcast skips the default handling. If the
     * extra holds no int array, nothing happens. The context must be non-null because of the !!.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        g_2.a("################## onReceive ${intent.hasExtra("widgetTypeTodayComingSchedule")}")
        if (intent.hasExtra("widgetTypeTodayComingSchedule")) {
            val widgetIds = intent.extras?.getIntArray("widgetTypeTodayComingSchedule")

            widgetIds?.let {
                val appWidgetManager = AppWidgetManager.getInstance(context!!)
                onUpdate(context, appWidgetManager, it)
            }
        } else {
            super.onReceive(context, intent)
        }

    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        g_2.a("################## onUpdate")

        // When s_2.n() is false, every listed widget gets the fallback layout at once, through
        // placeholder error values that the overload does not read.
        if (s_2.n()) {

            onSchedules(context, appWidgetManager, appWidgetIds)
        } else {
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Puts the not-data layout on each id. Tapping its top bar opens SplashActivity with a URI
     * built from the app_scheme string; data and type are not read.
     */
    override fun error(data: ErrorData, type: ErrorType, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val notWorkingUri = Uri.parse("${context.getString(R.string.app_scheme)}://superBlip?subscribeType=widget")

        val notWorkingIntent = Intent(context, SplashActivity::class.java)
        notWorkingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        notWorkingIntent.data = notWorkingUri

        // Each PendingIntent here has its own request code (51001, 51000, 50004), so they don't
        // overwrite one another. Android 12 and later require a mutability flag, hence
        // FLAG_IMMUTABLE there.
        val notWorkingPendingIntent = PendingIntent.getActivity(
            context,
            51001,
            notWorkingIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        appWidgetIds.forEach { appWidgetId ->
            RemoteViews(context.packageName, R.layout.widget_today_schedule_not_data).also { views ->
                views.setOnClickPendingIntent(R.id.frameLayoutTopBarContainer, notWorkingPendingIntent)
            }.also { views ->
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }

        }
    }

    /**
     * Turns the received schedules into widget rows and pushes one RemoteViews to all ids at once.
     * Day numbers come from todayCalendar as set by the last onSchedules, so they match the window
     * that call asked for.
     */
    override fun schedulesNext(dataList: ArrayList<ScheduleData>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // f_2.Y() is evaluated once and passed with every item to e_2.x0 before any day numbers
        // are taken from the items' dates.
        f_2.Y().let {
            dataList.forEach { it1 ->
                e_2.x0(it1, it)
            }
        }

        val yesterdayCal: Calendar = Calendar.getInstance()
        val tomorrowCal: Calendar = Calendar.getInstance()

        yesterdayCal.time = todayCalendar.time
        tomorrowCal.time = todayCalendar.time

        // Adding by DAY_OF_MONTH rolls over month and year boundaries, so the day after the last
        // of a month is day 1 of the next.
        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1)
        tomorrowCal.add(Calendar.DAY_OF_MONTH, 1)

        val dateFormat = SimpleDateFormat("yyMMdd")

        val yesterday = dateFormat.format(yesterdayCal.time).toInt()
        val today = dateFormat.format(todayCalendar.time).toInt()
        val tomorrow = dateFormat.format(tomorrowCal.time).toInt()


        // Filled in place by getTodayScheduleParsing; only today's list and the upcoming list
        // become widget rows.
        val yesterdayScheduleList = ArrayList<ScheduleData>()
        val todayScheduleList = ArrayList<ScheduleData>()
        val tomorrowScheduleList = ArrayList<ScheduleData>()
        val todayComingScheduleList = ArrayList<ScheduleData>()

        getTodayScheduleParsing(yesterdayScheduleList, todayScheduleList, tomorrowScheduleList, todayComingScheduleList,
            yesterday, today, tomorrow, dataList)

        g_2.a("yesterdayScheduleList: ${yesterdayScheduleList.size}")
        g_2.a("todayScheduleList: ${todayScheduleList.size}")
        g_2.a("tomorrowScheduleList: ${tomorrowScheduleList.size}")
        g_2.a("todayComingScheduleList: ${todayComingScheduleList.size}")


        val todayUri = Uri.parse("${context.getString(R.string.app_scheme)}://home/today")

        val todayIntent = Intent(context, SplashActivity::class.java)
        todayIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        todayIntent.data = todayUri

        val todayPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            todayIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The pattern follows the string from Ka.b_2.Q(): "ko" and "ja" have their own patterns,
        // and any other value falls back to the weekday-first default.
        val todayTitle: String = when (Ka.b_2.Q()) {
            "ko" -> SimpleDateFormat("MM월 dd일(E)").format(todayCalendar.time)
            "ja" -> SimpleDateFormat("MM月dd日(E)").format(todayCalendar.time)
            else -> SimpleDateFormat("(EEE) MMM dd").format(todayCalendar.time)
        }

        RemoteViews(context.packageName, R.layout.widget_today_coming_schedule).also { views ->
            views.setTextViewText(R.id.textViewTodayTitle, todayTitle)
            views.setOnClickPendingIntent(R.id.frameLayoutTopBarContainer, todayPendingIntent)

            // The first argument types each row: 1 a schedule, 2 stands in for an empty today
            // list, 3 a fixed row between the sections, 4 stands in for an empty upcoming list.
            // Two today items and no upcoming ones give rows 1, 1, 3, 4.
            val todayComingScheduleWidgetDataList = ArrayList<TodayScheduleWidgetData>()

            if (todayScheduleList.isEmpty()) {
                todayComingScheduleWidgetDataList.add(TodayScheduleWidgetData(2, ""))
            } else {
                todayScheduleList.forEach { scheduleData ->
                    todayComingScheduleWidgetDataList.add(TodayScheduleWidgetData(1, scheduleData))
                }
            }

            todayComingScheduleWidgetDataList.add(TodayScheduleWidgetData(3, ""))

            if (todayComingScheduleList.isEmpty()) {
                todayComingScheduleWidgetDataList.add(TodayScheduleWidgetData(4, ""))
            } else {
                todayComingScheduleList.forEach { scheduleData ->
                    todayComingScheduleWidgetDataList.add(TodayScheduleWidgetData(1, scheduleData))
                }
            }

            val serviceIntent = Intent(context, TodayComingScheduleAllRemoteViewsService::class.java)

            // The rows are handed to b_2.u before the adapter is set and before the data-changed
            // notice is sent.
            b_2.u(unitId, "todayScheduleWidgetDataListAll", todayComingScheduleWidgetDataList)

            views.setRemoteAdapter(R.id.listViewTodayComingSchedule, serviceIntent)

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewTodayComingSchedule)

            // Rows of a collection view cannot hold their own PendingIntents, so the list gets one
            // template that opens SplashActivity without data.
            val remoteIntent = Intent(context, SplashActivity::class.java)
            remoteIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val defaultPendingIntent = PendingIntent.getActivity(
                context,
                50004,
                remoteIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setPendingIntentTemplate(R.id.listViewTodayComingSchedule, defaultPendingIntent)

        }.also { views ->
            appWidgetManager.updateAppWidget(appWidgetIds, null)
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        }

    }
}
