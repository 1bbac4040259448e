/*
 * Shows today's schedule in a home-screen widget. An update, or a broadcast that carries widget
 * ids under "widgetTypeTodaySchedule", leads to onUpdate. With a network it asks SchedulePresenter
 * for events from two days before to two days after today. With no network it shows the error
 * layout instead. The presenter calls back schedulesNext, which sorts each event into yesterday,
 * today and tomorrow buckets by comparing yyMMdd integers. It then saves today's bucket through
 * PrefsHelper and pushes a RemoteViews whose list comes from TodayScheduleRemoteViewsService.
 * unitId and todayCalendar are set in onSchedules and read in schedulesNext, so the callback
 * depends on onSchedules having run first on the same instance.
 */
package me.brilelia.blip.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import ba.SchedulePresenter

import ca.ScheduleView

import com.mbridge.msdk.foundation.d.a.PrefsHelper

import fa.Analytics
import fa.Logger
import fa.createList
import fa.toDateString

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.view.SplashActivity

import s1.NetworkUtil

/**
 * Acts as the presenter's ScheduleView, so loaded data and network failures come back here as
 * schedulesNext and the five-argument error.
 */
class TodayScheduleWidgetProvider : AppWidgetProvider(), ScheduleView {
    /**
     * Replaced with a new presenter on every onSchedules call, so it stays null until a load has
     * started on this instance.
     */
    private var presenter: SchedulePresenter? = null

    /**
     * Read from PrefsHelper in onSchedules; it is sent with the load request and is also the first
     * argument when today's list is saved.
     */
    private var unitId: Int = 0
    /**
     * Fixed when the request is made; schedulesNext later derives yesterday, today, tomorrow and
     * the header text from it.
     */
    private var todayCalendar = Calendar.getInstance()

    /**
     * Start and end of the requested window, today minus two days and today plus two days, set in
     * onSchedules.
     */
    private var firstCalendar: Calendar = Calendar.getInstance()
    private var lastCalendar: Calendar = Calendar.getInstance()

