/*
 * Shows the signed-in user's fan log entries on a calendar grid in weekly or monthly layout, and
 * returns the selection to the caller. setUi builds the day grid for the month in monthCalendar
 * and wires the adapter. onFanLogs then asks the presenter for every entry in the visible date
 * range. The presenter answers through fanLogNext, which rebuilds the grid and redraws it. The
 * adapter holds the very same list objects this activity mutates, so those lists are cleared and
 * refilled in place rather than replaced. When the adapter reports a pick, its value and the
 * current mode go back as the activity result.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanlogWriteCalendarAdapter
import me.brilelia.blip.adapter.holder.FanlogWriteCalendarViewHolder
import me.brilelia.blip.databinding.ActivityFanlogCalendarViewBinding
import me.brilelia.blip.dialog.FanlogWriteCalendarModeBottomSheet
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogHeaderDate
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogGridDecoration

/**
 * Read-only calendar screen that acts as the View for FanLogPresenter. Only fanLogNext does real
 * work; the other contract and click callbacks are deliberately empty.
 */
class FanlogCalendarViewActivity :
    BaseActivityV2<ActivityFanlogCalendarViewBinding>(ActivityFanlogCalendarViewBinding::inflate), FanLogContract.View {
    private lateinit var presenter: FanLogPresenter

    /**
     * Epoch milliseconds of midnight on the first cell shown in the grid, stored by onFanLogs
     * before the request start is moved back a day.
     */
    private var prevUnixTime: Long = 0

    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    /**
     * Internal rather than private. The mode sheet and the result callback read isMonth from it.
     */
    internal lateinit var fanLogMainAdapter: FanlogWriteCalendarAdapter

    /**
     * Weeks of day cells for the shown month. The single grid item in fanLogMainDataList points at
     * this instance, so after setUi it is only ever refilled in place.
     */
    private var fanLogDayList = ArrayList<FanLogCalendarWeekModel>()
    /**
     * Month being shown, moved by changeMonth. fanLogCalendarTitle and the parsing helpers receive
     * this same object, so they see each change.
     */
    private val monthCalendar by lazy { Calendar.getInstance() }
    /**
     * Taken once, on first access, and never moved. It is the "today" reference for the header
     * text and the adapter.
     */
    private val nowCalendar by lazy { Calendar.getInstance() }
    /**
     * Uses the skin saved under "fanlogSkin" if one exists; otherwise builds one from a default
     * FanLogSkinSourceData(0).
     */
    private val fanLogSkinSourceData by lazy {
        Hawk.get<FanLogSkinSourceData>("fanlogSkin", null) ?: getFanLogSkinSourceData(
            this@FanlogCalendarViewActivity,
            FanLogSkinSourceData(0),
            0,
            0
        )
    }


    /**
     * Filter state handed both to the adapter and to getFanLogsParsing, so both work from the same
     * instance.
     */
    private var fanLogCalendarFilter = FanLogCalendarFilter(false)
    private var fanLogDayIdList = ArrayList<Long>()
    private var fanLogDayIdRealList = ArrayList<FanLogDayIdModel>()
    private var fanLogDayOtherList = ArrayList<FanLogCalendarDayModel>()
    private var fanLogMainDataList = ArrayList<FanLogMainData>()
    private var fanLogRealList = ArrayList<FanLogData>()
    private var fanLogList = ArrayList<FanLogData>()
    private var fanLogListViewList = ArrayList<FanLogData>()
    private var fanLogListViewIdList = ArrayList<Long>()

    /**
     * Built lazily around monthCalendar itself rather than a copy, so the title follows month
     * changes without being rebuilt.
     */
    private val fanLogCalendarTitle by lazy {
        FanLogCalendarTitle(
            monthCalendar,
            "calendar",
            true
        )
    }

    /**
     * Unit whose logs are requested; -1 when nothing is stored. onFanLogs asserts it with !!.
     */
    private val unitId by lazy { Hawk.get("unitId", -1) }


    /**
     * The order matters. setUi must run first because onFanLogs reads fanLogDayList and the
     * lateinit adapter, and the presenter must exist before onFanLogs calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUi()

        presenter = FanLogPresenter(this)

        presenter.view = this


        onFanLogs()
    }

    private fun getViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawARGB(0, 0, 0, 0)
        v.draw(canvas)
        return bitmap
    }

    private fun setUi() {
        binding.apply {
            ivBack.setOnClickListener { finish() }

            // Opens the mode sheet. A callback value of 2 selects monthly mode; any other value
            // selects weekly.
            cvMode.setOnClickListener {
                FanlogWriteCalendarModeBottomSheet {
                    fanLogMainAdapter.isMonth = it == 2

                    binding.tvFilter.text =
                        getString(
                            if (fanLogMainAdapter.isMonth) R.string.monthly_button else R.string.weekly_button
                        )

                    ivMonthCheck.isVisible = fanLogMainAdapter.isMonth

                    // Redraws everything so bound holders pick up the new isMonth.
                    fanLogMainAdapter.notifyDataSetChanged()
                    // The right padding of the week header is 5dp in monthly mode and 55dp in
                    // weekly mode, matching the setup done in setUi.
                    binding.clWeek.setPadding(
                        5F.dp2px(this@FanlogCalendarViewActivity).toInt(),
                        0,
                        (if (fanLogMainAdapter.isMonth) 5F.dp2px(this@FanlogCalendarViewActivity) else 55F.dp2px(
                            this@FanlogCalendarViewActivity
                        )).toInt(),
                        0
                    )
                }.show(supportFragmentManager, "selectMode")
            }

            // Hands saving to the holder at position 0, the only grid item. The safe cast skips
            // the call when that holder is not bound or is another type.
            ivMonthCheck.setOnClickListener {
                (binding.rvMain.findViewHolderForAdapterPosition(0) as? FanlogWriteCalendarViewHolder)?.saveMonth()
            }
        }

        // Assigns the list before the adapter and the grid item capture it. Reassigning it later
        // would leave them holding the old list.
        fanLogDayList = getFanLogDayList(monthCalendar)

        fanLogMainLayoutManager = GridLayoutManager(this, 1)

        val skinData = fanLogSkinSourceData

        // When the adapter reports a result, its value goes back as "calendarImage" and
        // "calendarType" is 2 for monthly or 1 for weekly. The result is RESULT_OK and the screen
        // closes.
        fanLogMainAdapter =
            FanlogWriteCalendarAdapter {
                val intent = Intent()
                intent.putExtra("calendarImage", it.toString())
                intent.putExtra("calendarType", if (fanLogMainAdapter.isMonth) 2 else 1)
                setResult(RESULT_OK, intent)
                finish()
            }.apply {
                // Shares this activity's lists and models by reference, so the in-place updates in
                // fanLogParsing and setFanLogChange reach the holders without being reassigned.
                holderFanLogSkinSourceData = skinData
                holderFanLogMainDataList = fanLogMainDataList
                holderFanLogDayOtherList = fanLogDayOtherList
                holderFanLogListViewList = fanLogListViewList
                holderFanLogCalendarTitle = fanLogCalendarTitle
                holderFanLogCalendarFilter = fanLogCalendarFilter
                holderNowCalendar = nowCalendar
                holderIsSelf = true
                // Starts in weekly mode, which matches the 55dp padding set just below.
                isMonth = false
                // Every interaction callback is a no-op, so tapping entries, profiles or arrows
                // inside the grid does nothing here. Month changes come only from vLeft and
                // vRight.
                fanLogClickListener = object : FanLogClickListener {
                    override fun fanLogWriteClick() {}

                    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {}

                    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {}

                    override fun fanLogCalendarViewTypeItemClick(viewType: String) {}

                    override fun fanLogProfileClick(fanLogId: Long) {}

                    override fun fanLogProfileIntroClick() {}

                    override fun fanLogProfileFollowerClick() {}

                    override fun fanLogProfileDmClick(info: Info) {}

                    override fun fanLogProfileShareClick() {}

                    override fun fanLogProfileModifyClick() {}

                    override fun fanLogProfileFollowerStateClick(currentPage: Int) {}

                    override fun fanLogRecommendProfileClick(userId: String) {}

                    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {}

                    override fun fanLogTextItemClick(
                        fanLogId: Long,
                        word: String,
                        type: TextViewClickMovementHashtag.LinkType
                    ) {
                    }

                    override fun fanLogImageItemClick(fanLogId: Long, position: Int) {}

                    override fun fanLogImageItemLongClick(fanLogId: Long, position: Int) {}

                    override fun fanLogLikeClick(fanLogId: Long, isLike: Boolean) {}

                    override fun fanLogLikeUserClick(fanLogId: Long) {}

                    override fun fanLogFollowClick(fanLogId: Long, isFollow: Boolean) {}

                    override fun fanLogTranslateItemClick(fanLogId: Long) {}

                    override fun fanLogMoreItemClick(fanLogId: Long) {}

                    override fun fanLogCommentClick(fanLogId: Long) {}

                    override fun fanLogChallengeNoticeClick(challengeId: Long) {}

                    override fun fanLogBannerItemClick() {}

                    override fun fanLogListviewWriteClick() {}

                    override fun fanLogListviewItemClick(fanlogId: Long) {}

                    override fun fanLogListviewScheduleItemClick(scheduleId: Long) {}

                    override fun fanLogCalendarArrowItemClick(monthType: Int) {}

                    override fun fanLogCalendarDateItemClick() {}

                    override fun fanLogCalendarItemClick(day: Int, monthType: Int) {}

                    override fun fanLogCalendarOtherItemClick(day: Int) {}

                    override fun fanLogCalendarSkinItemClick(skinInfo: String) {}

                    override fun challengeTitleClick(challengeId: Int) {}
                }

                // Recommendation callbacks are no-ops as well.
                fanLogRecommendClickListener = object : FanLogRecommendClickListener {
                    override fun fanLogRecommendProfileClick(fanLogId: Long, userId: String) {
                    }

                    override fun fanLogRecommendFollowClick(
                        fanLogId: Long,
                        userId: String,
                        isFollow: Boolean
                    ) {
                    }

                    override fun fanLogRecommendCloseClick(fanLogId: Long) {}
                }
            }

        // Initial week-header padding for weekly mode. It must match the values used by the mode
        // sheet callback.
        binding.clWeek.setPadding(
            5F.dp2px(this@FanlogCalendarViewActivity).toInt(),
            0,
            (if (fanLogMainAdapter.isMonth) 5F.dp2px(this@FanlogCalendarViewActivity) else 55F.dp2px(
                this@FanlogCalendarViewActivity
            )).toInt(),
            0
        )

        binding.rvMain.apply {
            layoutManager = fanLogMainLayoutManager
            adapter = fanLogMainAdapter
            // With no item animator, full redraws after each fetch do not animate.
            itemAnimator = null
            addItemDecoration(FanLogGridDecoration())
        }

        binding.tvDate.text = getFanLogHeaderDate(nowCalendar, monthCalendar)

        // vLeft and vRight step one month back or forward.
        binding.vLeft.setOnClickListener {
            changeMonth(-1)
        }
        binding.vRight.setOnClickListener {
            changeMonth(1)
        }
    }

    /**
     * Moves the shown month, refreshes the header, then rebuilds the grid and fetches again
     * through setFanLogChange.
     */
    private fun changeMonth(value: Int) {
        monthCalendar.add(Calendar.MONTH, value)
        binding.tvDate.text = getFanLogHeaderDate(nowCalendar, monthCalendar)
        setFanLogChange()
    }

    /**
     * Builds the request range from the first and last grid cells, extended one day on each side.
     * For example, a first cell on day 28 with monthType -1 gives midnight of day 28 one month
     * before monthCalendar. That value goes into prevUnixTime, and the request starts at midnight
     * on day 27. The last cell becomes 23:59:59.999 of its day, and the request ends one day
     * later. Both ends go to the presenter as UTC strings. The grid must have at least one week
     * with at least one day, or the indexing throws.
     */
    private fun onFanLogs() {
        // Flags the adapter that a request is under way. It is set again on every fetch.
        fanLogMainAdapter.holderIsApiCall = true

        val calendarDate = fanLogDayList[0].days[0]
        val endCalendarDate =
            fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]

        val calendar = Calendar.getInstance()
        calendar.time = monthCalendar.time
        // monthType is added as a month offset before the day is set, so cells from a neighbouring
        // month land in that month.
        calendar.add(Calendar.MONTH, calendarDate.monthType)
        calendar.set(Calendar.DATE, calendarDate.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        prevUnixTime = calendar.time.time

        calendar.add(Calendar.DATE, -1)

        val endCalendar = Calendar.getInstance()
        endCalendar.time = monthCalendar.time
        endCalendar.add(Calendar.MONTH, endCalendarDate.monthType)
        endCalendar.set(Calendar.DATE, endCalendarDate.day)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        endCalendar.add(Calendar.DATE, 1)

        presenter.fanLog(unitId!!, calendar.getCalendarToUtcString(), endCalendar.getCalendarToUtcString())
    }

    /**
     * Keeps the raw response in fanLogRealList, then rebuilds the grid from it.
     */
    override fun fanLogNext(dataList: ArrayList<FanLogData>) {
        fanLogRealList.clear()
        fanLogRealList.addAll(dataList)

        fanLogParsing(dataList)
    }

    /**
     * Rebuilds the grid from a response. Old entries are cleared from every day cell first,
     * otherwise refetching the same range would add each entry twice. Next, copies of the entries
     * are parsed into fanLogList and the list-view lists. Then they are spread onto the days.
     * Last, the single grid item is recreated.
     */
    private fun fanLogParsing(list: ArrayList<FanLogData>) {
        fanLogDayList.forEach { fanlog ->
            fanlog.days.forEach {
                it.fanLogList.clear()
            }
        }

        // Works on copy() results so parsing does not alter the objects kept in fanLogRealList.
        // Data class copies are shallow.
        val resParsing = ArrayList(list.map { it.copy() })
        getFanLogsParsing(
            resParsing,
            fanLogList,
            fanLogListViewList,
            fanLogListViewIdList,
            monthCalendar,
            fanLogCalendarFilter
        )

        setFanLogDayList(
            fanLogList,
            fanLogDayList,
            fanLogDayIdList,
            fanLogDayIdRealList,
            fanLogDayOtherList,
            monthCalendar
        )

        // Clearing before onRecyclerDataSet keeps exactly one grid item, even across repeated
        // fetches.
        fanLogMainDataList.clear()

        onRecyclerDataSet()

        fanLogMainAdapter.notifyDataSetChanged()
    }

    /**
     * Looks for the first item of type 7 and falls back to index 0 when there is none. It refills
     * fanLogDayList in place for the new month and redraws up to four items from that index. Then
     * it fetches the new range, whose reply redraws the whole grid again.
     */
    private fun setFanLogChange() {
        var index = 0

        for (i in fanLogMainDataList.indices) {
            if (fanLogMainDataList[i].type == 7) {
                index = i
                break
            }
        }

        val result = getFanLogDayList(monthCalendar)

        // Uses clear and addAll rather than assignment, because the grid item and the adapter
        // still hold this instance.
        fanLogDayList.clear()
        fanLogDayList.addAll(result)

        fanLogMainAdapter.notifyItemRangeChanged(index, 4)

        onFanLogs()
    }

    /**
     * Adds the grid item and sets the span lookup. The calendarType label is passed through as
     * "calendar".
     */
    private fun onRecyclerDataSet() {
        defaultDateSet("calendar")
        setLayoutManager("calendar")
    }

    /**
     * Appends a single item of type 9 that wraps fanLogDayList. The calendarType argument is not
     * read here.
     */
    private fun defaultDateSet(calendarType: String) {
        fanLogMainDataList.add(
            FanLogMainData(9, fanLogDayList)
        )
    }


    /**
     * Ensures a one-column grid. A new manager is created and attached only if the span count has
     * changed from 1.
     */
    private fun setLayoutManager(calendarType: String) {
        if (1 != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = GridLayoutManager(
                this,
                1
            )
            binding.rvMain.layoutManager = fanLogMainLayoutManager
        }

        // Every branch below yields a span of 1, so in this one-column grid each item fills the
        // full row.
        fanLogMainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var defaultSpanSize = 1

                if (position < fanLogMainDataList.size) {
                    defaultSpanSize = if (1 == fanLogMainDataList[position].type
                        || 6 == fanLogMainDataList[position].type
                        || 5 == fanLogMainDataList[position].type
                    ) {
                        1
                    } else {
                        1
                    }
                }

                // The last item keeps a span of 1 in calendar mode when the skin has a bottom
                // image.
                if (calendarType == "calendar"
                    && (fanLogMainAdapter.itemCount - 1) == position && fanLogSkinSourceData.bottomImage > 0
                ) {
                    defaultSpanSize = 1
                }

                return defaultSpanSize
            }
        }
    }

    /**
     * The remaining presenter callbacks are intentionally empty. Errors, loading changes and
     * unrelated results leave the screen as it is.
     */
    override fun start() {}

    override fun delay() {}

    override fun crash() {}

    override fun error(data: ErrorData, type: ErrorType) {}

    override fun loading(isShow: Boolean) {}

    override fun profileNext(data: ProfileData) {}

    override fun recommendNext(dataList: ArrayList<Profile>, userId: Long) {}

    override fun noticeNext(data: NoticesData) {}

    override fun scheduleNext(data: ScheduleData) {}

    override fun followNext(data: MessageData, userId: String, isFollow: Int) {}

    override fun unFollowNext(data: MessageData, userId: String, isFollow: Int) {}

    override fun blockUserNext(data: MessageData, userId: String, type: String) {}

    override fun contentLikeNext(data: ContentLikeData, fanLogId: Long) {}

    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        targetLanguage: String,
        fanLogId: Long
    ) {
    }

    override fun deleteNext(data: MessageData, fanLogId: Long) {}

    override fun shareUrlNext(data: ShareData) {}

    override fun profileShareUrlNext(data: ShareData) {}


}
