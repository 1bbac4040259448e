/*
 * Draws a month-calendar home-screen widget of fan log entries and moves it between months. A
 * prev/next tap arrives in onReceive, which shifts the month stored in Hawk. It then either
 * redraws from a month history cached less than 30 minutes ago through fanLogNext, or falls
 * through to onUpdate. onUpdate shows a subscribe prompt through error for non-subscribers; for
 * subscribers onFanLogs computes the visible date range and hands the request to the presenter.
 * fanLogNext spreads the entries over the week grid in fanLogDayList, which must be built before
 * it runs, and builds one RemoteViews tree whose header, buttons and day cells deep-link into
 * SplashActivity.
 */
package me.brilelia.blip.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Image
import me.brilelia.blip.presenter.FanLogWidgetServicePresenter
import me.brilelia.blip.presenter.contract.FanLogWidgetServiceContract
import me.brilelia.blip.service.WidgetImageWorkService
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogHeaderDate
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.setFirebaseAnalyticsByWidgetSet
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.SplashActivity

/**
 * Serves as both the widget provider and the presenter's View. Android creates a new receiver
 * object for each broadcast, so the fields below last only for one broadcast; the displayed month
 * is kept in Hawk under "fanLogMonthCalendarTime" so it carries over between taps.
 */
@Suppress("PrivatePropertyName")
class FanLogMonthWidgetProvider : AppWidgetProvider(),
    FanLogWidgetServiceContract.View {

    /**
     * The month being shown. onFanLogs sets it from the stored time, and it is the base from which
     * the fetch range is computed.
     */
    private lateinit var monthCalendar: Calendar

    /**
     * Weeks of day cells for the visible grid, which may start and end with days of the
     * neighbouring months. setFanLogDayList fills each day's fanLogList, and fanLogNext reads
     * those lists when drawing cells.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>

    private lateinit var fanLogList: ArrayList<FanLogData>

    /**
     * Scratch lists that fanLogNext recreates empty on every render and passes to
     * setFanLogDayList.
     */
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>

    /**
     * Filled by getFanLogsParsing alongside fanLogList; this class writes them but never reads
     * them back.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    /**
     * Read from the Hawk key "unitId" with a default of 0. It is part of the month-history cache
     * key and of every deep link built here.
     */
    private var unitId: Int = 0

    /**
     * Created afresh in onFanLogs; null in any instance that only took the cached path or never
     * fetched.
     */
    private var presenter: FanLogWidgetServicePresenter? = null

    override fun start() {

    }

    override fun loading(isShow: Boolean) {

    }

    override fun error(data: ErrorData, type: ErrorType) {
    }

    override fun crash() {

    }

    override fun delay() {

    }

    fun onRefresh() {

    }

    /**
     * Called by the framework when the last instance of this widget is removed. It clears the
     * presenter's disposables only if this receiver object created a presenter.
     */
    override fun onDisabled(context: Context?) {
        setFirebaseAnalyticsByWidgetSet("allDelete", "fanLog")
        Dlog.e("################## onDisabled")
        presenter?.disposablesClear()
        super.onDisabled(context)
    }

    /**
     * Called by the framework when the first instance of this widget is placed.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        setFirebaseAnalyticsByWidgetSet("firstSet", "fanLog")
        Dlog.e("################## onEnabled")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Dlog.e("################## onDeleted")
    }

    /**
     * Navigation broadcasts are recognised by the "widgetTypeFanLogMonth" extra rather than by the
     * action, because they reuse ACTION_APPWIDGET_UPDATE. Broadcasts without that extra go to the
     * default provider dispatch.
     */
    override fun onReceive(context: Context, intent: Intent) {

        Dlog.e("################## onReceive " + intent.hasExtra("widgetTypeFanLogMonth"))

        if (intent.hasExtra("widgetTypeFanLogMonth")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The navigation intents set their component to this provider, so this resolves to
            // every instance of this widget. If the lookup yields null, nothing is redrawn.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(intent.component) ?: return

            if (hawkIsSubscribed()) {

                // Falls back to the current time when no month has been stored yet.
                val mNowCalendarDate =
                    Hawk.get("fanLogMonthCalendarTime", Calendar.getInstance().time) as Date

                val nowCalendar = Calendar.getInstance()
                nowCalendar.time = mNowCalendarDate

                // Any other "type" value, or none, leaves the month unchanged, so such a broadcast
                // only redraws the stored month.
                when (intent.extras?.getString("type")) {
                    "next" -> {
                        nowCalendar.add(Calendar.MONTH, 1)
                    }
                    "prev" -> {
                        nowCalendar.add(Calendar.MONTH, -1)
                    }
                }

                // Saved before any drawing, so that a fall-through to onUpdate and onFanLogs reads
                // the shifted month.
                Hawk.put("fanLogMonthCalendarTime", nowCalendar.time)

                unitId = Hawk.get<Int>("unitId", 0)

                // The history key joins unitId and the profile's userId, so each unit and user has
                // its own list. A missing list yields an empty one, which always leads to a full
                // fetch.
                val monthHistoryList =
                    Hawk.get<ArrayList<FanLogMonthHistory>>(
                        "fanLogMonthHistoryList" + unitId + hawkProfile().userId,
                        arrayListOf()
                    )

                // Year and month as four digits; for example, March 2024 gives "2403".
                // toInt().toString() below drops a leading zero, so May 2005 gives "0501", which
                // is compared as "501".
                val eYear = SimpleDateFormat("yyMM").format(nowCalendar.time)

                for (item in monthHistoryList) {

                    // Only the first history entry whose month matches is considered. A stale
                    // match breaks out of the loop and triggers a full reload instead of searching
                    // further.
                    if (eYear.toInt().toString() == item.month) {

                        val nowTime = Calendar.getInstance()

                        // Reuse cached month data if it was fetched less than 30 minutes ago
                        if (1800 > (nowTime.timeInMillis / 1000) - (item.lastCallTime / 1000)) {

                            // The grid must be rebuilt here because this receiver object is new
                            // and fanLogNext reads fanLogDayList. Example: a history entry fetched
                            // 600 seconds ago passes the 1800-second test and is drawn without a
                            // network call.
                            fanLogDayList = getFanLogDayList(nowCalendar)

                            fanLogNext(
                                unitId,
                                item.dataList,
                                context,
                                appWidgetManager,
                                appWidgetIds,
                                nowCalendar
                            )

                            return

                        } else {

                            break
                        }
                    }
                }

                // Reached when no history entry exists for the month or the matching one is stale.
                onUpdate(context, appWidgetManager, appWidgetIds)

            } else {

                // Non-subscribers get the subscribe prompt through onUpdate.
                onUpdate(context, appWidgetManager, appWidgetIds)
            }

        } else {

            // Lets the framework route standard widget broadcasts, such as periodic updates, to
            // onUpdate and the other callbacks.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        Dlog.e("################## onUpdate")

        if (hawkIsSubscribed()) {

            onFanLogs(context, appWidgetManager, appWidgetIds)

        } else {

            // Placeholder error values. The error overload below ignores data and type and only
            // draws the subscribe layout.
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Computes the time range covered by the visible grid, padded by one day on each side, and
     * asks the presenter for the entries in it.
     */
    private fun onFanLogs(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        unitId = Hawk.get<Int>("unitId", 0)

        val date = Hawk.get("fanLogMonthCalendarTime", Calendar.getInstance().time) as Date
        monthCalendar = Calendar.getInstance()
        monthCalendar.time = date

        fanLogDayList = getFanLogDayList(monthCalendar)

        // The first cell of the first week and the last cell of the last week bound the grid.
        // Their monthType is a month offset from monthCalendar.
        val startDate = fanLogDayList[0]
        val startDay = startDate.days[0]

        val endDate = fanLogDayList[fanLogDayList.size - 1]
        val endDay = endDate.days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]

        // Example: showing March with a grid that starts on 25 February (monthType -1, day 25)
        // yields 24 February 00:00:00.000 after the one-day step back.
        val fromCal = Calendar.getInstance()
        fromCal.time = monthCalendar.time
        fromCal.add(Calendar.MONTH, startDay.monthType)
        fromCal.set(Calendar.DAY_OF_MONTH, startDay.day)
        fromCal.set(Calendar.HOUR_OF_DAY, 0)
        fromCal.set(Calendar.MINUTE, 0)
        fromCal.set(Calendar.SECOND, 0)
        fromCal.set(Calendar.MILLISECOND, 0)
        fromCal.add(Calendar.DATE, -1)

        // Mirrors fromCal. A grid ending on 6 April (monthType 1, day 6) yields 7 April
        // 23:59:59.999.
        val toCal = Calendar.getInstance()
        toCal.time = monthCalendar.time
        toCal.add(Calendar.MONTH, endDay.monthType)
        toCal.set(Calendar.DAY_OF_MONTH, endDay.day)
        toCal.set(Calendar.HOUR_OF_DAY, 23)
        toCal.set(Calendar.MINUTE, 59)
        toCal.set(Calendar.SECOND, 59)
        toCal.set(Calendar.MILLISECOND, 999)
        toCal.add(Calendar.DATE, 1)

        // A new presenter is built for each fetch, with this receiver as its View.
        presenter = FanLogWidgetServicePresenter(context)
        presenter?.view = this

        // Both range bounds are sent as strings produced by getCalendarToUtcString. The context,
        // widget ids and month go along with the request.
        presenter?.fanLog(
            unitId,
            getCalendarToUtcString(fromCal),
            getCalendarToUtcString(toCal),
            context,
            appWidgetManager,
            appWidgetIds,
            monthCalendar
        )
    }

    /**
     * Redraws every given widget id from dataList. fanLogDayList must already hold the grid for
     * monthCalendar; both call sites in this class build it first.
     */
    override fun fanLogNext(
        unitId: Int,
        dataList: ArrayList<FanLogData>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        monthCalendar: Calendar
    ) {

        Dlog.e("dataList: $dataList")

        // Recreated empty, so that parsing only sees entries from this dataList.
        fanLogList = arrayListOf()
        fanLogDayIdList = arrayListOf()
        fanLogDayIdRealList = arrayListOf()
        fanLogDayOtherList = arrayListOf()

        fanLogListViewList = arrayListOf()
        fanLogListViewIdList = arrayListOf()

        // Empties each day's entry list before setFanLogDayList refills it, so a day only shows
        // entries from this dataList.
        fanLogDayList.forEach { week ->
            week.days.forEach { day ->
                day.fanLogList.clear()
            }
        }

        // Fills fanLogList and the list-view lists from dataList for monthCalendar, passing a
        // FanLogCalendarFilter built from false.
        getFanLogsParsing(
            dataList,
            fanLogList,
            fanLogListViewList,
            fanLogListViewIdList,
            monthCalendar,
            FanLogCalendarFilter(false)
        )

        // Assigns the parsed entries to the day cells of fanLogDayList. The cell loop below reads
        // each day's fanLogList.
        setFanLogDayList(
            fanLogList,
            fanLogDayList,
            fanLogDayIdList,
            fanLogDayIdRealList,
            fanLogDayOtherList,
            monthCalendar
        )


        val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        updateIntent.putExtra("widgetTypeFanLogMonth", appWidgetIds)

        // Tapping the header date opens SplashActivity with this "notWorking" deep link.
        val uri: Uri =
            context.getString(R.string.str_app_scheme).plus("://notWorking").toUri()
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.data = uri
        intent.putExtra("widgetDeepLink", true)


        // The prev and next intents reuse the update action but carry "widgetTypeFanLogMonth" and
        // an explicit component, so they reach onReceive's navigation path. Because they carry
        // every instance id, all instances of this widget change month together.
        val prevIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        val thisWidget = ComponentName(context, FanLogMonthWidgetProvider::class.java)
        val allAppWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            thisWidget
        )
        prevIntent.putExtra("widgetTypeFanLogMonth", allAppWidgetIds)
        prevIntent.putExtra("type", "prev")
        prevIntent.component = thisWidget


        val nextIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        nextIntent.putExtra("widgetTypeFanLogMonth", allAppWidgetIds)
        nextIntent.putExtra("type", "next")
        nextIntent.component = thisWidget

        // The write button opens the post screen for the current unitId.
        val postUri: Uri =
            context.getString(R.string.str_app_scheme)
                .plus("://fanLogPost?unitId=").plus(unitId).toUri()
        val postIntent = Intent(context, SplashActivity::class.java)
        postIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        postIntent.data = postUri
        postIntent.putExtra("widgetDeepLink", true)

        // Each fixed PendingIntent has its own request code: 51000 for the header, 50002 for prev,
        // 50003 for next, 51002 for write, and 51001 for the subscribe prompt. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing match. Android 12 and later require an explicit
        // mutability flag, hence FLAG_IMMUTABLE there.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 51000,
            intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pendingPrevIntent: PendingIntent = PendingIntent.getBroadcast(
            context, 50002,
            prevIntent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pendingNextIntent: PendingIntent = PendingIntent.getBroadcast(
            context, 50003,
            nextIntent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pendingPostIntent: PendingIntent = PendingIntent.getActivity(
            context, 51002,
            postIntent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val fileIdList: ArrayList<String> = arrayListOf()

        // Get the layout for the App Widget and attach an on-click listener
        // to the button
        val views = RemoteViews(context.packageName, R.layout.widget_layout_fanlog_month)

        val nowCal = Calendar.getInstance()

        // The header text comes from getFanLogHeaderDate, given both today and the displayed
        // month.
        views.setTextViewText(R.id.tvDate, getFanLogHeaderDate(nowCal, monthCalendar))
        views.setOnClickPendingIntent(R.id.ivPrev, pendingPrevIntent)
        views.setOnClickPendingIntent(R.id.ivNext, pendingNextIntent)
        views.setOnClickPendingIntent(R.id.tvDate, pendingIntent)
        views.setOnClickPendingIntent(R.id.ivWrite, pendingPostIntent)

        views.setTextViewText(R.id.tv1, context.getString(R.string.str_schedule_week_1))
        views.setTextViewText(R.id.tv2, context.getString(R.string.str_schedule_week_2))
        views.setTextViewText(R.id.tv3, context.getString(R.string.str_schedule_week_3))
        views.setTextViewText(R.id.tv4, context.getString(R.string.str_schedule_week_4))
        views.setTextViewText(R.id.tv5, context.getString(R.string.str_schedule_week_5))
        views.setTextViewText(R.id.tv6, context.getString(R.string.str_schedule_week_6))
        views.setTextViewText(R.id.tv7, context.getString(R.string.str_schedule_week_7))

        val calendarId = R.id.calendar_days_layout

        // Clears any children declared in the layout, so that only the week rows added below
        // appear.
        views.removeAllViews(calendarId)

        // Adds one week row per week model and one day cell per day; each cell is added to its row
        // before the row is added to the grid.
        fanLogDayList.forEach { list ->

            val weekRow = RemoteViews(
                context.packageName,
                R.layout.widget_layout_fanlog_week
            )

            list.days.forEach { model ->

                val customDay = RemoteViews(
                    context.packageName,
                    R.layout.widget_layout_fanlog_day_text
                )

                weekRow.addView(R.id.row_week, customDay)

                // Populate the day cells with data
                customDay.setTextViewText(
                    R.id.tvDay,
                    model.day.toString()
                )

                // Compares calendar days as yyMMdd integers, for example 240315 against 240315, so
                // the time of day does not matter.
                val targetDate =
                    SimpleDateFormat("yyMMdd").format(model.dayDate)
                val nowDate =
                    SimpleDateFormat("yyMMdd").format(Date())

                if (targetDate.toInt() == nowDate.toInt()) {
                    customDay.setInt(
                        R.id.rlBackground, "setBackgroundResource",
                        R.drawable.background_fanlog_calendar_today_widget
                    )
                    customDay.setTextColor(
                        R.id.tvDay,
                        ContextCompat.getColor(
                            context, R.color.colorPrimary
                        )
                    )
                } else {
                    customDay.setInt(
                        R.id.rlBackground, "setBackgroundResource",
                        R.drawable.background_fanlog_calendar_day_widget
                    )
                    customDay.setTextColor(
                        R.id.tvDay,
                        ContextCompat.getColor(
                            context, R.color.colorGray37
                        )
                    )
                }

                // Dims cells outside the displayed month, and only on Android 12 and later.
                // Previous-month days (monthType -1) get text at 0.25 and background at 0.5,
                // next-month days (1) get 0.5 and 0.5, and current-month days (0) are reset to
                // full opacity.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    when (model.monthType) {
                        -1 -> {
                            customDay.setFloat(
                                R.id.tvDay,
                                "setAlpha",
                                0.25f
                            )
                            customDay.setFloat(
                                R.id.flBackground,
                                "setAlpha",
                                0.5f
                            )
                        }
                        0 -> {
                            customDay.setFloat(
                                R.id.tvDay,
                                "setAlpha",
                                1.0f
                            )
                            customDay.setFloat(
                                R.id.flBackground,
                                "setAlpha",
                                1.0f
                            )
                        }
                        1 -> {
                            customDay.setFloat(
                                R.id.tvDay,
                                "setAlpha",
                                0.5f
                            )
                            customDay.setFloat(
                                R.id.flBackground,
                                "setAlpha",
                                0.5f
                            )
                        }
                    }
                }

                // The image, schedule line and message are hidden first and shown again only by
                // the matching entry type. tvMessage uses INVISIBLE, so it keeps its space.
                customDay.setViewVisibility(R.id.ivMain, View.GONE)
                customDay.setViewVisibility(R.id.rlLine, View.GONE)
                customDay.setViewVisibility(R.id.tvMessage, View.INVISIBLE)
                // The badge counts entries beyond the first one drawn. For example, three entries
                // show "+2", while one entry hides the badge.
                customDay.setViewVisibility(
                    R.id.tvCount,
                    if (model.fanLogList.size > 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
                customDay.setTextViewText(
                    R.id.tvCount,
                    "+" + (model.fanLogList.size - 1).toString()
                )

                // On days with entries, the first entry decides the cell's look, the day number
                // turns white and, on Android 12 and later, it is drawn at 0.7 alpha.
                if (model.fanLogList.size > 0) {

                    customDay.setTextColor(
                        R.id.tvDay,
                        ContextCompat.getColor(
                            context, R.color.colorWhite
                        )
                    )

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        customDay.setFloat(R.id.tvDay, "setAlpha", 0.7f)
                    }

                    val data = model.fanLogList[0]

                    // Type 1 shows a cover image, type 2 shows the entry text on a text
                    // background, and type 3 shows a coloured schedule line with the schedule
                    // title. Any other type leaves the cell with only its number and badge.
                    when (data.type) {
                        1 -> {

                            customDay.setViewVisibility(R.id.ivMain, View.VISIBLE)

                            val metaData: FanLogMetadata =
                                GsonBuilder().create().fromJson(
                                    data.metadata,
                                    FanLogMetadata::class.java
                                )

                            // A positive coverImageIndex is used only if the image list is longer
                            // than it. Example: index 2 with three images picks the third image;
                            // index 2 with two images falls back to the first.
                            var coverImageIndex = 0

                            if (metaData.coverImageIndex > 0) {

                                if ((data.images?.size ?: 0) > metaData.coverImageIndex) {

                                    coverImageIndex = metaData.coverImageIndex
                                }
                            }

                            val image: Image? = data.images?.get(coverImageIndex)

                            val fileId = image?.fileId ?: ""

                            if (fileId.isNotEmpty()) {

                                // Blocks until Glide has loaded the 500x500 bitmap on the IO
                                // dispatcher, so the image is already set on the cell when
                                // updateAppWidget sends the views.
                                runBlocking { CoroutineScope(Dispatchers.IO).async {

                                    val bitmap = GlideApp.with(context)
                                        .asBitmap()
                                        .override(500, 500)
                                        .load(
                                            context.getString(R.string.url_image_file)
                                                .plus(fileId)
                                        )
                                        .submit()
                                        .get()

                                    customDay.setImageViewBitmap(R.id.ivMain, bitmap)
                                }.join() }
                            }
                        }
                        2 -> {

                            customDay.setViewVisibility(R.id.tvMessage, View.VISIBLE)

                            customDay.setTextViewText(
                                R.id.tvMessage,
                                data.contents ?: ""
                            )

                            customDay.setInt(
                                R.id.rlBackground, "setBackgroundResource",
                                R.drawable.background_fanlog_calendar_day_text
                            )
                        }
                        3 -> {

                            customDay.setViewVisibility(R.id.rlLine, View.VISIBLE)
                            customDay.setViewVisibility(R.id.tvMessage, View.VISIBLE)

                            customDay.setInt(
                                R.id.rlBackground, "setBackgroundResource",
                                R.drawable.background_fanlog_calendar_day_schedule
                            )

                            val metaData: FanLogMetadata =
                                GsonBuilder().create().fromJson(
                                    data.metadata,
                                    FanLogMetadata::class.java
                                )

                            // The schedule's typeId, 1 through 8, picks the line colour. A null
                            // schedule or any other value leaves the line with the colour set in
                            // the layout.
                            when (metaData.schedule?.typeId ?: 0) {
                                1 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(context, R.color.colorLive)
                                    )
                                }
                                2 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(context, R.color.colorOfficial)
                                    )
                                }
                                3 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorBuy
                                        )
                                    )
                                }
                                4 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorCelebrate
                                        )
                                    )
                                }
                                5 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorConcert
                                        )
                                    )
                                }
                                6 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(context, R.color.colorEtc)
                                    )
                                }
                                7 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorUnofficial
                                        )
                                    )
                                }
                                8 -> {
                                    customDay.setInt(
                                        R.id.rlLine,
                                        "setBackgroundColor",
                                        ContextCompat.getColor(context, R.color.colorSns)
                                    )
                                }
                            }

                            customDay.setTextViewText(
                                R.id.tvMessage,
                                metaData.schedule?.title ?: ""
                            )
                        }
                    }

                    // A day with several entries opens the list screen for that day's time in
                    // milliseconds. A day with a single entry opens that entry's detail screen by
                    // id.
                    val dailyUri: Uri
                    if (model.fanLogList.size > 1) {
                        dailyUri =
                            context.getString(R.string.str_app_scheme)
                                .plus("://fanLog/list?unitId=").plus(unitId)
                                .plus("&timeInMillis=").plus(model.dayDate.time).toUri()
                    } else {
                        dailyUri =
                            context.getString(R.string.str_app_scheme)
                                .plus("://fanLog/detail?unitId=").plus(unitId).plus("&id=")
                                .plus(data.id).toUri()
                    }

                    val dailyIntent = Intent(context, SplashActivity::class.java)
                    dailyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    dailyIntent.data = dailyUri
                    dailyIntent.putExtra("widgetDeepLink", true)

                    // The request code is derived from the entry id, so each entry's cell gets its
                    // own PendingIntent. For example, id 7 gives 51011.
                    val pendingDailyIntent: PendingIntent = PendingIntent.getActivity(
                        context, 51004 + data.id.toInt(),
                        dailyIntent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    customDay.setOnClickPendingIntent(R.id.flBackground, pendingDailyIntent)
                } else {
                    // A day without entries opens the post screen, passing that day's time in
                    // milliseconds.
                    val newUri =
                        context.getString(R.string.str_app_scheme)
                            .plus("://fanLogPost?unitId=").plus(unitId)
                            .plus("&timeInMillis=")
                            .plus(model.dayDate.time).toUri()

                    val dailyIntent = Intent(context, SplashActivity::class.java)
                    dailyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    dailyIntent.data = newUri
                    dailyIntent.putExtra("widgetDeepLink", true)

                    // Example request codes: day 5 of the displayed month gives 51008, and 28 of
                    // the previous month gives 51003 - 100 + 28 = 50931.
                    val pendingDailyIntent: PendingIntent = PendingIntent.getActivity(
                        context, 51003 + model.monthType * 100 + model.day,
                        dailyIntent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    customDay.setOnClickPendingIntent(
                        R.id.flBackground,
                        pendingDailyIntent
                    )
                }
            }

            views.addView(calendarId, weekRow)
        }

        // Pushes the same view tree to every given widget id in one call.
        appWidgetManager.updateAppWidget(appWidgetIds, views)

        if (fileIdList.size > 0) {

            Dlog.e("fileIdList: $fileIdList")

            val workRequestBuilder =
                OneTimeWorkRequestBuilder<WidgetImageWorkService>()

            val data = Data.Builder()
            data.putStringArray("fileIdList", fileIdList.toTypedArray())
            val inputData = data.build()

            workRequestBuilder.setInputData(inputData)
            val workRequest = workRequestBuilder.build()

            val instance = WorkManager.getInstance(context)

            instance.enqueueUniqueWork(
                "test",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

            instance.enqueueUniqueWork(
                "test-workaround",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<WidgetImageWorkService>()
                    .setInitialDelay(5000, TimeUnit.DAYS)
                    .build()
            )
        }
    }

    /**
     * Draws the subscribe prompt on every given instance. A tap on the root opens the subscription
     * deep link with subscribeType=widget. The data and type arguments are not used.
     */
    override fun error(
        data: ErrorData,
        type: ErrorType,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val uri: Uri =
            context.getString(R.string.str_app_scheme).plus("://superBlip?subscribeType=widget").toUri()
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.data = uri
        intent.putExtra("widgetDeepLink", true)

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 51001,
            intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // One PendingIntent is shared by all instances, but each instance gets its own RemoteViews
        // and update call.
        appWidgetIds.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.widget_layout_subscribe)
            views.setOnClickPendingIntent(R.id.llRoot, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
