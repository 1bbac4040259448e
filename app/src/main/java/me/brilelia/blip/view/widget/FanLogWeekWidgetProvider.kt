/*
 * Draws a home-screen widget that shows the current week of the stored unit's fan log entries, one
 * cell per day. An update, or a broadcast carrying the "widgetTypeFanLogWeek" extra, first checks
 * the subscription. For a subscriber, the data comes from one of two places: month data cached in
 * Hawk within the last 30 minutes, read in onReceive, or a fresh fetch through the presenter,
 * started in onFanLogs. Either way it ends in fanLogNext, which sorts the entries into
 * fanLogDayList, builds the RemoteViews with deep links into SplashActivity, and queues downloads
 * for cover images that are not on disk yet. fanLogDayList must be filled before fanLogNext runs,
 * and both callers fill it first. Without a subscription, error replaces every widget with a
 * subscribe prompt.
 */
package me.brilelia.blip.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.core.widget.RemoteViewsCompat.setTextViewTextColor
import androidx.core.widget.RemoteViewsCompat.setViewAlpha
import androidx.core.widget.RemoteViewsCompat.setViewBackgroundColor
import androidx.core.widget.RemoteViewsCompat.setViewBackgroundResource
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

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
import me.brilelia.blip.presenter.FanLogWidgetServicePresenter
import me.brilelia.blip.presenter.contract.FanLogWidgetServiceContract
import me.brilelia.blip.service.WidgetImageWorkService
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.getFanLogHeaderDate
import me.brilelia.blip.util.setFirebaseAnalyticsByWidgetSet
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.SplashActivity

/**
 * Acts both as the widget's broadcast receiver and as the presenter's view, so the presenter can
 * report fetched data or failures back through fanLogNext and error.
 */
class FanLogWeekWidgetProvider : AppWidgetProvider(), FanLogWidgetServiceContract.View {
    /**
     * Created in onFanLogs with this provider as its view; stays null until a fetch has been
     * started.
     */
    private var presenter: FanLogWidgetServicePresenter? = null

    /**
     * fanLogList, fanLogListViewList and fanLogListViewIdList are replaced with empty lists at the
     * start of each fanLogNext, then filled by getFanLogsParsing.
     */
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    /**
     * These day lists are also reset in fanLogNext and then filled by setFanLogDayList.
     */
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    /**
     * The weeks and day cells of the displayed month; set from getFanLogDayList before fanLogNext
     * reads it, which must happen or the lateinit access throws.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>

    /**
     * Read again from Hawk on each fetch or cache hit, so a change to the stored unit takes effect
     * on the next refresh.
     */
    private var unitId: Int = 0
    /**
     * The month reference used to compute the fetch range; fanLogNext takes its own monthCalendar
     * parameter, which shadows this field.
     */
    private lateinit var monthCalendar: Calendar

    /**
     * Runs when the last instance of this widget is removed: logs an analytics event and disposes
     * any work the presenter still holds.
     */
    override fun onDisabled(context: Context?) {
        setFirebaseAnalyticsByWidgetSet("allDelete", "fanLog")
        Dlog.e("################## onDisabled")
        presenter?.disposablesClear()
        super.onDisabled(context)
    }

