/*
 * Drives a home-screen widget that shows the current day's schedule. An update, whether from the
 * system or from a broadcast carrying the "widgetTypeTodaySchedule" extra, either draws a
 * subscribe layout for non-subscribed users or starts a presenter fetch of a five-day window
 * around now. The presenter calls back into schedulesNext, which filters the result and sorts it
 * into previous-day, current-day, next-day and upcoming lists. It then saves at most three
 * current-day items to Hawk and pushes a RemoteViews with a list adapter, an empty view and an
 * overflow count. The unitId and calendar fields are set in onSchedules and read by that callback,
 * so the fetch must come first.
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
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleTag
import me.brilelia.blip.presenter.TodayScheduleWidgetServicePresenter
import me.brilelia.blip.presenter.contract.TodayScheduleWidgetServiceContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getScheduleFilterList
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.setArtistIds
import me.brilelia.blip.util.setFirebaseAnalyticsByWidgetSet
import me.brilelia.blip.util.setScheduleMemberFilter
import me.brilelia.blip.util.setScheduleTypeFilter
import me.brilelia.blip.util.setScheduleTypeId
import me.brilelia.blip.view.SplashActivity

/**
 * Implements the presenter contract's View so the fetch results and errors come back to this
 * provider with the context, manager and widget ids they need for drawing.
 */
class ScheduleWidgetProvider : AppWidgetProvider(), TodayScheduleWidgetServiceContract.View {
    /**
     * Created fresh in every onSchedules call, so it stays null until a subscribed update has run,
     * and onDisabled then clears nothing.
     */
    private var presenter: TodayScheduleWidgetServicePresenter? = null
    /**
     * Read from Hawk with a default of 0, then used for the fetch, both filter lists and the Hawk
     * key of the stored items.
     */
    private var unitId = 0
    /**
     * The reference instant, captured when the fetch starts; schedulesNext derives the
     * neighbouring days from it rather than from a new clock reading.
     */
    private var todayCalendar = Calendar.getInstance()
    private var firstCalendar = Calendar.getInstance()
    private var lastCalendar = Calendar.getInstance()

    /**
     * Runs when the last instance of this widget is removed; besides logging, it disposes the
     * presenter's pending work so a late result does not redraw removed widgets.
     */
    override fun onDisabled(context: Context?) {
        // 모든 화면의 위젯 삭제시
        setFirebaseAnalyticsByWidgetSet("allDelete", "todaySchedule")
        Dlog.e("################## onDisabled")
        presenter?.disposablesClear()
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // 최초 위젯 설정시
        setFirebaseAnalyticsByWidgetSet("firstSet", "todaySchedule")
        Dlog.e("################## onEnabled")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Dlog.e("################## onDeleted")
    }

    /**
     * A broadcast with the refresh extra is turned into a full onUpdate for every widget id of the
     * intent's component; any other broadcast goes to the base class, which dispatches the
     * standard lifecycle callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        Dlog.e("################## onReceive ${intent.hasExtra("widgetTypeTodaySchedule")}")
        // 오늘일정 위젯 리프레시
        if (intent.hasExtra("widgetTypeTodaySchedule")) {
            val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(intent.component)
            if (appWidgetIds != null) {
                onUpdate(context!!, AppWidgetManager.getInstance(context), appWidgetIds)
            }
        }
        else super.onReceive(context, intent)
    }

    /**
     * Subscription is checked on every update, so losing it switches all widgets to the subscribe
     * layout on the next refresh; that error overload never reads its data argument.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Dlog.e("################## onUpdate")

        if (hawkIsSubscribed()) onSchedules(context, appWidgetManager, appWidgetIds)
        else error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
    }

    fun onRefresh() = Unit

    override fun start() = Unit

    /**
     * Both bounds are copied from the same instant before being shifted, so the window is exactly
     * two days on either side; for example, a current day of 10 gives a window from day 8 to day
     * 12, sent as UTC strings.
     */
    private fun onSchedules(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        unitId = Hawk.get("unitId", 0)
        todayCalendar = Calendar.getInstance()
        firstCalendar = Calendar.getInstance()
        lastCalendar = Calendar.getInstance()
        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time
        firstCalendar.add(Calendar.DAY_OF_MONTH, -2) // 오늘 기준 이틀 전부터의 일정을 함께 가져옴
        lastCalendar.add(Calendar.DAY_OF_MONTH, 2) // 오늘 기준 이틀 후까지의 일정을 함께 가져옴
        presenter = TodayScheduleWidgetServicePresenter(context)
        presenter?.view = this
        presenter?.schedules(unitId, getCalendarToUtcString(firstCalendar), getCalendarToUtcString(lastCalendar), context, appWidgetManager, appWidgetIds)
    }

