/*
 * Shows fan-log search results for one unit inside a view-pager page, with a block of popular fan
 * logs when the query is empty or finds nothing. A SearchEvent from the EventBus sets the query
 * and asks SearchFanLogPresenter for results. The presenter answers through the *Next callbacks,
 * which fill fanLogListViewList and its parallel id list, and onApiResult then rebuilds the header
 * rows that SearchFanLogMainAdapter draws. Clicks from the adapter and from the dialogs it opens
 * come back through the listener interfaces, and many of them turn a content id into a list index
 * before opening a screen or calling the presenter. Likes and follows are updated on screen before
 * the request, while deletions, blocks and follow results travel as EventBus events that this
 * fragment also receives, so other screens stay in sync.
 */
package me.brilelia.blip.view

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
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SearchFanLogMainAdapter
import me.brilelia.blip.databinding.FragmentSearchFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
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
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.SearchChildFragMoveTopEvent
import me.brilelia.blip.eventbus.SearchEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.SearchFanLogTitleClickListener
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.SearchFanLogMainData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TodayFanLog
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.SearchFanLogPresenter
import me.brilelia.blip.presenter.contract.SearchFanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getFanLogOriginalData
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getTimelineParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewContentLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the presenter's view and as the click listener for the adapter rows and for the modify,
 * delete, report, block, login and image-download dialogs; interface methods that have no meaning
 * in search are kept as empty overrides.
 */