    /**
     * Runs when the first instance of this widget is placed; only records an analytics event.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        setFirebaseAnalyticsByWidgetSet("firstSet", "fanLog")
        Dlog.e("################## onEnabled")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Dlog.e("################## onDeleted")

        // Drops the stored refresh time when a widget instance is deleted.
        Hawk.delete("fanLogWeekCalendarTime")
    }

    /**
     * Broadcasts with the "widgetTypeFanLogWeek" extra are handled here; all other broadcasts go
     * to the superclass, which dispatches them to onUpdate, onDeleted and the other callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        Dlog.e("################## onReceive ${intent.hasExtra("widgetTypeFanLogWeek")}")
        if (intent.hasExtra("widgetTypeFanLogWeek")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Looks up ids by the intent's component, so the broadcast must target a provider
            // class for any ids to come back.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(intent.component)

            if (appWidgetIds != null) {
                // Both branches end in onUpdate when there is no fresh cache; onUpdate checks the
                // subscription again and shows the subscribe prompt when it fails.
                if (hawkIsSubscribed()) {
                    val date = Calendar.getInstance().time
                    val cal = Calendar.getInstance()
                    cal.time = date

                    // Stores the time of this refresh; onDeleted removes it.
                    Hawk.put("fanLogWeekCalendarTime", cal.time)

                    unitId = Hawk.get("unitId", 0)

                    // The cache key combines the unit id with the profile's user id, so each unit
                    // and user has its own list; it falls back to an empty list, in which case the
                    // loop is skipped.
                    val fanLogHistoryList = Hawk.get("fanLogWeekHistoryList${unitId}${hawkProfile().userId}", arrayListOf<FanLogMonthHistory>())

                    // Two-digit year followed by two-digit month, parsed to an Int and compared
                    // below as its string form against each entry's month.
                    val yearMonth = SimpleDateFormat("yyMM").format(cal.time).toInt()

                    // Only the first cached entry of this month is used, and only if fetched within the last 30 minutes
                    for (fanLogHistory in fanLogHistoryList) {
                        if (yearMonth.toString() != fanLogHistory.month) {
                            continue
                        }
                        // Compares whole seconds: an entry fetched 1,000 s ago passes, since 1,800
                        // > 1,000, and is drawn without a network call; one fetched 2,000 s ago
                        // fails, so the loop breaks and falls through to a fresh fetch.
                        if (30 * 60 > (Calendar.getInstance().timeInMillis.div(1000) - fanLogHistory.lastCallTime.div(1000))) {
                            // fanLogNext reads fanLogDayList, so the day grid must be built before
                            // the cached list is handed over.
                            fanLogDayList = getFanLogDayList(cal)

                            fanLogNext(unitId, fanLogHistory.dataList, context!!, appWidgetManager, appWidgetIds, cal)

                            // Returns so the fresh fetch below is skipped once the cached data has
                            // been drawn.
                            return
                        }
                        break
                    }

                    onUpdate(context!!, appWidgetManager, appWidgetIds)
                } else {
                    onUpdate(context!!, appWidgetManager, appWidgetIds)
                }
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * Runs on system update broadcasts and when onReceive calls it. The error call passes
     * placeholder ErrorData and ErrorType, which the override ignores.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Dlog.e("################## onUpdate")

        if (hawkIsSubscribed()) {
            onFanLogs(context, appWidgetManager, appWidgetIds)
        } else {
            error(ErrorData(0, "", 0), ErrorType(), context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Builds the day grid for the current month, derives a time range spanning every visible cell,
     * and asks the presenter to load fan logs for it; the result reaches fanLogNext through the
     * presenter.
     */
    private fun onFanLogs(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        unitId = Hawk.get("unitId", 0)

        val date = Calendar.getInstance().time

        monthCalendar = Calendar.getInstance()
        monthCalendar.time = date

        fanLogDayList = getFanLogDayList(monthCalendar)

        // The first cell of the first week and the last cell of the last week bound the visible
        // grid; their monthType is the offset from the current month, such as -1 for a leading day
        // of the previous month.
        val timeFirst = fanLogDayList[0].days[0]
        val timeFirstDate = fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]

