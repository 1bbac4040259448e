/*
 * Draws a home-screen widget listing today's schedules plus a few upcoming ones, or a subscribe
 * prompt when the user is not subscribed. An update broadcast (or a broadcast carrying the
 * widgetTypeScheduleLarge extra) reaches onUpdate, which reads the unit id and starts a presenter
 * fetch over a window from two days before now to two days after. The presenter calls back into
 * schedulesNext, which filters the results, sorts them into per-day buckets and builds a capped
 * row list. That list is stored in Hawk for the list adapter, and the widget is given the header,
 * click intents and overflow count. The presenter, unitId and the calendars are shared between the
 * fetch and the callback, so onSchedules must run before schedulesNext.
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleTag
import me.brilelia.blip.model.TodayScheduleWidgetData
import me.brilelia.blip.presenter.TodayScheduleWidgetServicePresenter
import me.brilelia.blip.presenter.contract.TodayScheduleWidgetServiceContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getScheduleFilterList
import me.brilelia.blip.util.setArtistIds
import me.brilelia.blip.util.setScheduleMemberFilter
import me.brilelia.blip.util.setScheduleTypeFilter
import me.brilelia.blip.util.setScheduleTypeId
import me.brilelia.blip.util.setFirebaseAnalyticsByWidgetSet
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.view.SplashActivity

/**
 * Acts both as the platform widget receiver and as the presenter's view, so fetch results come
 * back to methods on this same object.
 */
class ScheduleLargeWidgetProvider: AppWidgetProvider(), TodayScheduleWidgetServiceContract.View {

    /**
     * Created fresh on every onSchedules call; it stays null on an instance that never ran a
     * subscribed update.
     */
    private var presenter: TodayScheduleWidgetServicePresenter? = null
    /**
     * Read from Hawk (default 0) at each fetch; it selects the filters and the Hawk key that the
     * row list is written under.
     */
    private var unitId = 0
    /**
     * Reset at each fetch and read again in schedulesNext, so the yesterday/today/tomorrow split
     * matches the moment the request was made.
     */
    private var todayCalendar = Calendar.getInstance()
    private var firstCalendar = Calendar.getInstance()
    private var lastCalendar = Calendar.getInstance()

    override fun start() {

    }

    /**
     * Called when the last instance of this widget is removed; it clears the presenter's
     * disposables only if this object created a presenter.
     */
    override fun onDisabled(context: Context?) {
        setFirebaseAnalyticsByWidgetSet("allDelete", "upcomingSchedule")
        Dlog.e("################## onDisabled")
        presenter?.disposablesClear()
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        setFirebaseAnalyticsByWidgetSet("firstSet", "upcomingSchedule")
        Dlog.e("################## onEnabled")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Dlog.e("################## onDeleted")
    }

    /**
     * A broadcast carrying the widgetTypeScheduleLarge extra forces a refresh of every widget id
     * registered for the intent's component. Any other broadcast goes to the platform's normal
     * dispatch. Context must not be null on the refresh path because of the !! on it.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        Dlog.e("################## onReceive ${intent.hasExtra("widgetTypeScheduleLarge")}")
        if (intent.hasExtra("widgetTypeScheduleLarge")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(intent.component)
            if (ids != null) {
                onUpdate(context!!, appWidgetManager!!, ids)
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * Subscription decides the layout: subscribers get a schedule fetch, others get the subscribe
     * layout through the error overload. That overload ignores its data and type arguments, so the
     * zero-valued ErrorData has no effect.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Dlog.e("################## onUpdate")

        if (hawkIsSubscribed()) {
            onSchedules(context, appWidgetManager, appWidgetIds)
        } else {
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }

    }

    /**
     * Builds the fetch window by copying the current instant and shifting it by two days each way.
     * The time of day is kept, so at 15:00 the window runs from 15:00 two days back to 15:00 two
     * days ahead. Both bounds are sent as UTC strings.
     */
    private fun onSchedules(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        unitId = Hawk.get("unitId", 0)

        todayCalendar = Calendar.getInstance()
        firstCalendar = Calendar.getInstance()
        lastCalendar = Calendar.getInstance()
        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time
        firstCalendar.add(Calendar.DATE, -2)
        lastCalendar.add(Calendar.DATE, 2)

        presenter = TodayScheduleWidgetServicePresenter(context)
        presenter?.view = this
        presenter?.schedules(unitId, firstCalendar.getCalendarToUtcString(), lastCalendar.getCalendarToUtcString(), context, appWidgetManager, appWidgetIds)
    }