    /**
     * Presenter callback with the raw fetch result; it filters, classifies and lays out the
     * widget, then updates all ids at once.
     */
    override fun schedulesNext(dataList: ArrayList<ScheduleData>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // format
        val scheduleTagId = getScheduleTagId()
        // Each item is passed through getScheduleParsing with the tag id before any date is read,
        // so later steps see the parsed fields.
        for (data in dataList) {
            getScheduleParsing(data, scheduleTagId)
        }

        val preDayCalendar = Calendar.getInstance()
        val nextDayCalendar = Calendar.getInstance()
        preDayCalendar.time = todayCalendar.time
        nextDayCalendar.time = todayCalendar.time
        preDayCalendar.add(Calendar.DAY_OF_MONTH, -1) // 어제
        nextDayCalendar.add(Calendar.DAY_OF_MONTH, 1) // 내일

        // Dates become YYMMDD integers, so a later day always gives a larger number, even across
        // month and year ends within one century; this makes the plain integer comparisons in
        // setSchedule work.
        val formatter = SimpleDateFormat("yyMMdd")
        val preDate = formatter.format(preDayCalendar.time)
        val preDateNum = preDate.toInt()
        val todayDate = formatter.format(todayCalendar.time)
        val todayDateNum = todayDate.toInt()
        val nextDate = formatter.format(nextDayCalendar.time)
        val nextDateNum = nextDate.toInt()

        val preScheduleList = ArrayList<ScheduleData>()
        val todayScheduleList = ArrayList<ScheduleData>()
        val nextScheduleList = ArrayList<ScheduleData>()
        val todayComingScheduleList = ArrayList<ScheduleData>()

        // ################# 아티스트/일정타입 탭 아이디값 리스트 설정 before #################
        val scheduleFilterList = ArrayList<ScheduleTag>()
        // 필터탭 리스트 재설정
        scheduleFilterList.setScheduleTypeFilter(context, unitId)
        // 일정타입 아이디 정보
        val scheduleFilterListId = ArrayList<Int>()
        // 필터탭 조회용 아이디 리스트 재설정
        scheduleFilterList.setScheduleTypeId(scheduleFilterListId)

        // 아티스트 탭 리스트 설정
        val artistFilterList = ArrayList<MemberFilter>()
        // 기본값 필터탭 리스트 재설정
        artistFilterList.setScheduleMemberFilter(unitId, hawkIsSubscribed())
        // 아티스트 아이디 정보
        val artistFilterListId = ArrayList<Int>()
        // 아티스트 필터탭 조회용 아이디 리스트 재설정
        artistFilterList.setArtistIds(artistFilterListId)

        // Only items that pass both the schedule-type id list and the artist id list built above
        // reach the classification step.
        getTodayScheduleParsing(preScheduleList, todayScheduleList, nextScheduleList, todayComingScheduleList, preDateNum, todayDateNum, nextDateNum, dataList.getScheduleFilterList(scheduleFilterListId, artistFilterListId))

        Dlog.e("yesterdayScheduleList: ${preScheduleList.size}")
        Dlog.e("todayScheduleList: ${todayScheduleList.size}")
        Dlog.e("tomorrowScheduleList: ${nextScheduleList.size}")
        Dlog.e("todayComingScheduleList: ${todayComingScheduleList.size}")

        // Both links use the same URL, and both intents carry the widgetDeepLink extra for
        // SplashActivity.
        val deepLinkTodayUrl = context.getString(R.string.str_app_scheme) + "://home/today"
        val deepLinkSubmitUrl = context.getString(R.string.str_app_scheme) + "://home/today"
        val deepLinkTodayIntent = Intent(context, SplashActivity::class.java)
        deepLinkTodayIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkTodayIntent.data = Uri.parse(deepLinkTodayUrl)
        deepLinkTodayIntent.putExtra("widgetDeepLink", true)
        val deepLinkSubmitIntent = Intent(context, SplashActivity::class.java)
        deepLinkSubmitIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkSubmitIntent.data = Uri.parse(deepLinkSubmitUrl)
        deepLinkSubmitIntent.putExtra("widgetDeepLink", true)

        // Both PendingIntents use request code 51000 with identical intents, so the system treats
        // them as one; the immutable flag is added from Android 12, where mutability must be
        // stated.
        val todayPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            deepLinkTodayIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val submitPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            deepLinkSubmitIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // EEEE gives the full day-of-week name and d gives the day of month without a leading
        // zero, both in the default locale.
        val monthText = SimpleDateFormat("EEEE").format(todayCalendar.time)
        val dateText = SimpleDateFormat("d").format(todayCalendar.time)
        // initialize widget layout
        val views = RemoteViews(context.packageName, R.layout.widget_layout_today_schedule)
        views.setTextViewText(R.id.tvDayTitle, monthText)
        views.setTextViewText(R.id.tvDay, dateText)

        views.setTextViewText(R.id.tvEmpty, context.getString(R.string.str_today_today_schedule_today_empty_title))
        views.setOnClickPendingIntent(R.id.llRoot, todayPendingIntent)
        views.setOnClickPendingIntent(R.id.llEmpty, submitPendingIntent)

        // set up the intent that starts the TodayScheduleRemoteViewsService, which will provide the views for this collection.
        val intent = Intent(context, TodayScheduleRemoteViewsService::class.java)
        // 최대 3개까지만 표시, 나머지는 개수로 표시
        val showList: List<ScheduleData> = if (todayScheduleList.size > 3) todayScheduleList.slice(0..2) else todayScheduleList
        val extraSize = if (todayScheduleList.size > 3) todayScheduleList.size - 3 else 0
        // Written before the data-changed notification below, so a list reload triggered by that
        // call finds the new items under this unitId-specific key.
        Hawk.put("todayScheduleWidgetDataList" + unitId, showList)

        // Binds lvMain to TodayScheduleRemoteViewsService; the empty panel below is toggled by
        // hand from the full list size, not from the trimmed list.
        views.setRemoteAdapter(R.id.lvMain, intent)
        if (todayScheduleList.size == 0) views.setViewVisibility(R.id.llEmpty, View.VISIBLE)
        else views.setViewVisibility(R.id.llEmpty, View.GONE)

        // update the AppWidget.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvMain) // 데이터 변경 알림
        if (extraSize != 0) views.setViewVisibility(R.id.tvExSchedule, View.VISIBLE)
        else views.setViewVisibility(R.id.tvExSchedule, View.GONE)
        // The text is set even when the view is hidden, and extraSize is formatted into the
        // widget_schedule_more string.
        views.setTextViewText(R.id.tvExSchedule, context.getString(R.string.widget_schedule_more, extraSize))
        val templateIntent = Intent(context, SplashActivity::class.java)
        templateIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        templateIntent.putExtra("widgetDeepLink", true)
        // Mutable from Android 12 because list items supply fill-in intents that must be merged
        // into this template; request code 50004 keeps it apart from the 51000 links.
        val templatePendingIntent = PendingIntent.getActivity(
            context,
            50004,
            templateIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setPendingIntentTemplate(R.id.lvMain, templatePendingIntent)
        appWidgetManager.updateAppWidget(appWidgetIds, null)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /**
     * Each filtered item is tested against three days. setSchedule sets todayType on the object it
     * adds, so each day gets its own copy and the same item can carry different types on different
     * days. Items are also checked as upcoming. Each day's list ends up in this order: all-day
     * items, then timed items sorted by time, then continuing items.
     */
    private fun getTodayScheduleParsing(
        preScheduleList: ArrayList<ScheduleData>,
        todayScheduleList: ArrayList<ScheduleData>,
        nextScheduleList: ArrayList<ScheduleData>,
        todayComingScheduleList: ArrayList<ScheduleData>,
        preDateNum: Int,
        todayDateNum: Int,
        nextDateNum: Int,
        list: ArrayList<ScheduleData>
    ) {
        val preAllDayScheduleList = ArrayList<ScheduleData>()
        val preContinueScheduleList = ArrayList<ScheduleData>()
        val todayAllDayScheduleList = ArrayList<ScheduleData>()
        val todayContinueScheduleList = ArrayList<ScheduleData>()
        val nextAllDayScheduleList = ArrayList<ScheduleData>()
        val nextContinueScheduleList = ArrayList<ScheduleData>()
        val formatter = SimpleDateFormat("yyMMdd")
        list.forEach { data ->
            val todayData = data.copy()

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.time = data.startDate
            endCalendar.time = data.endDate

            val startDate = formatter.format(startCalendar.time)
            val startDateNum = startDate.toInt()
            val endDate = formatter.format(endCalendar.time)
            val endDateNum = endDate.toInt()

            // pre
            setSchedule(data.copy(), startDateNum, endDateNum, preDateNum, preAllDayScheduleList, preScheduleList, preContinueScheduleList)
            // today
            setSchedule(todayData, startDateNum, endDateNum, todayDateNum, todayAllDayScheduleList, todayScheduleList, todayContinueScheduleList)
            // next
            setSchedule(data.copy(), startDateNum, endDateNum, nextDateNum, nextAllDayScheduleList, nextScheduleList, nextContinueScheduleList)
            // coming
            if (todayComingScheduleList.size < 3) setComingSchedule(data.copy(), startDateNum, nextDateNum, todayComingScheduleList)
        }

        // todayType: 01. 종일 02. 시작 03. 끝 04. 연속일정 05. 다가오는 일정
        // 어제
        Collections.sort(preScheduleList, object : Comparator<ScheduleData> {
            // Start-type items (2) are ordered by start time and all others by end time, in
            // ascending order. For example, an item ending at 09:00 sorts before one starting at
            // 10:00. Only types 2 and 3 reach these lists.
            override fun compare(prev: ScheduleData, next: ScheduleData): Int {
                val time1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val time2 = if (next.todayType == 2) next.startDate.time else next.endDate.time
                return if (time2 < time1) 1
                else if (time2 > time1) -1
                else 0
            }
        })

        // 오늘
        Collections.sort(todayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(prev: ScheduleData, next: ScheduleData): Int {
                val time1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val time2 = if (next.todayType == 2) next.startDate.time else next.endDate.time
                return if (time2 < time1) 1
                else if (time2 > time1) -1
                else 0
            }
        })

        // 내일
        Collections.sort(nextScheduleList, object : Comparator<ScheduleData> {
            override fun compare(prev: ScheduleData, next: ScheduleData): Int {
                val time1 = if (prev.todayType == 2) prev.startDate.time else prev.endDate.time
                val time2 = if (next.todayType == 2) next.startDate.time else next.endDate.time
                return if (time2 < time1) 1
                else if (time2 > time1) -1
                else 0
            }
        })

        // 어제
        preScheduleList.addAll(0, preAllDayScheduleList) // allDay
        preScheduleList.addAll(preContinueScheduleList) // 연속일정
        // 오늘
        todayScheduleList.addAll(0, todayAllDayScheduleList) // allDay
        todayScheduleList.addAll(todayContinueScheduleList) // 연속일정
        // 내일
        nextScheduleList.addAll(0, nextAllDayScheduleList) // allDay
        nextScheduleList.addAll(nextContinueScheduleList) // 연속일정
    }

    /**
     * An item counts for a day when it starts that day or the day falls within its start to end
     * range. The first test still admits an item whose end precedes its start, but only on its
     * start day. For example, a timed item running from day 5 to day 7 is checked on day 6, is
     * neither its start nor its end day, and so gets type 4.
     */
    private fun setSchedule(
        data: ScheduleData,
        startDateNum: Int,
        endDateNum: Int,
        todayDateNum: Int,
        allDayScheduleList: ArrayList<ScheduleData>,
        todayScheduleList: ArrayList<ScheduleData>,
        continueScheduleList: ArrayList<ScheduleData>
    ) {
        // 해당 날짜에 걸쳐 있는 일정만 분류
        if (startDateNum == todayDateNum || (startDateNum <= todayDateNum && todayDateNum <= endDateNum)) {
            // 시작 날짜와 끝 날짜가 같은 경우 로직
            if (startDateNum == endDateNum) {
                // Single-day all-day items get type 1 and go to the separate all-day list that is
                // later placed at the front.
                if (data.isAllday) {
                    // 01. 시작과 끝이 같은 allDay 일정
                    data.todayType = 1
                    allDayScheduleList.add(data)
                } else {
                    // 02. 시작과 끝이 동일한 일정
                    // 시작
                    data.todayType = 2
                    todayScheduleList.add(data)
                }
            }
            // 시작 날짜와 끝 날짜가 다른 경우 로직
            else {
                // A multi-day all-day item is type 4 on every day it covers, including its first
                // and last days.
                if (data.isAllday) {
                    // 04. allDay 중 시작과 끝이 다른 allDay 일정 (연속일정 allDay)
                    data.todayType = 4
                    continueScheduleList.add(data)
                } else if (startDateNum == todayDateNum) {
                    // 02. 시작과 끝이 다른 일정 (시작 일정)
                    // 시작
                    data.todayType = 2
                    todayScheduleList.add(data)
                } else if (endDateNum == todayDateNum) {
                    // 시작과 끝이 다른 일정 (종료 날짜가 오늘인 일정)
                    if (data.isEndTimeHidden) {
                        // 종료 시간 미입력시 04. 연속일정
                        data.todayType = 4
                        continueScheduleList.add(data)
                    } else {
                        // 종료 시간 입력시 03. 끝나는일정
                        data.todayType = 3
                        todayScheduleList.add(data)
                    }
                } else {
                    // 04. 시작과 끝날짜가 다른 연속일정 (시작과 종료 사이인 일정)
                    // 연속일정
                    data.todayType = 4
                    continueScheduleList.add(data)
                }
            }
        }
    }

    /**
     * Marks the copy as type 5 when it starts on or after the given day number; the caller passes
     * the next day, not the current one.
     */
    private fun setComingSchedule(
        data: ScheduleData,
        startDateNum: Int,
        todayDateNum: Int,
        todayComingScheduleList: ArrayList<ScheduleData>
    ) {
        if (todayDateNum <= startDateNum) {
            // 05. 다가오는 일정
            data.todayType = 5
            todayComingScheduleList.add(data)
        }
    }

    override fun loading(isShow: Boolean) = Unit

    /**
     * Only the context-carrying error overload draws anything, and this one ignores the error.
     */
    override fun error(data: ErrorData, type: ErrorType) = Unit

    /**
     * Replaces every widget with the subscribe layout. All ids share one PendingIntent with
     * request code 51001 that opens the subscribe deep link through SplashActivity, and each id is
     * updated on its own.
     */
    override fun error(data: ErrorData?, type: ErrorType, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val deepLinkSubscribeUrl = context.getString(R.string.str_app_scheme) + "://superBlip?subscribeType=widget"
        val deepLinkSubscribeIntent = Intent(context, SplashActivity::class.java)
        deepLinkSubscribeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkSubscribeIntent.data = Uri.parse(deepLinkSubscribeUrl)
        deepLinkSubscribeIntent.putExtra("widgetDeepLink", true)

        val subscribePendingIntent = PendingIntent.getActivity(
            context,
            51001,
            deepLinkSubscribeIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        for (appWidgetId in appWidgetIds) {
            // initialize widget layout
            val views = RemoteViews(context.packageName, R.layout.widget_layout_subscribe)

            views.setOnClickPendingIntent(R.id.llRoot, subscribePendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun delay() = Unit

    override fun crash() = Unit
}
