/*
 * Renders an app widget that lists today's schedules followed by upcoming ones, or a subscribe
 * prompt for users who are not subscribed. On each update a presenter is created and asked for
 * schedules from two days before to two days after now. It reports back through schedulesNext,
 * which filters the data and sorts it into per-day buckets. It then builds a capped list of row
 * items, stores it in Hawk and binds the widget's list to ScheduleMediumRemoteViewsService.
 * onSchedules writes unitId and the calendar fields, and schedulesNext reads them later, so the
 * fetch must run before the callback arrives.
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
import me.brilelia.blip.util.getLanguage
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
 * Serves both as the system widget receiver and as the view the presenter reports its results to.
 */
class ScheduleMediumWidgetProvider : AppWidgetProvider(), TodayScheduleWidgetServiceContract.View {
    /**
     * Stays null until onSchedules first runs; it is kept so onDisabled can clear the presenter's
     * disposables.
     */
    private var presenter: TodayScheduleWidgetServicePresenter? = null
    /**
     * Read from Hawk (default 0) in onSchedules and reused in schedulesNext for the type and
     * member filters and the Hawk storage key.
     */
    private var unitId = 0
    /**
     * Reset on every fetch; schedulesNext derives yesterday and tomorrow from this instant, not
     * from the time the callback arrives.
     */
    private var todayCalendar = Calendar.getInstance()
    /**
     * Lower bound of the fetch window: today's time of day moved back two days.
     */
    private var firstCalendar = Calendar.getInstance()
    /**
     * Upper bound of the fetch window: today's time of day moved forward two days.
     */
    private var lastCalendar = Calendar.getInstance()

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