    override fun loading(isShow: Boolean) {
    }

    override fun schedulesNext(
        dataList: java.util.ArrayList<ScheduleData>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 일정 태그 검색, 일정 이름 변경
        val scheduleTagId = getScheduleTagId()
        // Each schedule is passed to getScheduleParsing together with the tag id; the list that
        // map returns is not kept.
        dataList.map { schedule ->
            getScheduleParsing(schedule, scheduleTagId)
        }

        val yesterdayCalendar = Calendar.getInstance()
        val tomorrowCalendar = Calendar.getInstance()
        yesterdayCalendar.time = todayCalendar.time
        tomorrowCalendar.time = todayCalendar.time
        yesterdayCalendar.add(Calendar.DATE, -1)
        tomorrowCalendar.add(Calendar.DATE, 1)

        // Days become six-digit year-month-day integers, so a later day gives a larger number and
        // the bucket checks can be plain integer comparisons.
        val sdf = SimpleDateFormat("yyMMdd")
        val yesterdayTime = Integer.parseInt(sdf.format(yesterdayCalendar.time))
        val todayTime = Integer.parseInt(sdf.format(todayCalendar.time))
        val tomorrowTime = Integer.parseInt(sdf.format(tomorrowCalendar.time))

        val yesterdayScheduleList = ArrayList<ScheduleData>()
        val todayScheduleList = ArrayList<ScheduleData>()
        val tomorrowScheduleList = ArrayList<ScheduleData>()
        val todayComingScheduleList = ArrayList<ScheduleData>()

        // 일정 타입 필터
        val mainScheduleTypeAllState = ArrayList<ScheduleTag>()
        // The helpers fill the empty lists passed in: first the type filter state for this unit,
        // then the selected type ids taken from it.
        setScheduleTypeFilter(mainScheduleTypeAllState, context, unitId)
        val mainScheduleTypeIdList = ArrayList<Int>()
        setScheduleTypeId(mainScheduleTypeAllState, mainScheduleTypeIdList)

        // 멤버 필터
        val mainMemberFilterList = ArrayList<MemberFilter>()
        // The member filter depends on the subscription state as well as the unit; the artist id
        // list is then taken from those filters.
        setScheduleMemberFilter(mainMemberFilterList, unitId, hawkIsSubscribed())

        val mainArtistIdList = ArrayList<Int>()
        setArtistIds(mainMemberFilterList, mainArtistIdList)

        // Only schedules that pass both the type and the artist filters are split into the three
        // day buckets and the upcoming list.
        getTodayScheduleParsing(yesterdayScheduleList, todayScheduleList, tomorrowScheduleList, todayComingScheduleList, yesterdayTime, todayTime, tomorrowTime,
            getScheduleFilterList(dataList, mainScheduleTypeIdList, mainArtistIdList))

        Dlog.e("yesterdayScheduleList: ${yesterdayScheduleList.size}")
        Dlog.e("todayScheduleList: ${todayScheduleList.size}")
        Dlog.e("tomorrowScheduleList: ${tomorrowScheduleList.size}")
        Dlog.e("todayComingScheduleList: ${todayComingScheduleList.size}")

        val widgetDeepLinkUrl = "home/today"
        val urlPattern = Uri.parse(context.getString(R.string.str_app_scheme) + "://$widgetDeepLinkUrl")

        val deepLinkIntent = Intent(context, SplashActivity::class.java)
        deepLinkIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkIntent.data = urlPattern
        deepLinkIntent.putExtra("widgetDeepLink", true)

        val urlPattern2 = Uri.parse(context.getString(R.string.str_app_scheme) + "://$widgetDeepLinkUrl")

        val deepLinkIntent2 = Intent(context, SplashActivity::class.java)
        deepLinkIntent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkIntent2.data = urlPattern2
        deepLinkIntent2.putExtra("widgetDeepLink", true)
        // On Android 12 and later every PendingIntent must declare its mutability. The header
        // click intent has nothing filled in later, so it is immutable.
        val immuTabPendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 keeps this PendingIntent separate from the list template (50004) and the
        // subscribe intent (51001).
        val rootPendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, deepLinkIntent, immuTabPendingIntentFlag)

