/*
 * Shows one user's fan logs for a month, as a calendar grid or as a list, and sends each tap on
 * them to a detail, write, report, share, translation or image-saving flow. Server data comes in
 * through fanLogNext and passes through fanLogParsing, which refills a week/day grid and a pair of
 * parallel lists of visible entries. The adapter reads those lists by reference, so later changes
 * are made in place and followed by notify calls. A list entry's adapter position is its index
 * plus the size of fanLogMainDataList. EventBus events keep the grid and the list in step with
 * edits made on other screens, and start must run, from the first onResume, before any presenter
 * call.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.databinding.FragmentScheduleFanlogKeepBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FanLogClickListener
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
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.ScheduleFanLogKeepPresenter
import me.brilelia.blip.presenter.contract.ScheduleFanLogKeepContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogHeaderDate
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogOriginalData
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogStyleButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the presenter's view and as the listener for the adapter and for each dialog it opens;
 * every dialog is handed this fragment as its callback target.
 */
class ScheduleFanLogKeepFragment :
    BaseFragmentV2<FragmentScheduleFanlogKeepBinding>(FragmentScheduleFanlogKeepBinding::inflate),
    ScheduleFanLogKeepContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    FanLogClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener {
    /**
     * Created in start, not at construction, so onDestroyView checks isInitialized before clearing
     * its disposables.
     */
    private lateinit var presenter: ScheduleFanLogKeepPresenter
    /**
     * Supplies the quest list that challengeTitleClick loads when the application's quest list is
     * still empty.
     */
    private val playPresenter: PlayBookPresenter by viewModel()
    /**
     * The signed-in user's profile from hawkProfile; its userId decides ownership in the more menu
     * and is part of the key for the stored block start time.
     */
    private lateinit var profile: Profile
    /**
     * The profile whose fan logs are shown; userFanLog requests use its userId when isSelf is
     * false.
     */
    private lateinit var userProfile: Profile
    /**
     * True when userProfile is the signed-in user; it picks fanLog over userFanLog and allows
     * writing from empty calendar cells.
     */
    private var isSelf: Boolean = true
    private var isTab: Boolean = true
    private var where: String = "fanLog"
    /**
     * Guards onResume so that EventBus registration and start run only on the first resume of this
     * instance.
     */
    private var isFirst: Boolean = true
    /**
     * True until the first fan log response arrives; that response builds the adapter in
     * onApiResult, and later ones only refill the data and notify.
     */
    private var isApiFirst: Boolean = true
    /**
     * Resolved in onData; sent with the presenter calls and intents, and compared with
     * FanLogRemoveEvent.unitId to ignore removals for other units.
     */
    private var unitId: Int = 0
    private var isHot: Boolean = false
    /**
     * URL of the long-pressed image; permissionStorageCheckAfter downloads it alone when
     * permissionType is 0.
     */
    private var imageUrl: String = ""
    private var shareFanLogId: Long = 0L
    /**
     * Id of the post whose images are being saved, passed to the save and cancel analytics.
     */
    private var imageContentId: Long = 0L
    /**
     * Set when the long-pressed post has more than one image; passed to the download dialog and
     * used to pick the save-all toast.
     */
    private var isAllVisible: Boolean = false
    /**
     * 0 saves the pressed image and 1 saves every image of the post; the dialog callbacks set it
     * before the permission check starts.
     */
    private var permissionType: Int = 0
    /**
     * Captured once in onData and given to the adapter and the header text; it is not advanced
     * while the screen stays open.
     */
    private lateinit var nowCalendar: Calendar
    /**
     * The month on display; the arrows and the month dialog change this one instance in place, and
     * the calendar title holds the same instance.
     */
    private lateinit var monthCalendar: Calendar
    /**
     * Output of getFanLogsParsing that setFanLogDayList then spreads over the grid.
     */
    private lateinit var fanLogList: ArrayList<FanLogData>
    /**
     * Raw copy of the last server response, kept so the keep filter can be applied again in
     * fanLogParsing without a new request.
     */
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    /**
     * Weeks of day cells for the displayed month, padding cells of neighbouring months included.
     * The calendar row holds this same list, so it is refilled with clear and addAll and never
     * reassigned.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    /**
     * Parallel to fanLogDayIdRealList: entry i here is a fan log id, and entry i there gives the
     * week (parentIndex) and day (childIndex) of the cell that holds it.
     */
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    /**
     * Day cells handed to the adapter and opened by position through fanLogCalendarOtherItemClick.
     */
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    /**
     * Parallel to fanLogListViewIdList: lookups call indexOf on the id list and read the same
     * index here, so both lists must always change together.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    /**
     * Header rows placed before the list entries in the adapter. defaultDateSet leaves it empty or
     * with a single calendar row, and its size is the offset added to every list index in notify
     * calls.
     */
    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    /**
     * Built in onData around the signed-in profile and handed to the adapter;
     * fanLogProfileFollowerClick branches on its isUserFollowing.
     */
    private lateinit var info: Info
    /**
     * Skin and template filled by getFanLogSkinSourceData; the template decides whether
     * defaultDateSet adds the calendar row.
     */
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    /**
     * Holds the month and the view type, "calendar" or "list", starting as "list"; the adapter and
     * setCalendarTitle both read it.
     */
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    /**
     * Keep filter passed to getFanLogsParsing; it starts as true and fanLogCalendarKeepItemClick
     * changes it.
     */
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    /**
     * Set by onFanLogs to the first grid day at midnight, before the query start is moved back a
     * day.
     */
    private var prevUnixTime: Long = 0L
    /**
     * Every image URL of the long-pressed post, in order, with an empty string for an image that
     * has neither path nor fileId.
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * Opens the explanatory permission screen, and only a RESULT_OK return goes on to the system
     * permission request. It is registered as a property initializer so the launcher exists before
     * the fragment starts, as the Activity Result API requires.
     */
    private val fanLogKeepPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Picks the media permission by API level: READ_MEDIA_IMAGES from Android 13,
            // READ_EXTERNAL_STORAGE from Android 10, and WRITE_EXTERNAL_STORAGE below that. The
            // same choice is repeated in the denied branch and in permissionStorageCheck.
            val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //android 13 이상
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            storageRequestPermissionLauncher.launch(storagePermission)
        }

    }
    /**
     * Asks for the runtime permission; a grant continues into permissionStorageCheckAfter with
     * whatever permissionType was set before the check began.
     */
    private val storageRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                permissionStorageCheckAfter()
            } else {
                val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //android 13 이상
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // shouldShowRequestPermissionRationale returns false after a permanent denial, so
                // only then does the toast point the user to the app's permission settings; an
                // ordinary denial shows nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        storagePermission
                    )
                ) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    /**
     * Releases the presenter's subscriptions, the EventBus registration and the share receiver
     * before the view is torn down.
     */
    override fun onDestroyView() {
        // presenter is only assigned in start, so a view destroyed before its first resume has no
        // presenter to clear.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws when shareReceiver is not registered, which is the case until
        // a share chooser has been opened; the exception is swallowed.
        try {
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {

        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            EventBus.getDefault().register(this)
            start()
            // Flipping to false keeps later resumes from registering with EventBus again, which
            // EventBus refuses for a subscriber that is already registered.
            isFirst = !isFirst
        }
    }

    /**
     * onData must run first, because onFanLogs reads the fanLogDayList, monthCalendar and unitId
     * that it sets, and the presenter must exist before presenterCall.
     */
    override fun start() {
        onData()
        onClick()
        presenter = ScheduleFanLogKeepPresenter(mContext)
        presenter.view = this
        // The spinner is hidden again by loading(false) in onApiResult, error, crash or delay.
        loading(true)
        presenterCall()
    }

    private fun presenterCall() {
        onFanLogs()

    }

    /**
     * Builds the query range from the grid's first and last cells, shifting monthCalendar by each
     * cell's monthType before setting its day. If the first cell is day 27 of the previous month
     * (monthType -1) and the last is day 6 of the next month (monthType 1), start is day 27 at
     * 00:00:00.000 moved back to day 26, and end is day 6 at 23:59:59.999 moved on to day 7.
     */
    private fun onFanLogs() {
        // Both ends need a grid with at least one week holding at least one day.
        val fanLogCalendarDaysModelStart = fanLogDayList[0].days[0]
        val fanLogCalendarDaysModelEnd =
            fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]

        // The fresh Calendar takes monthCalendar's time, so the month shifts below leave
        // monthCalendar itself unchanged.
        val startDay = Calendar.getInstance().apply {
            this.time = monthCalendar.time
            // The month is added before the day is set; adding a month to day 31 clamps it to the
            // shorter month's last day, and the following set replaces that day anyway.
            this.add(Calendar.MONTH, fanLogCalendarDaysModelStart.monthType)
            this.set(Calendar.DAY_OF_MONTH, fanLogCalendarDaysModelStart.day)
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
        this.prevUnixTime = startDay.timeInMillis
        startDay.add(Calendar.DAY_OF_MONTH, -1)

        val endDay = Calendar.getInstance().apply {
            this.time = monthCalendar.time
            this.add(Calendar.MONTH, fanLogCalendarDaysModelEnd.monthType)
            this.set(Calendar.DAY_OF_MONTH, fanLogCalendarDaysModelEnd.day)
            this.set(Calendar.HOUR_OF_DAY, 23)
            this.set(Calendar.MINUTE, 59)
            this.set(Calendar.SECOND, 59)
            this.set(Calendar.MILLISECOND, 999)
        }

        endDay.add(Calendar.DAY_OF_MONTH, 1)
        // The signed-in user's own logs use fanLog and another user's use userFanLog with that
        // user's id; both answer through fanLogNext.
        if (isSelf) {
            presenter.fanLog(
                unitId,
                getCalendarToUtcString(startDay),
                getCalendarToUtcString(endDay)
            )
        } else {
            presenter.userFanLog(
                unitId,
                userProfile.userId,
                getCalendarToUtcString(startDay),
                getCalendarToUtcString(endDay)
            )

        }
    }

    /**
     * Pull-to-refresh and the two refresh events reload the displayed month; the adapter is kept
     * because isApiFirst is already false.
     */
    override fun onRefresh() {
        presenterCall()
    }

    private fun onData() {
        // The stored unitId is the fallback, and an argument replaces it only when positive.
        // newInstance puts no unitId, so fragments built by it keep the stored value.
        unitId = Hawk.get("unitId",0)
        unitId = arguments?.getInt("unitId").let {
            if(it == null || it <= 0) unitId else it
        }
        isHot = arguments?.getBoolean("isHot") ?: false
        profile = hawkProfile()
        val tmpUserId = arguments?.getString("userId") ?: ""
        // With a non-empty userId argument, isSelf is decided by id. For another user only a
        // Profile carrying that id is kept and any passed userProfile is dropped; for the
        // signed-in user the passed profile is preferred over the stored one.
        if (tmpUserId.isNotEmpty()) {
            isSelf = profile.userId == tmpUserId
            val tmpUserProfile = arguments?.let {
                // getParcelable with a class argument exists from Android 13; earlier versions use
                // the untyped call and a safe cast, so a value of the wrong type gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("userProfile", Profile::class.java)
                } else {
                    it.getParcelable<Parcelable>("userProfile") as? Profile
                }
            }
            userProfile = if (profile.userId != tmpUserId) {
                Profile(tmpUserId)
            } else {
                tmpUserProfile ?: profile
            }
        } else {
            // Without a userId argument, the passed profile is shown, or the signed-in one when
            // none was passed, and isSelf compares their ids.
            userProfile = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("userProfile", Profile::class.java)
                } else {
                    it.getParcelable<Parcelable>("userProfile") as? Profile
                }
            } ?: profile
            isSelf = profile.userId == userProfile.userId
        }
        // Missing arguments give isTab false and where empty. where reaches the adapter and the
        // detail intents, and "scheduleFanLogKeep" stops writes from main grid cells.
        isTab = arguments?.getBoolean("isTab") ?: false
        where = arguments?.getString("where") ?: ""
        info = Info("", profile, 0, 0, false)
        fanLogSkinSourceData = FanLogSkinSourceData(0)
        // Fills fanLogSkinSourceData, whose template defaultDateSet reads a few lines below.
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData, 0, 0)
        // The date argument picks the month shown, and without it the current month is used.
        monthCalendar = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("date", Calendar::class.java)
            } else {
                it.getSerializable("date") as? Calendar
            }
        } ?: Calendar.getInstance()
        nowCalendar = Calendar.getInstance()
        fanLogCalendarTitle = FanLogCalendarTitle(monthCalendar, "list", isSelf)
        fanLogCalendarFilter = FanLogCalendarFilter(true)
        fanLogList = ArrayList()
        fanLogRealList = ArrayList()
        // Builds the week rows for monthCalendar; onFanLogs reads its first and last cells.
        fanLogDayList = getFanLogDayList(monthCalendar)
        fanLogDayIdList = ArrayList()
        fanLogDayIdRealList = ArrayList()
        fanLogDayOtherList = ArrayList()
        fanLogListViewList = ArrayList()
        fanLogListViewIdList = ArrayList()
        fanLogMainDataList = ArrayList()
        // Runs before any response arrives, so fanLogMainDataList already holds its header row, if
        // any, when the adapter is created.
        defaultDateSet(fanLogSkinSourceData.template)
        fanLogMainLayoutManager = GridLayoutManager(context, 1)
        setCalendarTitle()
        binding.srl.setOnRefreshListener(this)
        // Moves the refresh spinner's start and end positions to the two dimension resources.
        binding.srl.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_start),
            resources.getDimensionPixelSize(R.dimen.artistboard_refresh_offset_end)
        )
    }

    /**
     * The header text comes from the current and the displayed month; the icon of the active view
     * type is drawn fully opaque and the other at 30 percent.
     */
    private fun setCalendarTitle() {
        binding.tvDate.text = getFanLogHeaderDate(nowCalendar, monthCalendar)
        binding.ivCalendar.alpha = if (fanLogCalendarTitle.viewType == "calendar") 1F else 0.3F
        binding.ivList.alpha = if (fanLogCalendarTitle.viewType == "list") 1F else 0.3F
    }

    /**
     * clCalendarTitle gets an empty listener so that taps on the title bar are taken by it rather
     * than reaching the views underneath.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.ivLeft.setOnClickListener {
            fanLogCalendarArrowItemClick(-1)
        }
        binding.ivRight.setOnClickListener {
            fanLogCalendarArrowItemClick(1)
        }
        binding.tvDate.setOnClickListener {
            fanLogCalendarDateItemClick()
        }
        binding.clCalendarTitle.setOnClickListener { }
        binding.vCalendar.setOnClickListener {
            fanLogCalendarViewTypeItemClick("calendar")
        }
        binding.vList.setOnClickListener {
            fanLogCalendarViewTypeItemClick("list")
        }
    }

    /**
     * Each response replaces fanLogRealList as a whole and reparses it; the refresh spinner stops
     * here as well.
     */
    override fun fanLogNext(dataList: ArrayList<FanLogData>?) { val dataList = dataList!!
        binding.srl.isRefreshing = false
        fanLogRealList.clear()
        fanLogRealList.addAll(dataList)
        fanLogParsing(dataList)
    }

    /**
     * Empties every day cell, then rebuilds the list entries and the grid from copies of the
     * input. Reassigning top-level properties on the copies leaves the objects in fanLogRealList
     * unchanged, which matters because fanLogCalendarKeepItemClick parses that list again; nested
     * objects are still shared.
     */
    private fun fanLogParsing(list: ArrayList<FanLogData>) {
        for (item in fanLogDayList) {
            for (day in item.days) {
                day.fanLogList.clear()
            }
        }
        val dataList = ArrayList(list.map { it.copy() })
        // getFanLogsParsing receives the copies and the three list-view lists, together with
        // monthCalendar and the keep filter.
        getFanLogsParsing(
            dataList,
            fanLogList,
            fanLogListViewList,
            fanLogListViewIdList,
            monthCalendar,
            fanLogCalendarFilter
        )
        // setFanLogDayList runs after getFanLogsParsing and is handed fanLogList, the grid and the
        // id, position and other-day lists.
        setFanLogDayList(
            fanLogList,
            fanLogDayList,
            fanLogDayIdList,
            fanLogDayIdRealList,
            fanLogDayOtherList,
            monthCalendar
        )
        if (isApiFirst) {
            onApiResult()
        } else {
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Creates the adapter once and hands it references to the fragment's lists and state objects.
     * Later updates change those same objects and call notify, so replacing any of them with a new
     * instance would leave the adapter on the old one. The item decoration is added only here
     * because this method runs once.
     */
    private fun onApiResult() {
        isApiFirst = false
        fanLogMainAdapter = FanLogMainAdapter()
        fanLogMainAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogMainAdapter.holderInfo = info
        fanLogMainAdapter.holderFanLogMainDataList = fanLogMainDataList
        fanLogMainAdapter.holderFanLogDayOtherList = fanLogDayOtherList
        fanLogMainAdapter.holderFanLogListViewList = fanLogListViewList
        fanLogMainAdapter.holderFanLogCalendarTitle = fanLogCalendarTitle
        fanLogMainAdapter.holderFanLogCalendarFilter = fanLogCalendarFilter
        fanLogMainAdapter.holderNowCalendar = nowCalendar
        fanLogMainAdapter.holderIsSelf = isSelf
        fanLogMainAdapter.holderWhere = where
        fanLogMainAdapter.fanLogClickListener = this
        binding.rvMain.adapter = fanLogMainAdapter
        binding.rvMain.layoutManager = fanLogMainLayoutManager
        // With no item animator, notify calls redraw rows without change animations.
        binding.rvMain.itemAnimator = null
        binding.rvMain.addItemDecoration(
            FanLogGridDecoration()
        )
        onRecyclerDataSet()
        fanLogMainAdapter.notifyDataSetChanged()
        loading(false)
    }

    /**
     * The entry itself is removed by onFanLogRemoveEvent, which this fragment also receives, as
     * does any other subscriber.
     */
    override fun deleteNext(data: MessageData?, fanLogId: Long) {
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    /**
     * BlockUserEvent carries the blocked id and the unit to other subscribers; this fragment has
     * no handler for it.
     */
    override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) { val userId = userId!!
        val message = String.format(getString(R.string.str_block_user_toast), nickname)
        onToastCustom(message)
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    /**
     * Only the event is posted; the author's flag was already flipped in userFollowClick before
     * the request.
     */
    override fun followNext(data: MessageData?, userId: String?, unitId: Int) { val userId = userId!!
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
        //팔로우
    }

    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int) { val userId = userId!!
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
        //언팔로우
    }

    /**
     * Overwrites the like state and count that fanLogLikeClick set early with the server's values,
     * then posts FanLogDetailEvent, which onFanLogDetailEvent in this fragment also receives.
     */
    override fun contentLikeNext(data: ContentLikeData?, contentId: Long) { val data = data!!
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val fanLogData = fanLogListViewList[index]
                fanLogData.myLikeState = data.myLikeState
                fanLogData.likeCount = data.likeCount
                // The adapter position is the list index plus the header row count, so with the
                // calendar row present, list entry 2 is position 3.
                fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                EventBus.getDefault().post(FanLogDetailEvent(fanLogData))
            }
        }
    }

    /**
     * Only a non-null URL reaches onShare, which rejects an empty one with an error toast.
     */
    override fun shareUrlNext(data: ShareData?) { val data = data!!
        data.url?.let {
            onShare(it)
        }

    }

    /**
     * Applies the translated strings to the entry that was requested if it is still in the list;
     * an empty result leaves the entry as it was.
     */
    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>?,
        langCode: String,
        contentId: Long
    ) { val dataList = dataList!!
        loading(false)
        if (dataList.size > 0) {
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val data = fanLogListViewList[index]
                    setFanLogTranslate(dataList, langCode, data)
                    fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                }
            }
        }
    }

    /**
     * getScheduleParsing runs on the data with the schedule tag id before the data is put into the
     * intent for the schedule detail screen.
     */
    override fun scheduleNext(data: ScheduleData?) { val data = data!!
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * getNoticeParsing runs on the notice before it is passed to the notice detail screen, opened
     * with where set to "fanLogChallenge".
     */
    override fun noticeNext(data: NoticesData?) { val data = data!!
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Rebuilds the header rows for the current view type and template; callers notify the adapter
     * afterwards.
     */
    private fun onRecyclerDataSet() {
        defaultDateSet(fanLogSkinSourceData.template)
    }

    /**
     * Leaves fanLogMainDataList empty in list mode. In calendar mode it adds one calendar row that
     * points at fanLogDayList, but only for the default, rectangle and circle templates; any other
     * template gets no calendar row even in calendar mode.
     */
    private fun defaultDateSet(calendarType: String) {
        fanLogMainDataList.clear()
        fanLogCalendarTitle.viewType == "calendar"
        if (fanLogCalendarTitle.viewType == "calendar" &&
            (calendarType == "default" || calendarType == "rectangle" || calendarType == "circle")
        ) {
            fanLogMainDataList.add(
                FanLogMainData(
                    FanLogMainAdapter.TYPE_FANLOG_MODE_CALENDAR,
                    fanLogDayList
                )
            )
        }
    }

    /**
     * Hiding also stops the pull-to-refresh spinner, so every path that hides the loading
     * indicator clears both.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(getContext())
        } else {
            binding.srl.isRefreshing = false
            onHideLoading()
        }
    }

    /**
     * Follow errors carry the target user in ErrorType: 409 posts the state held in
     * type.isUserFollowing, and 403 posts not-following with the extra flag true. For other
     * requests, codes 401, 465 and 466 restart at SplashActivity, and finishAffinity closes this
     * task's activities.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                409 -> {
                    EventBus.getDefault().post(
                        FollowStateEvent(
                            unitId,
                            type.userId,
                            type.isUserFollowing
                        )
                    )
                }
                403 -> {
                    EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))
                }
            }
        } else {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                401,
                465,
                466 -> {
                    val intent = Intent(getContext(), SplashActivity::class.java)
                    startActivity(intent)
                    activity?.finishAffinity()
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Opens the follower or following screen for userProfile; type is passed through unchanged.
     */
    override fun fanLogProfileFollowerStateClick(type: Int) {
        val intent = Intent(context, FollowStateActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("type", type)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Wraps the URL in a plain-text send chooser. The PendingIntent carries this package's own
     * broadcast action, and once the user picks an app the system sends it with
     * EXTRA_CHOSEN_COMPONENT, which shareReceiver logs against shareFanLogId.
     */
    private fun onShare(url: String) {
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            val broadcast = PendingIntent.getBroadcast(
                mContext,
                1012,
                Intent("com.my.app.CHOOSER_ACTION1012").setPackage(mContext.packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 a PendingIntent must declare its mutability; it is mutable
                    // here so that the system can fill in the chosen component.
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            val title = "Blip"
            startActivity(Intent.createChooser(intent, title, broadcast.intentSender))
            activity?.let {
                // Unregistering first, with any failure ignored, keeps repeated shares from
                // registering the receiver twice; RECEIVER_NOT_EXPORTED keeps other apps from
                // sending to it.
                runCatching { it.unregisterReceiver(shareReceiver) }
                ContextCompat.registerReceiver(
                    it,
                    shareReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * This profile action and the ones up to fanLogProfileModifyClick belong to
     * FanLogClickListener and do nothing on this screen.
     */
    override fun fanLogProfileClick(contentId: Long) {

    }

    override fun fanLogProfileShareClick() {

    }

    override fun fanLogProfileDmClick(info: Info) {

    }

    override fun fanLogProfileIntroClick() {

    }

    override fun fanLogProfileModifyClick() {

    }

    /**
     * Follows or unfollows userProfile according to info.isUserFollowing and logs which one; the
     * result comes back through followNext, unFollowNext or error.
     */
    override fun fanLogProfileFollowerClick() {
        if (info.isUserFollowing) {
            //언팔로우
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                "unfollow",
                "fanLog"
            )
            presenter.unFollow(unitId, userProfile.userId)
        } else {
            //팔로우
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                "follow",
                "fanLog"
            )
            presenter.follow(unitId, userProfile.userId)
        }
    }


    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {

    }

    override fun fanLogRecommendProfileClick(userId: String) {

    }

    /**
     * Moves monthCalendar one month back (-1) or forward (1) and reloads.
     */
    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        monthCalendar.add(Calendar.MONTH, monthType)
        setFanLogChange()
    }

    /**
     * Rebuilds the grid in place so that the calendar row, which holds fanLogDayList, sees the new
     * weeks. The first two adapter positions are redrawn, then the header and a new range request
     * follow; the new cells stay empty until fanLogNext parses the response.
     */
    private fun setFanLogChange() {
        val tmpMonthList = getFanLogDayList(monthCalendar)
        fanLogDayList.clear()
        fanLogDayList.addAll(tmpMonthList)
        fanLogMainAdapter.notifyItemRangeChanged(0, 2)
        setCalendarTitle()
        onFanLogs()
    }

    /**
     * Opens the month picker at the displayed year and month as Calendar holds them, with the
     * month zero-based; the choice comes back through calendarMonthConfirmClick.
     */
    override fun fanLogCalendarDateItemClick() {
        val year = monthCalendar[Calendar.YEAR]
        val month = monthCalendar[Calendar.MONTH]

        val provider = CenterFanlogMonthDialogFragment.newInstance(this, year, month)
        provider.show(parentFragmentManager, "fanlog_month")
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {

    }

    /**
     * A tap on the active type is ignored. Otherwise it logs, switches viewType, updates the icons
     * and rebuilds the header rows, reusing the cached grid and list without a request.
     */
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        if (fanLogCalendarTitle.viewType != viewType) {
            setFirebaseAnalyticsByFanLogStyleButtonPressed(
                if (isSelf) 1 else 0,
                viewType,
                "keepList"
            )
            fanLogCalendarTitle.viewType = viewType
            setCalendarTitle()
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Parses the last response again under the new filter, without a request.
     */
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        fanLogCalendarFilter.isKeep = isKeep
        fanLogParsing(fanLogRealList)
    }

    /**
     * Opens the display settings with the current skin and template ids so the screen starts from
     * the active choice.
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
     * Cells are addressed by week (parentPosition) and day (position). An empty cell starts a
     * write for that day, but only for the signed-in user and not when where is
     * "scheduleFanLogKeep"; a cell with logs opens that day's detail list with isKeep set.
     */
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        val data = fanLogDayList[parentPosition].days[position]
        if (data.fanLogList.size == 0) {
            if (isSelf && where != "scheduleFanLogKeep") {
                val selectCalendar = Calendar.getInstance()
                selectCalendar.time = data.dayDate
                fanLogWrite(selectCalendar)
            }
        } else {
            val selectCalendar = Calendar.getInstance()
            selectCalendar.time = data.dayDate
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra(
                "data",
                bundleOf(
                    "timeInMillis" to selectCalendar.timeInMillis,
                    "userProfile" to userProfile,
                    "where" to where,
                    "isKeep" to true,
                    "unitId" to unitId,
                    "isHot" to isHot
                )
            )
            intent.putExtra(
                "startDestination",
                R.id.fanlog_detail_list
            )
            startActivity(intent)
        }
    }

    /**
     * modifyClick, reportClick, userFollowClick and userReportClick use the same gate. A blocked
     * account with reason "accumulation_report" gets the report dialog. Any other block shows the
     * block dialog until confirmClick has stored that block's startTime for this user, and after
     * that only a toast appears. The elvis binds before ==, so a null reason compares as an empty
     * string.
     */
    private fun fanLogWrite(calendar: Calendar) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get("blockStartTime" + profile.userId, "");
                val newStartTime = blockData.limitation?.startTime ?: ""
                // A new block has a startTime different from the stored one, so the dialog comes
                // back for every new block period.
                if (startTime != newStartTime) {
                    val dialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Users who are not blocked go to the write screen for the chosen day.
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("date", calendar)
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * Works like fanLogCalendarItemClick for cells of fanLogDayOtherList addressed by position,
     * but here isSelf alone gates the write from an empty cell.
     */
    override fun fanLogCalendarOtherItemClick(position: Int) {
        val data = fanLogDayOtherList[position]
        if (data.fanLogList.size == 0) {
            if (isSelf) {
                val selectCalendar = Calendar.getInstance()
                selectCalendar.time = data.dayDate
                fanLogWrite(selectCalendar)
            }
        } else {
            val selectCalendar = Calendar.getInstance()
            selectCalendar.time = data.dayDate
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra(
                "data",
                bundleOf(
                    "timeInMillis" to selectCalendar.timeInMillis,
                    "userProfile" to userProfile,
                    "where" to where,
                    "isKeep" to true,
                    "unitId" to unitId,
                    "isHot" to isHot
                )
            )
            intent.putExtra(
                "startDestination",
                R.id.fanlog_detail_list
            )
            startActivity(intent)
        }
    }

    /**
     * The author gets the modify menu and everyone else the report menu; allAccess is true when
     * accessLevel is 0. The dialogs report back through this fragment's listener methods with the
     * same contentId.
     */
    override fun fanLogMoreItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val allAccess = data.accessLevel == 0
                if (data.author?.userId == profile.userId) {
                    val provider =
                        ContentMoreModifyDialogFragment.newInstance(true, this, contentId, allAccess)
                    provider.show(parentFragmentManager, "content_detail_more_modify")
                } else {
                    val provider = ContentMoreReportDialogFragment.newInstance(
                        data.author,
                        this,
                        contentId,
                        allAccess
                    )
                    provider.show(parentFragmentManager, "content_detail_more_report")
                }
            }
        }
    }

    /**
     * Wraps each image as a Media of kind "I" for the full-screen viewer. type is "1" only when
     * the tapped position is 3 and the post does not have exactly four images, otherwise "2":
     * position 3 of six images sends "1", and position 3 of four sends "2".
     */
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val mediaList = ArrayList<Media>()
                data.images?.forEach {
                    mediaList.add(Media("I", it, null, null, "", null))
                }
                val intent =
                    Intent(mContext, TopicTalkImageAllActivity::class.java)
                intent.putExtra("mediaList", mediaList)
                intent.putExtra("type", if (position == 3 && mediaList.size != 4) "1" else "2")
                intent.putExtra("position", position)
                intent.putExtra("contentType", "fanLogMediaDetail")
                intent.putExtra("contentId", data.id)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * Collects every image URL of the post for save-all, preferring a non-empty path and falling
     * back to the file URL resource plus fileId. It then stores the pressed image's URL and opens
     * the save dialog; an image with neither path nor fileId opens no dialog.
     */
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val images = data.images
                if (images != null) {
                    imageUrlList = ArrayList()
                    isAllVisible = false
                    images.forEachIndexed { index, image ->
                        var url = ""
                        url = if (image.path?.isNotEmpty() == true) {
                            image.path.toString()
                        } else {
                            if (image.fileId != null) {
                                getString(R.string.url_image_file) + image.fileId
                            } else {
                                ""
                            }
                        }
                        imageUrlList.add(url)

                        imageContentId = data.id
                        // isAllVisible turns true once a second image is reached, so a one-image
                        // post hides the save-all option.
                        if (index > 0) {
                            isAllVisible = true
                        }
                    }

                    val url: Image = images[position]
                    Dlog.e("image: $url")
                    if (url.path?.isNotEmpty() == true) {
                        imageUrl = url.path.toString()
                        imageContentId = data.id
                        onImageSaveDialog()
                    } else {
                        if (url.fileId != null) {
                            imageUrl = getString(R.string.url_image_file) + url.fileId
                            imageContentId = data.id
                            onImageSaveDialog()
                        }
                    }
                }
            }
        }

    }

    /**
     * When the permission is already granted, the explanatory screen is skipped and saving starts
     * at once.
     */
    fun permissionStorageCheck() {
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //android 13 이상
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                storagePermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(mContext, PermissionActivity::class.java)
            fanLogKeepPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    /**
     * permissionType 0 downloads only imageUrl and any other value downloads imageUrlList. Both
     * run on a new thread because getImageDownload blocks on each Glide request, and both log the
     * sheet choice and the long-press save.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            // A one-element list lets the single save go through the same getImageDownload as
            // save-all.
            val tmpImageUrlList = ArrayList<String>()
            tmpImageUrlList.add(imageUrl)
            object : Thread() {
                override fun run() {
                    getImageDownload(tmpImageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "fanLog",
                imageContentId,
                unitId
            )
            setFirebaseAnalyticsBySaveImage(
                "longPress", "fanLog",
                imageContentId,
                unitId
            )
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLog",
                imageContentId,
                unitId
            )
            setFirebaseAnalyticsBySaveAllImages(
                "longPress",
                "fanLog",
                imageContentId,
                unitId
            )
        }
    }

    /**
     * The dialog offers save-all only when isAllVisible is true and answers through
     * imageSaveClick, imageSaveAllClick or imageSaveCancelClick.
     */
    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(parentFragmentManager, "download")
    }

    /**
     * The choice is recorded before the check, because the check may end later in a launcher
     * callback that reads permissionType.
     */
    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Runs on a worker thread. Each image is downloaded in turn through Glide, with a 60000 ms (60
     * s) timeout each. A failing URL is logged and skipped, and the error toast is shown instead
     * of the completion toast if any file was not saved.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) { //다운로드 시작
        val requestManager = GlideApp.with(mContext)
        var savedCount = 0
        for (i in 0 until imageUrlList.size) {
            val imageUrl = imageUrlList[i]
            try {
                // submit().get() blocks the calling thread until Glide has the file or the request
                // fails, which is why this method must stay off the main thread.
                val file = requestManager
                    .downloadOnly()
                    .load(imageUrl)
                    .timeout(60000)
                    .submit()
                    .get()
                // The value from getFile2MimeType, prefixed with a dot, is passed to
                // downloadFileStorage as the file extension.
                val mimeType = ".${getFile2MimeType(file)}"
                downloadFileStorage(mContext, file, mimeType)
                // Counted only after downloadFileStorage returns, so a storage failure also counts
                // as unsaved.
                savedCount++
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // Toasts need the main thread, and isAdded skips them if the fragment was removed during
        // the downloads. Three URLs all saved with isAllVisible true give the save-all message;
        // saving one image from a multi-image post has isAllVisible true but a list size of 1, so
        // it gives the single-save message.
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            if (savedCount < imageUrlList.size) {
                onToastCustom(getString(R.string.str_common_error_1))
            } else if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    /**
     * Logs only a cancel from the save sheet, with the same post id and unit as the save events.
     */
    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            "fanLog",
            imageContentId,
            unitId
        )
    }

    /**
     * Requests the schedule linked to the entry, which scheduleNext then opens; entries without
     * scheduleData do nothing.
     */
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val scheduleData = data.scheduleData
                if (scheduleData != null) {
                    presenter.schedule(unitId, scheduleData.scheduleId)
                }
            }
        }
    }

    /**
     * Stamps the current unitId on the entry before it is bundled for the detail screen.
     */
    override fun fanLogListviewItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val intent = Intent(mContext, FanLogContainActivity::class.java)
                data.unitId = unitId
                intent.putExtra(
                    "data",
                    bundleOf("data" to data, "isHot" to isHot, "where" to "fanLog")
                )
                intent.putExtra(
                    "startDestination",
                    R.id.fanlog_detail
                )
                startActivity(intent)
            }
        }
    }

    override fun fanLogWriteClick() = fanLogListviewWriteClick()

    /**
     * Writes for today when the displayed month is the current month, and otherwise for the first
     * day of the displayed month. The yyMM text is compared as a number, so both the two-digit
     * year and the month must match; the same month in another year counts as different.
     */
    override fun fanLogListviewWriteClick() {
        val selectCalendar = Calendar.getInstance()
        val formatter = SimpleDateFormat("yyMM")
        val monthCalendarMonth = formatter.format(monthCalendar.time).toInt()
        val selectCalendarMonth = formatter.format(selectCalendar.time).toInt()
        if (monthCalendarMonth != selectCalendarMonth) {
            selectCalendar.time = monthCalendar.time
            selectCalendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        fanLogWrite(selectCalendar)
    }

    /**
     * Updates the entry at once, so 5 likes become 6 with myLikeState 1, and then sends the
     * request; contentLikeNext later replaces both values with the server's.
     */
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                data.myLikeState = if (isLike) 1 else 0
                data.likeCount = if (isLike) (data.likeCount + 1) else (data.likeCount - 1)
                fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                if (isLike) {
                    presenter.contentLike(unitId, data.id)
                    setFirebaseAnalyticsByLike(
                        700,
                        -1,
                        -1,
                        data.id,
                        -1,
                        "like",
                        "fanLog"
                    )
                } else {
                    presenter.contentLikeCancel(unitId, data.id)
                    setFirebaseAnalyticsByLike(
                        700,
                        -1,
                        -1,
                        data.id,
                        -1,
                        "unlike",
                        "fanLog"
                    )
                }
            }
        }
    }

    /**
     * Shows the first-like dialog only while the stored flag is still true, and clears the flag
     * before opening it so the dialog cannot appear twice.
     */
    private fun onContentLikeFirst() {
        val isFirst = Hawk.get("isFirstContentLike", true)
        if (isFirst) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Opens the bottom comment screen on its like view for the entry; fanLogCommentClick below
     * opens the same screen on its comment view.
     */
    override fun fanLogLikeUserClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                Dlog.e("data: $data")
                val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("type", "fanLog")
                intent.putExtra("mode", "write")
                intent.putExtra("viewType", "like")
                intent.putExtra("where", "fanLog")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
        }
    }

    override fun fanLogCommentClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                Dlog.e("data: $data")
                val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("type", "fanLog")
                intent.putExtra("mode", "write")
                intent.putExtra("viewType", "comment")
                intent.putExtra("where", "fanLog")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
        }
    }

    /**
     * Passes the inverse of isFollow as the current state, so isFollow true ends in a follow
     * request in userFollowClick.
     */
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val author = data.author
                if (author != null) {
                    userFollowClick(author, !isFollow, contentId)
                }
            }
        }
    }

    /**
     * Switches between original and translated text. Going back to the original, or to a
     * translation already fetched for the current language, only flips isTranslate. Otherwise the
     * post text and then the schedule title are sent, each only when non-empty, and nothing is
     * sent when both are empty.
     */
    override fun fanLogTranslateItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                Dlog.e("data: $data")
                setFirebaseAnalyticsByTranslateButtonPressed(
                    data.id,
                    purpose = if (data.isTranslate) "original" else "translate",
                    where = "fanLog",
                )
                //원문
                if (data.isTranslate) {
                    data.isTranslate = false
                    fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                } else {
                    //번역
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                            "translateLangCode",
                            "en"
                        )
                    ) {
                        // A stored translation is reused only when its language code matches the
                        // current setting, which defaults to "en".
                        data.isTranslate = true
                        fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                    } else {
                        val currentTranslateCode =
                            Hawk.get("translateLangCode", "en")
                        val translateDetailReq = TranslationDetailReq(
                            currentTranslateCode,
                            data.id,
                            arrayListOf()
                        )
                        val text = data.contents ?: ""
                        val scheduleText = data.scheduleData?.title ?: ""
                        if (text.isNotEmpty()) {
                            translateDetailReq.texts.add(text)
                        }
                        if (scheduleText.isNotEmpty()) {
                            translateDetailReq.texts.add(scheduleText)
                        }

                        if (translateDetailReq.texts.size > 0) {
                            // The first argument is the same value as CONTENT_NAMESPACE; the reply
                            // arrives in contentTranslateDetailNext keyed by data.id.
                            presenter.contentTranslateDetail(700, translateDetailReq)
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses between the two invite screens by whether isInviteFriendStartTimeAndEndTimeRange
     * reports true.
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
     * Web links open in the in-app browser and hashtags open search under CONTENT_NAMESPACE. An
     * empty link text of either kind falls through every check and does nothing, and a tap outside
     * any link opens the entry's detail.
     */
    override fun fanLogTextItemClick(
        contentId: Long,
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType
    ) {
        if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
            if (!linkText.isNullOrEmpty()) {
                val intent = Intent(mContext, InWebActivity::class.java)
                intent.putExtra("url", linkText)
                startActivity(intent)
                return
            }
        }

        if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
            if (!linkText.isNullOrEmpty()) {
                val intent = Intent(mContext, SearchActivity::class.java)
                intent.putExtra("namespace", CONTENT_NAMESPACE)
                intent.putExtra("keyword", linkText)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)

                setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                return
            }
        }

        if (linkType == TextViewClickMovementHashtag.LinkType.NONE) {
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val data = fanLogListViewList[index]
                    val intent = Intent(mContext, FanLogContainActivity::class.java)
                    data.unitId = unitId
                    intent.putExtra(
                        "data",
                        bundleOf("data" to data, "isHot" to isHot, "where" to "fanLog")
                    )
                    intent.putExtra(
                        "startDestination",
                        R.id.fanlog_detail
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Fetches the challenge notice only for a positive id; noticeNext opens it.
     */
    override fun fanLogChallengeNoticeClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                Dlog.e("data: $data")
                if (data.challengeNoticeId > 0) {
                    presenter.notice(data.challengeNoticeId)
                }
            }
        }
    }

    /**
     * When the application's quest list is empty, it is loaded first and the target quest is
     * looked up in the callback; in both branches a quest that is not found opens nothing.
     */
    override fun challengeTitleClick(id: Int) {
        if (BaseApplication.instance.isEmptyQuestList()) {
            // load the quest list first, then open the target quest
            playPresenter.getQuestList(unitId) { _ ->
                BaseApplication.instance.getChallengeTargetQuest(id)?.let { openQuest(this, it) }
            }
        } else {
            val quest = BaseApplication.instance.getChallengeTargetQuest(id)
            quest?.let { openQuest(this, it) }
        }
    }

    /**
     * The id is stored first so that shareReceiver can log the share after the URL comes back
     * through shareUrlNext.
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, 700, contentId)
    }

    /**
     * After the same block gate as fanLogWrite, opens the write screen with type "2" and the
     * existing entry.
     */
    override fun modifyClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get("blockStartTime" + profile.userId, "");
                val newStartTime = blockData.limitation?.startTime ?: ""
                if (startTime != newStartTime) {
                    val dialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val data = fanLogListViewList[index]
                    val intent = Intent(mContext, FanLogWriteActivity::class.java)
                    intent.putExtra("type", "2")
                    intent.putExtra("data", data)
                    intent.putExtra("where", "fanLog")
                    intent.putExtra("unitId", unitId)
                    intent.putExtra("isHot", isHot)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Only asks for confirmation; the delete request is sent from confirmClick(contentId).
     */
    override fun deleteClick(contentId: Long) {
        val provider = CenterContentDeleteDialogFragment.newInstance(this, contentId)
        provider.show(parentFragmentManager, "content_delete")
    }

    /**
     * This overload serves the delete dialog, while confirmClick(startTime, isCheck) below serves
     * the block dialog.
     */
    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    override fun coverClick(contentId: Long) {

    }
    
    override fun deleteHighlight(id: Long) {
        
    }
    
    /**
     * After the same block gate as fanLogWrite, opens the content report screen for the post.
     */
    override fun reportClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get("blockStartTime" + profile.userId, "");
                val newStartTime = blockData.limitation?.startTime ?: ""
                if (startTime != newStartTime) {
                    val dialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, ReportActivity::class.java)
            intent.putExtra("id", contentId)
            intent.putExtra("type", "fanLog")
            intent.putExtra("where", "list")
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * isUserFollowing is the state before the tap: false flips the author's flag to true and sends
     * follow, and true flips it to false and sends unfollow. The row is redrawn before the
     * request, and the result arrives in followNext, unFollowNext or error.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                val dialog =
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val startTime = Hawk.get("blockStartTime" + profile.userId, "");
                val newStartTime = blockData.limitation?.startTime ?: ""
                if (startTime != newStartTime) {
                    val dialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val data = fanLogListViewList[index]
                    val fanLogAuthor = data.author
                    if (fanLogAuthor != null) {
                        fanLogAuthor.isUserFollowing = !isUserFollowing
                        fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                        if (isUserFollowing == false) {
                            //팔로우
                            presenter.follow(unitId, fanLogAuthor.userId)
                        } else {
                            //언팔로우
                            presenter.unFollow(unitId, fanLogAuthor.userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks only when an author with a non-empty id is given; a missing nickname is sent as an
     * empty string.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        if (author != null && author.userId.isNotEmpty()) {
            presenter.blockUser(unitId, author.userId, author.nickname ?: "")
        }
    }

    /**
     * Storing startTime, which happens only when the user ticked the check, is what makes the
     * block gates show a toast instead of the dialog for the same block; without the tick the
     * dialog comes back next time.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime);
        }
    }

    /**
     * Runs the block gate only when the entry has an author, then opens the user report screen
     * with the author's id and nickname.
     */
    override fun userReportClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val author = data.author
                if (author != null) { //차단관련 조건 체크
                    val blockData = Hawk.get("blockData", BlockData(null))
                    if (blockDataCheck(blockData)) {
                        if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                            val dialog =
                                CenterUserReportDialogFragment.newInstance(profile.userId)
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_report")
                        } else {
                            val startTime = Hawk.get("blockStartTime" + profile.userId, "");
                            val newStartTime = blockData.limitation?.startTime ?: ""
                            if (startTime != newStartTime) {
                                val dialog =
                                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                dialog.isCancelable = false
                                dialog.show(parentFragmentManager, "user_block")
                            } else {
                                onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                    } else {
                        val intent = Intent(mContext, ReportUserActivity::class.java)
                        intent.putExtra("id", contentId)
                        intent.putExtra("type", "fanLog")
                        intent.putExtra("userId", author.userId)
                        intent.putExtra("nickname", author.nicknameLtr)
                        intent.putExtra("unitId", unitId)
                        startActivity(intent)
                    }

                }
            }
        }
    }

    /**
     * Opens the block confirmation for the author; the choice comes back through
     * userBlockConfirmClick.
     */
    override fun userBlockClick(author: Profile) {
        val provider = CenterUserBlockConfirmDialogFragment.newInstance(
            author.nicknameLtr,
            this,
            author
        )
        provider.show(parentFragmentManager, "user_report")
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(mContext, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only a different year or month changes monthCalendar and reloads; picking the month already
     * shown does nothing.
     */
    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        val tmpYear = monthCalendar[Calendar.YEAR]
        val tmpMonth = monthCalendar[Calendar.MONTH]
        if (tmpYear != year || tmpMonth != month) {
            val tmpDay = monthCalendar[Calendar.DAY_OF_MONTH]
            // Setting the day to 1 first keeps a late day from rolling over, since day 31 put into
            // a 30-day month would spill into the following month under Calendar's lenient fields.
            // The old day is then restored, capped at the new month's last day, so day 31 moved to
            // a 30-day month becomes 30.
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
            monthCalendar.set(Calendar.YEAR, year)
            monthCalendar.set(Calendar.MONTH, month)
            monthCalendar.set(
                Calendar.DAY_OF_MONTH,
                minOf(tmpDay, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            )
            setFanLogChange()
        }
    }

    /**
     * Replaces the edited entry in its grid cell, found through the parallel id and position
     * lists, and in the list. The calendar is redrawn as a whole only in calendar mode, while the
     * list row is redrawn in either mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        val calendarIndex = fanLogDayIdList.indexOf(event.data.id)
        if (calendarIndex != -1) {
            val idData = fanLogDayIdRealList[calendarIndex]
            val day = fanLogDayList[idData.parentIndex].days[idData.childIndex]
            for (index in 0 until day.fanLogList.size) {
                if (day.fanLogList[index].id == event.data.id) {
                    day.fanLogList[index] = event.data
                    break
                }
            }
            if (fanLogCalendarTitle.viewType == "calendar") {
                fanLogMainAdapter.notifyDataSetChanged()
            }
        }
        val listIndex = fanLogListViewIdList.indexOf(event.data.id)
        if (listIndex != -1) {
            // getFanLogOriginalData receives the old entry and the new one before the old one is
            // replaced, since the old object can no longer be reached afterwards.
            getFanLogOriginalData(fanLogListViewList[listIndex], event.data)
            fanLogListViewList[listIndex] = event.data
            fanLogMainAdapter.notifyItemChanged(listIndex + fanLogMainDataList.size)
        }
    }

    /**
     * Only fan log comment counts are applied, and only to the list entry; the grid's copy keeps
     * its old count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        if (event.type == "fanLog") {
            val index = fanLogListViewIdList.indexOf(event.contentId)
            if (index != -1) {
                fanLogListViewList[index].commentCount = event.commentCount
                fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
            }
        }
    }

    /**
     * Both refresh events reload the displayed month through onRefresh, just like pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event $event")
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event $event")
        onRefresh()
    }

    /**
     * Removals for other units are ignored. Removing the id from both parallel lists at the same
     * index keeps the remaining ids matched with their cell positions, and the positions of other
     * entries stay valid because the grid itself is not rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        if (unitId == event.unitId) {
            val calendarIndex = fanLogDayIdList.indexOf(event.fanLogId)
            if (calendarIndex != -1) {
                val idData = fanLogDayIdRealList[calendarIndex]
                val day = fanLogDayList[idData.parentIndex].days[idData.childIndex]
                val iterator = day.fanLogList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == event.fanLogId) {
                        iterator.remove()
                        break
                    }
                }

                fanLogDayIdList.removeAt(calendarIndex)
                fanLogDayIdRealList.removeAt(calendarIndex)

                if (fanLogCalendarTitle.viewType == "calendar") {
                    fanLogMainAdapter.notifyDataSetChanged()
                }
            }

            val listIndex = fanLogListViewIdList.indexOf(event.fanLogId)
            if (listIndex != -1) {
                fanLogListViewList.removeAt(listIndex)
                fanLogListViewIdList.removeAt(listIndex)
                // notifyItemRemoved uses the same header offset as the change notifications.
                fanLogMainAdapter.notifyItemRemoved(listIndex + fanLogMainDataList.size)
            }
        }
    }

    /**
     * Matches the action of the PendingIntent built in onShare.
     */
    private val intentFilter: IntentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1012")
    /**
     * Logs which app the user chose in the share chooser, against shareFanLogId; an intent without
     * EXTRA_CHOSEN_COMPONENT logs nothing.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            clickedComponent?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(
                    CONTENT_NAMESPACE,
                    -1,
                    -1,
                    shareFanLogId,
                    "os",
                    it.packageName
                )
            }
        }
    }

    companion object {
        /**
         * Sent as the search namespace for hashtags and as the namespace for share analytics.
         */
        private const val CONTENT_NAMESPACE: Int = 700

        /**
         * 퀘스트 오픈
         * @param quest 열릴 퀘스트
         */
        internal fun openQuest(fragment: ScheduleFanLogKeepFragment, quest: Quest) {
            // Opens the quest's web page full screen. The page address is the "url" query
            // parameter of quest.link, or empty when that parameter is absent, and the quest's id,
            // type and reward values are passed along with it.
            val intent = Intent(fragment.mContext, InWebActivity::class.java)
            val parsedUri = Uri.parse(quest.link)
            val url = parsedUri.getQueryParameter("url")
            intent.putExtra("url", url ?: "")
            intent.putExtra("isFullWebView", true)
            //playBook
            intent.putExtra("artistUnitId", fragment.unitId)
            intent.putExtra("where", "playBook")
            intent.putExtra("userQuestId", quest.userQuestId)
            intent.putExtra("questType", quest.type)
            intent.putExtra("point", quest.point)
            intent.putExtra("superblipPoint", quest.superblipPoint)
            intent.putExtra("star", quest.star)
            intent.putExtra("superblipStar", quest.superblipStar)
            // For a challenge quest, isWriteChallenge is true only when challenge.days has an
            // entry whose day equals the challenge's own day and that entry is open; a null days
            // list gives false.
            if (quest.challenge != null) {
                var open: ChallengeDay? = null
                quest.challenge?.let { challenge ->
                    open = challenge.days?.firstOrNull { day ->
                        val detail = quest.challenge
                        detail != null && day.day == detail.day
                    }
                }
                intent.putExtra("challenge", quest.challenge)
                intent.putExtra("isWriteChallenge", open?.isOpen == true)
            }
            fragment.startActivity(intent)
        }


        /**
         * Only userProfile, userId, where, date and isHot are set. onData reads isTab and unitId
         * with their fallbacks, false and the stored unitId.
         */
        fun newInstance(
            profile: Profile? = null,
            userId: String = "",
            where: String = "",
            date: Calendar,
            isHot: Boolean = false
        ): ScheduleFanLogKeepFragment {
            val provider = ScheduleFanLogKeepFragment()
            val args = Bundle()
            args.putParcelable("userProfile", profile)
            args.putString("userId", userId)
            args.putString("where", where)
            args.putSerializable("date", date)
            args.putBoolean("isHot", isHot)
            provider.arguments = args
            return provider
        }
    }
}