    override fun onReceive(context: Context?, intent: Intent) {
        Dlog.e("################## onReceive " + intent.hasExtra("widgetTypeScheduleMedium"))

        // An intent carrying this extra is treated as a forced refresh: the ids for the intent's
        // component are looked up and onUpdate runs directly instead of the default dispatch.
        if (intent.hasExtra("widgetTypeScheduleMedium")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(intent.component)

            if (appWidgetIds != null) {
                // Non-null assertions: a null context here would throw.
                onUpdate(context!!, appWidgetManager!!, appWidgetIds)
            }
        } else {
            // Every other intent, including the standard widget broadcasts, goes through the
            // normal AppWidgetProvider routing.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Dlog.e("################## onUpdate")

        // Subscription gate: subscribers get live data, everyone else gets the subscribe layout.
        if (hawkIsSubscribed()) {
            onSchedules(context, appWidgetManager, appWidgetIds)
        } else {
            // The ErrorData and ErrorType are placeholders; this overload uses only the context,
            // manager and ids.
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }
    }

    private fun onSchedules(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        unitId = Hawk.get("unitId", 0)
        todayCalendar = Calendar.getInstance()
        firstCalendar = Calendar.getInstance()
        lastCalendar = Calendar.getInstance()
        // Both bounds copy today's instant before shifting, so the window is [today-2d, today+2d]
        // at the same time of day.
        firstCalendar.time = todayCalendar.time
        lastCalendar.time = todayCalendar.time

        firstCalendar.add(Calendar.DATE, -2)
        lastCalendar.add(Calendar.DATE, 2)

        // The view is attached before schedules() is called so the result callback can reach this
        // instance.
        val schedulePresenter = TodayScheduleWidgetServicePresenter(context).apply {
            view = this@ScheduleMediumWidgetProvider
        }
        presenter = schedulePresenter
        // The window bounds are sent as strings produced by getCalendarToUtcString.
        schedulePresenter.schedules(unitId, firstCalendar.getCalendarToUtcString(), lastCalendar.getCalendarToUtcString(), context, appWidgetManager, appWidgetIds)
    }

    fun onRefresh() {

    }

    override fun schedulesNext(
        dataList: ArrayList<ScheduleData>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each fetched item is passed through getScheduleParsing with the tag id list before any
        // filtering.
        val tzList = getScheduleTagId()
        for(scheduleData in dataList) {
            getScheduleParsing(scheduleData, tzList)
        }

        val yesterdayCalendar = Calendar.getInstance()
        val tomorrowCalendar = Calendar.getInstance()
        yesterdayCalendar.time = todayCalendar.time
        tomorrowCalendar.time = todayCalendar.time
        yesterdayCalendar.add(Calendar.DATE, -1)
        tomorrowCalendar.add(Calendar.DATE, 1)
        
        // yyMMdd parsed to Int gives a day key: two-digit year, month and day joined together.
        // Later days therefore give larger numbers, even across month and year ends.
        val dateFormat = SimpleDateFormat("yyMMdd")
        val yesterdayDay = dateFormat.format(yesterdayCalendar.time).toInt()
        val todayDay = dateFormat.format(todayCalendar.time).toInt()
        val tomorrowDay = dateFormat.format(tomorrowCalendar.time).toInt()

        val yesterdayScheduleList = arrayListOf<ScheduleData>()
        val todayScheduleList = arrayListOf<ScheduleData>()
        val tomorrowScheduleList = arrayListOf<ScheduleData>()
        val todayComingScheduleList = arrayListOf<ScheduleData>()

        // The type filter tags are turned into type ids, and the member filter (which depends on
        // subscription) into artist ids. getScheduleFilterList applies both before the items are
        // bucketed.
        val scheduleFilterList = arrayListOf<ScheduleTag>()
        scheduleFilterList.setScheduleTypeFilter(context, unitId)

        val scheduleTypeIdList = arrayListOf<Int>()
        scheduleFilterList.setScheduleTypeId(scheduleTypeIdList)

        val memberFilterList = arrayListOf<MemberFilter>()
        memberFilterList.setScheduleMemberFilter(
            unitId,
            hawkIsSubscribed()
        )

        val artistIdList = arrayListOf<Int>()
        memberFilterList.setArtistIds(artistIdList)

        // Fills the four lists in place; only today's list and the upcoming list are used below.
        getTodayScheduleParsing(
            yesterdayScheduleList,
            todayScheduleList,
            tomorrowScheduleList,
            todayComingScheduleList,
            yesterdayDay,
            todayDay,
            tomorrowDay,
            dataList.getScheduleFilterList(scheduleTypeIdList, artistIdList)
        )

        Dlog.e("yesterdayScheduleList: ${yesterdayScheduleList.size}")
        Dlog.e("todayScheduleList: ${todayScheduleList.size}")
        Dlog.e("tomorrowScheduleList: ${tomorrowScheduleList.size}")
        Dlog.e("todayComingScheduleList: ${todayComingScheduleList.size}")

        val uri = Uri.parse(context.getString(R.string.str_app_scheme) + "://home/today")
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = uri
            putExtra("widgetDeepLink", true)
        }

        val uri2 = Uri.parse(context.getString(R.string.str_app_scheme) + "://home/today")
        val intent2 = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = uri2
            putExtra("widgetDeepLink", true)
        }
        // Tapping the widget root opens SplashActivity with the today deep link. Request codes
        // 51000, 50004 and 51001 keep this file's PendingIntents apart, so FLAG_UPDATE_CURRENT
        // does not overwrite one with another.
        val rootPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 제일 첫 일정 타이틀
        val language = getLanguage()
        // The header date format depends on the language: Korean and Japanese month/day patterns,
        // otherwise weekday then month and day.
        val dayTitle = when(language) {
            "ko" -> SimpleDateFormat("MM월 dd일(E)").format(todayCalendar.time)
            "ja" -> SimpleDateFormat("MM月dd日(E)").format(todayCalendar.time)
            else -> SimpleDateFormat("(EEE) MMM dd").format(todayCalendar.time)
        }

        val views = RemoteViews(
            context.packageName,
            R.layout.widget_layout_today_coming_schedule_all
        ).apply {
            setTextViewText(R.id.tvDayTitle, dayTitle)
            setOnClickPendingIntent(R.id.llRoot, rootPendingIntent)
        }
        // Row type codes used below: 1 is a schedule row, 2 is the empty-today placeholder, 3 is
        // the upcoming header, 4 is the empty-upcoming placeholder.
        val todayScheduleWidgetDataList = arrayListOf<TodayScheduleWidgetData>()

        // Counts schedules that did not fit within the row cap; they are shown only as a "more"
        // count.
        var exCount = 0

