/*
 * Shows a vertical list of fan log entries. In the "fanLog" and "scheduleFanLogKeep" modes the
 * list covers one user around a selected day, and in the "schedule" mode it covers the entries
 * tied to one schedule. From the list the viewer can like, follow, translate, share, set a cover,
 * edit, delete, report and save images. Requests go out through FanLogListPresenter and results
 * come back through FanLogListContract.View callbacks such as fanLogNext, fanLogLoadMoreNext and
 * contentLikeNext. Two parallel lists, fanLogListViewList and fanLogListViewIdList, hold each row
 * and its id at the same position, and nearly every click or callback finds a row by id, edits
 * that object in place and notifies the shared adapter. onData must run before the first request,
 * the adapter exists only after the first fanLogNext, and EventBus events posted here or by other
 * screens keep rows, follow states and comment counts in step.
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
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogListAdapter
import me.brilelia.blip.databinding.ActivityFanlogListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.presenter.FanLogListPresenter
import me.brilelia.blip.presenter.contract.FanLogListContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.fanLogOrderCoverDate
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogListParsing
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFanLogOriginalData
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTimelineParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogList
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogsScheduleRelated
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter View contract, the adapter click listeners and the callback interfaces
 * of the dialogs it creates, so the adapter, the presenter and those dialogs, given this activity
 * as listener, call straight back into it.
 */