    /**
     * Fills the three day lists and the coming list passed in, in place. In each day list, all-day
     * events (todayType 1) come first in input order, then timed events (2 and 3) sorted by time,
     * then continuing events (4) in input order.
     */
    private fun getTodayScheduleParsing(
        yesterdayScheduleList: ArrayList<ScheduleData>,
        todayScheduleList: ArrayList<ScheduleData>,
        tomorrowScheduleList: ArrayList<ScheduleData>,
        todayComingScheduleList: ArrayList<ScheduleData>,
        yesterdayTime: Int,
        todayTime: Int,
        tomorrowTime: Int,
        dataList: ArrayList<ScheduleData>
    ) {
        val yesterdayAllDayScheduleList = arrayListOf<ScheduleData>()
        val yesterdayContinueScheduleList = arrayListOf<ScheduleData>()

        val todayAllDayScheduleList = arrayListOf<ScheduleData>()
        val todayContinueScheduleList = arrayListOf<ScheduleData>()

        val tomorrowAllDayScheduleList = arrayListOf<ScheduleData>()
        val tomorrowContinueScheduleList = arrayListOf<ScheduleData>()

        // Formats in the default time zone, so the day an event falls on follows the device's
        // zone, not the server's.
        val formatter = SimpleDateFormat("yyMMdd")

        dataList.forEach {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.time = it.startDate
            endDate.time = it.endDate

            // The yyMMdd digits as an Int have a fixed width, so a numeric compare orders days the
            // same way the dates do within one century.
            val yyMMddStartDate = formatter.format(startDate.time).toInt()
            val yyMMddEndDate = formatter.format(endDate.time).toInt()

            // setSchedule writes todayType on the object it is given and stores that object, so
            // each of the three days gets its own copy() result.
            setSchedule(
                it.copy(),
                yyMMddStartDate,
                yyMMddEndDate,
                yesterdayTime,
                yesterdayAllDayScheduleList,
                yesterdayScheduleList,
                yesterdayContinueScheduleList
            )

            setSchedule(
                it.copy(),
                yyMMddStartDate,
                yyMMddEndDate,
                todayTime,
                todayAllDayScheduleList,
                todayScheduleList,
                todayContinueScheduleList
            )

            setSchedule(
                it.copy(),
                yyMMddStartDate,
                yyMMddEndDate,
                tomorrowTime,
                tomorrowAllDayScheduleList,
                tomorrowScheduleList,
                tomorrowContinueScheduleList
            )

            // Checked before each call, so the coming list stops at three events, taken in
            // dataList order.
            if (todayComingScheduleList.size < 3) {
                setComingSchedule(
                    it.copy(),
                    yyMMddStartDate,
                    tomorrowTime,
                    todayComingScheduleList
                )
            }
        }

        // Orders ascending by a key that is the start time for todayType 2 and the end time for
        // anything else. In this list, anything else is type 3, an event that ends that day, so it
        // is placed by when it finishes.
        Collections.sort(yesterdayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(
                prev: ScheduleData,
                next: ScheduleData
            ): Int {
                val check1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val check2 = if (next.todayType == 2) next.startDate.time else next.endDate.time

                return when {
                    check2 < check1 -> {
                        1
                    }
                    check2 > check1 -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        })


        Collections.sort(todayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(
                prev: ScheduleData,
                next: ScheduleData
            ): Int {
                val check1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val check2 = if (next.todayType == 2) next.startDate.time else next.endDate.time

                return when {
                    check2 < check1 -> {
                        1
                    }
                    check2 > check1 -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        })

        Collections.sort(tomorrowScheduleList, object : Comparator<ScheduleData> {
            override fun compare(
                prev: ScheduleData,
                next: ScheduleData
            ): Int {
                val check1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val check2 = if (next.todayType == 2) next.startDate.time else next.endDate.time

                return when {
                    check2 < check1 -> {
                        1
                    }
                    check2 > check1 -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        })

        // Adding all-day events at index 0 and continuing events at the end after sorting keeps
        // both groups out of the time sort.
        yesterdayScheduleList.addAll(0, yesterdayAllDayScheduleList)
        yesterdayScheduleList.addAll(yesterdayContinueScheduleList)

        todayScheduleList.addAll(0, todayAllDayScheduleList)
        todayScheduleList.addAll(todayContinueScheduleList)

        tomorrowScheduleList.addAll(0, tomorrowAllDayScheduleList)
        tomorrowScheduleList.addAll(tomorrowContinueScheduleList)
    }

    /**
     * Starts an asynchronous load. Nothing is drawn here; the widget is redrawn only when the
     * presenter calls schedulesNext or error.
     */
    private fun onSchedules(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        unitId = PrefsHelper.get(0, "unitId") as Int

        todayCalendar = Calendar.getInstance()
        firstCalendar = Calendar.getInstance()
        // Both window ends copy todayCalendar's instant, so all three refer to the same moment
        // before the day offsets are applied.
        lastCalendar = Calendar.getInstance()

        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time

        firstCalendar.add(Calendar.DAY_OF_MONTH, -2)
        lastCalendar.add(Calendar.DAY_OF_MONTH, 2)

        // The view is set before loadSchedules so that the presenter's callbacks reach this
        // provider.
        this.presenter = SchedulePresenter(context)
        this.presenter?.view = this

        val startDate = firstCalendar.toDateString()
        val endDate = lastCalendar.toDateString()

        this.presenter?.loadSchedules(unitId, startDate, endDate, context, appWidgetManager, appWidgetIds)
    }

    /**
     * Marks an event as coming (todayType 5) when it starts on rangeDate or later. Here rangeDate
     * is tomorrow, so only events starting from tomorrow qualify.
     */
    private fun setComingSchedule(
        schedule: ScheduleData,
        scheduleStartDate: Int,
        rangeDate: Int,
        scheduleList: ArrayList<ScheduleData>
    ) {
        if (rangeDate <= scheduleStartDate) {
            schedule.todayType = 5
            scheduleList.add(schedule)
        }
    }

    /**
     * Puts one event into one day's buckets when rangeDate falls within its start..end days. For
     * example, a timed event from day D to D+2 gives 2 on D, goes to continueScheduleList as 4 on
     * D+1, and on D+2 gives 3, or 4 if isEndTimeHidden is true. A single-day event gives 1 if
     * all-day and 2 otherwise.
     */
    private fun setSchedule(
        schedule: ScheduleData,
        scheduleStartDate: Int,
        scheduleEndDate: Int,
        rangeDate: Int,
        allDayScheduleList: ArrayList<ScheduleData>,
        scheduleList: ArrayList<ScheduleData>,
        continueScheduleList: ArrayList<ScheduleData>
    ) {
        // Inclusive on both ends. The first test also accepts the start day on its own, whatever
        // the end value is.
        if (scheduleStartDate == rangeDate || (scheduleStartDate <= rangeDate && rangeDate <= scheduleEndDate)) {
            // Multi-day all-day events go to the continuing list every day. Only timed multi-day
            // events are split by start day, end day or middle day.
            if (scheduleStartDate != scheduleEndDate) {
                if (schedule.isAllday == true) {
                    // 연속 일정
                    schedule.todayType = 4
                    continueScheduleList.add(schedule)
                } else {
                    if (scheduleStartDate == rangeDate) {
                        // 일반 일정
                        schedule.todayType = 2
                        scheduleList.add(schedule)
                    } else if (scheduleEndDate == rangeDate) {
                        if (schedule.isEndTimeHidden == true) {
                            // 연속 일정
                            schedule.todayType = 4
                            continueScheduleList.add(schedule)
                        } else {
                            // 연속 종료 일정
                            schedule.todayType = 3
                            scheduleList.add(schedule)
                        }
                    } else {
                        // 연속 일정
                        schedule.todayType = 4
                        continueScheduleList.add(schedule)
                    }
                }
            } else {
                if (schedule.isAllday == true) {
                    // 올데이 일정
                    schedule.todayType = 1
                    allDayScheduleList.add(schedule)
                } else {
                    // 일반 일정
                    schedule.todayType = 2
                    scheduleList.add(schedule)
                }
            }
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {

    }

    override fun delay() {

    }

    override fun crash() {

    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        Logger.log("################## onDeleted")
    }

    /**
     * presenter is null unless onSchedules ran on this same instance, so the safe call may clear
     * nothing.
     */
    override fun onDisabled(context: Context?) {
        Analytics.logEvent("allDelete", "todaySchedule")
        Logger.log("################## onDisabled")
        this.presenter?.disposable?.clear()

        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Analytics.logEvent("firstSet", "todaySchedule")
        Logger.log("################## onEnabled")
    }

    /**
     * The custom extra holds the widget ids to refresh and bypasses the framework's action
     * dispatch. If the extra is there but its array is missing, nothing happens.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        Logger.log("################## onReceive " + intent.hasExtra("widgetTypeTodaySchedule"))
        if (intent.hasExtra("widgetTypeTodaySchedule")) {
            val extra = intent.extras
            val appWidgetIds = extra?.getIntArray("widgetTypeTodaySchedule")
            if (appWidgetIds != null) {
                // context!! throws if the broadcast arrives with a null context.
                val appWidgetManager = AppWidgetManager.getInstance(context!!)
                onUpdate(context, appWidgetManager, appWidgetIds)
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * Without a connection no load is started, and the widget shows the error layout straight
     * away.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger.log("################## onUpdate")

        if (NetworkUtil.isConnected()) {
            onSchedules(context, appWidgetManager, appWidgetIds)
        } else {
            // The five-argument error uses only context, manager and ids. The ErrorData and
            // ErrorType passed here are not read by it.
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Runs after a successful load. It buckets dataList relative to todayCalendar, saves today's
     * bucket and redraws every id with one RemoteViews.
     */
    override fun schedulesNext(
        dataList: ArrayList<ScheduleData>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val scheduleList = createList()

        dataList.forEach {
            scheduleList.add(it)
        }

        val yesterdayCalendar = Calendar.getInstance()
        val tomorrowCalendar = Calendar.getInstance()

        // Yesterday and tomorrow are derived from the saved todayCalendar, not the current time,
        // so they match the day the request was made for.
        yesterdayCalendar.time = todayCalendar.time
        tomorrowCalendar.time = todayCalendar.time

        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1)

        val formatter = SimpleDateFormat("yyMMdd")

        // These have the same yyMMdd form as the event dates in getTodayScheduleParsing, so
        // setSchedule can compare them directly.
        val yesterdayTime = formatter.format(yesterdayCalendar.time).toInt()
        val todayTime = formatter.format(todayCalendar.time).toInt()
        val tomorrowTime = formatter.format(tomorrowCalendar.time).toInt()

        val yesterdayScheduleList = arrayListOf<ScheduleData>()
        val todayScheduleList = arrayListOf<ScheduleData>()
        val tomorrowScheduleList = arrayListOf<ScheduleData>()
        val todayComingScheduleList = arrayListOf<ScheduleData>()

        getTodayScheduleParsing(
            yesterdayScheduleList,
            todayScheduleList,
            tomorrowScheduleList,
            todayComingScheduleList,
            yesterdayTime,
            todayTime,
            tomorrowTime,
            dataList
        )

        Logger.log("yesterdayScheduleList: " + yesterdayScheduleList.size)
        Logger.log("todayScheduleList: " + todayScheduleList.size)
        Logger.log("tomorrowScheduleList: " + tomorrowScheduleList.size)
        Logger.log("todayComingScheduleList: " + todayComingScheduleList.size)

        val partUri = "${context.getString(R.string.url_scheme_root)}://home"
        val pathUri = "$partUri/today"
        val againUri = "${context.getString(R.string.url_scheme_root)}://notWorking"

        val againIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val mIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        againIntent.data = Uri.parse(againUri)
        mIntent.data = Uri.parse(pathUri)

        // This shares request code 51000 with pendingIntent. Their Intents differ in data URI, so
        // the system keeps them as two separate PendingIntents instead of one updating the other.
        val againPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            againIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val pendingIntent = PendingIntent.getActivity(
            context,
            51000,
            mIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // "EEEE" gives the full weekday name for widget_date_time, and "d" gives the day of month
        // without padding for widget_date, both in the default locale.
        val formatterDate = SimpleDateFormat("EEEE")
        val formatterTime = SimpleDateFormat("d")
        val date = formatterDate.format(todayCalendar.time)
        val time = formatterTime.format(todayCalendar.time)

        val views = RemoteViews(context.packageName, R.layout.widget_today_scheduler_layout)

        views.setTextViewText(R.id.widget_date_time, date)
        views.setTextViewText(R.id.widget_date, time)
        views.setTextViewText(R.id.widget_today_info_text, context.getString(R.string.widget_schedule_attribute))

        // A tap on the main background opens the notWorking link, and a tap on the empty-state
        // view opens home/today.
        views.setOnClickPendingIntent(R.id.widget_today_scheduler_bg, againPendingIntent)
        views.setOnClickPendingIntent(R.id.widget_today_scheduler_bg_empty, pendingIntent)

        val serviceIntent = Intent(context, TodayScheduleRemoteViewsService::class.java)

        // Saved before the adapter is attached and the data-changed notice is sent, so a list
        // refresh can read the new entries under this key.
        PrefsHelper.put(unitId, "todayScheduleWidgetDataList", todayScheduleList)

        views.setRemoteAdapter(
            R.id.widget_schedule_list,
            serviceIntent
        )

        // The empty-state view depends only on today's bucket. Yesterday, tomorrow and coming
        // events do not affect it.
        if (todayScheduleList.size == 0) {
            views.setViewVisibility(R.id.widget_today_scheduler_bg_empty, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_today_scheduler_bg_empty, View.GONE)
        }

        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_schedule_list)

        val toastIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // This is the template that list rows combine their own fill-in intents with. It uses a
        // request code that neither the other PendingIntents here nor the error layout use.
        val toastPendingIntent = PendingIntent.getActivity(
            context,
            50004,
            toastIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        views.setPendingIntentTemplate(R.id.widget_schedule_list, toastPendingIntent)

        // The final call sets the layout just built for every id at once.
        appWidgetManager.updateAppWidget(appWidgetIds, null)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /**
     * Replaces each widget with the error layout, whose tap opens SplashActivity on the superBlip
     * link with subscribeType=widget.
     */
    override fun error(
        data: ErrorData,
        type: ErrorType,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val partUri = "${context.getString(R.string.url_scheme_root)}://superBlip"
        val pathUri = "$partUri?subscribeType=widget"

        val mIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        mIntent.data = Uri.parse(pathUri)

        val pendingIntent = PendingIntent.getActivity(context, 51001, mIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

        // The same PendingIntent is shared by all ids, and each id gets its own RemoteViews.
        appWidgetIds.forEach { appWidgetId ->
            // Get the layout for the widget and attach an on-click listener.
            val views = RemoteViews(context.packageName, R.layout.widget_error_layout)
            views.setOnClickPendingIntent(R.id.widget_today_scheduler_bg, pendingIntent)

            // Tell the widget manager to perform an update on the current app widget.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }


    }
}