        val startDate = Calendar.getInstance()
        startDate.time = monthCalendar.time
        // For a first cell of day 26 with monthType -1, startDate becomes the previous month's
        // 26th at 00:00:00.000, then one day earlier, the 25th.
        startDate.add(Calendar.MONTH, timeFirst.monthType)
        startDate.set(Calendar.DAY_OF_MONTH, timeFirst.day)
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)
        // startDate is widened by one day before the first cell and endDate by one day after the
        // last cell.
        startDate.add(Calendar.DATE, -1)

        val endDate = Calendar.getInstance()
        endDate.time = monthCalendar.time
        endDate.add(Calendar.MONTH, timeFirstDate.monthType)
        endDate.set(Calendar.DAY_OF_MONTH, timeFirstDate.day)
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 59)
        endDate.set(Calendar.MILLISECOND, 999)
        // With a last cell of day 6 and monthType 1, endDate becomes the next month's 6th at
        // 23:59:59.999, then the 7th.
        endDate.add(Calendar.DATE, 1)

        presenter = FanLogWidgetServicePresenter(context)
        presenter?.view = this

        // Both bounds are sent as UTC strings; context, the manager and the ids go along so the
        // callback can redraw the same widgets.
        presenter?.fanLog(unitId, startDate.getCalendarToUtcString(), endDate.getCalendarToUtcString(), context, appWidgetManager, appWidgetIds, monthCalendar)
    }

    /**
     * Parses dataList into the day grid, then draws only the week that contains today, and
     * attaches a tap target to the header, to the write button and to each day cell. It pushes one
     * RemoteViews tree to every id, then queues downloads for cover images that could not be
     * decoded from local storage.
     */
    override fun fanLogNext(unitId: Int, dataList: ArrayList<FanLogData>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, monthCalendar: Calendar) {
        Dlog.e("dataList: " + dataList)

        fanLogList = arrayListOf()
        fanLogDayIdList = arrayListOf()
        fanLogDayIdRealList = arrayListOf()
        fanLogDayOtherList = arrayListOf()
        fanLogListViewList = arrayListOf()
        fanLogListViewIdList = arrayListOf()

        // Empties each cell's entry list before parsing, so the cells hold only entries from this
        // dataList and not from an earlier render of the same grid.
        fanLogDayList.forEach { calendarWeekModel ->
            calendarWeekModel.days.forEach { calendarDayModel ->
                calendarDayModel.fanLogList.clear()
            }
        }

        getFanLogsParsing(dataList, fanLogList, fanLogListViewList, fanLogListViewIdList, monthCalendar, FanLogCalendarFilter(false))

        // Distributes the parsed entries into the cells of fanLogDayList; cell contents are read
        // from there below.
        fanLogList.setFanLogDayList(fanLogDayList, fanLogDayIdList, fanLogDayIdRealList, fanLogDayOtherList, monthCalendar)

        val intent = Intent()
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra("widgetTypeFanLogWeek", appWidgetIds)

        val calendarWidgetIntentUri = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data = Uri.parse(context.getString(R.string.str_app_scheme) + "://profile")
            putExtra("widgetDeepLink", true)
        }

        val prevIntent = Intent()
        prevIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val nextPrevWidget = ComponentName(context, FanLogMonthWidgetProvider::class.java)
        val nextPrevWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(nextPrevWidget)
        prevIntent.putExtra("widgetTypeFanLogWeek", nextPrevWidgetIds)
        prevIntent.putExtra("type", "prev")

        val nextIntent = Intent()
        nextIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        nextIntent.putExtra("widgetTypeFanLogWeek", nextPrevWidgetIds)
        nextIntent.putExtra("type", "next")

        val fanLogWriteIntent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data = Uri.parse(context.getString(R.string.str_app_scheme) + "://fanLogPost?unitId=${unitId}")
            putExtra("widgetDeepLink", true)
        }

        // Each fixed tap target uses its own request code (51000 header, 51001 subscribe, 51002
        // write). FLAG_IMMUTABLE is added on Android 12 and later, where a mutability flag is
        // required.
        val calendarPendingIntent = PendingIntent.getActivity(
            context,
            51000,
            calendarWidgetIntentUri,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        PendingIntent.getBroadcast(
            context,
            50002,
            prevIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        PendingIntent.getBroadcast(
            context,
            50003,
            nextIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        val fanLogWritePendingIntent = PendingIntent.getActivity(
            context,
            51002,
            fanLogWriteIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        // Collects fileIds whose local image could not be decoded; each is added at most once.
        val fileIdList = arrayListOf<String>()
        // Downloaded cover images are looked up as <filesDir>/widget/<fileId>.jpg.
        val widgetPath = context.filesDir.toString() + "/widget/"
        val views = RemoteViews(context.packageName, R.layout.widget_layout_fanlog_my_week)
        val currentCalendar = Calendar.getInstance()

        views.setTextViewText(R.id.tvDate, currentCalendar.getFanLogHeaderDate(monthCalendar, true))
        views.setOnClickPendingIntent(R.id.tvDate, calendarPendingIntent)

        views.setOnClickPendingIntent(R.id.ivWrite, fanLogWritePendingIntent)

        views.setTextViewText(R.id.tv1, context.getString(R.string.str_schedule_week_1))
        views.setTextViewText(R.id.tv2, context.getString(R.string.str_schedule_week_2))
        views.setTextViewText(R.id.tv3, context.getString(R.string.str_schedule_week_3))
        views.setTextViewText(R.id.tv4, context.getString(R.string.str_schedule_week_4))
        views.setTextViewText(R.id.tv5, context.getString(R.string.str_schedule_week_5))
        views.setTextViewText(R.id.tv6, context.getString(R.string.str_schedule_week_6))
        views.setTextViewText(R.id.tv7, context.getString(R.string.str_schedule_week_7))

        // Clears the container first so that repeated renders do not add a second set of rows.
        views.removeAllViews(R.id.calendar_days_layout)

        // WEEK_OF_MONTH is 1-based, so the third week gives index 2. It can be 0 when today falls
        // before the month's first counted week, which the check clamps to the first row.
        var currentWeek = currentWeekIndexInMonth() - 1
        if (currentWeek == -1) {
            currentWeek = 0
        }
        val currentWeekDays = fanLogDayList[currentWeek].days

        // A single week row; each day view is added to row_week in the order of currentWeekDays.
        val calendarRows = RemoteViews(context.packageName, R.layout.widget_layout_fanlog_week)

        currentWeekDays.forEach { item ->
            val row = RemoteViews(context.packageName, R.layout.widget_layout_fanlog_day_my_week_text).apply {
                calendarRows.addView(R.id.row_week, this)
            }
            row.setTextViewText(R.id.tvDay, item.day.toString())

            // Finds today by comparing cell and current dates as yyMMdd integers, ignoring the
            // time of day.
            val dateSdf = SimpleDateFormat("yyMMdd")
            val date = dateSdf.format(item.dayDate).toInt()
            val dateNow = dateSdf.format(Date()).toInt()

            if (dateNow == date) {
                row.setViewBackgroundResource(R.id.rlBackground, R.drawable.background_fanlog_calendar_today_widget)
                row.setTextViewTextColor(R.id.tvDay, ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                row.setViewBackgroundResource(R.id.rlBackground, R.drawable.background_fanlog_calendar_day_widget)
                row.setTextViewTextColor(R.id.tvDay, ContextCompat.getColor(context, R.color.colorGray37))
            }

            // setViewAlpha is applied only from Android 12. Leading days of the previous month get
            // 0.25 text alpha, trailing days of the next month 0.5, and current-month days stay
            // fully opaque.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Days of the previous and next month are dimmed
                when (item.monthType) {
                    -1 -> {
                        row.setViewAlpha(R.id.tvDay, 0.25f)
                        row.setViewAlpha(R.id.flBackground, 0.50f)
                    }
                    0 -> {
                        row.setViewAlpha(R.id.tvDay, 1f)
                        row.setViewAlpha(R.id.flBackground, 1f)
                    }
                    1 -> {
                        row.setViewAlpha(R.id.tvDay, 0.50f)
                        row.setViewAlpha(R.id.flBackground, 0.50f)
                    }
                }
            }

            // Every cell starts with the image, the colour line and the message hidden; each entry
            // type below shows only the views it uses.
            row.setViewVisibility(R.id.ivMain, GONE)
            row.setViewVisibility(R.id.rlLine, GONE)
            row.setViewVisibility(R.id.tvMessage, INVISIBLE)
            // The badge counts entries beyond the first shown one: three entries give "+2". With
            // one or no entry the badge is hidden.
            row.setViewVisibility(R.id.tvCount, if (item.fanLogList.size > 1) VISIBLE else GONE)
            row.setTextViewText(R.id.tvCount, "+" + (item.fanLogList.size - 1))

            // A cell with entries gets white text; from Android 12 its text alpha becomes 0.7,
            // replacing the month dimming set above.
            if (item.fanLogList.size > 0) {
                row.setTextViewTextColor(R.id.tvDay, ContextCompat.getColor(context, R.color.colorWhite))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    row.setViewAlpha(R.id.tvDay, 0.7f)
                }

                // Only the first entry of the day is drawn in the cell.
                val data = item.fanLogList[0]

                when (data.type) {
                    1 -> {
                        row.setViewVisibility(R.id.ivMain, VISIBLE)

                        // Type 1 shows a cover image chosen by the metadata's coverImageIndex.
                        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)

                        // The index is used only when it is positive and smaller than the number
                        // of images. With 3 images, index 2 is kept, while index 5 or a missing
                        // image list falls back to index 0.
                        val selectCoverImage = if (metadata.coverImageIndex > 0) {
                            if ((data.images?.size ?: 0) > metadata.coverImageIndex) metadata.coverImageIndex else 0
                        } else {
                            0
                        }

                        val fileId = data.images?.get(selectCoverImage)?.fileId ?: ""

                        if (fileId.isNotEmpty()) {
                            val imgFile = File(widgetPath + fileId + ".jpg").toString()
                            val bitmap = BitmapFactory.decodeFile(imgFile)

                            // A missing or undecodable file is queued for download instead of
                            // being drawn; the cell shows it on a later render.
                            if (bitmap == null && fileId !in fileIdList) {
                                fileIdList.add(fileId)
                            } else {
                                try {
                                    row.setImageViewBitmap(R.id.ivMain, bitmap)
                                } catch (e: Exception) {
                                    Dlog.e("e: " + e)
                                }
                            }
                        }
                    }
                    // Type 2 shows the entry's text on the text background.
                    2 -> {
                        row.setViewVisibility(R.id.tvMessage, VISIBLE)
                        row.setTextViewText(R.id.tvMessage, data.contents ?: "")
                        row.setViewBackgroundResource(R.id.rlBackground, R.drawable.background_fanlog_calendar_day_text)
                    }
                    // Type 3 shows a schedule title with a coloured line. Schedule types 1 to 8
                    // each pick a colour; any other or missing typeId leaves the line's default
                    // background.
                    3 -> {
                        row.setViewVisibility(R.id.rlLine, VISIBLE)
                        row.setViewVisibility(R.id.tvMessage, VISIBLE)
                        row.setViewBackgroundResource(R.id.rlBackground, R.drawable.background_fanlog_calendar_day_schedule)

                        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)

                        when (metadata.schedule?.typeId) {
                            1 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorLive))
                            }
                            2 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorOfficial))
                            }
                            3 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorBuy))
                            }
                            4 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorCelebrate))
                            }
                            5 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorConcert))
                            }
                            6 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorEtc))
                            }
                            7 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorUnofficial))
                            }
                            8 -> {
                                row.setViewBackgroundColor(R.id.rlLine, ContextCompat.getColor(context, R.color.colorSns))
                            }
                        }

                        val schedule = metadata.schedule
                        row.setTextViewText(R.id.tvMessage, schedule?.title ?: "")
                    }
                }

                // A day with several entries opens that day's list, keyed by the cell's time in
                // milliseconds; a single entry opens its detail page by id.
                val uri = if (item.fanLogList.size > 1) {
                    Uri.parse(context.getString(R.string.str_app_scheme) + "://fanLog/list?unitId=${unitId}&timeInMillis=${item.dayDate.time}")
                } else {
                    Uri.parse(context.getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=${unitId}&id=${data.id}")
                }

                val fanLogClickIntent = Intent(context, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this.data = uri
                    putExtra("widgetDeepLink", true)
                }

                // The request code is 51004 plus the entry id, converted to Int, so each entry's
                // tap target gets its own code.
                val fanLogClickPendingIntent =
                    PendingIntent.getActivity(context, (51004 + data.id).toInt(), fanLogClickIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

                row.setOnClickPendingIntent(R.id.flBackground, fanLogClickPendingIntent)
            } else {
                // An empty day opens the write screen, preset to that day's time.
                val uri = Uri.parse(context.getString(R.string.str_app_scheme) + "://fanLogPost?unitId=${unitId}&timeInMillis=${item.dayDate.time}")

                val fanLogAddIntent = Intent(context, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    data = uri
                    putExtra("widgetDeepLink", true)
                }

                // The request code depends on day and monthType: day 5 of the next month gives
                // 51003 + 5 + 100 = 51108, and day 28 of the previous month gives 51003 + 28 - 100
                // = 50931.
                val fanLogAddPendingIntent =
                    PendingIntent.getActivity(context, (51003 + item.day + 100 * item.monthType), fanLogAddIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

                row.setOnClickPendingIntent(R.id.flBackground, fanLogAddPendingIntent)
            }
        }

        views.addView(R.id.calendar_days_layout, calendarRows)

        // The same views are applied to every id passed in, so all instances show the same week.
        appWidgetManager.updateAppWidget(appWidgetIds, views)

        // Downloads are queued only after the widget has been drawn, and only when some cover
        // image was missing.
        if (fileIdList.size > 0) {
            Dlog.e("fileIdList: " + fileIdList)

            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(WidgetImageWorkService::class.java)
                .apply {
                    val data = Data.Builder()

                    // The worker receives the missing ids under the key "fileIdList".
                    data.putStringArray("fileIdList", fileIdList.toTypedArray())

                    setInputData(data.build())
                }.build()

            val workManager = WorkManager.getInstance(context)
            // Unique work with REPLACE, so a newer list supersedes a pending download request.
            workManager.enqueueUniqueWork("test", ExistingWorkPolicy.REPLACE, workRequest)

            // Queues a second unique worker with a 5000-day initial delay under KEEP, so it stays
            // pending and later calls leave it unchanged.
            val hackWorkRequest = OneTimeWorkRequest.Builder(WidgetImageWorkService::class.java)
            hackWorkRequest.setInitialDelay(5000, TimeUnit.DAYS)
            workManager.enqueueUniqueWork("test-workaround", ExistingWorkPolicy.KEEP, hackWorkRequest.build())
        }
    }

    /**
     * Uses the default calendar's locale rules for the first day of the week and the minimal days
     * in the first week, which decide the value returned.
     */
    private fun currentWeekIndexInMonth(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.WEEK_OF_MONTH]
    }

    /**
     * Ignores data and type and shows the subscribe layout on every id; tapping anywhere on its
     * root opens the subscription deep link.
     */
    override fun error(data: ErrorData, type: ErrorType, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val openUri = Uri.parse(context.getString(R.string.str_app_scheme) + "://superBlip?subscribeType=widget")

        val openIntent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.data = openUri
            putExtra("widgetDeepLink", true)
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            51001,
            openIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        appWidgetIds.forEach {
            val views = RemoteViews(context.packageName, R.layout.widget_layout_subscribe).apply {
                setOnClickPendingIntent(R.id.llRoot, pendingIntent)
            }

            appWidgetManager.updateAppWidget(it, views)
        }
    }

    /**
     * These remaining contract callbacks do nothing for the widget; the two-argument error drops
     * the failure without touching the views.
     */
    override fun start() {}

    fun onRefresh() {}

    override fun loading(isShow: Boolean) {}

    override fun crash() {}

    override fun delay() {}

    override fun error(data: ErrorData, type: ErrorType) {}
}
