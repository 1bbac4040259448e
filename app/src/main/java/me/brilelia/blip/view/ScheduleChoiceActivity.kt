/*
 * Shows a month calendar of one artist unit's schedules and lets the user pick one, which goes
 * back to the calling screen through setResult. onCreate registers with EventBus and calls start.
 * start reads stored and intent settings, wires clicks, creates the presenter and requests the
 * schedules for the visible grid. The presenter answers through schedulesNext, error, delay or
 * crash. Month changes (arrows, month dialog, out-of-month day taps, pull to refresh) all go
 * through onDateChange, which clears translation state, rebuilds the day grid and fetches again.
 * Tag filter changes and in-month day taps reuse the cached scheduleList without a new request.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import java.util.Calendar

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleAdapter
import me.brilelia.blip.adapter.ScheduleTagAdapter
import me.brilelia.blip.databinding.ActivityScheduleChoiceBinding
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.listener.ScheduleDayClickListener
import me.brilelia.blip.listener.ScheduleDayRoomClickListener
import me.brilelia.blip.listener.ScheduleTagClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CalendarWeekModel
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleTag
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.SchedulePresenter
import me.brilelia.blip.presenter.contract.ScheduleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getScheduleHeaderDate
import me.brilelia.blip.util.getScheduleDayList
import me.brilelia.blip.util.getScheduleFilterAll
import me.brilelia.blip.util.setScheduleTypeId
import me.brilelia.blip.util.getOnlyMemberDefault
import me.brilelia.blip.util.setArtistIds
import me.brilelia.blip.util.setScheduleDayList
import me.brilelia.blip.util.setTodaySchedule
import me.brilelia.blip.util.setComingSchedule
import me.brilelia.blip.util.getScheduleFilterList
import me.brilelia.blip.util.scheduleTagItemClickFunc
import me.brilelia.blip.util.getScheduleBodyDate
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.getSchedulesParsing
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleTypeFilterChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleProposalButtonPressed
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the listener for tags, days, rooms, schedule rows, pull to
 * refresh and the month dialog. Each callback ends up changing monthCalendar, the filter lists or
 * the two schedule lists.
 */