class SearchFanLogFragment : BaseFragmentV2<FragmentSearchFanlogBinding>(FragmentSearchFanlogBinding::inflate),
    SearchFanLogContract.View,
    FanLogClickListener,
    FanLogRecommendClickListener,
    SearchFanLogTitleClickListener,
    TodayMainFanLogClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener {

    companion object {
        /**
         * Passed as the namespace to analytics, the share request, the translation requests and
         * the hashtag search screen.
         */
        private const val CONTENT_NAMESPACE = 700
        /**
         * Packs the three constructor values into the arguments bundle so they survive
         * re-creation; onData reads them back under the same keys.
         */
        fun newInstance(
            viewPagerPosition: Int,
            unitId: Int,
            isHot: Boolean
        ): SearchFanLogFragment {
            val fragment = SearchFanLogFragment()
            val args = Bundle()
            args.putInt("viewPagerPosition", viewPagerPosition)
            args.putInt("unitId", unitId)
            args.putBoolean("isHot", isHot)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in start(), after onViewCreated, so callbacks that use it must not run earlier;
     * onDestroyView checks isInitialized before clearing its disposables.
     */
    private lateinit var presenter: SearchFanLogPresenter
    /**
     * Lazy so the manager is built on first use, when loadMoreListener is constructed or the
     * RecyclerView is set up, and one instance is shared by both.
     */
    private val mainLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private lateinit var profile: Profile
    /**
     * Paging path for the next page of results; an empty value stops both the scroll listener and
     * the automatic follow-up loads from asking for more.
     */
    private var nextPath = ""

    /**
     * Header rows (empty states, separator, title, popular block) that the adapter draws; rebuilt
     * from scratch by onApiResult.
     */
    private lateinit var searchFanLogMainDataList: ArrayList<SearchFanLogMainData>
    private lateinit var searchFanLogMainAdapter: SearchFanLogMainAdapter
    /**
     * Search results in adapter order; the fragment uses an index in this list directly as the
     * adapter position when it notifies changes.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    /**
     * Content ids kept index-for-index with fanLogListViewList; every add, clear and removeAt is
     * done on both lists together so indexOf on this list finds the matching row.
     */
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    /**
     * Shared with the adapter; its isTranslate flag switches the popular block between original
     * and translated text.
     */
    private lateinit var contentTranslate: ContentTranslate
    private var search: String = ""
    /**
     * Read once from Hawk in onData; when true, onPreviewCheck blocks user actions and offers a
     * login dialog instead.
     */
    private var isPreview: Boolean = false
    /**
     * Popular fan logs from the today response, shown under the title row; also the source texts
     * for the block translation.
     */
    private lateinit var fanLogList: ArrayList<FanLogData>
    private var viewPagerPosition: Int = 0
    private var unitId: Int = 0
    private var isHot: Boolean = false
    /**
     * Together with translateCodeFanLog, remembers that the popular block already holds a
     * translation, so toggling back on needs no new request while the language is unchanged.
     */
    private var isTranslateFanLogSuccess: Boolean = false
    private var translateCodeFanLog: String = ""
    /**
     * Content whose row received recommended profiles; onFollowStateEvent uses it to update those
     * profiles too.
     */
    private var recommendContentId: Long = 0L
    /**
     * Set once recommendations arrive and cleared on each new search, so userFollowClick requests
     * recommendations only once per query.
     */
    private var isRecommendCall: Boolean = false
    /**
     * Stored by shareClick before the share request so the broadcast receiver can report which
     * content was shared.
     */
    private var shareFanLogId: Long = 0L
    /**
     * Single image chosen by a long press; saved when permissionType is 0.
     */
    private var imageUrl: String = ""
    private var imageContentId: Long = 0L
    /**
     * Every image of the long-pressed fan log; saved when permissionType is 1.
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * 0 means save one image, 1 means save all; set by the download dialog callbacks before the
     * permission check.
     */
    private var permissionType: Int = 0
    /**
     * True when the long-pressed fan log has more than one image; controls the save-all option and
     * which success toast is shown.
     */
    private var isAllVisible: Boolean = false
    /**
     * Holds the activity the share receiver was registered on; non-null also means registered,
     * which keeps shareUrlNext from registering twice.
     */
    private var shareReceiverContext: Context? = null

    /**
     * Resolved through Koin's viewModel delegate; used only to load the quest list when the
     * app-wide cache is empty.
     */
    private val playPresenter: PlayBookPresenter by viewModel()

    /**
     * Result of PermissionActivity; only an OK result goes on to the system permission prompt, any
     * other result ends the save flow silently.
     */
    private val fanLogPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Picks the storage permission by API level: READ_MEDIA_IMAGES from 33,
            // READ_EXTERNAL_STORAGE from 29 to 32, WRITE_EXTERNAL_STORAGE below 29;
            // permissionStorageCheck uses the same rule.
            val permission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    android.Manifest.permission.READ_MEDIA_IMAGES
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                }
                else -> {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }
            storageRequestPermissionLauncher.launch(permission)
        }
    }

    /**
     * On grant, continues with the download; on denial, the same API-level rule picks the
     * permission name for the rationale check.
     */
    private val storageRequestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            permissionStorageCheckAfter()
            return@registerForActivityResult
        }
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                android.Manifest.permission.READ_MEDIA_IMAGES
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
        // When the system will not show a rationale, as after a permanent denial, the prompt will
        // not appear again, so a toast tells the user to change the permission in app settings.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
            onToastCustom("앱 > 권한에서 변경할 수 있어요")
        }
    }

    /**
     * Must match the action of the PendingIntent built in shareUrlNext, or the chooser's callback
     * is never delivered here.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1020")
    /**
     * Receives the chooser's callback after the user picks a share target and logs the chosen
     * package for shareFanLogId; the callback carries no share id of its own.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // API 33 added the typed getParcelableExtra; older levels read the untyped extra and
            // cast, so a missing or foreign value becomes null and nothing is logged.
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            if (null != componentName) {
                Dlog.e("packageName: ${componentName.packageName}")
                setFirebaseAnalyticsByShare(
                    CONTENT_NAMESPACE,
                    -1,
                    -1,
                    shareFanLogId,
                    "os",
                    componentName.packageName
                )
            }
        }
    }

    /**
     * Undoes everything set up for the view: presenter subscriptions, the share receiver if
     * registered, and EventBus registration, so no callback reaches a destroyed binding.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        // Unregisters on the same activity that registered it and then clears the reference, so a
        // later share registers again.
        shareReceiverContext?.unregisterReceiver(shareReceiver)
        shareReceiverContext = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Registers with EventBus before start(), so events posted while the first requests run are
     * already delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run first: it builds the lists and adapter that the presenter callbacks fill,
     * and the presenter gets its view before the today request so the reply can be delivered.
     */
    override fun start() {
        onData()
        onClick()

        // A new presenter is built each time the view is created, paired with the disposablesClear
        // in onDestroyView.
        presenter = SearchFanLogPresenter(mContext)
        presenter.view = this
        presenter.today(unitId)
    }

    /**
     * Reads arguments and stored settings, creates the shared lists, wires the adapter and
     * RecyclerView, then draws the initial empty-search state.
     */
    private fun onData() {
        viewPagerPosition = arguments?.getInt("viewPagerPosition") ?: 0
        // The stored unit is the fallback; a positive unitId argument overrides it, so an argument
        // of 0 keeps the Hawk value.
        unitId = Hawk.get("unitId", 0)
        val paramsUnitId = arguments?.getInt("unitId") ?: 0
        this.unitId = if (paramsUnitId > 0) paramsUnitId else this.unitId
        isHot = arguments?.getBoolean("isHot", false) ?: false
        profile = hawkProfile()
        isPreview = Hawk.get("isPreview", false)
        searchFanLogMainDataList = arrayListOf()
        fanLogListViewList = arrayListOf()
        fanLogListViewIdList = arrayListOf()
        fanLogList = arrayListOf()
        contentTranslate = ContentTranslate()

        // The lists are handed to the adapter here and afterwards only changed in place, never
        // reassigned, so the fragment keeps working on the same instances it gave the adapter.
        searchFanLogMainAdapter = SearchFanLogMainAdapter().apply {
            holderSearchFanLogMainDataList = searchFanLogMainDataList
            list = fanLogListViewList
            holderProfile = profile
            holderContentTranslate = contentTranslate
            fanLogClickListener = this@SearchFanLogFragment
            fanLogRecommendClickListener = this@SearchFanLogFragment
            searchFanLogTitleClickListener = this@SearchFanLogFragment
            todayMainFanLogClickListener = this@SearchFanLogFragment
        }
        // Change animations are turned off so notifyItemChanged after a like or follow redraws the
        // row without a cross-fade.
        binding.rvMain.apply {
            adapter = searchFanLogMainAdapter
            layoutManager = mainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Resets the listener's paging state before attaching it, so a re-created view starts
            // counting pages from the beginning.
            loadMoreListener.resetState()
            addOnScrollListener(loadMoreListener)
        }
        onApiResult()
    }

    /**
     * Asks for the next page when the list scrolls near its end, but only while a next path
     * exists; the reply arrives in fanLogsSearchLoadMoreNext.
     */
    private val loadMoreListener: RecyclerViewContentLoadMoreListener = object : RecyclerViewContentLoadMoreListener(mainLayoutManager, 0) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (nextPath.isNotEmpty()) {
                presenter.fanLogsSearchLoadMore(nextPath)
            }
        }
    }

    /**
     * Returns true when the app is in preview mode after showing the login dialog, so callers
     * write "if (onPreviewCheck()) return"; type is passed through to the dialog.
     */
    private fun onPreviewCheck(type: Int = 1): Boolean {
        if (isPreview) {
            val dialog = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialog.show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    /**
     * Takes the today response, keeps only entries of type 701 as the popular fan-log list, then
     * redraws the header rows. With several 701 entries, the last one wins because each clears the
     * list first.
     */
    override fun todayNext(dataList: ArrayList<Today>?) {
        dataList ?: return
        for (today in dataList) {
            Dlog.e("data: $today")
            // Entries with type 701 carry a TodayFanLog payload; the cast relies on that pairing.
            if (today.type == 701) {
                val todayFanLog = today.data as TodayFanLog
                fanLogList.clear()
                fanLogList.addAll(todayFanLog.fanLogList)
            }
        }
        onApiResult()

        // 번역
        if (language != "ko") {
            // For non-Korean languages, auto-translates the popular block once; onApiResult has
            // just placed the title row, and its index is the parentPosition the translation uses.
            // Without a title row, nothing is requested.
            for ((index, searchFanLogMainData) in searchFanLogMainDataList.withIndex()) {
                if (searchFanLogMainData.type == SearchFanLogMainAdapter.TYPE_TITLE) {
                    searchFanLogTitleTranslateClick(index, true)
                    break
                }
            }
        }
    }

    /**
     * Writes each returned translation onto the popular fan log with the same id, skipping empty
     * texts, then records the language and redraws the range the request covered.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>?,
        langCode: String,
        parentPosition: Int,
        itemCount: Int
    ) {
        // A null list returns before loading(false), so the loading indicator is left as it was.
        dataList ?: return
        loading(false)
        for (translationText in dataList) {
            val id = translationText.contentId
            val translateContents = translationText.text
            if (translateContents.isNotEmpty()) {
                for (todayFanLog in fanLogList) {
                    if (todayFanLog.id == id) {
                        todayFanLog.contentsTranslate = translateContents
                        break
                    }
                }
            }
        }
        // Marking success with the language code lets onTranslate flip back to the translation
        // later without calling the server again.
        isTranslateFanLogSuccess = true
        translateCodeFanLog = langCode
        contentTranslate.isTranslate = true
        searchFanLogMainAdapter.notifyItemRangeChanged(parentPosition, itemCount)
    }

    /**
     * Handles the first page for a new query: replaces all results, stores the next path and
     * redraws headers. When the page is clearly short it asks for the next page immediately.
     */
    override fun fanLogsSearchNext(dataList: ArrayList<FanLogData>?, paging: Paging) {
        dataList ?: return
        loading(false)
        // Both lists are cleared before parsing, so the id list passed to getTimelineParsing is
        // empty for a first page.
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()
        // nextPath must be set before any load-more call below or in the scroll listener, which
        // read it.
        nextPath = getPaging(paging)
        val parseData = getTimelineParsing(dataList, fanLogListViewIdList)
        fanLogListViewList.addAll(parseData.dataList)
        fanLogListViewIdList.addAll(parseData.idList)
        onApiResult()
        // Stops when a page of at least 10 is mostly filled. With itemsPerPage 20: 16 parsed rows
        // pass (16 >= 15) and loading stops; 12 rows fail and the next page is requested. With
        // itemsPerPage 5 the first test fails, so another page is always tried if a path exists.
        if ((paging?.itemsPerPage ?: 0) >= 10 && parseData.dataList.size >= ((paging?.itemsPerPage ?: 1) - 5)) {
            return
        }
        // Loads more right away so that a short first page, which may not fill the screen and so
        // never scrolls, still pulls in more results.
        if (nextPath.isNotEmpty()) {
            presenter.fanLogsSearchLoadMore(nextPath)
        }
    }

    /**
     * Rebuilds the header rows from the query and both lists. Empty query: results cleared,
     * TYPE_SEARCH_EMPTY, then separator, title and popular block if there are popular items. Query
     * with no results: TYPE_SEARCH_RESULT_EMPTY plus the same popular block. Query with results:
     * no header rows.
     */
    private fun onApiResult() {
        searchFanLogMainDataList.clear()
        // An empty query also drops any earlier results, so clearing the search leaves no stale
        // rows.
        if (search.isEmpty()) {
            fanLogListViewList.clear()
            fanLogListViewIdList.clear()
            searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_SEARCH_EMPTY))
            if (fanLogList.size > 0) {
                searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_SEPARATOR))
                searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_TITLE))
                searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_POPULAR_FANLOG, data = fanLogList))
            }
        } else {
            if (fanLogListViewList.size == 0) {
                searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_SEARCH_RESULT_EMPTY))

                if (fanLogList.size > 0) {
                    searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_SEPARATOR))
                    searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_TITLE))
                    searchFanLogMainDataList.add(SearchFanLogMainData(type = SearchFanLogMainAdapter.TYPE_POPULAR_FANLOG, data = fanLogList))
                }
            }
        }
        // The whole data set is refreshed because the header rows are rebuilt from nothing and
        // positions may all change.
        searchFanLogMainAdapter.notifyDataSetChanged()
        onScrollTop()
    }

    /**
     * Near the top, or when the list is empty, it jumps straight to 0; further down it scrolls
     * smoothly back to 0.
     */
    private fun onScrollTop() {
        // findFirstVisibleItemPosition : 화면에 보이는 첫번째 뷰의 position리턴
        val firstVisibleItemPosition = mainLayoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and that also takes the
        // jump branch.
        if (firstVisibleItemPosition < 1) {
            mainLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    /**
     * Appends a further page: parses against the current ids, adds to both lists and notifies only
     * the inserted range, then chains another load if the page came back short.
     */
    override fun fanLogsSearchLoadMoreNext(dataList: ArrayList<FanLogData>?, paging: Paging) {
        dataList ?: return
        nextPath = getPaging(paging)
        // Size before the append is the first inserted position; with 30 rows and 8 new ones, rows
        // 30 to 37 are inserted.
        val beforeSize = fanLogListViewList.size
        val parseData = getTimelineParsing(dataList, fanLogListViewIdList)
        fanLogListViewList.addAll(parseData.dataList)
        fanLogListViewIdList.addAll(parseData.idList)
        searchFanLogMainAdapter.notifyItemRangeInserted(beforeSize, parseData.dataList.size)
        // With itemsPerPage 20, a page yielding fewer than 15 rows triggers another request at
        // once, so pages thinned out by parsing still fill the list.
        if (parseData.dataList.size < ((paging?.itemsPerPage ?: 1) - 5)) {
            if (nextPath.isNotEmpty()) {
                presenter.fanLogsSearchLoadMore(nextPath)
            }
        }
    }

    /**
     * After the server confirms a delete, drops the cached history entry for the current month,
     * asks both widgets to refresh, and posts FanLogRemoveEvent so every list, this one included,
     * removes the item.
     */
    override fun deleteNext(data: MessageData?, fanLogId: Long) {
        // 삭제
        val format = SimpleDateFormat("yyMM")
        // The current month is formatted as two-digit year and month, then turned into an Int;
        // matching later compares its toString with the stored month string.
        val date = Calendar.getInstance().time
        val yyMM = format.format(date).toInt()

        // The cache key joins unit id and user id, so each account and unit keeps its own month
        // history.
        val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> =
            Hawk.get("fanLogMonthHistoryList$unitId${hawkProfile().userId}", arrayListOf())
        // Only the first matching month is removed; the list is then written back under the same
        // key.
        val iterator = fanLogMonthHistoryList.iterator()
        while (iterator.hasNext()) {
            val fanLogMonthHistory = iterator.next()
            if (yyMM.toString() == fanLogMonthHistory.month) {
                iterator.remove()
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList$unitId${hawkProfile().userId}", fanLogMonthHistoryList)

        // Both home-screen widgets read this data, so they are told to refresh after the cache
        // change.
        fanLogMonthWidgetBroadcast(mContext)
        fanLogWeekWidgetBroadcast(mContext)

        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, this.unitId))
    }

    /**
     * A null userId ends the call with no toast. Otherwise the nickname fills the toast template,
     * and BlockUserEvent removes that user's fan logs in onBlockUserEvent.
     */
    override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) {
        userId ?: return
        val message = getString(R.string.str_block_user_toast)
        onToastCustom(String.format(message, nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, this.unitId))
    }

    /**
     * Replaces the optimistic like state from fanLogLikeClick with the server's state and count,
     * then posts FanLogDetailEvent so other screens showing the item update too.
     */
    override fun contentLikeNext(data: ContentLikeData?, contentId: Long) {
        data ?: return
        // An id missing from the list, for example because the item was removed before the reply
        // came, ends the call without changes.
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }
        val fanLogData = fanLogListViewList[position]
        fanLogData.myLikeState = data.myLikeState
        fanLogData.likeCount = data.likeCount

        searchFanLogMainAdapter.notifyItemChanged(position)

        EventBus.getDefault().post(FanLogDetailEvent(fanLogData))
    }

    /**
     * Turns a confirmed follow into FollowStateEvent; onFollowStateEvent then updates every row by
     * that author.
     */
    override fun followNext(data: MessageData?, userId: String?, unitId: Int) {
        userId ?: return
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int) {
        userId ?: return
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * Stores recommended profiles on the row of the content that triggered them and marks
     * recommendations as fetched for this query.
     */
    override fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long) {
        dataList ?: return
        getRecommendFollowParsing(dataList)
        // Flag and id are set before the position check, so a row removed in the meantime still
        // counts as fetched and is still tracked for follow updates.
        isRecommendCall = true
        recommendContentId = contentId
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }
        fanLogListViewList[position].followList = dataList
        searchFanLogMainAdapter.notifyItemChanged(position)
    }

    /**
     * Opens the system share chooser with the returned URL; a null URL does nothing and an empty
     * one shows an error toast.
     */
    override fun shareUrlNext(data: ShareData?) {
        data ?: return
        val url = data.url
        url?.let {
            if (it.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                // Request code 1020 and the action string pair this PendingIntent with
                // intentFilter; setPackage limits delivery to this app. From API 31 the flag must
                // be given explicitly, and it is mutable so the chooser can add
                // EXTRA_CHOSEN_COMPONENT.
                val broadcast: PendingIntent = PendingIntent.getBroadcast(
                    mContext,
                    1020,
                    Intent("com.my.app.CHOOSER_ACTION1020").setPackage(mContext.packageName),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                //1020 : any request code to be paired with pending intent
                startActivity(Intent.createChooser(intent, "Blip", broadcast.intentSender))
                //createChooser requires intent and an optional pending intentSender
                activity?.let { activity ->
                    if (shareReceiverContext == null) {
                        // Registered on the activity, not exported, and only once until
                        // onDestroyView unregisters it, so repeated shares reuse the same
                        // registration.
                        ContextCompat.registerReceiver(
                            activity,
                            shareReceiver,
                            intentFilter,
                            ContextCompat.RECEIVER_NOT_EXPORTED
                        )
                        shareReceiverContext = activity
                    }
                }
            } else {
                onToastCustom(getString(R.string.str_common_error_1))
            }
        }
    }

    /**
     * Applies a single item's translation to its row; loading is hidden first even when the result
     * is empty.
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>?, langCode: String, contentId: Long) {
        loading(false)
        // An empty or null result leaves the row in its current language.
        if (!dataList.isNullOrEmpty()) {
            val position = fanLogListViewIdList.indexOf(contentId)
            if (position == -1) {
                return
            }
            if (fanLogListViewIdList.size <= position) {
                return
            }
            setFanLogTranslate(dataList, langCode, fanLogListViewList[position])
            searchFanLogMainAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Passes the notice through getNoticeParsing and opens its detail screen, marked as reached
     * from a fan-log challenge.
     */
    override fun noticeNext(data: NoticesData?) {
        data ?: return
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Single switch for the loading overlay used by the presenter and by this fragment's
     * callbacks.
     */
    override fun loading(isLoading: Boolean) {
        if (isLoading) {
            onShowLoading(mContext)
        } else {
            onHideLoading()
        }
    }

    /**
     * Hides loading and shows the server message; for 401, 465 and 466 it restarts at
     * SplashActivity and finishes every activity in the task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(mContext, SplashActivity::class.java))
                activity?.finishAffinity()
            }
            else -> {}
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
     * The title row's translate button and the automatic translation in todayNext both go through
     * onTranslate.
     */
    override fun searchFanLogTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean) {
        onTranslate(parentPosition, isAutoTranslate)
    }

    /**
     * Toggles the popular block between original and translated text. The range of 2 covers the
     * title row and the popular row just after it, which onApiResult always adds together.
     */
    private fun onTranslate(parentPosition: Int, isAutoTranslate: Boolean) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslate.isTranslate) {
                "original"
            } else {
                "translate"
            },
            where = "fanLogSearch",
            autoTranslate = if (isAutoTranslate) {
                1
            } else {
                0
            }
        )
        // Turning translation off only flips the shared flag; the stored translations stay on the
        // items for later.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            searchFanLogMainAdapter.notifyItemRangeChanged(parentPosition, 2)
        } else {
            // Reuses the earlier translation when it succeeded in the language now stored under
            // translateLangCode, which defaults to "en".
            if (isTranslateFanLogSuccess && translateCodeFanLog == Hawk.get("translateLangCode", "en")) {
                contentTranslate.isTranslate = true
                searchFanLogMainAdapter.notifyItemRangeChanged(parentPosition, 2)
            } else {
                val getLangCode: String = Hawk.get("translateLangCode", "en")
                val req = TranslationReq(getLangCode, arrayListOf())
                // Sends each popular item at most once and skips items with null or empty
                // contents; with no texts left, no request is made and nothing changes.
                for (todayFanLog in fanLogList) {
                    val isTrue = req.texts.find { todayFanLog.id == it.contentId }
                    if (isTrue == null) {
                        if (todayFanLog.contents?.isNotEmpty() == true) {
                            req.texts.add(
                                TranslationText(
                                    contentId = todayFanLog.id,
                                    text = todayFanLog.contents ?: ""
                                )
                            )
                        }
                    }
                }

                if (req.texts.size > 0) {
                    presenter.contentTranslate(CONTENT_NAMESPACE, req, parentPosition, 2)
                }
            }
        }
    }

    /**
     * Opens the detail of a popular fan log; the position is checked against fanLogList because
     * these rows index the popular list, not the results.
     */
    override fun mainFanLogItemClick(position: Int) {
        if (fanLogList.size > position) {
            val data = fanLogList[position]
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            // The unit is written onto the item before it is bundled, so the detail screen
            // receives this fragment's unit.
            data.unitId = unitId
            intent.putExtra(
                "data", bundleOf(
                    "data" to data,
                    "isHot" to isHot,
                    "where" to "fanLogSearchHot"
                )
            )
            intent.putExtra("startDestination", R.id.fanlog_detail)
            startActivity(intent)
        }
    }

    /**
     * Callbacks from here to fanLogProfileModifyClick belong to other fan-log screens and have no
     * effect in search.
     */
    override fun mainFanLogShortCutClick() {
        //필요 없음
    }

    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        //필요 없음
    }

    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        //필요 없음
    }

    override fun fanLogWriteClick() {
        //필요 없음
    }

    override fun fanLogListviewWriteClick() {
        //필요 없음
    }

    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        //필요 없음
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {
        //필요 없음
    }

    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        //필요 없음
    }

    override fun fanLogCalendarDateItemClick() {
        //필요 없음
    }

    override fun fanLogCalendarSkinItemClick(where: String) {
        //필요 없음
    }

    override fun fanLogCalendarOtherItemClick(position: Int) {
        //필요 없음
    }

    override fun fanLogBannerItemClick() {
        //필요 없음
    }

    override fun deleteHighlight(id: Long) {
        //필요 없음
    }

    override fun coverClick(contentId: Long) {
        //필요 없음
    }

    override fun fanLogProfileFollowerClick() {
        //필요 없음
    }

    override fun fanLogProfileFollowerStateClick(type: Int) {
        //필요 없음
    }

    override fun fanLogProfileDmClick(info: Info) {
        //필요 없음
    }

    override fun fanLogProfileShareClick() {
        //필요 없음
    }

    override fun fanLogProfileIntroClick() {
        //필요 없음
    }

    override fun fanLogRecommendProfileClick(userId: String) {
        //필요 없음
    }

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {
        //필요 없음
    }

    override fun fanLogProfileModifyClick() {
        //필요 없음
    }

    /**
     * Opens the modify dialog for the user's own fan log and the report dialog for anyone else's;
     * accessLevel 0 is passed to the dialogs as public.
     */
    override fun fanLogMoreItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }
        val data = fanLogListViewList[position]
        val isPublic = data.accessLevel == 0
        val userId = data.author?.userId
        if (userId == profile.userId) {
            val dialog = ContentMoreModifyDialogFragment.newInstance(true, this, contentId, isPublic)
            dialog.show(parentFragmentManager, "content_detail_more_modify")
        } else {
            val dialog = ContentMoreReportDialogFragment.newInstance(data.author, this, contentId, isPublic)
            dialog.show(parentFragmentManager, "content_detail_more_report")
        }
    }

    /**
     * Opens the image viewer with all of the fan log's images as Media entries and the tapped
     * position.
     */
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index == -1) {
            return
        }
        if (fanLogListViewIdList.size <= index) {
            return
        }

        val data = fanLogListViewList[index]
        val mediaList = arrayListOf<Media>()
        data.images?.let { images ->
            for (image in images) {
                mediaList.add(
                    Media("I", image, null, null, "")
                )
            }
        }
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList)
        // The fourth thumbnail (position 3) gets type "1" unless there are exactly four images:
        // with six images, tapping the fourth sends "1"; with four it sends "2".
        intent.putExtra("type", if (position == 3 && mediaList.size != 4) "1" else "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogSearch")
        intent.putExtra("contentId", data.id)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * Gathers every image URL for a possible save-all, then resolves the pressed image and opens
     * the download dialog.
     */
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index == -1) {
            return
        }
        if (fanLogListViewIdList.size <= index) {
            return
        }

        val data = fanLogListViewList[index]
        // A fan log without images does nothing, and the earlier imageUrlList and isAllVisible
        // stay as they were.
        data.images?.let { images ->
            imageUrlList = arrayListOf()
            isAllVisible = false
            // Counting reaches 2 on the second image, so isAllVisible is true only for fan logs
            // with at least two images.
            var imageCount = 0
            for (image in images) {
                imageUrlList.add(
                    when {
                        image.path.isNullOrEmpty().not() -> {
                            image.path!!
                        }
                        else -> {
                            image.fileId?.let { id ->
                                getString(R.string.url_image_file) + id
                            } ?: ""
                        }
                    }
                )
                imageContentId = data.id
                if (++imageCount > 1) {
                    isAllVisible = true
                }
            }

            // A path is used as is; otherwise the file id is appended to url_image_file. An image
            // with neither opens no dialog.
            val image = images[position]
            Dlog.e("image: $image")
            when {
                image.path.isNullOrEmpty().not() -> {
                    image.path?.let { path ->
                        imageUrl = path
                        imageContentId = data.id
                        onImageSaveDialog()
                    }
                }
                else -> {
                    image.fileId?.let { id ->
                        imageUrl = getString(R.string.url_image_file) + id
                        imageContentId = data.id
                        onImageSaveDialog()
                    }
                }
            }
        }
    }

    /**
     * Entry to the save flow: preview mode stops it, an already granted permission saves at once,
     * otherwise PermissionActivity runs first and the launchers above continue it.
     */
    fun permissionStorageCheck() {
        if (onPreviewCheck()) return

        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.Manifest.permission.READ_MEDIA_IMAGES
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> android.Manifest.permission.READ_EXTERNAL_STORAGE
            else -> android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(mContext, PermissionActivity::class.java)
            fanLogPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    /**
     * Starts the download on a plain background thread because getImageDownload blocks on Glide,
     * and logs analytics for either a single save or a save-all.
     */
    private fun permissionStorageCheckAfter() {
        // permissionType 0 saves only imageUrl, wrapped in a one-item list; any other value saves
        // the whole imageUrlList.
        if (permissionType == 0) {
            val urlList: ArrayList<String> = arrayListOf()
            urlList.add(imageUrl)
            val thread = Thread {
                getImageDownload(urlList)
            }
            thread.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "fanLogSearch",
                imageContentId,
                unitId
            )
            setFirebaseAnalyticsBySaveImage(
                "longPress",
                "fanLogSearch",
                imageContentId,
                unitId
            )
        } else {
            val thread = Thread {
                getImageDownload(imageUrlList)
            }
            thread.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLogSearch",
                imageContentId,
                unitId
            )
            setFirebaseAnalyticsBySaveAllImages(
                "longPress",
                "fanLogSearch",
                imageContentId,
                unitId
            )
        }
    }

    /**
     * The dialog shows the save-all choice only when isAllVisible is true and reports back through
     * imageSaveClick, imageSaveAllClick or imageSaveCancelClick.
     */
    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(parentFragmentManager, "download")
    }

    /**
     * permissionType must be set before the check, because the grant may arrive later through the
     * launcher and permissionStorageCheckAfter reads it then.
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
     * Downloads each URL with Glide, stores it with its mime-derived extension, counts successes,
     * then shows one toast on the UI thread. It blocks, so it must run off the main thread.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        var savedCount = 0
        for (img in imageUrlList) {
            try {
                // Each download may wait up to 60 seconds; submit().get() blocks until the file is
                // cached or the request fails.
                val futureTarget = GlideApp.with(mContext)
                    .downloadOnly()
                    .load(img)
                    .timeout(60000)
                    .submit()
                val file: File = futureTarget.get()
                // The extension comes from the file's detected mime type, not from the URL.
                val ext = ".${file.getFile2MimeType()}"
                mContext.downloadFileStorage(file, ext)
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
        // Any failure gives the error toast: with three URLs and two saved, 2 < 3 selects it. Full
        // success on more than one URL in save-all mode gives the save-all toast, otherwise the
        // single-save toast.
        activity?.runOnUiThread {
            // The fragment may have been detached during the download; in that case no toast is
            // shown.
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

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            "fanLogSearch",
            imageContentId,
            unitId
        )
    }

    /**
     * Opens the schedule detail attached to a result row, passing the unit and the hot flag along.
     */
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data.scheduleData)
        intent.putExtra("entryPath", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Opens the fan-log detail for a result row through the fan-log container activity, starting
     * at the detail destination.
     */
    override fun fanLogListviewItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        val intent = Intent(mContext, FanLogContainActivity::class.java)
        data.unitId = unitId
        intent.putExtra(
            "data", bundleOf(
                "data" to data,
                "isHot" to isHot,
                "where" to "fanLogSearch"
            )
        )
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    /**
     * Opens the author's profile through profileItemClick, which handles official, blocked and
     * preview cases.
     */
    override fun fanLogProfileClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        data.author?.let { profileItemClick(it) }
    }

    /**
     * Updates the row at once, setting myLikeState and adding or removing one like, then sends the
     * request: likeCount 5 becomes 6 on like and 4 on unlike. contentLikeNext later replaces these
     * with the server's values.
     */
    override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {
        if (onPreviewCheck()) return

        // contentId를 기준으로 해당 아이템을 찾아야함.
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val fanLogData = fanLogListViewList[position]
        fanLogData.myLikeState = if (isLike) 1 else 0
        fanLogData.likeCount = if (isLike) fanLogData.likeCount + 1 else fanLogData.likeCount - 1
        searchFanLogMainAdapter.notifyItemChanged(position)

        if (isLike) {
            presenter.contentLike(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(
                CONTENT_NAMESPACE,
                -1,
                -1,
                fanLogData.id,
                -1,
                "like",
                "fanLogSearch"
            )
        } else {
            presenter.contentLikeCancel(unitId, fanLogData.id)
            setFirebaseAnalyticsByLike(
                CONTENT_NAMESPACE,
                -1,
                -1,
                fanLogData.id,
                -1,
                "unlike",
                "fanLogSearch"
            )
        }
    }

    /**
     * Shows the first-like dialog once per install, using a Hawk flag that is set to false before
     * the dialog opens.
     */
    private fun onContentLikeFirst() {
        val isFirst: Boolean = Hawk.get("isFirstContentLike", true)
        if (isFirst) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Opens the bottom sheet on its like list; preview mode stops it first.
     */
    override fun fanLogLikeUserClick(contentId: Long) {
        if (onPreviewCheck()) return

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        //fanLog 좋아요 버튼을 눌렀을 때
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "like")
        intent.putExtra("where", "fanLogSearch")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Same bottom sheet as the like list but opened on the comment view.
     */
    override fun fanLogCommentClick(contentId: Long) {
        if (onPreviewCheck()) return

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        //fanLog 답글 버튼을 눌렀을 때
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "comment")
        intent.putExtra("where", "fanLogSearch")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Logs analytics and hands the author to userFollowClick with the flag inverted, since
     * userFollowClick takes the current state and flips it.
     */
    override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val author = fanLogListViewList[position].author
        author?.let {
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                if (isFollow) "follow" else "unfollow",
                "fanLogSearch"
            )
            userFollowClick(it, !isFollow, contentId)
        }
    }

    /**
     * Toggles one result between original and translated text, reusing a translation when it
     * exists in the current language and otherwise requesting one.
     */
    override fun fanLogTranslateItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        setFirebaseAnalyticsByTranslateButtonPressed(
            data.id, purpose = if (data.isTranslate) {
                "original"
            } else {
                "translate"
            }, where = "fanLogSearch"
        )
        if (data.isTranslate) {
            data.isTranslate = false
            searchFanLogMainAdapter.notifyItemChanged(position)
        } else {
            if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                data.isTranslate = true
                searchFanLogMainAdapter.notifyItemChanged(position)
            } else {
                // The request lists the contents first and the schedule title second, leaving out
                // either if empty, so it holds zero to two texts; with none, no request is sent.
                val getLangCode: String = Hawk.get("translateLangCode", "en")
                val req = TranslationDetailReq(getLangCode, data.id, arrayListOf())
                val contents = data.contents ?: ""
                val challenge = data.scheduleData?.title ?: ""
                if (contents.isNotEmpty()) {
                    req.texts.add(contents)
                }
                if (challenge.isNotEmpty()) {
                    req.texts.add(challenge)
                }

                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
                }
            }
        }
    }

    /**
     * Handles taps inside a fan log's text: web links open the in-app browser, hashtags open a
     * fan-log search and plain text opens the detail. Preview mode stops all three.
     */
    override fun fanLogTextItemClick(contentId: Long, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
        if (onPreviewCheck().not() && linkType != null) {
            when {
                // Web links and hashtags are followed only when the tapped text is not empty; an
                // empty hashtag falls through to the branches below.
                linkType == TextViewClickMovementHashtag.LinkType.WEB_URL && !linkText.isNullOrEmpty() -> {
                    val intent = Intent(mContext, InWebActivity::class.java)
                    intent.putExtra("url", linkText)
                    startActivity(intent)
                }
                linkType == TextViewClickMovementHashtag.LinkType.HASHTAG && !linkText.isNullOrEmpty() -> {
                    // 메세지 - 해시태그
                    val intent = Intent(mContext, SearchActivity::class.java)
                    // 네임스페이스 설정(700:fanlog)
                    intent.putExtra("namespace", CONTENT_NAMESPACE)
                    intent.putExtra("keyword", linkText)
                    intent.putExtra("where", "search")
                    intent.putExtra("unitId", unitId)
                    intent.putExtra("isHot", isHot)
                    startActivity(intent)

                    setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                }
                linkType == TextViewClickMovementHashtag.LinkType.NONE -> {
                    // 메세지 - 상세
                    val position = fanLogListViewIdList.indexOf(contentId)
                    if (position == -1) {
                        return
                    }
                    if (fanLogListViewIdList.size <= position) {
                        return
                    }

                    val data = fanLogListViewList[position]
                    val intent = Intent(mContext, FanLogContainActivity::class.java)
                    data.unitId = unitId
                    intent.putExtra(
                        "data", bundleOf(
                            "data" to data,
                            "isHot" to isHot,
                            "where" to "fanLogSearch"
                        )
                    )
                    intent.putExtra("startDestination", R.id.fanlog_detail)
                    startActivity(intent)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Asks for the challenge notice only when the row has a positive notice id; the reply opens it
     * in noticeNext.
     */
    override fun fanLogChallengeNoticeClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        if (data.challengeNoticeId > 0L) {
            presenter.notice(data.challengeNoticeId)
        }
    }

    // 퀘스트의 링크를 웹뷰로 연다
    internal fun challengeTitleClickOpenQuest(quest: Quest) {
        // Opens a quest in a full-screen web view, passing its points, stars and challenge state
        // for the play-book flow.
        val intent = Intent(mContext, InWebActivity::class.java)
        // The target page is the "url" query parameter of quest.link, and an empty string when the
        // parameter is missing.
        val url = Uri.parse(quest.link).getQueryParameter("url")
        intent.putExtra("url", url ?: "")
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)
        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)
        if (quest.challenge != null) {
            // isWriteChallenge is the open flag of the challenge day equal to the current day, or
            // false when no such day exists.
            val day = quest.challenge?.days?.find { it.day == quest.challenge?.day }
            intent.putExtra("challenge", quest.challenge)
            intent.putExtra("isWriteChallenge", day?.isOpen ?: false)
        }
        startActivity(intent)
    }

    /**
     * Resolves a challenge id to a quest from the app-wide quest cache. If the cache is empty it
     * first loads the quest list and resolves the id in the callback; an unknown id opens nothing.
     */
    override fun challengeTitleClick(id: Int) {
        if (BaseApplication.instance.isEmptyQuestList()) {
            playPresenter.getQuestList(unitId) {
                BaseApplication.instance.getChallengeTargetQuest(id)?.let { quest -> challengeTitleClickOpenQuest(quest) }
            }
        } else {
            BaseApplication.instance.getChallengeTargetQuest(id)?.let { challengeTitleClickOpenQuest(it) }
        }
    }

    /**
     * Opens the profile of the recommended user with this userId, taken from the row's
     * recommendation list.
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        Dlog.e("data: $data")
        data.followList?.let {
            for (profile in it) {
                if (profile.userId == userId) {
                    profileItemClick(profile, "fanLogUserRecommendation")
                }
            }
        }
    }

    /**
     * Changes a recommended profile's follow state on screen first, then sends follow or unfollow.
     * A block period stops it before any change.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if (isBlockPeriod()) return

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val followList = fanLogListViewList[position].followList ?: return
        val profile = followList.find { it.userId == userId } ?: return
        profile.isUserFollowing = isFollow
        setFirebaseAnalyticsByUserFollowStatusButtonPressed(
            if (isFollow) "follow" else "unfollow",
            "fanLogUserRecommendation"
        )
        searchFanLogMainAdapter.notifyItemChanged(position)
        if (isFollow) {
            presenter.follow(unitId, profile.userId)
        } else {
            presenter.unFollow(unitId, profile.userId)
        }
    }

    /**
     * Empties the row's recommendation list in place, which hides it; isRecommendCall stays true,
     * so no new recommendations are fetched for this query.
     */
    override fun fanLogRecommendCloseClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        fanLogListViewList[position].followList?.clear()
        searchFanLogMainAdapter.notifyItemChanged(position)
    }

    /**
     * Kept empty; start() still calls it after onData.
     */
    private fun onClick() {}

    /**
     * A new query resets paging: scroll listeners are removed and re-added after a reset,
     * recommendation tracking is cleared, and fanLogsSearch loads the first page into
     * fanLogsSearchNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(data: SearchEvent) {
        Dlog.e("data: $data")
        // search must be updated before the reply, because onApiResult decides between the
        // empty-query and no-results layouts from it.
        search = data.search
        binding.rvMain.clearOnScrollListeners()
        loadMoreListener.resetState()
        binding.rvMain.addOnScrollListener(loadMoreListener)
        isRecommendCall = false
        recommendContentId = 0
        presenter.fanLogsSearch(unitId, data.search)
    }

    /**
     * Replaces a result with the updated copy from another screen, after getFanLogOriginalData has
     * been given both the current and the incoming item; the id list needs no change because the
     * ids match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(data: FanLogDetailEvent) {
        Dlog.e("data: ${data.data.id}")
        val position = fanLogListViewIdList.indexOf(data.data.id)
        if (position == -1) {
            return
        }
        getFanLogOriginalData(fanLogListViewList[position], data.data)
        fanLogListViewList[position] = data.data
        searchFanLogMainAdapter.notifyItemChanged(position)
    }

    /**
     * Only events of type "fanLog" matter; the row's comment count is overwritten with the event's
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(data: CommentCountEvent) {
        Dlog.e("event: $data")
        if (data.type == "fanLog") {
            val position = fanLogListViewIdList.indexOf(data.contentId)
            if (position == -1) {
                return
            }
            fanLogListViewList[position].commentCount = data.commentCount
            searchFanLogMainAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Removes the deleted fan log from both lists at the same index, only for events of this unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(data: FanLogRemoveEvent) {
        Dlog.e("data: $data")
        if (unitId == data.unitId) {
            val position = fanLogListViewIdList.indexOf(data.fanLogId)
            if (position != -1) {
                fanLogListViewList.removeAt(position)
                fanLogListViewIdList.removeAt(position)
                searchFanLogMainAdapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Removes every result written by the blocked user within this unit; failures are sent to the
     * crash log instead of being thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(data: BlockUserEvent) {
        Dlog.e("event: $data")
        try {
            if (data.unitId == unitId && data.userId.isNotEmpty()) {
                // Walks backwards so removals do not shift rows still to be visited: rows 2 and 5
                // by that user are removed as 5 and then 2.
                for (position in fanLogListViewList.size - 1 downTo 0) {
                    val userId = fanLogListViewList[position].author?.userId ?: ""
                    if (data.userId == userId) {
                        fanLogListViewList.removeAt(position)
                        fanLogListViewIdList.removeAt(position)
                        searchFanLogMainAdapter.notifyItemRemoved(position)
                    }
                }
            }
        } catch (e: Exception) {
            try {
                setFirebaseCrashLogRecord(e)
            } catch (e1: Exception) {
                setFirebaseCrashLogRecord(e1)
            }
        }
    }

    /**
     * Updates the follow state of every result written by the user, then the matching profile
     * inside the tracked recommendation list, if one was fetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(data: FollowStateEvent) {
        if (unitId == data.unitId) {
            for (i in fanLogListViewList.indices) {
                val fanLogData = fanLogListViewList[i]
                if (fanLogData.author?.userId == data.userId) {
                    fanLogData.author?.isUserFollowing = data.isUserFollowing
                    searchFanLogMainAdapter.notifyItemChanged(i)
                }
            }
            if (isRecommendCall && recommendContentId > 0) {
                val position = fanLogListViewIdList.indexOf(recommendContentId)
                if (position != -1 && fanLogListViewIdList.size > position) {
                    val list = fanLogListViewList[position].followList
                    list?.let {
                        for (profile in list) {
                            if (profile.userId == data.userId) {
                                profile.isUserFollowing = data.isUserFollowing
                                searchFanLogMainAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the top only when the event targets this page; from far down (past row 20) it
     * first jumps to row 10, so the smooth scroll covers at most ten rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchChildFragMoveTopEvent(data: SearchChildFragMoveTopEvent) {
        if (data.viewPagerPosition == viewPagerPosition) {
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            } else {
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Official accounts open the notice screen; blocked authors get a toast; others open the
     * profile, with "fanLogSearch" as the source when where is empty.
     */
    private fun profileItemClick(author: Profile, where: String = "") {
        if (onPreviewCheck()) return

        if (author.isOfficial == true) {
            val intent = Intent(mContext, NoticeActivity::class.java)
            startActivity(intent)
        } else {
            if (author.isBlocked == true) {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                return
            }
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra(
                "data", bundleOf(
                    "userProfile" to author,
                    "where" to where.ifEmpty { "fanLogSearch" },
                    "unitId" to unitId,
                    "isHot" to isHot
                )
            )
            startActivity(intent)
        }
    }

    /**
     * Remembers the id for the share receiver, then asks the server for a share URL; the reply
     * comes to shareUrlNext.
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
    }

    /**
     * A block period shows a dialog or toast instead of opening the editor; otherwise the write
     * screen opens in modify mode with type "2" and the item.
     */
    override fun modifyClick(contentId: Long) {
        // For a reason other than accumulation_report, the block dialog shows until its
        // confirmation stores this start time under blockStartTime plus the user id; later
        // attempts in the same period only show a toast.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                val startTime = blockData.limitation?.startTime ?: ""
                if (blockStartTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
            return
        }

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        val intent = Intent(mContext, FanLogWriteActivity::class.java)
        intent.putExtra("type", "2")
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogSearch")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * The dialog answers through confirmClick(contentId), which sends the delete request.
     */
    override fun deleteClick(contentId: Long) {
        val dialog = CenterContentDeleteDialogFragment.newInstance(this, contentId)
        dialog.show(parentFragmentManager, "content_delete")
    }

    /**
     * Sends the block request only for an author with a non-empty user id, using an empty string
     * for a missing nickname.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        author?.let {
            if (it.userId.isNullOrEmpty().not()) {
                presenter.blockUser(unitId, it.userId!!, it.nickname ?: "")
            }
        }
    }

    /**
     * Delete confirmation; the reply arrives in deleteNext.
     */
    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    /**
     * Block dialog confirmation: with the box checked, the start time is stored, so the same block
     * period shows only a toast from then on; unchecked, a message is shown and nothing is stored.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (isCheck.not()) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    /**
     * Preview-mode login dialog action; opens the login screen.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(mContext, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens the content report screen unless preview mode or a block period stops it, each with
     * the same dialog rules as modifyClick.
     */
    override fun reportClick(contentId: Long) {
        if (onPreviewCheck()) return

        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                val startTime = blockData.limitation?.startTime ?: ""
                if (blockStartTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
            return
        }

        val intent = Intent(mContext, ReportActivity::class.java)
        intent.putExtra("id", contentId)
        intent.putExtra("type", "fanLog")
        intent.putExtra("where", "list")
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * isUserFollowing is the state before the tap: tapping follow passes false, so the author is
     * set to following and follow is sent. Preview mode or a block period stops it first.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (onPreviewCheck() || isBlockPeriod()) return

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val data = fanLogListViewList[position]
        data.author?.let {
            // The author's state is flipped and redrawn before the request; onFollowStateEvent
            // later sets the server's result.
            it.isUserFollowing = isUserFollowing.not()
            searchFanLogMainAdapter.notifyItemChanged(position)
            if (!isUserFollowing) {
                presenter.follow(unitId, it.userId)

                // followList가 비었으면서 한번도 안불러온 상태일때 조회
                if ((data.followList?.size ?: 0) == 0 && isRecommendCall.not()) {
                    // Recommendations are fetched only after a follow, when the row has none and
                    // none were fetched yet for this query; recommendNext handles the reply.
                    presenter.recommend(unitId, it.userId, contentId)
                }
            } else {
                presenter.unFollow(unitId, it.userId)
            }
        }
    }

    /**
     * Returns true during an active block after showing the report dialog, the block dialog or a
     * toast, using the same rules as modifyClick; callers stop when it returns true.
     */
    private fun isBlockPeriod(): Boolean {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        val isBlock = blockData.blockDataCheck()
        if (isBlock) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                val startTime = blockData.limitation?.startTime ?: ""
                if (blockStartTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
        return isBlock
    }

    /**
     * Opens the user report screen for the row's author unless preview mode or a block period
     * stops it; a row without an author does nothing.
     */
    override fun userReportClick(contentId: Long) {
        if (onPreviewCheck()) return

        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) {
            return
        }
        if (fanLogListViewIdList.size <= position) {
            return
        }

        val author = fanLogListViewList[position].author
        author?.let {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_report")
                } else {
                    val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                    val startTime = blockData.limitation?.startTime ?: ""
                    if (blockStartTime != startTime) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
                return
            }

            val intent = Intent(mContext, ReportUserActivity::class.java)
            intent.putExtra("id", contentId)
            intent.putExtra("type", "fanLog")
            intent.putExtra("userId", it.userId)
            intent.putExtra("nickname", it.nicknameLtr)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * Asks for confirmation first; userBlockConfirmClick sends the block request when the user
     * confirms.
     */
    override fun userBlockClick(author: Profile) {
        if (onPreviewCheck()) return

        val dialog = CenterUserBlockConfirmDialogFragment.newInstance(author.nicknameLtr, this, author)
        dialog.show(parentFragmentManager, "user_report")
    }
}