        // At most four today rows are added and any extra ones are counted. For example, 6 today
        // items give 4 rows and exCount 2. With no today items, a single type 2 placeholder row is
        // added instead.
        if(todayScheduleList.size == 0) {
            // 빈 아이템 데이터
            todayScheduleWidgetDataList.add(TodayScheduleWidgetData(
                2, ""
            ))
        } else {
            // 오늘 날짜 활성화 데이터
            todayScheduleList.forEachIndexed { index, data ->
                if(todayScheduleWidgetDataList.size + 1 > 4) {
                    exCount = exCount.inc()
                } else {
                    todayScheduleWidgetDataList.add(TodayScheduleWidgetData(
                        1,
                        data
                    ))
                }
            }
        }

        // The upcoming header is added only while the list holds fewer than four entries, so it is
        // dropped when today already fills all four.
        if(todayComingScheduleList.size != 0) {
            // 다가오는 일정 타이틀
            if(todayScheduleWidgetDataList.size < 4) {
                todayScheduleWidgetDataList.add(
                    TodayScheduleWidgetData(
                        3, ""
                    )
                )
            }
        }

        if(todayComingScheduleList.size == 0) {
            // The empty-upcoming placeholder follows the same four-entry limit as the header.
            if(todayScheduleWidgetDataList.size < 4) {
                // 다가오는 일정 빈 아이템 데이터
                todayScheduleWidgetDataList.add(
                    TodayScheduleWidgetData(
                        4, ""
                    )
                )
            }
        } else {
            // 다가오는 일정 활성화 데이터
            todayComingScheduleList.forEachIndexed { index, data ->
                // type 1 전체 갯수 기준으로 초과 여부 확인
                if(todayScheduleWidgetDataList.filter { it.type == 1 }.size + 1 > 4) {
                    // The cap here counts only type 1 rows, so the header is not counted. For
                    // example, 3 today rows plus the header (4 entries) still accept one upcoming
                    // row, making 5 entries, and a second upcoming item goes to exCount.
                    exCount = exCount.inc()
                } else {
                    todayScheduleWidgetDataList.add(
                        TodayScheduleWidgetData(
                            1,
                            data
                        )
                    )
                }
            }
        }

        val serviceIntent = Intent(context, ScheduleMediumRemoteViewsService::class.java)
        // The row list is stored under a key that includes unitId before the adapter is bound and
        // the data-changed notification is sent.
        Hawk.put("todayScheduleWidgetDataListAll$unitId", todayScheduleWidgetDataList)

        views.setTextViewText(R.id.tvExSchedule, context.getString(R.string.widget_schedule_more, exCount))
        // The "more" label is hidden when nothing overflowed.
        views.setViewVisibility(R.id.tvExSchedule, if(exCount == 0) View.GONE else View.VISIBLE)
        views.setRemoteAdapter(R.id.lvMain, serviceIntent)
        // Notifying lvMain makes the list adapter reload its rows for every widget id.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvMain)