class ScheduleChoiceActivity : BaseActivityV2<ActivityScheduleChoiceBinding>(ActivityScheduleChoiceBinding::inflate),
    ScheduleContract.View, ScheduleTagClickListener, ScheduleDayClickListener, ScheduleDayRoomClickListener,
    ScheduleClickListener, SwipeRefreshLayout.OnRefreshListener, CenterFanlogMonthDialogFragment.CalendarMonthClickListener {

    /**
     * These fields live in the companion object, so they are shared by every instance of this
     * activity and outlive it. monthCalendar and nowCalendar are reassigned in each onData.
     * dayHeight keeps the first value it is given.
     */
    companion object {
        private var dayHeight = 0
        private lateinit var monthCalendar: Calendar
        private lateinit var nowCalendar: Calendar
        private var isViewFirst: Boolean = true
        private var isDatePickerMode = false

        private const val CONTENT_NAMESPACE_NAME = "schedule"
        /**
         * Namespace id passed with every translation request from onTranslate.
         */
        private const val CONTENT_NAMESPACE = 400
    }

    private lateinit var presenter: SchedulePresenter
    /**
     * Starts from the stored "unitId" and is replaced by the intent extra when that extra is
     * positive.
     */
    private var unitId = 0

    private lateinit var scheduleTagAdapter: ScheduleTagAdapter
    private lateinit var scheduleTodayAdapter: ScheduleAdapter
    private lateinit var scheduleComingAdapter: ScheduleAdapter

    /**
     * Millisecond time of 00:00:00.000 on the first day of the grid, set in onSchedules and passed
     * to getSchedulesParsing.
     */
    private var prevUnixTime: Long = 0
    /**
     * Millisecond time of 23:59:59.999 on the last day of the grid.
     */
    private var nextUnixTime: Long = 0

    /**
     * Parsed result of the last fetch. Tag changes, in-month day taps and roomItemClick read it
     * instead of requesting again.
     */
    private lateinit var scheduleList: ArrayList<ScheduleData>
    /**
     * Weeks shown in the grid for monthCalendar. Each day holds its day number and a monthType
     * month offset from monthCalendar's month, where 0 means the shown month.
     */
    private lateinit var scheduleDayList: ArrayList<CalendarWeekModel>
    private var beforeYear = 0
    private var beforeMonth = 0
    /**
     * nowYear, nowMonth and nowDay come from the date this screen opened on, not from the clock. A
     * day is marked as the current one only while that month is shown.
     */
    private var nowYear = 0
    private var nowMonth = 0
    private var nowDay = 0
    private var selectDay = 0
    /**
     * Day that was selected when the last translation arrived.
     */
    private var lastTranslateDay = 0

    private lateinit var scheduleTagList: ArrayList<ScheduleTag>
    /**
     * Ids of the selected schedule types. setScheduleTypeId fills it, scheduleTagItemClickFunc
     * changes it, and it is stored per unit and user.
     */
    private lateinit var tagIdList: ArrayList<Int>
    /**
     * Artist ids taken from the unit's stored member list and used by every schedule filter call.
     */
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var scheduleTodayList: ArrayList<ScheduleData>
    private lateinit var scheduleComingList: ArrayList<ScheduleData>

    /**
     * One instance shared by both adapters as holderContentTranslate. Flipping isTranslate and
     * notifying both adapters switches every row between original and translated titles.
     */
    private lateinit var contentTranslate: ContentTranslate

    private lateinit var profile: Profile
    private lateinit var unitData: ArtistUnitsData
    private var isPreview = false
    private var isFirst: Boolean = true
    /**
     * Together with translateCode, lets onTranslate reuse earlier translations when the language
     * is unchanged. Every date or day change resets this flag.
     */
    private var isTranslateSuccess: Boolean = false
    private var translateCode: String = ""


    /**
     * onData must run first because it builds monthCalendar and scheduleDayList, which onSchedules
     * reads. The presenter must exist before onSchedules calls it.
     */
    override fun start() {
        onData()
        onClick()

        presenter = SchedulePresenter(this)
        presenter.view = this

        onSchedules()
    }

    /**
     * 스케쥴 프레젠터 start
     */
    private fun onSchedules() {

        // 약간의 여유를 두고 마지막날 + 1
        val start = scheduleDayList[0].days[0]
        // Last day of the last grid week. Its monthType can point to the next month.
        val end = scheduleDayList[scheduleDayList.size-1].let { it.days[scheduleDayList[scheduleDayList.size-1].days.size -1] }
        val startCalendar = Calendar.getInstance()
        startCalendar.time = monthCalendar.time
        // Calendar.add clamps the day of month before DAY_OF_MONTH is set; for example, the 31st
        // moved back one month lands on the 30th or the last day of February.
        startCalendar.add(Calendar.MONTH, start.monthType)
        startCalendar.set(Calendar.DAY_OF_MONTH, start.day)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        // Taken before the one-day shift below, so this is the exact grid start while the request
        // itself starts a day earlier.
        prevUnixTime = startCalendar.time.time
        // Widens the request by a day at the start, just as the end is widened below. For example,
        // a grid from the 26th of the previous month to the 6th of the next is requested from the
        // 25th at 00:00 to the 7th at 23:59:59.999.
        startCalendar.add(Calendar.DATE, -1)

        val endCalendar = Calendar.getInstance()
        endCalendar.time = monthCalendar.time
        endCalendar.add(Calendar.MONTH, end.monthType)
        endCalendar.set(Calendar.DAY_OF_MONTH, end.day)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        nextUnixTime = endCalendar.time.time
        endCalendar.add(Calendar.DATE, 1)

        // The result arrives later in schedulesNext, or in error, delay or crash.
        presenter.schedules(unitId, getCalendarToUtcString(startCalendar), getCalendarToUtcString(endCalendar))


    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        // Stored unit data, read alongside the unit id and preview flag.
        unitData = Hawk.get("unitData")
        isPreview = Hawk.get("isPreview", false)
        val extraUnitId = intent.getIntExtra("unitId", 0)
        unitId = if (extraUnitId <= 0) unitId else extraUnitId

        // API 33 and later use the typed getSerializableExtra; older versions cast. Both fall back
        // to the current time when the extra is missing or not a Calendar.
        monthCalendar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
             intent.getSerializableExtra("date", Calendar::class.java) ?: Calendar.getInstance()
        } else {
             intent.getSerializableExtra("date") as? Calendar ?: Calendar.getInstance()
        }

        nowCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so a date of May 17 gives month 4. Both selectDay and
        // nowDay become 17.
        beforeYear = monthCalendar[Calendar.YEAR]
        nowYear = beforeYear
        beforeMonth = monthCalendar[Calendar.MONTH]
        nowMonth = beforeMonth
        selectDay = monthCalendar[Calendar.DATE]
        nowDay = selectDay

        binding.tvDate.text = getScheduleHeaderDate(nowCalendar, monthCalendar, selectDay, binding.tvDay)
        scheduleList = ArrayList()
        scheduleDayList = getScheduleDayList(monthCalendar)
        // This activity is passed twice, once as the day listener and once as the room listener.
        binding.cmpvMain.initView(scheduleDayList, selectDay, nowDay, this, this)

        scheduleTagList = getScheduleFilterAll(this)
        tagIdList = ArrayList()
        // Builds tagIdList from the tags that come checked out of getScheduleFilterAll.
        setScheduleTypeId(scheduleTagList, tagIdList)
        scheduleTagAdapter = ScheduleTagAdapter().apply {
            list = scheduleTagList
            listener = this@ScheduleChoiceActivity
        }
        binding.rvTag.apply {
            adapter = scheduleTagAdapter
            setHasFixedSize(true)
            val linearLayoutManger = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManger
        }

        // The member list is stored per unit under "memberListAll" plus the unit id. An empty list
        // is the default when nothing is stored.
        val newMemberListAll = getOnlyMemberDefault(Hawk.get("memberListAll${unitId}", ArrayList()))
        artistIdList = ArrayList()
        newMemberListAll.setArtistIds(artistIdList)
        contentTranslate = ContentTranslate()
        scheduleTodayList = ArrayList()
        // The "today" tag must match the check in scheduleItemClick, which uses it to pick the
        // list a clicked position belongs to.
        scheduleTodayAdapter = ScheduleAdapter().apply {
            list = scheduleTodayList
            listener = this@ScheduleChoiceActivity
            where = "today"
            isScheduleChoice = true
            holderContentTranslate = contentTranslate
        }
        binding.rvToday.apply {
            adapter = scheduleTodayAdapter
            setHasFixedSize(true)
            val linearLayoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManger
        }

        scheduleComingList = ArrayList()
        scheduleComingAdapter = ScheduleAdapter().apply {
            list = scheduleComingList
            listener = this@ScheduleChoiceActivity
            where = "coming"
            isScheduleChoice = true
            holderContentTranslate = contentTranslate
        }
        binding.rvComing.apply {
            adapter = scheduleComingAdapter
            setHasFixedSize(true)
            val linearLayoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManger
        }


        // Index of the first checked tag. It stays 0 when no tag is checked.
        var checkedIndex = 0
        for (i in 0 until scheduleTagList.size) {
            if (scheduleTagList[i].isCheck) {
                checkedIndex = i
                break
            }
        }
        // The scroll is posted 300 ms later on the main looper so it runs after the tag list has
        // been laid out.
        Handler(Looper.getMainLooper()).postDelayed({ binding.rvTag.smoothScrollToPosition(checkedIndex) }, 300)

        binding.srl.setOnRefreshListener(this)
    }

    /**
     * Reloads the month that is already shown. Because this goes through onDateChange, it also
     * turns translation off.
     */
    override fun onRefresh() {
        onDateChange()
        setFirebaseAnalyticsByPullToRefresh(CONTENT_NAMESPACE_NAME)
    }

    /**
     * 클릭
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.lnsvInside.setScrollingEnabled(false)

        binding.ivTranslate.setOnBlockShortClick(onClickVTranslate)

        // Moving a month keeps the day of month, clamped by Calendar when the target month is
        // shorter.
        binding.vLeft.setOnClickListener {
            monthCalendar.add(Calendar.MONTH, -1)
            onDateChange()
        }

        binding.vRight.setOnClickListener {
            monthCalendar.add(Calendar.MONTH, 1)
            onDateChange()
        }

        binding.tvDate.setOnClickListener {
            calendarDateItemClick()
        }
    }

    /**
     * Property initializers run while the activity is constructed, before onCreate calls start. So
     * this listener already exists when onClick reads it, even though it is declared further down.
     */
    private val onClickVTranslate: View.OnClickListener = View.OnClickListener {
        onTranslate(false)
    }

    /**
     * 번역
     */
    private fun onTranslate(isAutoTranslate: Boolean) {

        // The purpose reflects the button state before the toggle below: selected means the user
        // is going back to the original text.
        setFirebaseAnalyticsByTranslateButtonPressed(purpose = if (binding.ivTranslate.isSelected) "original" else "translate", where = "scheduleSelector", autoTranslate = if (isAutoTranslate) 1 else 0)

        // There are three cases: turn translation off, switch back on using titles already
        // translated, or request new translations.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            scheduleTodayAdapter.notifyDataSetChanged()
            scheduleComingAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            // Cached translations are reused only if the last request succeeded with the language
            // that is stored now.
            if (isTranslateSuccess && translateCode == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                scheduleTodayAdapter.notifyDataSetChanged()
                scheduleComingAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                val lang = Hawk.get("translateLangCode", "en")
                val req = TranslationReq(lang, ArrayList())
                // today
                for (i in 0 until scheduleTodayList.size) {
                    val contentId = scheduleTodayList[i].scheduleId
                    val text = scheduleTodayList[i].title

                    // Schedules are deduplicated by id, so a schedule in both the today and coming
                    // lists is sent only once.
                    val find = req.texts.firstOrNull { data ->
                        data.contentId == contentId
                    }

                    if (find == null) {
                        req.texts.add(
                            TranslationText(contentId, text)
                        )
                    }
                }
                // coming
                for (i in 0 until scheduleComingList.size) {

                    val contentId = scheduleComingList[i].scheduleId
                    val text = scheduleComingList[i].title

                    val find = req.texts.firstOrNull { data ->
                        data.contentId == contentId
                    }

                    if (find == null) {
                        req.texts.add(
                            TranslationText(contentId, text)
                        )
                    }
                }
                // When both lists are empty, no request is sent and the button stays unselected.
                if (req.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, req, "all")
                }
            }
        }
    }

    /**
     * Blank texts are skipped, so those rows keep their previous titleTranslate. Each returned id
     * is applied to both lists, because one schedule can appear in both.
     */
    override fun contentTranslateNext(dataList: java.util.ArrayList<TranslationText>, langCode: String, where: String) {
        loading(false)
        for (i in 0 until dataList.size) {
            val contentId = dataList[i].contentId
            val text = dataList[i].text
            if (text.isNotEmpty()) {
                val findIndex = scheduleTodayList.firstOrNull { targetData ->
                    targetData.scheduleId == contentId
                }
                if (findIndex != null) {
                    findIndex.titleTranslate = text
                }

                val findComingIndex = scheduleComingList.firstOrNull { targetData ->
                    targetData.scheduleId == contentId
                }
                if (findComingIndex != null) {
                    findComingIndex.titleTranslate = text
                }
            }
        }

        // Records the language so onTranslate can later reuse this result, until a date change
        // clears isTranslateSuccess.
        isTranslateSuccess = true
        translateCode = langCode
        lastTranslateDay = selectDay
        contentTranslate.isTranslate = true
        scheduleTodayAdapter.notifyDataSetChanged()
        scheduleComingAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }


    /**
     * 날짜 변경 Action
     * */
    private fun onDateChange() {
        // Any date change invalidates earlier translations, because the lists will be refilled.
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = contentTranslate.isTranslate

        // The height is read from the view only while it is still 0. Since the field is in the
        // companion, it keeps that value afterwards.
        if (dayHeight == 0) dayHeight = binding.cmpvMain.getDayHeight()
        selectDay = monthCalendar.get(Calendar.DATE)
        val year = monthCalendar.get(Calendar.YEAR)
        val month = monthCalendar.get(Calendar.MONTH)
        // -1 means no day in the shown month is marked as the current one.
        val dayNow = if (nowYear == year && nowMonth == month) nowDay else -1
        binding.tvDate.text = getScheduleHeaderDate(nowCalendar, monthCalendar, selectDay, binding.tvDay)
        scheduleDayList = getScheduleDayList(monthCalendar)
        binding.cmpvMain.viewMonthModify(scheduleDayList, selectDay, dayNow)

        onSchedules()
    }

    /**
     * 날짜 변경 선택
     * */
    private fun calendarDateItemClick() {
        val selectYear: Int = monthCalendar.get(Calendar.YEAR)
        val selectMonth: Int = monthCalendar.get(Calendar.MONTH)
        val dialog = CenterFanlogMonthDialogFragment.newInstance(this, selectYear, selectMonth)
        dialog.show(supportFragmentManager, "fanlog_month")
    }

    /**
     * Runs after each fetch. It stores the parsed list, fills the grid, then rebuilds the today
     * and coming lists and, outside Korean, translates them.
     */
    override fun schedulesNext(dataList: ArrayList<ScheduleData>) {
        binding.srl.isRefreshing = false
        scheduleList = getSchedulesParsing(dataList, prevUnixTime)
        // A failure while filling the grid is logged to Firebase, and the lists below are still
        // filled.
        try {
            setScheduleDayList(scheduleDayList, scheduleList, monthCalendar, tagIdList, artistIdList)
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
        binding.cmpvMain.viewScheduleModify(scheduleDayList, false)

        // Filters the raw response by type and artist. Day taps and tag changes filter the parsed
        // scheduleList instead.
        val getScheduleFilterList = getScheduleFilterList(dataList, tagIdList, artistIdList)

        // The count of today's schedules returned here is passed with 10 to setComingSchedule,
        // which fills the coming list.
        val todayCount = setTodaySchedule(
            getScheduleFilterList, scheduleTodayList, scheduleTodayAdapter,
            binding.rvToday, binding.clTodayEmpty, monthCalendar
        )

        setComingSchedule(
            getScheduleFilterList, scheduleComingList, scheduleComingAdapter, binding.rvComing, binding.clComingEmpty,
            monthCalendar, todayCount, 10
        )

        loading(false)


        //  한국어는 번역 안함
        if (getLanguage() != "ko") {
            onTranslate(true)
        }
    }

    override fun alarmNest(data: MessageData) {

    }

    /**
     * Hiding also stops the pull-to-refresh spinner, so every error path clears it.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            binding.srl.isRefreshing = false
            onHideLoading()
        }
    }

    /**
     * Codes 401, 465 and 466 restart at SplashActivity and clear the task. Content errors show a
     * toast only for other codes. Translate errors are silent. Any other type shows a toast first
     * and then applies the same restart codes.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "content") {
            loading(false)
            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                404 -> onToastCustom(data.message)
                else -> onToastCustom(data.message)
            }
        } else if (type.type == "translate") {
            loading(false)
        } else {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                else -> {}
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    /**
     * Shows the common delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }


    /**
     * Nothing happens unless scheduleTagItemClickFunc reports a change. The new selection is then
     * stored under a key built from unitId and userId.
     */
    override fun tagItemClick(position: Int) {
        if (scheduleTagItemClickFunc(position, scheduleTagList, tagIdList)) {
            Hawk.put("scheduleTypeFilter$unitId${profile.userId}", tagIdList)
            scheduleTagAdapter.notifyDataSetChanged()

            val year = monthCalendar.get(Calendar.YEAR)
            val month = monthCalendar.get(Calendar.MONTH)
            val dayNow = if (nowYear == year && nowMonth == month) nowDay else -1
            // The grid is rebuilt from scratch before the cached schedules are applied with the
            // new filter.
            scheduleDayList = getScheduleDayList(monthCalendar)
            binding.cmpvMain.viewMonthModify(scheduleDayList, selectDay, dayNow)

            schedulesTagNext(scheduleList)

            // Collects the checked types for analytics. The flag becomes 1 when a checked tag has
            // type 7.
            val typeArray = ArrayList<Int>()
            var is7bollean = 0

            for (i in scheduleTagList) {
                if (i.isCheck) {
                    typeArray.add(i.type)
                    if (i.type == 7) {
                        is7bollean = 1
                    }
                }
            }
            setFirebaseAnalyticsByScheduleTypeFilterChanged(typeArray, scheduleTagList.size, is7bollean)
        }
    }


    /**
     * Reapplies the current filters to cached data without a request. Unlike schedulesNext, an
     * exception from setScheduleDayList is not caught here, and viewScheduleModify is called with
     * true.
     */
    private fun schedulesTagNext(dataList: ArrayList<ScheduleData>) {
        setScheduleDayList(scheduleDayList, scheduleList, monthCalendar, tagIdList, artistIdList)
        binding.cmpvMain.viewScheduleModify(scheduleDayList, true)

        val getScheduleFilterList = getScheduleFilterList(dataList, tagIdList, artistIdList)

        val todayCount = setTodaySchedule(
            getScheduleFilterList, scheduleTodayList, scheduleTodayAdapter,
            binding.rvToday, binding.clTodayEmpty, monthCalendar
        )

        setComingSchedule(
            getScheduleFilterList, scheduleComingList, scheduleComingAdapter, binding.rvComing, binding.clComingEmpty,
            monthCalendar, todayCount, 10
        )
    }

    /**
     * A day in the shown month (monthType 0) only refilters cached data. A day from a neighbouring
     * month shifts monthCalendar and reloads. For example, tapping 2 with monthType 1 moves to the
     * 2nd of the next month.
     */
    override fun dayItemClick(day: Int, monthType: Int) {
        Dlog.e("dayItemClick day: $day, monthType: $monthType")
        if (monthType == 0) {
            selectDay = day
            isTranslateSuccess = false
            contentTranslate.isTranslate = false
            binding.ivTranslate.isSelected = contentTranslate.isTranslate

            // Translation is reset before the lists are refilled, so old translated titles are not
            // shown for the new day.
            binding.cmpvMain.setDayClick(day, monthType)
            monthCalendar.set(Calendar.DATE, day)
            getScheduleBodyDate(monthCalendar, selectDay, binding.tvDay)
            val list = getScheduleFilterList(scheduleList, tagIdList, artistIdList)

            val todayCount = setTodaySchedule(
                list, scheduleTodayList, scheduleTodayAdapter,
                binding.rvToday, binding.clTodayEmpty, monthCalendar
            )

            setComingSchedule(
                list, scheduleComingList, scheduleComingAdapter, binding.rvComing, binding.clComingEmpty,
                monthCalendar, todayCount, 10
            )
        } else {
            monthCalendar.add(Calendar.MONTH, monthType)
            monthCalendar.set(Calendar.DATE, day)
            onDateChange()
        }

        //  한국어는 번역 안함
        if (getLanguage() != "ko") {
            onTranslate(true)
        }
    }

    /**
     * Opens details for the first cached schedule with a matching id. An id that is not cached
     * does nothing.
     */
    override fun roomItemClick(scheduleId: Long) {
        for (i in scheduleList) {
            if (i.scheduleId == scheduleId) {
                val intent = Intent(this, ScheduleDetailActivity::class.java)
                intent.putExtra("data", i)
                intent.putExtra("where", "schedule")
                startActivity(intent)
                return
            }
        }
    }

    /**
     * A position outside the list yields null and nothing happens. Otherwise the chosen schedule
     * is returned with RESULT_OK and the screen closes.
     */
    override fun scheduleItemClick(position: Int, where: String) {
        val clickData: ScheduleData? = if (where == "today") {
            if (scheduleTodayList.size > position) scheduleTodayList[position] else null
        } else {
            if (scheduleComingList.size > position) scheduleComingList[position] else null
        }

        clickData?.run {
            val intent = Intent()
            intent.putExtra("data", this)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun scheduleLike(isLike: Boolean, scheduleId: Long) {

    }

    /**
     * Opens the write screen for the selected date. The analytics value is "next" for every list
     * other than "today".
     */
    override fun scheduleSuggestItemClick(where: String) {
        setFirebaseAnalyticsByScheduleProposalButtonPressed(if (where == "today") "today" else "next")
        val intent = Intent(this, ScheduleWriteActivity::class.java)
        intent.putExtra("date", getScheduleIntentDate(monthCalendar, 0))
        intent.putExtra("where", "scheduleSelectedDay")
        startActivity(intent)
    }

    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        val selectedYear = monthCalendar[Calendar.YEAR]
        val selectedMonth = monthCalendar[Calendar.MONTH]

        // Reloads only when the picked year or month differs from the displayed one. The day of
        // month is kept, capped at the last day of the picked month.
        if (selectedYear != year || selectedMonth != month) {
            // The date is set to 1 before changing year and month, so a kept day such as 31 cannot
            // roll into the following month. For example, 31 with April picked becomes the 30th.
            val keptDay = monthCalendar[Calendar.DATE]
            monthCalendar[Calendar.DATE] = 1
            monthCalendar[Calendar.YEAR] = year
            monthCalendar[Calendar.MONTH] = month
            monthCalendar[Calendar.DATE] = minOf(keptDay, monthCalendar.getActualMaximum(Calendar.DATE))
            onDateChange()
        }


    }

    /**
     * Any ActivityFinishEvent posted on the bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun onDestroy() {
        // presenter is lateinit, so the check avoids an exception if start never got to create it.
        if (::presenter.isInitialized) presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers before start so finish events are received during the whole lifetime;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        start()
    }
}