        // The header date uses a Korean or Japanese pattern for those languages and an
        // English-style weekday-month-day pattern otherwise.
        val lang = getLanguage()
        val todayStr: String = if (lang == "ko") {
            SimpleDateFormat("MM월 dd일(E)").format(todayCalendar.time)
        } else if (lang == "ja") {
            SimpleDateFormat("MM月dd日(E)").format(todayCalendar.time)
        } else {
            SimpleDateFormat("(EEE) MMM dd").format(todayCalendar.time)
        }

        val views = RemoteViews(context.packageName, R.layout.widget_layout_coming_schedule_large)
        views.setTextViewText(R.id.tvDayTitle, todayStr)
        views.setOnClickPendingIntent(R.id.llRoot, rootPendingIntent)

        // Builds the rows the list shows. Row type 1 is a schedule, 2 marks an empty today, 3 is
        // the upcoming header and 4 marks no upcoming schedules. Schedules are capped at 8; with
        // 10 today schedules, 8 rows are added and exCount ends at 2.
        val todayList = ArrayList<TodayScheduleWidgetData>()
        var exCount = 0
        if (todayScheduleList.size == 0) {
            todayList.add(TodayScheduleWidgetData(2, ""))
        } else {
            todayScheduleList.map {
                if ((todayList.size + 1) <= 8) {
                    todayList.add(TodayScheduleWidgetData(1, it))
                } else {
                    exCount++
                }
            }
        }

        // The upcoming header is added only if there are upcoming schedules and fewer than 8 rows
        // so far.
        if (todayComingScheduleList.size != 0 && todayList.size < 8) {
            todayList.add(TodayScheduleWidgetData(3, ""))
        }

        // The else branch runs whenever upcoming schedules exist, or when the list is already
        // full. Only type 1 rows count toward the cap of 8, so the header and marker rows can push
        // the total above 8. With no today schedules and 3 upcoming ones, the rows are marker,
        // header and 3 schedules, 5 in all. With 8 today schedules and 2 upcoming ones, nothing is
        // added and exCount grows by 2.
        if (todayComingScheduleList.size == 0 && todayList.size < 8) {
            todayList.add(TodayScheduleWidgetData(4, ""))
        } else {
            todayComingScheduleList.map {
                val top = mutableListOf<TodayScheduleWidgetData>()
                todayList.map { widgetData ->
                    if (widgetData.type == 1) {
                        top.add(widgetData)
                    }
                }
                if ((top.size + 1) <= 8) {
                    todayList.add(TodayScheduleWidgetData(1, it))
                } else {
                    exCount++
                }
            }
        }

