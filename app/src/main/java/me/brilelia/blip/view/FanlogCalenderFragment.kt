/*
 * Shows one user's fan log entries for a month as a calendar grid plus list rows in a
 * RecyclerView, and routes taps on them to writing, detail, image, translation, like and
 * moderation screens. A date window is computed from the day grid and fetched through
 * FanLogPresenter, and the result comes back through the FanLogContract.View callbacks. fanLogNext
 * stores the raw list, and fanLogParsing splits it into day cells and list rows and then rebuilds
 * the header rows. The adapter holds references to the same list objects that the fragment changes
 * in place, so changes reach it through notify calls rather than through new lists. Entries are
 * found by content id in a parallel id list, whose index plus the header row count also gives the
 * adapter position.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.databinding.FragmentFanlogCalenderBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.ProfileDayaSetChangeEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChallengeDay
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
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogStyleButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByKeepFilterOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the presenter's view and as the listener for the adapter and for each dialog it opens,
 * so dialogs call back into this same instance. For example, the delete dialog calls
 * confirmClick(contentId), which calls presenter.delete, which answers in deleteNext.
 */
class FanlogCalenderFragment : BaseFragmentV2<FragmentFanlogCalenderBinding>(FragmentFanlogCalenderBinding::inflate),
    FanLogContract.View,
    FanLogClickListener,
    FanLogRecommendClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,

    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener {



    /**
     * Stays null until init runs; init builds a new adapter each time it runs, including after a
     * ProfileDayaSetChangeEvent.
     */
    private var fanLogMainAdapter: FanLogMainAdapter? = null
    /**
     * setLayoutManager replaces this when the needed span count changes, so other code must read
     * the field again rather than keep an old reference.
     */
    private lateinit var fanLogMainLayoutManager :GridLayoutManager

    private lateinit var presenter: FanLogPresenter

    /**
     * Skin and template settings shared with the adapter; the template string decides which header
     * rows exist and how many grid columns are used.
     */
    var fanLogSkinSourceData = FanLogSkinSourceData(0)

    /**
     * Start of the first visible grid day at midnight, in epoch milliseconds, recorded by
     * onFanLogs before the query window is widened.
     */
    private var prevUnixTime = 0L
    /**
     * Weeks of the visible grid. This list is also the payload of the type 9 row, so
     * setFanLogChange refills it in place instead of assigning a new list.
     */
    private var fanLogDayList = ArrayList<FanLogCalendarWeekModel>()
    /**
     * The displayed month. Arrow clicks and the month dialog move it in place, and every query
     * window is derived from it.
     */
    private val monthCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Created on first access, never updated afterwards, and handed to the adapter in init.
     */
    private val nowCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Unfiltered copy of the last server response, kept so that filter toggles can re-run
     * fanLogParsing without a new request.
     */
    private var fanLogRealList = ArrayList<FanLogData>()
    private var fanLogList = ArrayList<FanLogData>()
    /**
     * Entries shown as list rows. Index i here matches index i in fanLogListViewIdList, and every
     * lookup by content id relies on that pairing.
     */
    private var fanLogListViewList = ArrayList<FanLogData>()
    /**
     * Content ids in the same order as fanLogListViewList. indexOf returns -1 for an absent id,
     * and each caller checks for that before indexing.
     */
    private var fanLogListViewIdList = ArrayList<Long>()
    /**
     * Keep and emoji flags. Parsing reads them, and the adapter's filter row shares the same
     * object.
     */
    private var fanLogCalendarFilter = FanLogCalendarFilter(false)

    private var fanLogDayIdList = ArrayList<Long>()
    private var fanLogDayIdRealList = ArrayList<FanLogDayIdModel>()
    /**
     * Day models addressed by position in fanLogCalendarOtherItemClick.
     */
    private var fanLogDayOtherList = ArrayList<FanLogCalendarDayModel>()

    /**
     * Header rows only: title, filter and an optional day grid. List entries come after them, so
     * an entry's adapter position is this list's size plus its index.
     */
    private var fanLogMainDataList = ArrayList<FanLogMainData>()

    private var isTab = false
    private var isSelf = false
    private var isHot = false
    private var userId = ""
    private var userProfile: Profile? = null
    private var unitId = 0
    private var shareFanLogId = 0L
    private var profileShareUrl = ""
    private var imageUrl = ""
    private var imageContentId = 0L
    private lateinit var imageUrlList: ArrayList<String>
    private var isAllVisible = false
    /**
     * Set to 0 when the single-image save is chosen and 1 for save all, before the host is asked
     * for permission.
     */
    private var permissionType = 0





    override fun start() {}


    /**
     * The EventBus registration here is matched by the unregister in onDestroyView, so each
     * created view registers once. Arguments are read before init, because init passes isSelf to
     * the adapter and onFanLogs chooses its request by isSelf.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        presenter = FanLogPresenter(mContext).also { it.view = this }

        isTab = arguments?.getBoolean("isTab") ?: false
        isSelf = arguments?.getBoolean("isSelf") ?: false
        userId = arguments?.getString("userId") ?: ""
        userProfile = arguments?.let {
            // From API 33 the typed getParcelable overload is used. Older versions use the untyped
            // call with a safe cast, which yields null for a missing or wrong-typed value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "userProfile",
                Profile::class.java
            ) else it.getParcelable<Parcelable>("userProfile") as? Profile
        }
        unitId = arguments?.getInt("unitId", 0) ?: 0
        init()
        onFanLogs()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The presenter is created in onViewCreated, so this guard matters only if the view is
        // torn down before that point.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }
    }

    /**
     * Swaps the skin and redraws every row. The span layout is not rebuilt here; it is recomputed
     * the next time onRecyclerDataSet runs.
     */
    fun notifySkin(new: FanLogSkinSourceData) {
        fanLogSkinSourceData = new
        fanLogMainAdapter?.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogMainAdapter?.notifyDataSetChanged()
    }



    override fun onResume() {
        super.onResume()
    }




    override fun loading(isShow: Boolean) {}

    /**
     * Failure callbacks from the presenter (error, crash, delay) only stop the pull-to-refresh
     * spinner; the current rows stay as they were.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        binding.srl.isRefreshing = false
    }

    override fun crash() { binding.srl.isRefreshing = false }


    override fun delay() { binding.srl.isRefreshing = false }

    override fun deleteHighlight(id: Long) {}



    /**
     * Wires up refresh, builds the day grid for monthCalendar and creates a fresh adapter that
     * receives references to this fragment's lists. init can run again on
     * ProfileDayaSetChangeEvent, so the decoration is added only when none exists; otherwise the
     * spacing would stack.
     */
    private fun init() {
        binding.srl.setOnRefreshListener(this)
        binding.srl.setProgressViewOffset(false, resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_start), resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_end))

        // Assigned here rather than refilled. The type 9 row holding the previous instance is
        // dropped and rebuilt by the fanLogParsing that the following onFanLogs leads to.
        fanLogDayList = getFanLogDayList(monthCalendar)
        fanLogMainLayoutManager = GridLayoutManager(context, 1)
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData, 0, 0)
        fanLogMainAdapter = FanLogMainAdapter().apply {
            holderFanLogSkinSourceData = fanLogSkinSourceData
            holderFanLogMainDataList = fanLogMainDataList
            holderFanLogDayOtherList = fanLogDayOtherList
            holderFanLogListViewList = fanLogListViewList
            holderFanLogCalendarTitle = fanLogCalendarTitle
            holderFanLogCalendarFilter = fanLogCalendarFilter
            holderNowCalendar = nowCalendar
            holderIsSelf = isSelf

            fanLogClickListener = this@FanlogCalenderFragment
            fanLogRecommendClickListener = this@FanlogCalenderFragment

        }

        binding.rvMain.apply {
            layoutManager = fanLogMainLayoutManager
            adapter = fanLogMainAdapter
            itemAnimator = null //업데이트시 깜빡임 방지
            if (itemDecorationCount == 0) addItemDecoration(FanLogGridDecoration())

        }


    }

    /**
     * Both this and setRecyclerViewRefresh are skipped while the fragment is detached from its
     * activity.
     */
    fun setRecyclerViewScrollEnable(isEnable : Boolean){
        if(!isDetached)binding.rvMain.isNestedScrollingEnabled = isEnable
    }
    fun setRecyclerViewRefresh(){
        if(!isDetached)binding.rvMain.requestLayout()
    }

    /**
     * Builds the request window from the first and last day of the grid, applying each day's month
     * offset to monthCalendar, then widens the window by one day on both sides. Example: a grid
     * from day 28 of the previous month to day 6 of the next gives a window from day 27 at
     * 00:00:00.000 to day 7 at 23:59:59.999. The grid must contain at least one week with at least
     * one day.
     */
    private fun onFanLogs() {
        // Marks the adapter as waiting for a response before the request is sent.
        fanLogMainAdapter?.holderIsApiCall = true
        val minCalendarModel = fanLogDayList[0].days[0]
        val maxCalendarModel = fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]

        val minCalendar = Calendar.getInstance()
        // Starts from the displayed month so that add(MONTH, offset) moves relative to it;
        // set(DAY_OF_MONTH) then picks the grid day.
        minCalendar.time = monthCalendar.time
        minCalendar.add(Calendar.MONTH, minCalendarModel.monthType)
        minCalendar.set(Calendar.DAY_OF_MONTH, minCalendarModel.day)
        minCalendar.set(Calendar.HOUR_OF_DAY, 0)
        minCalendar.set(Calendar.MINUTE, 0)
        minCalendar.set(Calendar.SECOND, 0)
        minCalendar.set(Calendar.MILLISECOND, 0)
        // Recorded before the one-day widening below.
        prevUnixTime = minCalendar.time.time
        minCalendar.add(Calendar.DAY_OF_MONTH, -1)


        val maxCalendar = Calendar.getInstance()
        maxCalendar.time = monthCalendar.time
        maxCalendar.add(Calendar.MONTH, maxCalendarModel.monthType)
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendarModel.day)
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23)
        maxCalendar.set(Calendar.MINUTE, 59)
        maxCalendar.set(Calendar.SECOND, 59)
        maxCalendar.set(Calendar.MILLISECOND, 999)
        maxCalendar.add(Calendar.DAY_OF_MONTH, 1)

        // Own logs use fanLog. Another user's logs need the userId, so userFanLog is called
        // instead.
        if(isSelf)presenter.fanLog(unitId,getCalendarToUtcString(minCalendar), getCalendarToUtcString(maxCalendar))
        else presenter.userFanLog(unitId,userId,getCalendarToUtcString(minCalendar), getCalendarToUtcString(maxCalendar))
    }


    /**
     * Stores the untouched response first so that later filter changes can reuse it.
     */
    override fun fanLogNext(dataList: ArrayList<FanLogData>) {

        binding.srl.isRefreshing = false
        fanLogRealList.clear()
        fanLogRealList.addAll(dataList)
        fanLogParsing(dataList)
    }





    /**
     * Day cells are emptied first so that entries from an earlier month or filter don't linger.
     * The day, list and header rows are then rebuilt, and the whole adapter is redrawn.
     */
    private fun fanLogParsing(list: ArrayList<FanLogData>) {

        fanLogDayList.forEach { model ->
            model.days.forEach { fanLogModel ->
                fanLogModel.fanLogList.clear()
            }
        }
        // Each entry is replaced by its copy() before parsing, so the helpers are not handed the
        // same objects that fanLogRealList holds.
        val copy = list.map { fanLogData -> fanLogData.copy() } as ArrayList<FanLogData>
        getFanLogsParsing(
            copy,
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
        // Header rows must be cleared before onRecyclerDataSet appends them again; otherwise the
        // title and filter rows would repeat.
        fanLogMainDataList.clear()
        onRecyclerDataSet()
        fanLogMainAdapter?.notifyDataSetChanged()

    }


    /**
     * The row set is built first because the span lookup reads fanLogMainDataList.size.
     */
    private fun onRecyclerDataSet() {
        defaultDateSet(fanLogSkinSourceData.template)
        setLayoutManager(fanLogSkinSourceData.template)
    }

    /**
     * Lazy, so the monthCalendar instance and the isSelf value are captured once, at first access
     * in init. The same object is shared with the adapter, and its viewType is changed in place. A
     * later change of isSelf does not reach it.
     */
    private val fanLogCalendarTitle: FanLogCalendarTitle  by lazy {  FanLogCalendarTitle(monthCalendar, "calendar",isSelf) }


    /**
     * Type 7 (title) and type 8 (filter) rows are always added. The type 9 day grid is added only
     * in calendar view with the "default", "rectangle" or "circle" template. For example,
     * "threeDivide" in calendar view yields just two header rows.
     */
    private fun defaultDateSet(calendarType: String) {

        // 7: calendar title, 8: calendar filter, 9: calendar days
        fanLogMainDataList.add(FanLogMainData(7,fanLogCalendarTitle))
        fanLogMainDataList.add(FanLogMainData(8,fanLogCalendarFilter))

        if (fanLogCalendarTitle.viewType == "calendar") {
            if (calendarType == "default" ||
                calendarType == "rectangle" ||
                calendarType == "circle"
            ) {
                fanLogMainDataList.add(FanLogMainData(9,fanLogDayList))


            }

        }

    }

    /**
     * Calendar view uses 3 columns with "threeDivide" and 4 with "fourDivide"; everything else
     * uses one. A new GridLayoutManager is attached only when the count changes. The lookup is
     * always replaced so that it sees the current calendarType.
     */
    private fun setLayoutManager(calendarType: String) {
        var spanCount = 1
        if (fanLogCalendarTitle.viewType == "calendar") {
            when (calendarType) {
                "threeDivide" -> spanCount = 3
                "fourDivide" -> spanCount = 4
            }
        }
        if (spanCount != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = GridLayoutManager(context, spanCount)
            binding.rvMain.layoutManager = fanLogMainLayoutManager
        }
        fanLogMainLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Header rows (positions below fanLogMainDataList.size) span the full width, and
                // later rows take one cell each. The exception is the last adapter item in a
                // divide template, which spans the full width when the skin has a bottom image.
                // Example with "fourDivide" and two header rows: positions 0 and 1 span 4, middle
                // entries span 1, and the last spans 4 if bottomImage > 0.
                override fun getSpanSize(position: Int): Int {
                    var realSpanCount = spanCount
                    if(fanLogMainDataList.size>position){
                        realSpanCount = spanCount
                    }else{
                        realSpanCount =1
                    }
                    if (fanLogCalendarTitle.viewType == "calendar") {
                        if (calendarType == "fourDivide" ||
                            calendarType == "threeDivide"){
                            if (position == ( fanLogMainAdapter?.itemCount ?: 0) -1){
                                if(fanLogSkinSourceData.bottomImage>0)return spanCount
                            }
                        }
                    }

                    return realSpanCount


                }
            }
    }



    /**
     * Keeps the previous URL when the response carries none.
     */
    override fun profileShareUrlNext(data: ShareData) {
        if (data.url != null) {
            profileShareUrl = data.url!!
        }
    }

    override fun profileNext(data: ProfileData) {}

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {}

    override fun shareUrlNext(data: ShareData) {}

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {}




    /**
     * Drops the current month's entry from the stored month history, which is keyed per unit and
     * per logged-in user, then notifies the widget and other screens. The current month is
     * formatted as a two-digit year followed by a two-digit month and compared as text after a
     * round trip through Int. Only the first matching entry is removed.
     */
    override fun deleteNext(data: MessageData, fanLogId: Long) {

        // Remove this month's entry from the stored month history
        val simpleDateFormat = SimpleDateFormat("yyMM")
        val nowTime = simpleDateFormat.format(Calendar.getInstance().time)

        val nowMonth = nowTime.toInt()


        // Defaults to an empty list when nothing is stored under this key.
        val fanLogMonthHistoryList = Hawk.get<ArrayList<FanLogMonthHistory>>("fanLogMonthHistoryList" + unitId + hawkProfile().userId, arrayListOf<FanLogMonthHistory>())

        fanLogMonthHistoryList?.run {
            val iterator = fanLogMonthHistoryList.iterator()
            while(iterator.hasNext()){
                if(nowMonth.toString() == iterator.next().month){
                    iterator.remove()
                    break
                }
            }
        }
        // Written back even when no entry matched.
        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast(mContext)

        onToastCustom(getString(R.string.str_common_content_delete))
        // Other screens that hold this entry learn of the removal through this event; this method
        // does not change the fragment's own rows.
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    override fun userBlockClick(author: Profile) {}

    /**
     * The toast text is a format string with the nickname substituted. BlockUserEvent then tells
     * subscribers which user was blocked in which unit.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val tempText = getString(R.string.str_block_user_toast)
        val resultToastText = String.format(tempText, nickname)
        onToastCustom(resultToastText)
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    /**
     * Updates only the cached profile's flag. The event carries the unitId from the response, not
     * the fragment's field; unFollowNext mirrors this with false.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {

        userProfile?.isUserFollowing = true

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {

        userProfile?.isUserFollowing = false

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * Server values replace the optimistic state set in fanLogLikeClick, and the updated entry is
     * sent to the detail screen through FanLogDetailEvent.
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {

        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            fanLogListViewList[position].apply {
                myLikeState = data.myLikeState
                likeCount = data.likeCount
            }
            val sendData = fanLogListViewList[position]
            // Adapter position is the header row count plus the entry index; for example, two
            // header rows and entry 3 give position 5.
            fanLogMainAdapter?.notifyItemChanged(fanLogMainDataList.size + position)
            EventBus.getDefault().post(FanLogDetailEvent(sendData))
        }

    }



    /**
     * An empty result leaves the entry untouched. Otherwise setFanLogTranslate receives the texts
     * and language code, and the row is redrawn.
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long) {
        loading(false)
        if (dataList.size > 0) {
            val position = fanLogListViewIdList.indexOf(contentId)
            if ((position != -1) && (fanLogListViewIdList.size > position)) {
                setFanLogTranslate(dataList,langCode,fanLogListViewList[position])
                fanLogMainAdapter?.notifyItemChanged(fanLogMainDataList.size + position)
            }
        }
    }






    /**
     * The schedule is parsed with the current tag id before it is handed to the detail screen.
     */
    override fun scheduleNext(data: ScheduleData) {
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)

    }









    /**
     * monthType is added to the displayed month, so a negative value moves back; then the grid and
     * the data are reloaded. Calendar.add keeps the day valid; for example, day 31 moved into a
     * 30-day month becomes day 30.
     */
    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        monthCalendar.add(Calendar.MONTH, monthType)
        setFanLogChange()
    }

    /**
     * Finds the title row (type 7), defaulting to index 0. It then refills the day grid in place
     * so the type 9 row keeps the same list object, and requests the new month.
     */
    private fun setFanLogChange() {
        var position = 0
        for (index in fanLogMainDataList.indices) {
            if (fanLogMainDataList[index].type == 7) {
                position = index
                break
            }
        }
        getFanLogDayList(monthCalendar).also {
            fanLogDayList.clear()
            fanLogDayList.addAll(it)
            // Marks four rows from the title onward as changed so they show the new month before
            // the response arrives.
            fanLogMainAdapter?.notifyItemRangeChanged(position,4)
        }
        onFanLogs()
    }

    /**
     * Passes Calendar.MONTH, which counts from 0; calendarMonthConfirmClick compares the answer
     * against the same field.
     */
    override fun fanLogCalendarDateItemClick() {

        CenterFanlogMonthDialogFragment.newInstance(
            this,
            monthCalendar.get(Calendar.YEAR),
            monthCalendar.get(Calendar.MONTH)
        )
            .also { it.show(parentFragmentManager, "fanlog_month") }

    }

    /**
     * A tap on the current view type is ignored. The title row's index is found before the rows
     * are cleared. The new view type is then written into the shared title object, and the rows
     * are rebuilt so defaultDateSet and setLayoutManager see it. If no title row exists yet, the
     * view type is not stored.
     */
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {

        if (fanLogCalendarTitle.viewType != viewType) {
            setFirebaseAnalyticsByFanLogStyleButtonPressed(if (isSelf) 1 else 0, viewType, "fanLog")
            var position = -1
            for (index in fanLogMainDataList.indices) {
                if (fanLogMainDataList[index].type == 7) {
                    position = index
                    break
                }
            }

            fanLogMainDataList.clear()
            if (position > -1) {
                fanLogCalendarTitle.viewType = viewType
                fanLogMainAdapter?.notifyItemChanged(position)
            }
            onRecyclerDataSet()
            fanLogMainAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Both filter toggles re-run parsing on the stored raw list, so no network call is made. The
     * analytics value is 400 when keep is on and -1 when it is off.
     */
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        fanLogCalendarFilter.isKeep = isKeep
        fanLogParsing(fanLogRealList)
        setFirebaseAnalyticsByKeepFilterOptionChanged(
            if (isKeep) 400 else -1,
            if (isSelf) 1 else 0
        )
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {
        fanLogCalendarFilter.isEmoji = isEmotion
        fanLogParsing(fanLogRealList)
    }

    /**
     * Opens display settings with the current skin and template ids.
     */
    override fun fanLogCalendarSkinItemClick(where: String) {
        val intent = Intent(mContext, FanLogDisplaySettingActivity::class.java)
        intent.putExtra("skinId", fanLogSkinSourceData.skinId)
        intent.putExtra("templateId", fanLogSkinSourceData.templateId)
        intent.putExtra("where", where)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * A day without entries opens the writer, but only for one's own log. A day with entries asks
     * the host, through the "moveFragment" fragment result, to open the detail list at that day
     * with the current keep filter.
     */
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        val model = fanLogDayList[parentPosition].days[position]
        if(model.fanLogList.size ==0){
            if(isSelf){
                val writeCalendar = Calendar.getInstance()
                // The new entry is dated to the tapped day's date.
                writeCalendar.time = model.dayDate
                fanLogWrite(writeCalendar)
            }
        }else {
            val calendar = Calendar.getInstance()
            calendar.time = model.dayDate
            bundleOf(
                "timeInMillis" to calendar.timeInMillis,
                "userProfile" to userProfile,
                "isKeep" to fanLogCalendarFilter.isKeep,
                "unitId" to unitId,
                "isHot" to isHot,
                "targetId" to R.id.fanlog_detail_list
            ).also { setFragmentResult("moveFragment", bundleOf("data" to it)) }
        }
    }
    private fun getParent() = parentFragment as ProfileFragment

    /**
     * Returns whether the stored block data marks the user as blocked, and shows one UI for that
     * case. Accumulated reports get a non-cancelable report dialog. In other cases the block
     * dialog appears until confirmClick has acknowledged its start time, and after that only a
     * toast is shown. Callers stop their action whenever this returns true.
     */
    private fun isBlockPeriod():Boolean{
        val blockData = Hawk.get<BlockData>("blockData", BlockData(null))
        val isBlock = blockDataCheck(blockData)
        if(isBlock){
            // Holds the limitation's reason, which is compared against "accumulation_report".
            val blockStartTime = blockData.limitation?.reason ?: ""
            if(blockStartTime == "accumulation_report"){
                val userId = userProfile?.userId ?: userId
                CenterUserReportDialogFragment.newInstance(userId).also { dialog->
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager,"user_report")
                }
            }else {
                // The start time saved by confirmClick for this user; a match means this block has
                // already been acknowledged.
                val applyStartTime = Hawk.get<String>("blockStartTime${userProfile?.userId}", "")

                if (applyStartTime != (blockData.limitation?.startTime ?: "")) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        .also { dialog ->
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_block")
                        }
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
        return isBlock
    }

    /**
     * Blocked users get the block UI instead of the writer. The "where" extra is "floating" when
     * isTab is set, and "fanLog" otherwise.
     */
    private fun fanLogWrite(calendar:Calendar){
        if(isBlockPeriod()){
            return
        }
        val intent = Intent(mContext, FanLogWriteActivity::class.java)
        intent.putExtra("timeInMillis", calendar.timeInMillis)
        intent.putExtra("where", if (isTab) "floating" else "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Same branching as fanLogCalendarItemClick, applied to the day models in fanLogDayOtherList.
     */
    override fun fanLogCalendarOtherItemClick(position: Int) {
        val model = fanLogDayOtherList[position]
        if(model.fanLogList.size ==0){
            if(isSelf){
                val writeCalendar = Calendar.getInstance()
                writeCalendar.time = model.dayDate
                fanLogWrite(writeCalendar)
            }
        }else {
            val calendar = Calendar.getInstance()
            calendar.time = model.dayDate
            bundleOf(
                "timeInMillis" to calendar.timeInMillis,
                "userProfile" to userProfile,
                "isKeep" to fanLogCalendarFilter.isKeep,
                "unitId" to unitId,
                "isHot" to isHot,
                "targetId" to R.id.fanlog_detail_list
            ).also { setFragmentResult("moveFragment", bundleOf("data" to it)) }
        }
    }

    /**
     * Own entries get the modify sheet and others' entries get the report sheet. Both sheets are
     * told whether the entry is public, with accessLevel 0 counting as public. Nothing opens for
     * an unknown id.
     */
    override fun fanLogMoreItemClick(contentId: Long) {

        val position = fanLogListViewIdList.indexOf(contentId)

        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            val isPublic = sendData.accessLevel == 0

            if (sendData.author?.userId == userProfile?.userId) {
                ContentMoreModifyDialogFragment.newInstance(
                    true,
                    this,
                    contentId,
                    isPublic
                )
                    .also {
                        it.show(
                            parentFragmentManager,
                            "content_detail_more_modify"
                        )
                    }
            } else {
                ContentMoreReportDialogFragment.newInstance(
                    sendData.author,
                    this,
                    contentId,
                    isPublic
                )
                    .also {
                        it.show(
                            parentFragmentManager,
                            "content_detail_more_report"
                        )
                    }
            }
        }
    }

    /**
     * Wraps each image as a Media item for the viewer. The type extra is "1" only when position 3
     * is tapped and the image count is not 4. For example, position 3 of 5 images gives "1",
     * position 3 of 4 images gives "2", and any other position gives "2".
     */
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val tempPosition = fanLogListViewIdList.indexOf(contentId)
        if ((tempPosition != -1) && (fanLogListViewIdList.size > tempPosition)) {
            val sendData = fanLogListViewList[tempPosition]
            val list = ArrayList<Media>()
            sendData.images?.forEach { image ->
                list.add(Media("I", image, null, null, "", null))
            }
            val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
            intent.putExtra("mediaList", list as Serializable)
            intent.putExtra(
                "type",
                if (position == 3 && list.size != 4) "1" else "2"
            )
            intent.putExtra("position", position)
            intent.putExtra("contentType", "fanLogMediaDetail")
            intent.putExtra("contentId", sendData.id)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * Collects a URL for every image: the path first, else a file URL built from a string resource
     * and the fileId, else an empty string. Save-all is enabled when there is more than one image.
     * The save dialog then opens for the pressed image; an image with neither a path nor a fileId
     * opens no dialog.
     */
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val tempPosition = fanLogListViewIdList.indexOf(contentId)
        if ((tempPosition != -1) && (fanLogListViewIdList.size > tempPosition)) {
            val sendData = fanLogListViewList[tempPosition]
            sendData.images?.let { list ->

                imageUrlList = ArrayList()
                isAllVisible = false
                var count = 0
                list.forEach { image ->

                    imageUrlList.add(
                        if (!image.path.isNullOrEmpty()) {
                            image.path!!
                        } else {
                            image.fileId?.let {
                                getString(R.string.url_image_file) + it
                            } ?: ""
                        }
                    )

                    imageContentId = sendData.id

                    count += 1
                    if (count > 1) {
                        isAllVisible = true
                    }
                }

                // position must be within the image list.
                val image = list[position]
                Dlog.e("image: $image")
                if (!image.path.isNullOrEmpty()) {
                    imageUrl = image.path!!
                    imageContentId = sendData.id

                    onImageSaveDialog()
                } else {
                    image.fileId?.let {
                        imageUrl = getString(R.string.url_image_file) + it
                        imageContentId = sendData.id

                        onImageSaveDialog()
                    }
                }
            }
        }
    }



    /**
     * isAllVisible must be set before this call; the dialog answers through the imageSave*Click
     * callbacks.
     */
    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this)
            .also { it.show(parentFragmentManager, "download") }
    }

    /**
     * Only entries with attached schedule data trigger a request; the result arrives in
     * scheduleNext.
     */
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position].scheduleData
            if(sendData!=null) {

                presenter.schedule(unitId, sendData.scheduleId)
            }
        }
    }

    /**
     * The entry's unitId is set to this fragment's unit before the entry is handed to the host
     * through "moveFragment", so the detail screen receives it with the data.
     */
    override fun fanLogListviewItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {

            fanLogListViewList[position].run {
                unitId = this@FanlogCalenderFragment.unitId
                bundleOf(
                    "data" to this,
                    "where" to "fanLog",
                    "isHot" to this@FanlogCalenderFragment.isHot,
                    "targetId" to R.id.fanlog_detail
                ).also { this@FanlogCalenderFragment.setFragmentResult("moveFragment", bundleOf("data" to it)) }
            }
        }
    }

    /**
     * Writes for now when the displayed month is the real current month. Otherwise the date is the
     * first day of the displayed month, at monthCalendar's time of day. Months are compared as
     * yyMM numbers.
     */
    override fun fanLogListviewWriteClick() {
        val calendar = Calendar.getInstance()

        //현재 달과 표시되는 달 비교
        val nowMonth = SimpleDateFormat("yyMM").format(monthCalendar.time).toInt()
        val realNowMonth = SimpleDateFormat("yyMM").format(calendar.time).toInt()
        if (nowMonth != realNowMonth) {
            calendar.time = monthCalendar.time
            calendar.set(Calendar.DAY_OF_MONTH, 1)

        }
        fanLogWrite(calendar)
    }

    /**
     * Updates the like state and count locally and redraws before calling the server, so the row
     * responds at once; contentLikeNext later overwrites both with the server values. Example: a
     * like on an entry with likeCount 5 shows 6 immediately.
     */
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            sendData.myLikeState = if (isLike) 1 else 0
            var likeCount = sendData.likeCount
            if (isLike) likeCount++ else likeCount--
            sendData.likeCount = likeCount
            fanLogMainAdapter?.notifyItemChanged(fanLogMainDataList.size + position)
            if (isLike) {
                presenter.contentLike(unitId, sendData.id)
                setFirebaseAnalyticsByLike(700, -1, -1, sendData.id, -1, "like", "fanLog")
            } else {
                presenter.contentLikeCancel(unitId, sendData.id)
                setFirebaseAnalyticsByLike(700, -1, -1, sendData.id, -1, "unlike", "fanLog")
            }
        }
    }

    /**
     * Opens the same bottom screen as fanLogCommentClick, with viewType "like" instead of
     * "comment".
     */
    override fun fanLogLikeUserClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            Dlog.e("data: $sendData")

            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", sendData)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "write")
            intent.putExtra("viewType", "like")
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    override fun fanLogCommentClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            Dlog.e("data: $sendData")

            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", sendData)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "write")
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * userFollowClick receives the negated isFollow, and only when the entry has an author.
     */
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            sendData.author?.let { userFollowClick(it,!isFollow,contentId) }
        }
    }


    /**
     * Toggles between the original text and the translation. A stored translation is reused only
     * if it succeeded and matches the language in Hawk (default "en"). Otherwise a request is
     * built from the body and the schedule title, and nothing is sent when both are empty. The
     * answer arrives in contentTranslateDetailNext.
     */
    override fun fanLogTranslateItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            Dlog.e("data: $sendData")
            setFirebaseAnalyticsByTranslateButtonPressed(
                sendData.id, purpose = if (sendData.isTranslate) "original" else "translate",
                where = "fanLog"
            )

            if (sendData.isTranslate) {
                sendData.isTranslate = false
                fanLogMainAdapter?.notifyItemChanged(fanLogMainDataList.size + position)
            } else {
                // Example: a translation cached for another code than the current setting leads to
                // a new request.
                if (sendData.isTranslateSuccess && (sendData.translateCode == Hawk.get("translateLangCode", "en"))) {
                    sendData.isTranslate = true
                    fanLogMainAdapter?.notifyItemChanged(fanLogMainDataList.size + position)
                } else {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val id = sendData.id
                    val texts = arrayListOf<String>()
                    val req = TranslationDetailReq(translateLangCode, id, texts)
                    if ((sendData.contents ?: "").isNotEmpty()) req.texts.add(sendData.contents!!)
                    val title = if (sendData.scheduleData != null) sendData.scheduleData!!.title else ""
                    if (title.isNotEmpty()) req.texts.add(title)
                    if(req.texts.isNotEmpty()) presenter.contentTranslateDetail(700, req)

                }
            }
        }
    }

    /**
     * Chooses between the two invite screens by whether the current time falls in the
     * invite-friend range.
     */
    override fun fanLogBannerItemClick() {
        if (isInviteFriendStartTimeAndEndTimeRange()) {
            val intent = Intent(mContext, InviteFriendActivity::class.java)
            intent.putExtra("where", "fanLog")
            startActivity(intent)
        } else {
            val intent = Intent(mContext, InviteActivity::class.java)
            intent.putExtra("where", "fanLog")
            startActivity(intent)
        }
    }

    /**
     * The three link types are checked independently. Web URLs open the in-app browser, hashtags
     * open search in namespace 700 and log the tap, and plain text taps open the entry detail the
     * same way fanLogListviewItemClick does.
     */
    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {

        if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
            if (!linkText.isNullOrEmpty()) {
                val intent = Intent(mContext, InWebActivity::class.java)
                intent.putExtra("url", linkText)
                startActivity(intent)
            }
        }
        if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) { // 해시태그
            if (!linkText.isNullOrEmpty()) {

                val intent = Intent(mContext, SearchActivity::class.java)
                intent.putExtra("namespace", 700)
                intent.putExtra("keyword", linkText)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
                setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
            }
        }

        if (linkType == TextViewClickMovementHashtag.LinkType.NONE) {
            val position = fanLogListViewIdList.indexOf(contentId)
            if ((position != -1) && (fanLogListViewIdList.size > position)) {
                fanLogListViewList[position].run {
                    unitId = this@FanlogCalenderFragment.unitId
                    bundleOf(
                        "data" to this,
                        "where" to "fanLog",
                        "isHot" to this@FanlogCalenderFragment.isHot,
                        "targetId" to R.id.fanlog_detail
                    ).also { this@FanlogCalenderFragment.setFragmentResult("moveFragment", bundleOf("data" to it)) }
                }
            }
        }
    }



    /**
     * Only positive challenge notice ids are requested; the notice arrives in noticeNext.
     */
    override fun fanLogChallengeNoticeClick(contentId: Long) {

        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            Dlog.e("data: $sendData")

            if (sendData.challengeNoticeId > 0) {
                presenter.notice(sendData.challengeNoticeId)
            }
        }
    }


    /**
     * Opens the quest's target in a full-screen web view. The address is the "url" query parameter
     * of the quest link, or an empty string when it is missing. For challenge quests,
     * isWriteChallenge is the isOpen flag of the challenge day whose number matches the current
     * day, and false when none matches.
     */
    private fun openQuest(fragment: FanlogCalenderFragment, quest: Quest) {
        quest?.let {
            val intent = Intent(fragment.mContext, InWebActivity::class.java)
            val url = it.link
            // Uri.getQueryParameter decodes the value and returns null when the parameter is
            // absent.
            val originalUrl = Uri.parse(url).getQueryParameter("url")
            intent.putExtra(
                "url", originalUrl ?: ""
            )
            intent.putExtra("isFullWebView", true)
            intent.putExtra("artistUnitId", fragment.unitId)
            intent.putExtra("where", "playBook")
            intent.putExtra("userQuestId", it.userQuestId)
            intent.putExtra("questType", it.type)
            intent.putExtra("point", it.point)
            intent.putExtra("superblipPoint", it.superblipPoint)
            intent.putExtra("star", it.star)
            intent.putExtra("superblipStar", it.superblipStar)

            if (it.challenge != null) {
                val challengeDay: ChallengeDay? = it.challenge?.days?.find { day ->
                    day.day == it.challenge?.day
                }
                val isWriteChallenge = challengeDay?.let { day ->
                    day.isOpen
                } ?: false
                intent.putExtra("challenge", it.challenge)
                intent.putExtra("isWriteChallenge", isWriteChallenge)
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Obtained through Koin's viewModel delegate, so it is created on first use.
     */
    private val playPresenter: PlayBookPresenter by viewModel()

    /**
     * When the host is FanLogContainActivity, the activity opens the quest itself; any other host
     * uses openQuest here.
     */
    private fun openStart(fragment: FanlogCalenderFragment, quest: Quest) {
        if (fragment.requireActivity() !is FanLogContainActivity) {
            openQuest(fragment, quest)
        } else {
            (fragment.requireActivity() as FanLogContainActivity).openQuest(quest, fragment.unitId)
        }
    }


    /**
     * If the cached quest list is empty, it is fetched first and the lookup runs in the callback;
     * otherwise the lookup runs immediately. An id with no matching quest does nothing.
     */
    override fun challengeTitleClick(id: Int) {

        if (BaseApplication.instance.isEmptyQuestList()) {
            playPresenter.getQuestList(unitId) {
                val quest = BaseApplication.instance.getChallengeTargetQuest(id)
                quest?.let {
                    openStart(this@FanlogCalenderFragment, it)
                }
            }
        } else {
            val quest = BaseApplication.instance.getChallengeTargetQuest(id)
            quest?.let {
                openStart(this@FanlogCalenderFragment, it)
            }
        }


    }

    /**
     * Pull-to-refresh re-requests the current window; the spinner stops in fanLogNext or in any
     * failure callback.
     */
    override fun onRefresh() {
        onFanLogs()
    }

    /**
     * Nothing happens when the same month is picked. The day is set to 1 before the year and month
     * change, so a large day can't roll into the following month. It is then restored, clamped to
     * the new month's length; for example, day 31 moved to a 30-day month becomes 30.
     */
    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        val nowYear = monthCalendar.get(Calendar.YEAR)
        val nowMonth = monthCalendar.get(Calendar.MONTH)
        if (nowYear != year || nowMonth != month) {
            val day = monthCalendar.get(Calendar.DAY_OF_MONTH)
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
            monthCalendar.set(Calendar.YEAR, year)
            monthCalendar.set(Calendar.MONTH, month)
            monthCalendar.set(Calendar.DAY_OF_MONTH, minOf(day, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            setFanLogChange()
        }
    }

    /**
     * Storing startTime marks this block as acknowledged, so isBlockPeriod shows only a toast next
     * time. An unchecked box leaves the block unacknowledged.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) onToastCustom(
            getString(R.string.str_user_block_dialog_check_false_message)
        )
        else {
            Hawk.put("blockStartTime${userProfile?.userId}", startTime)
        }
    }



    /**
     * Remembers which entry is being shared and asks for its URL with namespace 700.
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, 700, contentId)
    }

    override fun userReportClick(contentId: Long) {}

    override fun reportClick(contentId: Long) {}

    /**
     * Opens the writer with type "2" and the entry data after the block check, exactly as
     * modifyClick does.
     */
    override fun coverClick(contentId: Long) {
        if(isBlockPeriod()){
            return
        }
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("data", sendData)
            intent.putExtra("where", if (isTab) "floating" else "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    override fun modifyClick(contentId: Long) {
        if(isBlockPeriod()){
            return
        }
        val position = fanLogListViewIdList.indexOf(contentId)
        if ((position != -1) && (fanLogListViewIdList.size > position)) {
            val sendData = fanLogListViewList[position]
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("data", sendData)
            intent.putExtra("where", if (isTab) "floating" else "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * The confirmation goes to confirmClick(contentId), which requests the delete; deleteNext
     * handles the answer.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this, contentId)
            .also { it.show(parentFragmentManager, "content_delete") }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }






    override fun fanLogWriteClick() {}

    override fun fanLogProfileClick(contentId: Long) {}

    override fun fanLogProfileModifyClick() {}

    override fun fanLogProfileFollowerClick() {}

    override fun fanLogProfileFollowerStateClick(type: Int) {}

    override fun fanLogProfileShareClick() {
    }

    override fun fanLogProfileIntroClick() {}

    override fun fanLogProfileDmClick(info: Info) {}

    override fun fanLogRecommendCloseClick(contentId: Long) {}

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {}

    override fun fanLogRecommendProfileClick(userId: String) {}

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {}

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {}

    /**
     * Records which save was chosen and asks the host for permission through the "getPermission"
     * fragment result; imageSaveAllClick does the same with 1.
     */
    override fun imageSaveClick() {
        permissionType = 0
        setFragmentResult("getPermission", bundleOf())
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        setFragmentResult("getPermission", bundleOf())
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLog",imageContentId, unitId)
    }

    /**
     * Reapplies the identity from the event and rebuilds: init creates a new adapter and layout
     * manager, and onFanLogs fetches again. fanLogCalendarTitle is not recreated, so it keeps the
     * isSelf value from its first access.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ProfileDayaSetChangeEvent) {
        isTab = event.isTab
        isSelf = event.isSelf
        userId = event.userId
        userProfile = event.userProfile
        unitId = event.unitId
        init()
        onFanLogs()
    }


}