        // 아이템 클릭 부분
        val itemClickIntent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("widgetDeepLink", true)
        }
        // Template for row clicks, to which the list rows add their fill-in intents. On Android 12
        // and later it is created mutable so those fill-ins can be merged.
        val itemClickPendingIntent = PendingIntent.getActivity(
            context,
            50004,
            itemClickIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setPendingIntentTemplate(R.id.lvMain, itemClickPendingIntent)
        appWidgetManager.updateAppWidget(appWidgetIds, null)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /**
     * Sorts the filtered schedules into yesterday, today and tomorrow buckets, plus an upcoming
     * list capped at three items. Each timed list is then sorted, and the final order is all-day,
     * then timed, then continuous.
     */
    private fun getTodayScheduleParsing(
        yesterdayScheduleList: ArrayList<ScheduleData>,
        todayScheduleList: ArrayList<ScheduleData>,
        tomorrowScheduleList: ArrayList<ScheduleData>,
        todayComingScheduleList: ArrayList<ScheduleData>,
        yesterdayDay: Int,
        todayDay: Int,
        tomorrowDay: Int,
        orList: ArrayList<ScheduleData>
    ) {
        val yesterdayAllDayList = arrayListOf<ScheduleData>()
        val yesterdayContinuousList = arrayListOf<ScheduleData>()
        val todayAllDayList = arrayListOf<ScheduleData>()
        val todayContinuousList = arrayListOf<ScheduleData>()
        val tomorrowAllDayList = arrayListOf<ScheduleData>()
        val tomorrowContinuousList = arrayListOf<ScheduleData>()
        val dateFormat = SimpleDateFormat("yyMMdd")

        // The day keys are taken from startDate and endDate in the same yyMMdd form as the bucket
        // keys, so plain integer comparisons place each item.
        orList.forEach {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.time = it.startDate
            endCalendar.time = it.endDate

            val showStartDay = dateFormat.format(startCalendar.time).toInt()
            val showEndDay = dateFormat.format(endCalendar.time).toInt()

            // Each bucket gets its own copy() because setSchedule writes todayType. Without the
            // copies, classifying an item for one day would overwrite its type in another day's
            // bucket.
            setSchedule(
                it.copy(),
                showStartDay,
                showEndDay,
                yesterdayDay,
                yesterdayAllDayList,
                yesterdayScheduleList,
                yesterdayContinuousList
            )

            setSchedule(
                it.copy(),
                showStartDay,
                showEndDay,
                todayDay,
                todayAllDayList,
                todayScheduleList,
                todayContinuousList
            )

            setSchedule(
                it.copy(),
                showStartDay,
                showEndDay,
                tomorrowDay,
                tomorrowAllDayList,
                tomorrowScheduleList,
                tomorrowContinuousList
            )


            // The cap is checked before each item, so the list never exceeds three. The items come
            // in orList order and are not sorted afterwards, so that order decides which three are
            // kept.
            if(todayComingScheduleList.size < 3) {
                setComingSchedule(
                    it.copy(),
                    showStartDay,
                    tomorrowDay,
                    todayComingScheduleList
                )
            }
        }

        // 스케줄 시간 순으로 정렬 및 parsing
        if(yesterdayScheduleList.size > 0) {
            // Sort key: startDate for type 2 (starts that day), otherwise endDate (type 3, ends
            // that day); the order is ascending. For example, a type 3 item ending at 09:00 sorts
            // before a type 2 item starting at 10:00.
            yesterdayScheduleList.sortWith (Comparator { lhs, rhs ->
                val fromSchedule =
                    if(lhs.todayType == 2) lhs.startDate
                    else lhs.endDate
                val toSchedule = if(rhs.todayType == 2) rhs.startDate
                else rhs.endDate

                when {
                    toSchedule.time < fromSchedule.time -> 1
                    toSchedule.time > fromSchedule.time -> -1
                    else -> 0
                }
            })
        }

        // 스케줄 시간 순으로 정렬 및 parsing
        if(todayScheduleList.size > 0) {
            todayScheduleList.sortWith (Comparator { lhs, rhs ->
                val fromSchedule =
                    if(lhs.todayType == 2) lhs.startDate
                    else lhs.endDate
                val toSchedule = if(rhs.todayType == 2) rhs.startDate
                else rhs.endDate

                when {
                    toSchedule.time < fromSchedule.time -> 1
                    toSchedule.time > fromSchedule.time -> -1
                    else -> 0
                }
            })
        }

        // 스케줄 시간 순으로 정렬 및 parsing
        if(tomorrowScheduleList.size > 0) {
            tomorrowScheduleList.sortWith (Comparator { lhs, rhs ->
                val fromSchedule =
                    if(lhs.todayType == 2) lhs.startDate
                    else lhs.endDate
                val toSchedule = if(rhs.todayType == 2) rhs.startDate
                else rhs.endDate

                when {
                    toSchedule.time < fromSchedule.time -> 1
                    toSchedule.time > fromSchedule.time -> -1
                    else -> 0
                }
            })
        }

        // Yesterday and tomorrow are assembled the same way as today: all-day items first, then
        // timed, then continuous.
        yesterdayScheduleList.addAll(0, yesterdayAllDayList)
        yesterdayScheduleList.addAll(yesterdayContinuousList)

        // 종일 > 스케줄 > 연속 순으로 이어붙이기
        todayScheduleList.addAll(0, todayAllDayList)
        todayScheduleList.addAll(todayContinuousList)

        tomorrowScheduleList.addAll(0, tomorrowAllDayList)
        tomorrowScheduleList.addAll(tomorrowContinuousList)
    }

    /**
     * Decides whether a schedule touches nowDay and, if so, which todayType and list it gets. For
     * example, a timed item running from yesterday to tomorrow becomes type 2 in yesterday's
     * bucket, type 4 in today's and type 3 in tomorrow's, unless its end time is hidden, in which
     * case it becomes type 4 in tomorrow's bucket too.
     */
    private fun setSchedule(
        data: ScheduleData,
        showStartDay: Int,
        showEndDay: Int,
        nowDay: Int,
        allDayScheduleList: ArrayList<ScheduleData>,
        scheduleList: ArrayList<ScheduleData>,
        continuousScheduleList: ArrayList<ScheduleData>
    ) {
        // The item is in range when nowDay lies within [start, end]. The start==now clause also
        // accepts an item whose end key is earlier than its start.
        if (!(showStartDay == nowDay || (showStartDay <= nowDay && nowDay <= showEndDay))) {
            // 해당 되는 일자가 아닐때
        } else if(showStartDay != showEndDay) {
            // 여러 날에 걸친 일정
            if(data.isAllday) {
                // Multi-day all-day items are always continuous (type 4), whatever the day's
                // position in their span.
                data.todayType = 4
                continuousScheduleList.add(data)
            } else {
                // 2 오전 ~ 오후 3:00
                // 3 오전 ~ 오후 3:00 (오늘날짜가 종료일자일때)
                // 4 오전 ~ 다음날 오후 3:00

                if(showStartDay == nowDay) {
                    data.todayType = 2
                    scheduleList.add(data)
                } else {
                    if(showEndDay == nowDay) {
                        // 종료를 숨기는 일정은 연속으로 처리
                        if(data.isEndTimeHidden){
                            data.todayType = 4
                            continuousScheduleList.add(data)
                        } else {
                            data.todayType = 3
                            scheduleList.add(data)
                        }
                    } else {
                        data.todayType = 4
                        continuousScheduleList.add(data)
                    }
                }
            }
        } else {
            // 종일일정은 isAllDay 일 때 넣기
            if(data.isAllday) {
                // A single-day item is all-day (type 1, placed first) only when isAllday is set;
                // otherwise it is a timed row (type 2).
                data.todayType = 1
                allDayScheduleList.add(data)
            } else {
                data.todayType = 2
                scheduleList.add(data)
            }
        }
    }

    /**
     * Marks an item as upcoming (type 5) when its start day key is on or after nowDay. The caller
     * passes tomorrow's key, so items starting today are never upcoming.
     */
    private fun setComingSchedule(
        data: ScheduleData,
        showStartDay: Int,
        nowDay: Int,
        scheduleList: ArrayList<ScheduleData>) {
        if (nowDay <= showStartDay) {
            // 다가오는 일정
            data.todayType = 5
            scheduleList.add(data)
        }
    }

    override fun start() {

    }

    override fun loading(isShow: Boolean) {

    }

    override fun crash() {

    }

    override fun error(data: ErrorData, type: ErrorType) {

    }

    /**
     * Ignores data and type and replaces every given widget with the subscribe layout. Tapping it
     * opens SplashActivity with the subscribe deep link. This PendingIntent is immutable because
     * it has no fill-in to merge.
     */
    override fun error(
        data: ErrorData?,
        type: ErrorType,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val uri = Uri.parse(context.getString(R.string.str_app_scheme) + "://superBlip?subscribeType=widget")
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            this.data = uri
            putExtra("widgetDeepLink", true)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            51001,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Each widget id gets its own RemoteViews instance built from the same PendingIntent.
        for (id in appWidgetIds) {
            val updateViews =
                RemoteViews(context.packageName, R.layout.widget_layout_subscribe).apply {
                    setOnClickPendingIntent(R.id.llRoot, pendingIntent)
                }

            appWidgetManager.updateAppWidget(id, updateViews)
        }
    }

    override fun delay() {

    }
}