        val intent = Intent(context, ScheduleLargeRemoteViewsService::class.java)
        // The row list is saved under a key that includes unitId, so whatever fills lvMain must
        // read that same key, and it must be written before the data-changed notification.
        Hawk.put("todayScheduleWidgetDataListLarge${unitId}", todayList)
        views.setTextViewText(R.id.tvExSchedule, context.getString(R.string.widget_schedule_more, exCount))
        // The "more" label shows how many schedules were left out and is hidden when none were.
        views.setViewVisibility(R.id.tvExSchedule, if (exCount != 0) View.VISIBLE else View.GONE)
        views.setRemoteAdapter(R.id.lvMain, intent)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvMain)
        // 아이템 클릭 동작 세팅.
        // 이게 없으면 클릭동작을 가질 수 없다 함.
        //리스트 아이템 클릭시 동작
        val itemClickIntent = Intent(context, SplashActivity::class.java)
        itemClickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        itemClickIntent.putExtra("widgetDeepLink", true)
        // The list template must be mutable on Android 12 and later so each row's fill-in intent
        // can be merged into it when tapped.
        val mutableListPendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val deepLinkPendingIntent = PendingIntent.getActivity(context, 50004, itemClickIntent, mutableListPendingIntentFlag)
        views.setPendingIntentTemplate(R.id.lvMain, deepLinkPendingIntent) // 템플릿으로 pendingIntent 를 지정.

        // Each widget is updated twice: first with null, then with the finished layout.
        appWidgetManager.updateAppWidget(appWidgetIds, null)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /**
     * Sorts the filtered schedules into the yesterday, today and tomorrow lists and the upcoming
     * list. Within each day the final order is all-day single-day items first, then timed items
     * sorted, then items continuing across the day. The three lists are filled in place, as is the
     * upcoming list.
     */
    private fun getTodayScheduleParsing(
        yesterdayScheduleList: java.util.ArrayList<ScheduleData>,
        todayScheduleList: java.util.ArrayList<ScheduleData>,
        tomorrowScheduleList: java.util.ArrayList<ScheduleData>,
        todayComingScheduleList: java.util.ArrayList<ScheduleData>,
        yesterdayTime: Int,
        todayTime: Int,
        tomorrowTime: Int,
        dataList: ArrayList<ScheduleData>
    ) {
        val yesterdayContinueScheduleList = ArrayList<ScheduleData>()
        val todayContinueScheduleList = ArrayList<ScheduleData>()
        val tomorrowContinueScheduleList = ArrayList<ScheduleData>()
        val yesterdayAllScheduleList = ArrayList<ScheduleData>()
        val todayAllScheduleList = ArrayList<ScheduleData>()
        val tomorrowAllScheduleList = ArrayList<ScheduleData>()

        val sdf = SimpleDateFormat("yyMMdd")
        dataList.map { schedule ->
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.time = schedule.startDate
            endCalendar.time = schedule.endDate

            val startDate = sdf.format(startCalendar.time)
            val startTime = Integer.parseInt(startDate)
            val endDate = sdf.format(endCalendar.time)
            val endTime = Integer.parseInt(endDate)

            // 날짜별로 todayType 이 따로 지정되도록 매번 복사본을 사용
            setSchedule(schedule.copy(), startTime, endTime, yesterdayTime, yesterdayAllScheduleList, yesterdayScheduleList, yesterdayContinueScheduleList)
            // Each day receives its own copy, because setSchedule writes todayType, and one
            // schedule can have a different type on each day.
            setSchedule(schedule.copy(), startTime, endTime, todayTime, todayAllScheduleList, todayScheduleList, todayContinueScheduleList)
            setSchedule(schedule.copy(), startTime, endTime, tomorrowTime, tomorrowAllScheduleList, tomorrowScheduleList, tomorrowContinueScheduleList)
            // Upcoming schedules stop at three and are taken in the order of dataList, not sorted.
            if (todayComingScheduleList.size < 3) {
                setComingSchedule(schedule.copy(), startTime, tomorrowTime, todayComingScheduleList)
            }
        }

        // 정렬
        Collections.sort(yesterdayScheduleList, object : Comparator<ScheduleData> {
            // Items that start that day (type 2) sort by start time and the rest by end time,
            // ascending. A type 2 item starting at 10:00 comes before a type 3 item ending at
            // 11:00.
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val compareTarget1 =
                    if (o1.todayType == 2) o1.startDate.time else o1.endDate.time
                val compareTarget2 =
                    if (o2.todayType == 2) o2.startDate.time else o2.endDate.time
                return if (compareTarget2 < compareTarget1) 1 else if (compareTarget2 > compareTarget1) -1 else 0
            }
        })

        Collections.sort(todayScheduleList, object : Comparator<ScheduleData> {
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val compareTarget1 =
                    if (o1.todayType == 2) o1.startDate.time else o1.endDate.time
                val compareTarget2 =
                    if (o2.todayType == 2) o2.startDate.time else o2.endDate.time
                return if (compareTarget2 < compareTarget1) 1 else if (compareTarget2 > compareTarget1) -1 else 0
            }
        })

        Collections.sort(tomorrowScheduleList, object : Comparator<ScheduleData> {
            override fun compare(o1: ScheduleData, o2: ScheduleData): Int {
                val compareTarget1 =
                    if (o1.todayType == 2) o1.startDate.time else o1.endDate.time
                val compareTarget2 =
                    if (o2.todayType == 2) o2.startDate.time else o2.endDate.time
                return if (compareTarget2 < compareTarget1) 1 else if (compareTarget2 > compareTarget1) -1 else 0
            }
        })

        // All-day single-day items go in front of the sorted timed items and continuing items go
        // after them; neither group is sorted.
        yesterdayScheduleList.addAll(0, yesterdayAllScheduleList)
        yesterdayScheduleList.addAll(yesterdayContinueScheduleList)
        todayScheduleList.addAll(0, todayAllScheduleList)
        todayScheduleList.addAll(todayContinueScheduleList)
        tomorrowScheduleList.addAll(0, tomorrowAllScheduleList)
        tomorrowScheduleList.addAll(tomorrowContinueScheduleList)
    }

    /**
     * Adds the schedule to one of the day's three lists when the day lies within its start and end
     * days, and tags it with todayType. Type 1 is all-day on a single day, 2 starts that day, 3
     * ends that day at a shown time, and 4 continues through the day. A timed schedule from day 5
     * to day 7 is type 2 on day 5, 4 on day 6 and 3 on day 7.
     */
    private fun setSchedule(
        schedule: ScheduleData,
        startTime: Int,
        endTime: Int,
        dayTime: Int,
        allDayScheduleList: ArrayList<ScheduleData>,
        scheduleList: ArrayList<ScheduleData>,
        continueScheduleList: ArrayList<ScheduleData>
    ) {
        // 해당 일자에 걸치는 일정
        if (startTime == dayTime || (startTime <= dayTime && dayTime <= endTime)) {
            // 시작일과 끝나는 일자가 같거나
            if (startTime == endTime) {
                // 하루종일 체크
                if (schedule.isAllday) {
                    // Single-day all-day items go to the list that is placed at the front without
                    // sorting.
                    schedule.todayType = 1
                    allDayScheduleList.add(schedule)
                } else {
                    schedule.todayType = 2
                    scheduleList.add(schedule)
                }
            } else {
                // 하루종일 체크
                if (schedule.isAllday) {
                    // Multi-day all-day items count as continuing on every day they cover,
                    // including the first and last.
                    schedule.todayType = 4
                    continueScheduleList.add(schedule)
                }
                // 오늘 시작일 경우
                else if (startTime == dayTime) {
                    schedule.todayType = 2
                    scheduleList.add(schedule)
                }
                // 오늘 종료일시 경우
                else if (endTime == dayTime) {
                    // 시간모름 일경우
                    if (schedule.isEndTimeHidden == true) {
                        // With a hidden end time there is no time to sort by on the last day, so
                        // the item is placed among the continuing ones.
                        schedule.todayType = 4
                        continueScheduleList.add(schedule)
                    } else {
                        schedule.todayType = 3
                        scheduleList.add(schedule)
                    }
                }
                // 오늘 시작일도 아니고 종료일도 아닌경우 ( 시작일과 종료일 사이 )
                else {
                    schedule.todayType = 4
                    continueScheduleList.add(schedule)
                }
            }
        }
    }

    /**
     * Called with tomorrow as dayTime, so only schedules starting tomorrow or later are added,
     * tagged todayType 5.
     */
    private fun setComingSchedule(schedule: ScheduleData, startTime: Int, dayTime: Int, scheduleList: ArrayList<ScheduleData>) {
        if (dayTime > startTime) return
        schedule.todayType = 5
        scheduleList.add(schedule)
    }

    /**
     * The overload without widget arguments does nothing; only the overload below changes the
     * widget.
     */
    override fun error(
        data: ErrorData,
        type: ErrorType
    ) {
    }

    /**
     * Puts the subscribe layout on each widget id in turn, using a fresh RemoteViews for each.
     */
    override fun error(
        data: ErrorData?,
        type: ErrorType,
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        val urlPattern = Uri.parse(context.getString(R.string.str_app_scheme) + "://superBlip?subscribeType=widget")
        val deepLinkIntent = Intent(context, SplashActivity::class.java)
        deepLinkIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkIntent.data = urlPattern
        deepLinkIntent.putExtra("widgetDeepLink", true)
        val immuPendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val deepLinkPendingIntent = PendingIntent.getActivity(context, 51001, deepLinkIntent, immuPendingIntentFlag)
        appWidgetIds.forEach {
            val view = RemoteViews(context.packageName, R.layout.widget_layout_subscribe)
            appWidgetManager.updateAppWidget(it, view)
        }
    }

    /**
     * The delay and crash callbacks, like start and loading, have empty bodies, so those presenter
     * signals leave the widget as it was.
     */
    override fun delay() {
    }

    override fun crash() {
    }

    /**
     * Has an empty body, so calling it does not refresh anything.
     */
    fun onRefresh() {
    }
}