class FanLogListActivity : BaseActivityV2<ActivityFanlogListBinding>(ActivityFanlogListBinding::inflate)
    , SwipeRefreshLayout.OnRefreshListener
    , FanLogListContract.View
    , FanLogClickListener
    , FanLogRecommendClickListener
    , ContentMoreModifyDialogFragment.MoreClickListener
    , CenterContentDeleteDialogFragment.DeleteClickListener
    , ContentMoreReportDialogFragment.MoreClickListener
    , CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener
{
    // CONTENT_NAMESPACE is passed as the namespace argument to share, like, translate and search
    // calls; ACTION_SHARE is the broadcast action that links the share chooser's PendingIntent to
    // intentFilter and shareReceiver.
    companion object {
        private const val CONTENT_NAMESPACE = 700
        private const val ACTION_SHARE = "com.my.app.CHOOSER_ACTION1001"
    }
    // Created in start(); onDestroy calls disposablesClear on it, so teardown relies on start()
    // having run during onCreate.
    internal lateinit var presenter: FanLogListPresenter
    private var isLogin: Boolean = false
    private var isSocialLogin: Boolean = false
    private var isPreview: Boolean = false
    // True when the profile passed in the intent has the stored user's id, which includes the case
    // where none is passed; it picks fanLog over userFanLog and enables cover marking, and stays
    // false in schedule mode.
    private var isSelf: Boolean = false
    // Stored unit id, replaced by the intent's value when that value is positive; incoming events
    // for other units are ignored by comparing against it.
    private var unitId: Int = 0
    private var isHot: Boolean = false
    private var isKeep: Boolean = false
    // Set by recommendNext so userFollowClick asks for recommendations only once per load;
    // onRefresh clears both, and onFollowStateEvent uses recommendContentId to find the row
    // holding the recommendation list.
    private var isRecommendCall = false
    // Row objects and their ids are kept at matching positions: every add, remove and clear is
    // done on both lists together, so indexOf on the id list gives the position in the row list
    // and in the adapter.
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var profile: Profile
    // The profile whose entries are listed; only assigned in fanLog and scheduleFanLogKeep modes,
    // so code that reads it checks where first.
    private lateinit var userProfile: Profile
    // Built in onApiResult on the first fanLogNext; the adapter is handed the same
    // fanLogListViewList instance, so in-place edits to rows appear after a notify call.
    private lateinit var fanLogListAdapter : FanLogListAdapter
    // Shared by onScrollTop and the load-more scroll listener, so both read positions from the one
    // manager attached to rvMain.
    private val fanLogListLayoutManager : LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    // Set in shareClick and read later by shareReceiver, so the share analytics name the entry
    // whose link was last requested.
    private var shareFanLogId = 0L
    // Screen mode from the intent, defaulting to "fanLog". The many ternaries turn it into an
    // analytics source where only "fanLog" gives "fanLogList", while "schedule" and
    // "scheduleFanLogKeep" both give "fanLogScheduleRelated".
    private var where: String = "fanLog"
    private var scheduleId = 0L
    private var scheduleType = 0
    private var recommendContentId: Long = 0L
    // The selected day: the intent's timeInMillis, or the current time when that extra is missing
    // or not positive. It drives the request window, the title, the cover check and the writer's
    // default date.
    private lateinit var startCalendar: Calendar
    // Set to 0 by imageSaveClick and 1 by imageSaveAllClick, then read after the permission flow
    // finishes to choose between the single pressed URL and the whole list.
    private var permissionType = 0
    // True until the first fanLogNext, which builds the adapter; later results only notify and
    // scroll to the top.
    private var isApiFirst = true
    // Filled by fanLogImageItemLongClick: every URL of the pressed entry, the pressed image's URL,
    // that entry's id for analytics, and whether the entry has at least two images.
    private lateinit var imageUrlList: ArrayList<String>
    private var imageUrl: String = ""
    private var imageContentId: Long = 0L
    private var isAllVisible = false

    // Unregisters from EventBus and clears the presenter's disposables before the base teardown.
    // The share receiver is only registered after a share, and unregisterReceiver throws for a
    // receiver that is not registered, hence the try.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        try { unregisterReceiver(shareReceiver) } catch (e: Exception) {}
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister in onDestroy; start() then performs the rest
        // of the setup.
        EventBus.getDefault().register(this)
        start()
    }

    private fun setObserve() {
        // Observed with this activity as lifecycle owner, so popups are delivered only while it is
        // active and the observer is dropped when it is destroyed.
        presenter.completeQuestPopup.observe(this, Observer { questCompletePopup(it) })
    }

    override fun start() {
        // Order matters: onData reads the intent and sets where, unitId and startCalendar before
        // presenterCall uses them, and the presenter must exist before presenterCall. The loading
        // indicator shown here is hidden by fanLogNext or by the error callbacks.
        setStatusBar(this, this, R.color.colorFanlogBg, true)
        onData()
        onClick()
        presenter = FanLogListPresenter(this).apply { view = this@FanLogListActivity }
        loading(true)
        presenterCall()
        setObserve()
    }

    private fun presenterCall() {
        // Day modes load through onFanLogs and schedule mode through scheduleFanLog; for any other
        // where value no request is made.
        if(where == "fanLog" || where == "scheduleFanLogKeep") onFanLogs()
        else if(where == "schedule") presenter.scheduleFanLog(unitId, scheduleId)
    }

    // Requests a window from one day before to one day after the selected moment, as UTC strings:
    // a selected time of noon on the 10th gives noon on the 9th through noon on the 11th. The
    // locals are copies, so the startCalendar field itself is not moved.
    private fun onFanLogs() {
        val startCalendar = Calendar.getInstance().apply {
            time = this@FanLogListActivity.startCalendar.time
            add(Calendar.DAY_OF_MONTH, -1)
        }
        val endCalendar = Calendar.getInstance().apply {
            time = this@FanLogListActivity.startCalendar.time
            add(Calendar.DAY_OF_MONTH, 1)
        }

        // The own list uses fanLog; another user's list uses userFanLog with that user's id.
        if(isSelf) presenter.fanLog(unitId, getCalendarToUtcString(startCalendar), getCalendarToUtcString(endCalendar))
        else presenter.userFanLog(unitId, userProfile.userId, getCalendarToUtcString(startCalendar), getCalendarToUtcString(endCalendar))
    }

    fun onData() {
        // Example: Hawk holds 3 and the intent carries 5, so unitId becomes 5; with no extra the
        // intent gives 0 and 3 is kept.
        unitId = Hawk.get("unitId", 0)
        intent.getIntExtra("unitId", 0).let { unitId = if(it > 0) it else unitId }
        profile = hawkProfile()
        where = intent.getStringExtra("where") ?: "fanLog"
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)
        isHot = intent.getBooleanExtra("isHot", false)
        isKeep = intent.getBooleanExtra("isKeep", false)
        if(where == "fanLog" || where == "scheduleFanLogKeep") {
            // API 33 and later use the typed getParcelableExtra, older versions cast the untyped
            // result. A missing extra, or one that is not a Profile, falls back to the stored
            // profile, which makes isSelf true.
            userProfile = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("userProfile", Profile::class.java)
            else intent.getParcelableExtra<Parcelable>("userProfile") as? Profile) ?: profile
            isSelf = profile.userId == userProfile.userId
            // Keeps the current time from Calendar.getInstance() unless the extra is positive.
            startCalendar = Calendar.getInstance().apply {
                val calendarDate = intent.getLongExtra("timeInMillis", 0)
                if (calendarDate > 0) timeInMillis = calendarDate
            }
            // The title pattern depends on the app language: Korean and Japanese month-day
            // patterns, otherwise the abbreviated month name plus day, all formatted with the
            // default locale.
            binding.tvTitle.text = if(getLanguage() == "ko") SimpleDateFormat("MM월 dd일").format(startCalendar.time)
            else if(getLanguage() == "ja") SimpleDateFormat("MM月dd日").format(startCalendar.time)
            else SimpleDateFormat("MMM dd").format(startCalendar.time)
            // Analytics receive 1 or 0 for own or other list, and 400 in keep mode or -1
            // otherwise.
            setFirebaseAnalyticsByPAGE_FanLogList(if(isSelf) 1 else 0, if(isKeep) 400 else -1)
        }
        else if(where == "schedule") {
            // Schedule mode needs only the schedule id and type; its title is a fixed string.
            scheduleId = intent.getLongExtra("scheduleId", 0L)
            scheduleType = intent.getIntExtra("scheduleType", 0)
            binding.tvTitle.text = getString(R.string.str_fanlog_list_schedule_title)
            setFirebaseAnalyticsByPAGE_FanLogsScheduleRelated(scheduleId, scheduleType)
        }
        // Both lists start empty here, before any presenter callback can fill them.
        fanLogListViewList = arrayListOf()
        fanLogListViewIdList = arrayListOf()
        binding.srl.setOnRefreshListener(this)
    }

    // Pull-to-refresh and FanLogRefreshEvent both land here. Clearing the recommendation state
    // lets the next follow fetch recommendations again, and the result goes to fanLogNext, which
    // replaces the whole list.
    override fun onRefresh() {
        setFirebaseAnalyticsByPullToRefresh(if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
        isRecommendCall = false
        recommendContentId = 0
        presenterCall()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    // Next-page path taken from the last paging data; fanLogLoadMoreNext chains another request on
    // its own only when it is non-empty.
    var nextPathNew: String = ""

    // Handles a first load or a refresh: hides both spinners, empties both lists and refills them
    // from the parsed result, so rows from earlier pages are dropped.
    override fun fanLogNext(dataList: ArrayList<FanLogData>, paging: Paging) {
        loading(false)
        binding.srl.isRefreshing = false
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()

        nextPathNew = getPaging(paging)
        // Day modes parse with the selected day and keep flag, schedule mode with the timeline
        // parser; both receive the just-cleared id list and return new rows and ids, which are
        // appended in the same order to keep positions aligned.
        val publishMonth = if(where == "fanLog" || where == "scheduleFanLogKeep") { dataList.getFanLogListParsing(fanLogListViewIdList, startCalendar, isKeep) }
        else { getTimelineParsing(dataList, fanLogListViewIdList, isKeep) }

        fanLogListViewList.addAll(publishMonth.dataList)
        fanLogListViewIdList.addAll(publishMonth.idList)

        // The first result builds the adapter, which notifies and scrolls on its own; later
        // results only refresh and scroll to the top.
        if(isApiFirst) onApiResult()
        else {
            fanLogListAdapter.notifyDataSetChanged()
            onScrollTop()
        }

        // The cover flag is only computed for the viewer's own day list.
        if(where == "fanLog" && isSelf) {
            findCoverFanLog()
        }
    }

    // Marks at most one row as cover. It clears every flag, copies the list, drops entries whose
    // displayDate falls on another day, orders the rest with fanLogOrderCoverDate and flags the
    // row whose id comes first. It always ends with a full notify because any row's flag may have
    // changed.
    private fun findCoverFanLog() {
        for(item in fanLogListViewList) item.isCoverFanLog = false
        val fanLogOriginalList = arrayListOf<FanLogData>().apply { addAll(fanLogListViewList) }
        val iterator = fanLogOriginalList.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val format = SimpleDateFormat("yyMMdd")
            // Days are compared as six-digit yyMMdd integers, so an entry one day off gives a
            // different number and is removed; a null displayDate is treated as the current day.
            if(format.format(startCalendar.time).toInt() != format.format(item.displayDate ?: Date()).toInt()) iterator.remove()
        }
        fanLogOrderCoverDate(fanLogOriginalList)
        // When no entry falls on the selected day, every flag stays false.
        if(fanLogOriginalList.size > 0) {
            val index = fanLogListViewIdList.indexOf(fanLogOriginalList[0].id)
            if(index != -1) if(fanLogListViewIdList.size > index) fanLogListViewList[index].isCoverFanLog = true
        }
        fanLogListAdapter.notifyDataSetChanged()
    }

    // When the first visible position is 0, or -1 for an empty list, it jumps to the top without
    // animation; further down it scrolls smoothly back to the top.
    private fun onScrollTop() {
        if(fanLogListLayoutManager.findFirstVisibleItemPosition() < 1) fanLogListLayoutManager.scrollToPositionWithOffset(0, 0)
        else binding.rvMain.smoothScrollToPosition(0)
    }

    // Appends a further page without clearing. New rows are parsed against the current id list and
    // added at the end, so with 20 rows and 8 new ones the adapter is told of inserts at positions
    // 20 to 27; an empty list gets a full notify instead.
    override fun fanLogLoadMoreNext(dataList: ArrayList<FanLogData>, paging: Paging) {
        nextPathNew = getPaging(paging)

        val beginSize = fanLogListViewList.size

        val publishMonth = if(where == "fanLog" || where == "scheduleFanLogKeep") { dataList.getFanLogListParsing(fanLogListViewIdList, startCalendar, isKeep) }
        else { getTimelineParsing(dataList, fanLogListViewIdList, isKeep) }

        fanLogListViewList.addAll(publishMonth.dataList)
        fanLogListViewIdList.addAll(publishMonth.idList)

        if(beginSize == 0) {
            fanLogListAdapter.notifyDataSetChanged()

        } else fanLogListAdapter.notifyItemRangeInserted(beginSize, publishMonth.dataList.size)

        // A short page triggers the next one at once. With itemsPerPage 20 the threshold is 15, so
        // 14 or fewer parsed rows plus a non-empty next path request another page, while 15 or
        // more wait for scrolling. A null itemsPerPage uses 1, giving -4, which no size reaches.
        if(publishMonth.dataList.size < (paging?.itemsPerPage ?: 1) - 5 && nextPathNew.length > 0) presenter.fanLogLoadMore(nextPathNew)
    }

    // Runs once. It clears isApiFirst first, then binds the adapter to the shared list and
    // profile, attaches the layout manager and scroll listener, and hides loading.
    private fun onApiResult() {
        isApiFirst = false
        fanLogListAdapter = FanLogListAdapter().apply {
            holderFanlogListViewList = fanLogListViewList
            holderProfile = profile
            holderIsSelf = isSelf
            holderWhere = where
            fanLogClickListener = this@FanLogListActivity
            fanLogRecommendClickListener = this@FanLogListActivity
            isMyFanLog = true
        }
        binding.apply {
            rvMain.adapter = fanLogListAdapter
            rvMain.layoutManager = fanLogListLayoutManager
            // With no item animator, notifyItemChanged and insert calls redraw rows without
            // animation.
            rvMain.itemAnimator = null
            (rvMain.layoutManager as LinearLayoutManager).let {
                rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // When the last completely visible position is the last row, another page
                        // is requested with the current nextPathNew; -1 means no row is fully
                        // visible.
                        val itemPosition = it.findLastCompletelyVisibleItemPosition()
                        if(itemPosition > -1) {
                            if(fanLogListViewList.size - 1 == itemPosition) {
                                presenter.fanLogLoadMore(nextPathNew)
                            }
                        }
                    }
                })
            }
        }

        fanLogListAdapter.notifyDataSetChanged()
        onScrollTop()
        loading(false)
    }

    override fun deleteNext(data: MessageData, fanLogId: Long) {
        // Drops the cached month-history entry for the current month, stored under a key that
        // combines unitId and user id, then writes the list back and refreshes both widgets. The
        // month is yyMM parsed to an integer and compared as a string, and only the first match is
        // removed.
        val month = Calendar.getInstance()
        val publishMonthString = month.time
        val publishMonth = "${SimpleDateFormat("yyMM").format(publishMonthString)}".toInt()

        val fanLogMonthHistoryList : ArrayList<FanLogMonthHistory> = Hawk.get("fanLogMonthHistoryList$unitId${hawkProfile().userId}", arrayListOf<FanLogMonthHistory>())
        val fanLogMonthHistoryListIterator = fanLogMonthHistoryList.listIterator()
        while (fanLogMonthHistoryListIterator.hasNext()) {
            val month = fanLogMonthHistoryListIterator.next()
            if(publishMonth.toString() == month.month) {
                fanLogMonthHistoryListIterator.remove()
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList$unitId${hawkProfile().userId}", fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast(this@FanLogListActivity) // 달력 위젯 업데이트
        fanLogWeekWidgetBroadcast(this@FanLogListActivity) // 달력 위젯 업데이트

        onToastCustom(getString(R.string.str_common_content_delete))
        // Besides reaching other screens, this event is received by this activity's own
        // onFanLogRemoveEvent, which removes the row here.
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    // The nickname fills the toast's format string; the posted event reaches onBlockUserEvent here
    // as well as on other screens.
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    // Replaces the optimistic values set in fanLogLikeClick with the server's like state and
    // count, then posts the updated row so other screens, and this activity's own
    // onFanLogDetailEvent, receive it.
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        // indexOf gives -1 when the id is no longer listed, for example after the row was removed
        // while the request ran; then nothing changes.
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.myLikeState = data.myLikeState
                    fail.likeCount = data.likeCount

                    fanLogListAdapter.notifyItemChanged(index)
                    EventBus.getDefault().post(FanLogDetailEvent(fail))
                }
            }
        }
    }

    // Follow results are only broadcast; onFollowStateEvent then updates every row by that author,
    // here and on other screens.
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    // Stores the recommended profiles on the row whose follow triggered the request, and records
    // that row so onFollowStateEvent can update those profiles later.
    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        isRecommendCall = true
        recommendContentId = contentId
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.followList = dataList
                    fanLogListAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun shareUrlNext(data: ShareData) {
        // A null URL does nothing; an empty one shows the generic error toast.
        data.url?.let {
            if(it.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                // The chooser calls back through this broadcast with the chosen target. Android 12
                // and later require a mutability flag on every PendingIntent: FLAG_MUTABLE lets the
                // chooser add the picked app.
                val pendingIntent = PendingIntent.getBroadcast(
                    this,
                    1001,
                    Intent(ACTION_SHARE).setPackage(packageName), if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )

                // The chooser receives the PendingIntent's IntentSender, so the chosen target is
                // delivered to shareReceiver.
                startActivity(Intent.createChooser(intent, "Blip", pendingIntent.intentSender))
                // Registered after each share in place of the last one, and unregistered in
                // onDestroy. Not exported, so only this app's broadcasts reach it.
                runCatching { unregisterReceiver(shareReceiver) }
                ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            else onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    // Hides loading in every case, and an empty result leaves the row as it was. The request built
    // in fanLogTranslateItemClick sends contents first and schedule title second, and
    // setFanLogTranslate applies the result to the row for langCode.
    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long) {
        loading(false)
        if(dataList.size > 0) {
            val index = fanLogListViewIdList.indexOf(contentId)
            if(index != -1) {
                if (fanLogListViewIdList.size > index) {
                    fanLogListViewList[index].let { fail ->
                        dataList.setFanLogTranslate(langCode, fail)
                        fanLogListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    // Matches only ACTION_SHARE, the action set on the chooser's PendingIntent.
    private val intentFilter = IntentFilter(ACTION_SHARE)

    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_CHOSEN_COMPONENT names the app that was picked; API 33 and later read it
            // typed, older versions cast. No component means no log and no analytics.
            val clickedComponent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            clickedComponent?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, -1, shareFanLogId, "os", it.packageName)
            }
        }
    }

    override fun scheduleNext(data: ScheduleData) {
        // Parses the schedule with the current tag id before passing it to the detail screen, with
        // a where value derived from the mode.
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
            putExtra("isHot", isHot)
            putExtra("unitId", unitId)
        }
        startActivity(intent)
    }

    // Result of the modify request sent by coverClick. The old row and the new data pass through
    // getFanLogOriginalData before the new object takes the old one's position, and the id list
    // needs no change because the id is the same. findCoverFanLog then recomputes the flag and
    // notifies the whole list.
    override fun writeNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val index = fanLogListViewIdList.indexOf(data.id)
        if(index != -1) {
            fanLogListViewList[index].let { fail ->
                getFanLogOriginalData(fail, data)

                fanLogListViewList[index] = data
            }
        }
        findCoverFanLog()
        // Posted for other screens once the local row is updated.
        EventBus.getDefault().post(FanLogDetailRefreshEvent())
    }

    // Reached from fanLogChallengeNoticeClick through presenter.notice; opens the notice detail
    // with where "fanLogChallenge".
    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        with(intent) {
            putExtra("data", data)
            putExtra("where", "fanLogChallenge")
            startActivity(this)
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow) onShowLoading(this) else onHideLoading()
    }

    // Follow errors only show a toast and correct the button: 409 posts the state carried in
    // type.isUserFollowing, 403 posts not-following with the extra flag set, and other codes leave
    // the optimistic state. Any other error type ends the screen.
    override fun error(data: ErrorData, type: ErrorType) {
        if(type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            if (data.code == 409) {
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, type.isUserFollowing))
            }
            else if (data.code == 403) {
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))
            }
        } else {
            loading(false)
            onToastCustom(data.message)
            val intent = Intent(this, SplashActivity::class.java)
            when(data.code) {
                // 401, 465 and 466 restart at SplashActivity and close every activity in the task
                // with finishAffinity; 500 and all other codes only close this screen.
                401, 465, 466 -> {
                    intent.let {
                        startActivity(it)
                        finishAffinity()
                    }
                }
                500 -> {
                    finish()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    // Only hides the loading indicator.
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // Block gate, repeated in coverClick, modifyClick, reportClick, userReportClick and
    // isBlockPeriod. When blockDataCheck passes, an "accumulation_report" reason shows the
    // non-cancelable report dialog. Otherwise the block dialog keeps appearing until its
    // confirmClick saves the block's startTime, and after that only a toast appears.
    override fun fanLogWriteClick() {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            // The elvis operator binds tighter than ==, so a null reason compares "" against
            // "accumulation_report".
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    this.isCancelable = false
                }.show(supportFragmentManager, "user_report")
            }
            else {
                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                // Both sides default to "", so a block with a null startTime and nothing stored
                // compares equal and goes straight to the toast.
                if(blockDate != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        this.isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        }
        else {
            // Not blocked: opens the writer for the selected day.
            val intent = Intent(this, FanLogWriteActivity::class.java).apply {
                putExtra("timeInMillis", startCalendar.timeInMillis)
                putExtra("where", "fanLogList")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    override fun fanLogMoreItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                // accessLevel 0 counts as public. The viewer's own entry opens the modify sheet,
                // and anyone else's opens the report sheet with the author.
                fanLogListViewList[index].let { fail ->
                    val isPublic = fail.accessLevel == 0
                    if(fail.author?.userId == profile.userId) {
                        ContentMoreModifyDialogFragment.newInstance(true, this, contentId, isPublic, where).show(supportFragmentManager, "content_detail_more_modify")
                    }
                    else ContentMoreReportDialogFragment.newInstance(fail.author, this, contentId, isPublic).show(supportFragmentManager, "content_detail_more_report")
                }
            }
        }
    }

    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                val data = fanLogListViewList[index]
                val mediaList = arrayListOf<Media>()
                // Each image becomes a Media of type "I"; an entry with no images sends an empty
                // list.
                data.images?.forEach { item ->
                    mediaList.add(Media("I", item, null, null, "", null))
                }
                with(Intent(this, TopicTalkImageAllActivity::class.java)) {
                    putExtra("mediaList", mediaList as Serializable)
                    // Type is "1" only when position 3 is tapped and the entry does not have
                    // exactly four images: position 3 of 6 gives "1", while position 3 of 4 or any
                    // other position gives "2".
                    putExtra("type", if(position == 3 && mediaList.size != 4) "1" else "2")
                    putExtra("position", position)
                    putExtra("contentType", "fanLogMediaDetail")
                    putExtra("contentId", data.id)
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }
        }
    }

    // Collects the URLs of every image, then opens the save dialog for the pressed one. Each URL
    // is the path when set, else the image-file URL resource followed by fileId, else "", so
    // positions still match images.
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {

        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.images?.let { images ->
                        imageUrlList = arrayListOf()
                        isAllVisible = false
                        images.forEachIndexed { index, image ->
                            imageUrlList.add(
                                if(!image.path.isNullOrEmpty()) image.path ?: ""
                                else {
                                    if(image.fileId != null) {
                                        "${getString(R.string.url_image_file)}${image.fileId}"
                                    } else ""
                                }
                            )

                            imageContentId = fail.id
                            // True from the second image onward, so an entry with two or more
                            // images allows save-all.
                            if(index + 1 > 1) isAllVisible = true
                        }
                        // The dialog opens only when the pressed image has a path or a fileId;
                        // otherwise imageUrl keeps its previous value.
                        val image = images[position]
                        Dlog.e("image: ${image}")
                        if(!image.path.isNullOrEmpty()) {
                            imageUrl = image.path ?: ""

                            imageContentId = fail.id
                            onImageSaveDialog()
                        } else {
                            if(image.fileId != null) {
                                imageUrl = "${getString(R.string.url_image_file)}${image.fileId}"
                                imageContentId = fail.id
                                onImageSaveDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    // Picks the permission by API level: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE from 29
    // to 32, WRITE_EXTERNAL_STORAGE before 29. If it is not granted, PermissionActivity is shown
    // first, and the system request follows only when that activity returns RESULT_OK. If it is
    // granted, saving starts at once.
    fun permissionStorageCheck() {
        val writePermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if(ActivityCompat.checkSelfPermission(this, writePermission) != PackageManager.PERMISSION_GRANTED) {
            fanLogPermission.launch(Intent(this, PermissionActivity::class.java))
        }
        else permissionStorageCheckAfter()
    }

    // Type 0 saves the single pressed image, and any other type saves the whole list. Downloads
    // run on a plain Thread because getImageDownload blocks on Glide futures, and the analytics
    // events are sent right away, not after saving finishes.
    private fun permissionStorageCheckAfter() {
        if(permissionType == 0) {
            arrayListOf<String>().apply {

                add(imageUrl)
            }.let { list ->
                object: Thread() {
                    override fun run() {
                        getImageDownload(list)
                    }
                }.start()
            }
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated", imageContentId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated", imageContentId, unitId)
        }
        else {
            object: Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated", imageContentId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated", imageContentId, unitId)
        }
    }

    // Registered as a field initializer, which must happen before the activity starts. When
    // granted, saving continues; when denied and no rationale should be shown, a fixed toast is
    // shown.
    private val storageRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if(isGranted) permissionStorageCheckAfter()
            else {
                val writePermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                val isRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, writePermission)
                if(!isRationale) onToastCustom("앱 > 권한에서 변경할 수 있어요")
            }
        }

    // Runs the system permission request only when PermissionActivity returns RESULT_OK, using the
    // same API-dependent permission as permissionStorageCheck.
    private val fanLogPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if(it.resultCode == Activity.RESULT_OK) {
            val writePermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            storageRequestPermissionLauncher.launch(writePermission)
        }
    }

    private fun onImageSaveDialog() {
        // isAllVisible from the last long press is passed into the dialog, with this activity as
        // its listener.
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    // Runs on a background thread. Each URL is fetched through Glide with a 60-second timeout and
    // saved with an extension taken from its MIME type. Each failure is caught for that item so
    // later URLs still load, and only successes raise saved; with three URLs and one failure,
    // saved is 2 and the error toast shows. The parameter shadows the field of the same name.
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        var saved = 0
        for (i in imageUrlList.indices) {
            val item = imageUrlList[i]
            try {
                val file: File = GlideApp.with(this).downloadOnly().load(item).timeout(60000).submit().get()

                val fileMimeType = file.getFile2MimeType()
                downloadFileStorage(this@FanLogListActivity, file, ".$fileMimeType")
                saved++
            }
            catch(e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            }
            catch(e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            }
            catch(e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            }
            catch(e: java.lang.Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // Any failed download shows the error toast. Otherwise the save-all text is used only
        // when save-all applied and there were at least two URLs.
        runOnUiThread {
            if(saved < imageUrlList.size) onToastCustom(getString(R.string.str_common_error_1))
            else if(isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    override fun imageSaveCancelClick() {
        // Records that the save sheet was dismissed without saving.
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated", imageContentId, unitId)
    }

    override fun challengeTitleClick(id: Int) {
        
    }

    override fun deleteHighlight(id: Long) {
        
    }

    // Fetches the schedule by id, and scheduleNext opens it; rows without scheduleData do nothing.
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.scheduleData?.let {
                        presenter.schedule(unitId, it.scheduleId)
                    }
                }
            }
        }
    }

    override fun fanLogListviewItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    // The row is tagged with this screen's unitId before being bundled with isHot
                    // and where for the detail destination.
                    fail.unitId = unitId
                    intent.putExtra("data", bundleOf("data" to fail, "isHot" to isHot, "where" to if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated"))
                    intent.putExtra("startDestination", R.id.fanlog_detail)
                    startActivity(intent)
                }
            }
        }
    }

    override fun fanLogListviewWriteClick() {
        fanLogWriteClick()
    }

    override fun fanLogProfileClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    Dlog.e("data: $fail")
                    fail.author?.let {
                        profileItemClick(it)
                    }
                }
            }
        }
    }

    // Updates the row at once, before the request is sent: a like turns count 5 into 6 with state
    // 1. contentLikeNext later overwrites both with the server's values.
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.myLikeState = if(isLike) 1 else 0
                    fail.likeCount = if(isLike) fail.likeCount + 1 else fail.likeCount - 1
                    fanLogListAdapter.notifyItemChanged(index)
                    if(isLike) {
                        presenter.contentLike(unitId, fail.id)
                        setFirebaseAnalyticsByLike(CONTENT_NAMESPACE, -1, -1, fail.id, -1, "like", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                    }
                    else {
                        presenter.contentLikeCancel(unitId, fail.id)
                        setFirebaseAnalyticsByLike(CONTENT_NAMESPACE, -1, -1, fail.id, -1, "unlike", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                    }
                }
            }
        }
    }

    private fun onContentLikeFirst() {
        Hawk.get("isFirstContentLike", true).let {
            if(it) {
                Hawk.put("isFirstContentLike", false)

                ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr).show(supportFragmentManager, "contentLikeFirst")
            }
        }
    }

    // Opens the bottom comment screen on its like view, passing the row and the mode-derived
    // where.
    override fun fanLogLikeUserClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    Dlog.e("data: $fail")
                    with(Intent(this, CommentDetailBottomActivity::class.java)) {
                        putExtra("data", fail)
                        putExtra("type", "fanLog")
                        putExtra("mode", "write")
                        putExtra("viewType", "like")
                        putExtra("where", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                        putExtra("unitId", unitId)
                        putExtra("isHot", isHot)
                        startActivity(this)
                    }
                }
            }
        }
    }

    // Same screen as fanLogLikeUserClick, but opened on its comment view.
    override fun fanLogCommentClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    Dlog.e("data: $fail")
                    with(Intent(this, CommentDetailBottomActivity::class.java)) {
                        putExtra("data", fail)
                        putExtra("type", "fanLog")
                        putExtra("mode", "write")
                        putExtra("viewType", "comment")
                        putExtra("where", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                        putExtra("unitId", unitId)
                        putExtra("isHot", isHot)
                        startActivity(this)
                    }
                }
            }
        }
    }

    // isFollow is the requested state and is passed inverted as the current state: isFollow true
    // becomes isUserFollowing false, which userFollowClick turns into a follow. Rows without an
    // author do nothing.
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.author?.let {
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                        userFollowClick(it, !isFollow, contentId)
                    }
                }
            }
        }
    }

    // Three cases. A translation that is showing reverts to the original, and a successful
    // translation in the current target language is shown again without a request. Otherwise the
    // contents and schedule title, each skipped when empty, are sent for translation, and nothing
    // is sent when both are empty. The target defaults to "en".
    override fun fanLogTranslateItemClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    Dlog.e("data: $fail")
                    setFirebaseAnalyticsByTranslateButtonPressed(fail.id, purpose = if(fail.isTranslate) "original" else "translate", where = if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated")
                    if(fail.isTranslate) {
                        fail.isTranslate = false
                        fanLogListAdapter.notifyItemChanged(index)
                    }
                    else {
                        if(fail.isTranslateSuccess && fail.translateCode == Hawk.get("translateLangCode", "en")) {
                            fail.isTranslate = true
                            fanLogListAdapter.notifyItemChanged(index)
                        }
                        else {
                            val langCode = Hawk.get("translateLangCode", "en")
                            val req = TranslationDetailReq(langCode, fail.id, arrayListOf())
                            if(!fail.contents.isNullOrEmpty()) {
                                req.texts.add(fail.contents ?: "")
                            }
                            if(!fail.scheduleData?.title.isNullOrEmpty()) {
                                req.texts.add("${fail.scheduleData?.title ?: ""}")
                            }

                            if(req.texts.size > 0) presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
                        }
                    }
                }
            }
        }
    }

    // URL links open the in-app web view and hashtags open search, each then returning. An empty
    // link text of either kind falls through and does nothing, since only NONE reaches the detail
    // screen.
    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
        if(linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
            if(!linkText.isNullOrEmpty()) {
                with(Intent(this, InWebActivity::class.java)) {
                    putExtra("url", linkText)
                    startActivity(this)
                }
                return
            }
        }

        if(linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
            if(!linkText.isNullOrEmpty()) {
                with(Intent(this, SearchActivity::class.java)) {
                    putExtra("namespace", CONTENT_NAMESPACE)
                    putExtra("keyword", linkText)
                    putExtra("isHot", isHot)
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
                setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                return
            }
        }

        if(linkType == TextViewClickMovementHashtag.LinkType.NONE) {
            val index = fanLogListViewIdList.indexOf(contentId)
            if(index != -1) {
                if (fanLogListViewIdList.size > index) {
                    fanLogListViewList[index].let { fail ->
                        val intent = Intent(this, FanLogContainActivity::class.java)
                        fail.unitId = unitId
                        intent.putExtra("data", bundleOf("data" to fail, "isHot" to isHot, "where" to if(where == "fanLog") "fanLogList" else "fanLogScheduleRelated"))
                        intent.putExtra("startDestination", R.id.fanlog_detail)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    // Only a positive challengeNoticeId requests the notice, which noticeNext then shows.
    override fun fanLogChallengeNoticeClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    if(fail.challengeNoticeId > 0) presenter.notice(fail.challengeNoticeId)
                }
            }
        }
    }

    // Opens the profile of each recommended entry with that userId, tagged as a recommendation
    // source.
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.followList?.let { list ->
                        list.forEach {
                            if(it.userId == userId) profileItemClick(it, "fanLogUserRecommendation")
                        }
                    }
                }
            }
        }
    }

    // A blocked user is stopped before any change. Otherwise the first matching recommended
    // profile is flipped at once and the follow or unfollow request is sent, answered through
    // followNext or error.
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if(isBlockPeriod()) return
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.followList?.let { list ->
                        list.firstOrNull { it.userId == userId }?.let {
                            it.isUserFollowing = isFollow
                            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "fanLogUserRecommendation")
                            fanLogListAdapter.notifyItemChanged(index)
                            if(isFollow) presenter.follow(unitId, it.userId)
                            else presenter.unFollow(unitId, it.userId)
                        }
                    }
                }
            }
        }
    }

    // Empties the row's recommendation list in place and redraws that row; isRecommendCall stays
    // set, so following does not fetch a new list until a refresh.
    override fun fanLogRecommendCloseClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.followList?.clear()
                    fanLogListAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {
        
    }

    override fun fanLogRecommendProfileClick(userId: String) {
        
    }

    override fun fanLogProfileFollowerClick() {
        
    }

    override fun fanLogProfileFollowerStateClick(type: Int) {
        
    }

    override fun fanLogProfileShareClick() {
        
    }

    override fun fanLogProfileDmClick(info: Info) {
        
    }

    override fun fanLogProfileIntroClick() {
        
    }

    override fun fanLogProfileModifyClick() {
        
    }

    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        
    }

    override fun fanLogCalendarDateItemClick() {
        
    }

    override fun fanLogCalendarSkinItemClick(where: String) {
        
    }

    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        
    }

    override fun fanLogBannerItemClick() {
        
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {
        
    }

    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        
    }

    override fun fanLogCalendarOtherItemClick(position: Int) {
        
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        // Official accounts open NoticeActivity, blocked ones only show a toast, and others open
        // ProfileFragment added over flMain on the back stack. A non-empty where argument
        // overrides the mode-derived source, and commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        if(author.isOfficial == true) startActivity(Intent(this, NoticeActivity::class.java))
        else {
            if(author.isBlocked != true) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.flMain, ProfileFragment.newInstance(false, author.userId, if(where.isNotEmpty()) where else if(this.where == "fanLog") "fanLogList" else "fanLogScheduleRelated", unitId, isHot), "fanLog")
                    .addToBackStack("fanLog")
                    .commitAllowingStateLoss()
            }
            else onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        }
    }

    override fun shareClick(contentId: Long) {
        // The id is kept for shareReceiver before the URL request; the link itself comes back in
        // shareUrlNext.
        shareFanLogId = contentId
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
    }

    // Makes the entry the cover by sending a modify request that re-saves it with a new metadata
    // coverDate of the current time. writeNext then uses the result to recompute the cover flag.
    override fun coverClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    this.isCancelable = false
                }.show(supportFragmentManager, "user_report")
            }
            else {
                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockDate != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        this.isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        }
        else {
            val index = fanLogListViewIdList.indexOf(contentId)
            if(index != -1) {
                if (fanLogListViewIdList.size > index) {
                    // The request copies contents, the all-day flag, display time (now when
                    // missing), the og image fileId, keep type and access level.
                    fanLogListViewList[index].let { fail ->
                        val data = FanLogWriteReq(fail.contents ?: "", arrayListOf(), null, "{}", fail.isAllDay, fail.displayTime ?: getCalendarToUtcString(Calendar.getInstance()), fail.ogImage?.fileId ?: "", fail.keepType, fail.accessLevel)

                        // Only images with a fileId are sent again.
                        fail.images?.forEachIndexed { index, item ->
                            if(!item.fileId.isNullOrEmpty()) {
                                data.images.add(ScheduleImage(
                                    fileId = item.fileId ?: "",
                                ))
                            }
                        }

                        // Zero or less means no linked schedule, so scheduleId is left unset.
                        if(fail.scheduleId > 0) data.scheduleId = fail.scheduleId.toLong()
                        Dlog.e("metadata: ${fail.metadata}")
                        // The stored metadata is parsed only to keep its coverImageIndex; the
                        // challenge fields come from the row, with progress defaulting to 0.
                        val metadata = GsonBuilder().create().fromJson(fail.metadata, FanLogMetadata::class.java)
                        val calendar = Calendar.getInstance()
                        val calendarToUtcString = getCalendarToUtcString(calendar)
                        val metadataItem = FanLogMetadata(
                            coverImageIndex = metadata.coverImageIndex,
                            coverDate = calendarToUtcString,
                            challengeId = fail.challenge?.id,
                            challengeProgress = fail.challenge?.day ?: 0,
                            challengeRound = fail.challenge?.round
                        )
                        data.metadata = Gson().toJson(metadataItem)

                        // Rows linked to a schedule pass through setFanLogMetadataScheduleData
                        // with the same cover time and challenge values.
                        fail.scheduleData?.let {
                            setFanLogMetadataScheduleData(it, metadata.coverImageIndex, data, calendarToUtcString, fail.challenge?.day, fail.challenge?.id, fail.challenge?.round)
                        }
                        Dlog.e("metadata: ${data.metadata}")
                        presenter.modify(unitId, fail.id, data)
                    }
                }
            }
        }
    }

    // Not blocked: opens the writer in edit mode with type "2" and the row object.
    override fun modifyClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    this.isCancelable = false
                }.show(supportFragmentManager, "user_report")
            }
            else {
                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockDate != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        this.isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        }
        else {
            val index = fanLogListViewIdList.indexOf(contentId)
            if(index != -1) {
                if (fanLogListViewIdList.size > index) {
                    fanLogListViewList[index].let { fail ->
                        val intent = Intent(this, FanLogWriteActivity::class.java).apply {
                            putExtra("type", "2")
                            putExtra("data", fail)
                            putExtra("where", "fanLogList")
                            putExtra("unitId", unitId)
                            putExtra("isHot", isHot)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        // The dialog's confirmClick(contentId) sends the delete, which deleteNext answers.
        CenterContentDeleteDialogFragment.newInstance(this, contentId).show(supportFragmentManager, "content_delete")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // A null or empty author id sends nothing; the nickname is carried for the success toast.
        if(!author?.userId.isNullOrEmpty()) {
            presenter.blockUser(unitId, author?.userId ?: "", author?.nickname ?: "")
        }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    // Callback of the block dialog. A checked box stores startTime under the user's key, so the
    // gate afterwards only shows a toast; an unchecked box stores nothing, and the dialog shows
    // again next time.
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if(!isCheck) onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        else Hawk.put("blockStartTime${profile.userId}", startTime)
    }

    override fun reportClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    this.isCancelable = false
                }.show(supportFragmentManager, "user_report")
            }
            else {
                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockDate != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        this.isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        }
        else {
            // Not blocked: opens the content report screen with the id, type "fanLog" and source
            // "list".
            val intent = Intent(this, ReportActivity::class.java).apply {
                putExtra("id", contentId)
                putExtra("type", "fanLog")
                putExtra("where", "list")
                putExtra("unitId", unitId)
            }
            startActivity(intent)
        }
    }

    // isUserFollowing is the state before the press. The author is flipped and redrawn at once,
    // and a follow also asks for recommendations when the row has none and none have been fetched
    // since the last load. For example, following an author on a row with no list while
    // isRecommendCall is false sends both follow and recommend.
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if(isBlockPeriod()) return
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.author?.let {
                        it.isUserFollowing = !isUserFollowing
                        fanLogListAdapter.notifyItemChanged(index)
                        if(!isUserFollowing) {
                            presenter.follow(unitId, it.userId)
                            // The elvis operator binds tighter than ==, so a null list counts as
                            // size 0.
                            if(fail.followList?.size ?: 0 == 0 && !isRecommendCall) presenter.recommend(unitId, it.userId, contentId)
                        }
                        else presenter.unFollow(unitId, it.userId)
                    }
                }
            }
        }
    }

    // Same gate as fanLogWriteClick; returns true whenever the user is blocked, whichever dialog
    // or toast was shown.
    private fun isBlockPeriod(): Boolean {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    this.isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockDate != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        this.isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
            return true
        }
        return false
    }

    // Gated like reportClick, but opens the user report screen with the author's id and nickname.
    override fun userReportClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1) {
            if (fanLogListViewIdList.size > index) {
                fanLogListViewList[index].let { fail ->
                    fail.author?.let {
                        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
                        if(blockDataCheck(blockData)) {
                            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                                    this.isCancelable = false
                                }.show(supportFragmentManager, "user_report")
                            }
                            else {
                                val blockDate = Hawk.get("blockStartTime${profile.userId}", "")
                                if(blockDate != blockData.limitation?.startTime ?: "") {
                                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                                        this.isCancelable = false
                                    }.show(supportFragmentManager, "user_block")
                                } else onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                        else {
                            with(Intent(this, ReportUserActivity::class.java)) {
                                putExtra("id", contentId)
                                putExtra("type", "fanLog")
                                putExtra("userId", it.userId)
                                putExtra("nickname", it.nicknameLtr)
                                putExtra("unitId", unitId)
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        // The confirm dialog answers through userBlockConfirmClick.
        CenterUserBlockConfirmDialogFragment.newInstance(author.nicknameLtr, this, author).show(supportFragmentManager, "user_report")
    }

    /*** event ***/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        // Replaces the row with the event's object after getFanLogOriginalData, then recomputes
        // the cover on the own day list or redraws just this row. Ids that are not listed are
        // ignored.
        Dlog.e("data: ${event.data.id}")
        val index = fanLogListViewIdList.indexOf(event.data.id)
        if(index != -1) {
            getFanLogOriginalData(fanLogListViewList[index], event.data)

            fanLogListViewList[index] = event.data
            if(where == "fanLog" && isSelf) findCoverFanLog()
            else fanLogListAdapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        // Only comment counts of type "fanLog" apply.
        if(event.type == "fanLog") {
            val index = fanLogListViewIdList.indexOf(event.contentId)
            if(index != -1) {
                fanLogListViewList[index].let { fail ->
                    fail.commentCount = event.commentCount
                    fanLogListAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        // Day mode closes the screen when the viewed user is blocked. Schedule mode removes that
        // author's rows from last to first, so removals do not shift indexes not yet checked, and
        // scheduleFanLogKeep ignores the event. Exceptions go to the crash log instead of
        // propagating.
        try {
            if(where == "fanLog") {
                if(event.unitId == unitId && event.userId.isNotEmpty()) {
                    if(event.userId == userProfile.userId) finish()
                }
            } else if(where == "schedule") {
                if(event.unitId == unitId && event.userId.isNotEmpty()) {
                    for(i in fanLogListViewIdList.size - 1 downTo 0) {
                        if(event.userId == fanLogListViewList[i].author?.userId ?: "") {
                            fanLogListViewList.removeAt(i)
                            fanLogListViewIdList.removeAt(i)
                            fanLogListAdapter.notifyItemRemoved(i)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        // Removing from both lists together, with notifyItemRemoved, keeps positions aligned; the
        // own day list then recomputes the cover.
        if(unitId == event.unitId) {
            val index = fanLogListViewIdList.indexOf(event.fanLogId)
            if (index != -1) {
                fanLogListViewList.removeAt(index)
                fanLogListViewIdList.removeAt(index)
                fanLogListAdapter.notifyItemRemoved(index)
                if(where == "fanLog" && isSelf) findCoverFanLog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event $event")
        // Reloads the way a pull-to-refresh does, including its analytics event.
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Sets the follow state on every row by that author, then on the matching profile in the
        // recommendation row, if one was fetched.
        if(unitId == event.unitId) {
            for(i in 0 until fanLogListViewList.size) {
                val item = fanLogListViewList[i]
                if(item.author?.userId == event.userId) {
                    item.author?.isUserFollowing = event.isUserFollowing
                    fanLogListAdapter.notifyItemChanged(i)
                }
            }
            if(isRecommendCall && recommendContentId > 0) {
                val index = fanLogListViewIdList.indexOf(recommendContentId)
                if(index != -1) {
                    if (fanLogListViewIdList.size > index) {
                        fanLogListViewList[index].let { fail ->
                            fail.followList?.let { list ->
                                list.forEach {
                                    if(it.userId == event.userId) {
                                        it.isUserFollowing = event.isUserFollowing
                                        fanLogListAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // Closes this screen whenever the event is posted.
        finish()
    }
}
