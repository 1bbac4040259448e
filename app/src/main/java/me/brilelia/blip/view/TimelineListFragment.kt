/*
 * Drives one tab of a mixed fan-content timeline (fan logs, collections, topics, cheering items
 * and native ads) on top of TimelinePresenter. On the first onResume it reads the unit, profile
 * and preview flag from Hawk, builds a TotalContentsAdapter whose click callbacks all point back
 * here, creates the presenter and observes contextsLiveData, whose lists are submitted to the
 * adapter. Clicks become presenter calls or dialogs. Results come back through the
 * TimelineContract.View methods, often re-posted as EventBus events that the @Subscribe methods at
 * the end receive along with events from other screens. Row lookups by content id use indexOf on
 * fanLogListViewIdList and then read fanLogListViewList at the same index, so the two lists must
 * grow and shrink together.
 */
package me.brilelia.blip.view

import android.Manifest
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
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
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.CheeringUpdateEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimeLineFilterEvent
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFanLogParsing
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTimelineV2Parsing
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByGoToFollowButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.setFirebaseAnalyticsTimeLineRecode
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag.LinkType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the presenter view plus the adapter and dialog listener interfaces. Dialogs are
 * handed this fragment, or small handler objects built around it, and call back into it. Listener
 * methods share the fields below, such as imageUrl or permissionType, instead of passing that
 * state through the dialogs.
 */
class TimelineListFragment :
    BaseFragmentV2<FragmentTimelineListBinding>(FragmentTimelineListBinding::inflate), TimelineContract.View, SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener, TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {

    /**
     * Current artist unit. It stays 0 until onData or onChangeTabDataSetEvent reads "unitId" from
     * Hawk. It keys Hawk lookups and scopes every presenter request, and event handlers compare it
     * with an event's unitId to skip other units.
     */
    var unitId: Int = 0
    /**
     * Created in start(). onDestroyView and onChangeTabDataSetEvent check isInitialized, but the
     * other handlers assume start() has already run.
     */
    lateinit var presenter: TimelinePresenter
    lateinit var profile: Profile
    lateinit var newAdapter: TotalContentsAdapter

    /**
     * Koin-provided view model, used here only for cheering likes and for loading the quest list
     * in challengeTitleClick.
     */
    private val playPresenter: PlayBookPresenter by viewModel()

    /**
     * Tab shown by this instance, read from the "tab" argument in onData with "feed" as fallback.
     * Only "recommend" makes getContents pass 0 instead of 1. The value "feed" versus any other
     * tab picks the analytics "where" labels, and the value is also compared with
     * ParentFragmentAndChildMoveTop names.
     */
    private var tab = "feed"
    /**
     * Reset to false in presenterCall; onNativeAdResult inserts ads only while it is true.
     */
    private var isPresenterCall = false
    private var isSubscribed = false

    /**
     * Lazy, so context is read only when onData first attaches the manager to the RecyclerView.
     * The scroll-to-top helpers query this same instance for the first visible position.
     */
    private val timelineMainLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }

    /**
     * Path for the next page, produced by getPaging. An empty string stops timelineLoadMoreNext
     * from chaining another request, and timelineNext empties it when it discards a page.
     */
    var nextPathNew = ""
    /**
     * Guards the one-time EventBus registration and start() call in onResume; it flips to false
     * after the first run.
     */
    private var isFirst = true
    private var isApiFirst = true
    /**
     * Preview (not logged in) mode, read from Hawk. When it is true, onPreviewCheck shows the
     * login dialog and the guarded actions stop.
     */
    private var isPreview = false
    /**
     * Set by recommendNext together with recommendContentId. onRefresh clears both, so a refreshed
     * feed starts with no recommendation attached.
     */
    private var isRecommendCall = false
    /**
     * Set in fanLogImageItemLongClick. It becomes true once the pressed fan log has two or more
     * images, which offers "save all" in the dialog and selects the save-all toast in
     * getImageDownload.
     */
    private var isAllVisible = false
    private var parentViewPagerPosition = 0
    /**
     * A value of 0 saves only imageUrl; any other value saves every entry of imageUrlList.
     * imageSaveClick sets 0 and imageSaveAllClick sets 1 before the permission flow, because
     * permissionStorageCheckAfter may run later from a launcher callback.
     */
    private var permissionType: Int = 0
    private var imageUrl = ""
    private var imageContentId = 0L
    /**
     * Content id from the last shareClick. Both share receivers log it with the chosen app, so a
     * later share overwrites what an earlier chooser reports.
     */
    private var shareFanLogId = 0L
    private var recommendContentId = 0L
    /**
     * onNativeAdResult acts only when returnAdsCount equals this value, that is after five ad
     * responses, with successes and failures counted alike.
     */
    private var maxNumberOfAds = 5
    private var isRequestAd = false
    private var returnAdsCount: Int = 0

    /**
     * Cheering items cached under "KEY_CHEERING_RESPONSE_MODEL" plus unitId; for example, unit 3
     * reads "KEY_CHEERING_RESPONSE_MODEL3". With no cache the list is empty, and a cache with an
     * empty list falls back to a one-item list holding cache.default. Being lazy, it is built once
     * from the unitId current at first access, and onCheeringBoardUpdate edits it in place.
     */
    private val cheeringList: ArrayList<CheeringInfo> by lazy {
        val cache = Hawk.get<CheeringInfoResponse?>("KEY_CHEERING_RESPONSE_MODEL" + unitId, null)
        if (cache == null) {
            arrayListOf()
        } else {
            if (cache.list.size > 0) cache.list else arrayListOf(cache.default)
        }
    }
    /**
     * Index of the next cheering item for addCheeringItem; once it passes lastIndex, no more items
     * are taken.
     */
    private var cheeringIndex: Int = 0

    val topHeightValue by lazy {
        dp2px(120f, mContext)
    }

    /**
     * Content filter, replaced wholesale by TimeLineFilterEvent. getContents reads missing keys as
     * false, so "isFollow", which is absent here, starts out false.
     */
    var timelineFilter: Bundle = bundleOf(
        "isRecommend" to true,
        "isCollection" to true,
        "isFanlog" to true,
        "isTopic" to true,
    )

    // Once the settings screen returns, asks for the storage permission that fits the OS version
    private val fanlogPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Permission ladder by API level: 33 and up ask for READ_MEDIA_IMAGES, 29 to 32
                // for READ_EXTERNAL_STORAGE, and older versions for WRITE_EXTERNAL_STORAGE. The
                // same ladder appears in the denial branch below and in permissionStorageCheck.
                // All three must agree so that the rationale check queries the permission that was
                // actually requested.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // storageRequestPermissionLauncher is declared below this one. That works because
                // this lambda runs only after a result arrives, by which time every property
                // initializer has run.
                storageRequestPermissionLauncher.launch(permission)
            }
        }

    /**
     * Both launchers are registered in property initializers, which run during construction, and
     * registerForActivityResult must be called before the fragment is created. A grant goes
     * straight on to the download.
     */
    private val storageRequestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                permissionStorageCheckAfter()
            } else {
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // After a denial, a false rationale flag means the system will not show its
                // permission dialog again, so a toast points the user to the app's permission
                // settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    /**
     * addCheeringItem returns early for any position already listed here.
     */
    private var lastCheeringPositions = ArrayList<Int>()

    /**
     * The action ends in 1020, the suffix built in both shareUrlNext and onShare, so shareReceiver
     * hears the chooser callback from either.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1020")

    // Logs the app the user picked in the share chooser
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // On API 33 and up the typed getParcelableExtra is used. Older versions use the deprecated
        // untyped call with an as? cast, so a missing or wrong-typed extra gives null and nothing
        // is logged.
        override fun onReceive(context: Context?, intent: Intent) {
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            componentName?.let {
                Dlog.e("packageName: ${it.packageName}")
                // Logged under CONTENT_NAMESPACE 700 with whatever shareFanLogId holds when the
                // broadcast arrives.
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, -1, shareFanLogId, "os", it.packageName)
            }
        }
    }

    /**
     * The action ends in 1021 and matches only the PendingIntent built in
     * timelineAppShareItemClick, so the app-share chooser reaches only appShareReceiver.
     */
    private val intentFilterShare = IntentFilter("com.my.app.CHOOSER_ACTION1021")

    /**
     * Same extraction and logging as shareReceiver, but registered for the app-share chooser; it
     * also reports the current shareFanLogId.
     */
    var appShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            componentName?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(CONTENT_NAMESPACE, -1, -1, shareFanLogId, "os", it.packageName)
            }
        }
    }

    /**
     * Loaded from Hawk in onData and again on ChangeTabDataSetEvent; unitArtist is always read
     * from it right afterwards.
     */
    private lateinit var unitData: ArtistUnitsData

    private lateinit var unitArtist: UnitArtist

    /**
     * The lists from here down are created empty in onData, so any callback that touches them
     * relies on start() having run. The row, id and user-id lists are cleared together, and ads
     * are inserted into all three at the same index.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>

    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private lateinit var fanLogListViewUserIdList: ArrayList<String>

    private lateinit var recommendFanLogDayOriginalList: ArrayList<RecommendFanLogDay>

    private lateinit var recommendFanLogDayList: ArrayList<RecommendFanLogDay>

    private lateinit var fanLogTagList: ArrayList<String>
    private lateinit var nativeAdList: ArrayList<NativeAd>
    /**
     * Replaced with a new list on every long-press, then handed to the download thread when "save
     * all" is chosen.
     */
    private lateinit var imageUrlList: ArrayList<String>

    companion object {
        private const val parentFragmentName = "timeline"
        // Category code for fan logs. getContents adds it next to 100 for collections and 200 for
        // topics, and it is the namespace passed to search, share, translate, like analytics and
        // comment counts.
        private const val CONTENT_NAMESPACE = 700

        // Stores the tab name under "tab"; onData reads it back and treats a missing argument as
        // "feed".
        fun newInstance(tab: String) = TimelineListFragment().apply { arguments = bundleOf("tab" to tab) }
    }

    /**
     * Sends the presenter's record only when the presenter reports one. The "recommend" tab gets
     * the recommend label, and every other tab, including "feed", gets the following label.
     */
    private fun sendRecode() {
        if (presenter.isTimeLineRecoded()) {
            val firebaseData = presenter.getTimeLineRecodeData()

            when (tab) {
                "recommend" -> {
                    firebaseData.tab = "추천"
                }
                else -> {
                    firebaseData.tab = "팔로잉"
                }
            }

            setFirebaseAnalyticsTimeLineRecode(firebaseData)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Presenter disposables are cleared only if start() ever created the presenter. Each
     * unregisterReceiver call is wrapped because Android throws IllegalArgumentException for a
     * receiver that was never registered, which is the case until a share chooser has been opened.
     */
    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.disposablesClear()

        EventBus.getDefault().unregister(this)
        try {
            activity?.unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        try {
            activity?.unregisterReceiver(appShareReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()


        // Only the first resume registers with EventBus, shows the loader and calls start().
        // isFirst is then flipped, so returning to the tab only refreshes isSubscribed.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = !isFirst
        }

        isSubscribed = hawkIsSubscribed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * The order of calls matters. onData must build the adapter and lists first, the presenter
     * must exist before setObserve and getContents use it, and presenter.view is set before any
     * request so results can reach the View callbacks. loading(false) then hides the loader at
     * once, and the observer later clears the swipe spinner.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TimelinePresenter(mContext)
        presenter.view = this
        // Relies on unitId, which onData has just read from Hawk.
        presenter.setNewCheeringData(unitId)
        setObserve()
        getContents()
        loading(false)
    }

    private fun setObserve() {
        // A non-null value from completeQuestPopup opens the quest-complete popup; null emissions
        // are ignored.
        presenter.completeQuestPopup.observe(this) {
            if (it != null) {
                questCompletePopup(it)
            }
        }
        // Each emission is a pair of the full content list and the next-page path. Rows marked
        // isDelete are dropped before submission. With five items of which two are deleted, the
        // adapter gets three and the empty view stays hidden; that view shows only when nothing
        // survives the filter.
        presenter.contextsLiveData.observe(this) { items ->
            newAdapter.submitList(items.first.filter { !it.isDelete })
            nextPathNew = items.second

            // Forces every row to rebind after submitList, so rows whose objects were changed in
            // place also redraw.
            newAdapter.notifyDataSetChanged()
            binding.emptyLay.isVisible = items.first.filter { !it.isDelete }.isEmpty()

            binding.srl.isRefreshing = false

        }
    }

    /**
     * For "feed", preview mode skips the network call and goes straight to onApiResult, while a
     * logged-in user triggers initCommonApi with the profile's user id. Every other tab just hides
     * the loader.
     */
    private fun presenterCall() {
        isPresenterCall = false

        if (tab == "feed") {
            if (isPreview) {
                onApiResult()
            } else {
                presenter.initCommonApi(unitId, profile.userId, isPreview)
            }
        } else {
            loading(false)
        }
    }



    /**
     * Reads session state from Hawk and expects "unitData" to be stored there. It then wires up
     * swipe refresh and the adapter, giving the adapter the profile and tab before any listener
     * can fire.
     */
    private fun onData() {

        unitId = Hawk.get("unitId", 0)

        unitData = Hawk.get("unitData")

        unitArtist = unitData.unitArtist

        profile = hawkProfile()

        isPreview = Hawk.get("isPreview", false)

        isSubscribed = hawkIsSubscribed()

        tab = arguments?.getString("tab") ?: "feed"

        // 0 for "feed", 1 for any other tab.
        parentViewPagerPosition = if (tab == "feed") 0 else 1

        fanLogListViewList = ArrayList()

        fanLogListViewIdList = ArrayList()

        fanLogListViewUserIdList = ArrayList()

        recommendFanLogDayOriginalList = ArrayList()

        recommendFanLogDayList = ArrayList()

        fanLogTagList = ArrayList()

        binding.srl.setOnRefreshListener(this)

        binding.rvMain.apply {
            // Every adapter callback routes back to this fragment. The anonymous collection and
            // topic listeners below read unitId, profile and presenter only at click time, by
            // which point start() has created the presenter.
            newAdapter = TotalContentsAdapter().apply {
                holderProfile = profile
                holderTab = tab
                fanLogClickListener = this@TimelineListFragment
                fanLogTagClickListener = this@TimelineListFragment
                fanLogRecommendClickListener = this@TimelineListFragment
                timelineClickListener = this@TimelineListFragment
                cheeringClickListener = this@TimelineListFragment
                cheeringBannerListener = this@TimelineListFragment

                collectionListener = (object : TimeLineCollectionListener {
                    override fun collectionProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    // The position is shifted by one before it is sent: tapping the first image
                    // (0) sends 1.
                    override fun collectionImageClick(data: CollectionsData, currentPosition: Int) {
                        startActivity(
                            Intent(mContext, CollectionImageAllActivity::class.java).apply {
                                putExtra("collectionDetailList", data.medias)
                                putExtra("collectionCover", data.coverImage)
                                putExtra("type", "2")
                                putExtra("position", currentPosition + 1)
                                putExtra("collectionId", data.collectionId)
                                putExtra("unitId", unitId)
                            }
                        )
                    }

                    override fun translateClick(data: CollectionsData) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.collectionId,
                            purpose = if (data.isTranslate) "original" else "translate",
                            where = "timeline"
                        )
                        // 100 is the collection category code, the same value getContents uses for
                        // collections.
                        presenter.setTotalContentTranslate(data.collectionId, 100)
                    }

                    override fun moreClick(data: CollectionsData) {

                        // Without an author, no menu opens. The check compares user ids, so the
                        // author sees the modify sheet and everyone else sees the report sheet.
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(true, CollectionMoreClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, ContentMoreReportClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    override fun shared(contentId: Long) {
                        // Shares under category 100 with a ShareHandler built around this
                        // fragment; shareFanLogId is left unchanged here.
                        presenter.shareUrl(unitId, 100, contentId, ShareHandler(this@TimelineListFragment))
                    }

                    override fun collectionLike(id: Long, isLike: Boolean, likeCount: Int) {
                        // The local count changes before the request is sent: liking a collection
                        // at 7 likes shows 8, and unliking at 7 shows 6.
                        presenter.setTotalContentLike(id, isLike, if (isLike) likeCount + 1 else likeCount - 1)
                        presenter.setCollectLike(unitId, id, isLike)
                    }

                    override fun collectionClick(data: CollectionsData) {
                        startActivity(
                            Intent(binding.rvMain.context, CollectionDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    // The local follow state changes first, then exactly one of follow or unFollow
                    // is sent; here isFollow is the requested new state.
                    override fun collectionFollow(author: Profile, id: Long, isFollow: Boolean) {

                        presenter.setTotalContentFollow(isFollow, author.userId)

                        if (isFollow) {
                            presenter.follow(unitId, author.userId)
                        } else {
                            presenter.unFollow(unitId, author.userId)
                        }
                    }
                })

                topicListener = (object : TimeLineTopicListener {
                    override fun moreClick(data: TopicAOrB) {
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(true, ContentMoreModifyClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, ReportMoreClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    override fun moreClick(data: TopicPoll) {
                        data.author?.let { author ->
                            if (author.userId == profile.userId) {
                                ContentMoreModifyDialogFragment.newInstance(true, ModifyMoreClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_modify")
                            } else {
                                ContentMoreReportDialogFragment.newInstance(author, TimelineMoreClickListener(this@TimelineListFragment, data))
                                    .show(parentFragmentManager, "content_detail_more_report")
                            }
                        }
                    }

                    override fun translateClick(data: TopicAOrB) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            purpose = if (data.isTranslate) "original" else "translate",
                            where = "timeLine"
                        )
                        // 10 is the A-or-B topic code, matching TopicAOrBReq(10, ...) and the
                        // dataType checked in onTopicDetailEvent.
                        presenter.setTotalContentTranslate(data.topicId, 10)
                    }

                    override fun translateClick(data: TopicPoll) {

                        setFirebaseAnalyticsByTranslateButtonPressed(
                            data.topicId,
                            purpose = if (data.isTranslate) "original" else "translate",
                            where = "timeLine"
                        )
                        // 20 is the poll code, matching TopicPollReq(20, ...).
                        presenter.setTotalContentTranslate(data.topicId, 20)
                    }

                    override fun shared(contentId: Long, type: Int) {
                        // Topics share under category 200, the topic code in getContents; the type
                        // argument is not passed on.
                        presenter.shareUrl(unitId, 200, contentId, ModifyShareDataCallback(this@TimelineListFragment))
                    }

                    override fun pollVoteNotSelectItem() {
                        onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                    }

                    override fun pollVote(topicId: Long, selectList: List<Int>, position: Int) {

                        // Copies the selected option indexes into a new ArrayList for
                        // TopicPollReq.
                        val answers: ArrayList<Int> = ArrayList<Int>().apply {
                            addAll(selectList)
                        }

                        // The handler receives the row position along with this fragment.
                        presenter.answers(
                            unitId, topicId, TopicPollReq(20, answers), PollVoteHandler(this@TimelineListFragment, position)
                        )
                    }

                    override fun topicLike(contentId: Long, isLike: Boolean, likeCount: Int) {
                        presenter.setTotalContentLike(contentId, isLike, if (isLike) likeCount + 1 else likeCount - 1)
                        presenter.setTopicLike(isLike, unitId, contentId)
                    }

                    override fun topicZoomImage(medias: ArrayList<Media>, cover: Image) {

                        startActivity(
                            Intent(mContext, TopicTalkImageAllActivity::class.java).apply {
                                putExtra("mediaList", medias)
                                putExtra("type", "2")
                                putExtra("contentType", "fanLogMediaDetail")
                                putExtra("isTimeLineZoom", true)
                            }
                        )
                    }

                    override fun topicProfileClick(author: Profile) {
                        profileItemClick(author)
                    }

                    override fun topicAorBClick(data: TopicAOrB) {
                        startActivity(
                            Intent(binding.rvMain.context, TopicAOrBDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    override fun topicPollClick(data: TopicPoll) {
                        startActivity(
                            Intent(binding.rvMain.context, TopicPollDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                        )
                    }

                    override fun topicAorBSelect(id: Long, answer: String) {
                        // The chosen answer string goes out under code 10, with a handler that
                        // carries the topic id.
                        presenter.answers(
                            unitId, id, TopicAOrBReq(10, answer), TopicAOrBSelectHandler(this@TimelineListFragment, id)
                        )
                    }

                    override fun topicFollowClick(author: Profile, id: Long, isFollow: Boolean) {
                        presenter.setTotalContentFollow(isFollow, author.userId)
                        if (isFollow) {
                            presenter.follow(unitId, author.userId)
                        } else {
                            presenter.unFollow(unitId, author.userId)
                        }
                    }

                    override fun pollMoreViewClick(isExtend: Boolean) {

                    }
                })
            }
            adapter = newAdapter
            layoutManager = timelineMainLayoutManager
            (itemAnimator as SimpleItemAnimator).apply {
                // Change animations are turned off, so notifyItemChanged, used for likes, follows
                // and translations, rebinds a row in place without a cross-fade. The cast relies
                // on the default item animator being a SimpleItemAnimator.
                supportsChangeAnimations = false
            }

            // The scroll listener gets the fragment and the same layout manager the scroll-to-top
            // helpers use.
            addOnScrollListener(TimelineLoadMoreListener(this@TimelineListFragment, layoutManager))
        }
    }

    /**
     * Clears the recommendation state, requests the list again with the current filter and tab,
     * and resets the presenter's sub-item index.
     */
    override fun onRefresh() {

        setFirebaseAnalyticsByPullToRefresh(if(tab=="feed") "fanLogFeed" else "fanLogRecent")
        isRecommendCall = false
        recommendContentId = 0L
        getContents()
        presenter.reSetSubItemIndex()
    }

    /**
     * Turns timelineFilter into category codes and a recency flag. With the default filter the
     * array is [100, 700, 200], always in that order. Unchecking topics gives [100, 700], and
     * unchecking all three sends an empty array.
     */
    fun getContents(){
        val isRecommend = timelineFilter.getBoolean("isRecommend", false)
        val isFollow = timelineFilter.getBoolean("isFollow", false)
        val isCollection = timelineFilter.getBoolean("isCollection", false)
        val isFanlog = timelineFilter.getBoolean("isFanlog", false)
        val isTopic = timelineFilter.getBoolean("isTopic", false)
        // Only "recommend" sends 0 as the second argument; "feed" and any other tab send 1.
        val isRecent = tab != "recommend"

        var categoryTypeArray = arrayListOf<Int>()
        if(isCollection){
            categoryTypeArray.add(100)
        }
        if(isFanlog){
            categoryTypeArray.add(700)
        }
        if(isTopic){
            categoryTypeArray.add(200)
        }

        presenter.getTotalTimeLine(unitId, if(isRecent)1 else 0, categoryTypeArray.toIntArray())
    }

    private fun onClick(){
        binding.clShare.setOnClickListener{timelineAppShareItemClick()}
        binding.clFollow.setOnClickListener{timelineFollowItemClick()}
    }

    /**
     * Returns isPreview and, when it is true, shows the login dialog as a side effect; callers
     * continue only on false. type is forwarded to the dialog and defaults to 1.
     */
    private fun onPreviewCheck(type:Int = 1) : Boolean{
        if(isPreview){
            val dialog = CenterLoginOtherDialogFragment.newInstance(this, type)
            dialog.show(parentFragmentManager, "login_other_simple")
        }
        return isPreview
    }


    /**
     * Cheering likes go to the play-book view model, not to TimelinePresenter.
     */
    override fun clickLike(id: Int, isLike: Boolean) {
        playPresenter.setCheeringLike(unitId, id, isLike)
    }

    override fun moveWeb() {
        setFirebaseAnalyticsSingleString("PAGE_CheerBoard", "from", "PAGE_Timeline")
        val intent = Intent(this.requireActivity(), InWebActivity::class.java)
        intent.putExtra("url", getString(R.string.url_play_system_cheering))
        intent.putExtra("where", "playBook")
        intent.putExtra("isFullWebView", true)
        startActivity(intent)
    }

    /**
     * data must be non-null. Recommendations are parsed before the timeline because timelineNext
     * passes recommendFanLogDayList into its parsing. A missing paging becomes a default Paging,
     * and tags are replaced, so null tags leave the tag list empty. profileNext runs last and can
     * clear the rows just built when the following count is zero.
     */
    override fun initCommonApiNext(data: TimelineCommonData?) { val data = data!!
        binding.srl.isRefreshing = false
        myRecommendNext(data.recommendFanLogList)
        timelineNext(data.fanLogList, data.paging ?: Paging())
        fanLogTagList.clear()
        val tag = data.fanLogTag.tags
        tag?.let{
            fanLogTagList.addAll(tag)
        }
        data.profileData?.let {
            profileNext(it)
        }

        onApiResult()
    }

    /**
     * Same flow as initCommonApiNext, but it goes through timelineNewNext, which keeps a page even
     * when every log in it is the user's own, and it has no profile step.
     */
    override fun initCommonNewApiNext(data: TimelineNewCommonData?) { val data = data!!
        binding.srl.isRefreshing = false
        myRecommendNext(data.recommendFanLogList)
        timelineNewNext(data.fanLogList, data.paging ?: Paging())
        fanLogTagList.clear()
        val tag = data.fanLogTag.tags
        tag?.let{
            fanLogTagList.addAll(tag)
        }
        onApiResult()
    }



    /**
     * Caches the following count per unit and user; for example, unit 3 and user "abc" use the key
     * "profileFollowingCount3abc". A count of zero empties all three row lists.
     */
    override fun profileNext(data: ProfileData?) { val data = data!!
        Hawk.put("profileFollowingCount" + unitId + profile.userId, data.followingCount)
        if(data.followingCount == 0){
            fanLogListViewList.clear()
            fanLogListViewIdList.clear()
            fanLogListViewUserIdList.clear()
        }
    }

    /**
     * Replaces the rows. The three lists are cleared first, then the id and user-id lists go into
     * the parsing together with the recommendation days, and the parsed rows and ids are appended.
     */
    override fun timelineNext(dataList: ArrayList<FanLogData>?, paging: Paging) { val dataList = dataList!!
        binding.srl.isRefreshing = false
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()
        fanLogListViewUserIdList.clear()
        nextPathNew = getPaging(paging)

        val data = getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList)
        fanLogListViewList.addAll(data.dataList)
        fanLogListViewIdList.addAll(data.idList)

        // Empty the list when every fan log among the first 19 items is the user's own
        var isRefresh = true
        // Row type 1 is a fan log, and other row types never reset the flag, so a page with no fan
        // logs at all is cleared too. Only indexes 0 to 18 are checked: with 30 rows, a foreign
        // log at index 20 still lets the page be cleared.
        for(i in 0 until fanLogListViewList.size) {
            if(i == 19) break
            val item = fanLogListViewList[i]
            if (item.type == 1) {
                val fanLogData = item.data as FanLogData
                val userId = fanLogData.author?.userId
                if(userId != profile.userId)isRefresh = false
            }
        }

        // nextPathNew is cleared as well, so no next-page path remains for the emptied feed.
        if(isRefresh){
            fanLogListViewList.clear()
            fanLogListViewIdList.clear()
            fanLogListViewUserIdList.clear()
            nextPathNew = ""
        }
    }

    /**
     * Both recommendation lists receive the same parsed days; recommendFanLogDayList is the one
     * later passed into the timeline parsing.
     */
    override fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?){ val dataList = dataList!!
        recommendFanLogDayList.clear()
        recommendFanLogDayOriginalList.clear()
        val data = getRecommendFanLogParsing(dataList, arrayListOf())
        recommendFanLogDayList.addAll(data.dataList)
        recommendFanLogDayOriginalList.addAll(data.dataList)
    }



    /**
     * Each response, whether loaded or failed, adds one to returnAdsCount and calls
     * onNativeAdResult, so the insertion step can tell when the expected number of responses has
     * arrived. Loaded ads wait in nativeAdList until then.
     */
    private fun loadNativeAd(){
        val builder: AdLoader.Builder =
            AdLoader.Builder(mContext, getString(R.string.ads_native_timeline_id))

        builder.forNativeAd { nativeAd ->
            returnAdsCount++
            nativeAdList.add(nativeAd)
            onNativeAdResult()
            Dlog.e("mediation: " + nativeAd.responseInfo?.mediationAdapterClassName)
        }

        val adLoader = builder.withAdListener(
            object : AdListener(){
                override fun onAdClicked() {
                }
                override fun onAdClosed() {
                    Dlog.e("onNativeAdClosed")
                }

                // Failures count toward returnAdsCount as well; otherwise a single failed load
                // would keep the count below maxNumberOfAds.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    returnAdsCount++
                    onNativeAdResult()
                }

                override fun onAdImpression() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                }
            }
        ).withNativeAdOptions(
            NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setAdChoicesPlacement(1)
                .build()
        ).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }


    /**
     * Takes the next cheering item only at positions divisible by 10 (0, 10, 20, ...) that are not
     * already in lastCheeringPositions, and only while items remain. The index advances only when
     * the row list has at least position + 2 rows; at position 20 that means 22 rows.
     */
    private fun addCheeringItem(currentPosition: Int) {
        when {
            cheeringList.isEmpty() -> return
            currentPosition % 10 != 0 -> return
            lastCheeringPositions.contains(currentPosition) -> return
            cheeringList.lastIndex < cheeringIndex -> return
            else -> {
                val cheeringItem = cheeringList[cheeringIndex]
                if (fanLogListViewList.size >= currentPosition + 2) {
                    cheeringIndex += 1
                }
            }
        }
    }

    /**
     * Runs after every ad response but acts only when all maxNumberOfAds responses are in and both
     * isRequestAd and isPresenterCall are set. Shuffling varies which ad lands in which slot.
     */
    fun onNativeAdResult() {
        Dlog.e("maxNumberOfAds: $maxNumberOfAds, returnAdsCount: $returnAdsCount")
        if (maxNumberOfAds == returnAdsCount && isRequestAd && isPresenterCall) {
            Collections.shuffle(nativeAdList)

            // 10개마다 광고를 끼워 넣는다 (2, 12, 22 ...)
            for (index in nativeAdList.indices) {
                val i = index * 10 + 2
                // Each insertion shifts later rows and grows the list, and an ad is skipped when
                // the list is shorter than its slot. With 15 rows and 5 ads, ads go in at 2 and 12
                // (leaving 17 rows), and slots 22, 32 and 42 are skipped.
                if (fanLogListViewList.size >= i) {
                    fanLogListViewList.add(i, FanLogContentData(10, nativeAdList[index]))
                    // Ad rows get id -1 and an empty user id, so all three lists keep the same
                    // length and indexes.
                    fanLogListViewIdList.add(i, -1)
                    fanLogListViewUserIdList.add(i, "")
                }
            }
        }
    }

    /**
     * Snaps to the top when the first visible row is already 0; otherwise it animates there.
     */
    private fun onScrollTop() {
        if (timelineMainLayoutManager.findFirstVisibleItemPosition() < 1) {
            timelineMainLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            binding.rvMain.smoothScrollToPosition(0)
        }
    }

    // 타임라인_더보기
    override fun timelineLoadMoreNext(dataList: ArrayList<FanLogData>?, paging: Paging) { val dataList = dataList!!
        nextPathNew = getPaging(paging)
        val lastSize = fanLogListViewList.size
        getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList).run {
            fanLogListViewList.addAll(this.dataList)
            fanLogListViewIdList.addAll(this.idList)
            // Rows are appended, not replaced. With itemsPerPage 20 and 12 parsed rows, 12 < 15,
            // so the next page is requested at once when a path exists. A missing itemsPerPage
            // counts as 1, making the limit -4, which no size can fall below.
            val size = this.dataList.size
            // 받은 개수가 페이지당 개수보다 5개 넘게 적으면 다음 페이지를 다시 호출한다.
            if (size < (paging?.itemsPerPage ?: 1) - 5 && nextPathNew.isNotEmpty()) {
                presenter.timelineLoadMore(nextPathNew)
            }
        }
    }

    // 타임라인_새로고침
    override fun timelineNewNext(dataList: ArrayList<FanLogData>?, paging: Paging) { val dataList = dataList!!
        binding.srl.isRefreshing = false
        fanLogListViewList.clear()
        fanLogListViewIdList.clear()
        fanLogListViewUserIdList.clear()
        nextPathNew = getPaging(paging)
        getTimelineV2Parsing(dataList, fanLogListViewIdList, fanLogListViewUserIdList, recommendFanLogDayList).run {
            fanLogListViewList.addAll(this.dataList)
            fanLogListViewIdList.addAll(this.idList)
        }
    }

    // 로그 삭제_로그 삭제
    override fun deleteNext(data: MessageData?, fanLogId: Long) {
        val cal = Calendar.getInstance()
        // The current month, formatted as yyMM, is converted to an Int and back to a string for
        // comparison with item.month.
        val formatter = SimpleDateFormat("yyMM")
        val month = formatter.format(cal.time).toInt()
        val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> = Hawk.get("fanLogMonthHistoryList" + unitId + hawkProfile().userId, ArrayList())
        for (item in fanLogMonthHistoryList) {
            if (month.toString() == item.month) {
                fanLogMonthHistoryList.remove(item)
                // Only the first matching entry is removed. The loop stops right after remove, so
                // it never keeps iterating over the modified list.
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast(mContext)
        fanLogWeekWidgetBroadcast(mContext)
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    // 로그 삭제_유저 차단
    override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) { val userId = userId!!
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    // 팔로우
    override fun followNext(data: MessageData?, userId: String?, unitId: Int) { val userId = userId!!
        // Success is broadcast rather than applied directly; onFollowStateEvent here applies it
        // when the unit matches. The unitId parameter shadows the field.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    // 언팔로우
    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int) { val userId = userId!!
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    // 로그 추천 팔로우
    override fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long) { val dataList = dataList!!
        getRecommendFollowParsing(dataList)

        isRecommendCall = true
        recommendContentId = contentId

        var position = -1               // 컨텐츠id로 해당 로그 위치 포지션을 찾음
        position = fanLogListViewIdList.indexOf(contentId)

        if (position != -1 && fanLogListViewIdList.size > position && fanLogListViewList[position].type == 1) {
            (fanLogListViewList[position].data as FanLogData).followList = dataList
            newAdapter.notifyItemChanged(position)
        }
    }

    // 로그 공유
    override fun shareUrlNext(data: ShareData?) { val data = data!!
        val link = data.url
        if (link != null) {
            if (link.isNotEmpty()) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, link)

                val WIDGET_ID = 1020
                // setPackage limits the broadcast to this app, and request code 1020 keeps this
                // PendingIntent apart from the 1021 and 1022 ones elsewhere. FLAG_MUTABLE on API
                // 31 and up lets the system add the chosen component to the broadcast.
                val intent = Intent("com.my.app.CHOOSER_ACTION" + WIDGET_ID).setPackage(mContext.packageName)
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        mContext,
                        WIDGET_ID,
                        intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))
                activity?.let {
                    // Unregistering first, and ignoring the failure when the receiver was not
                    // registered, keeps repeated shares from stacking registrations.
                    // RECEIVER_NOT_EXPORTED stops other apps from delivering to it.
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

    }



    /**
     * Hides the loader first. An empty list changes nothing. Otherwise the row with contentId, if
     * it is still a fan log, gets the translated text for langCode and is redrawn.
     */
    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>?,
        langCode: String,
        contentId: Long
    ) { val dataList = dataList!!
        loading(false)
        if(dataList.size > 0) {
            val findPosition = fanLogListViewIdList.indexOf(contentId)
            if(findPosition != -1 && fanLogListViewIdList.size > findPosition) {
                if (fanLogListViewList[findPosition].type == 1) {
                    val item = fanLogListViewList[findPosition].data as FanLogData
                    setFanLogTranslate(dataList, langCode, item)
                    newAdapter.notifyItemChanged(findPosition)
                }
            }
        }
    }

    /**
     * Parses the schedule with the schedule tag id before passing it on, with "fanLog" as the
     * source label.
     */
    override fun scheduleNext(data: ScheduleData?) { val data = data!!
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData?) { val data = data!!
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Hiding the loader also stops the swipe-refresh spinner.
     */
    override fun loading(isShow: Boolean) {
        when (isShow) {
            true -> onShowLoading(context)
            false -> {
                binding.srl.isRefreshing = false
                onHideLoading()
            }
        }
    }

    /**
     * Only "follow" errors are handled; other types are ignored. A 409 re-posts the state recorded
     * in the ErrorType, and a 403 posts not-following with the extra flag set, so both paths end
     * up in onFollowStateEvent.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            if (data.code == 409) {
                EventBus.getDefault().post(
                    FollowStateEvent(
                        unitId,
                        type.userId,
                        type.isUserFollowing
                    )
                )
            } else if (data.code == 403) {
                EventBus.getDefault()
                    .post(FollowStateEvent(unitId, type.userId, false, true))
            }
        }
    }

    /**
     * Crashes and delays only hide the loader; delay also shows a delay toast.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * access is true when accessLevel is 0. Own logs get the modify sheet and other logs the
     * report sheet; both carry the id and access flag and call back into this fragment.
     */
    override fun fanLogMoreItemClick(fanLogData: FanLogData) {
        val access = fanLogData.accessLevel == 0

        if (fanLogData.author?.userId == profile.userId) {
            ContentMoreModifyDialogFragment.newInstance(true, this, fanLogData.id, access).show(parentFragmentManager, "content_detail_more_modify")
        } else {
            ContentMoreReportDialogFragment.newInstance(fanLogData.author, this, fanLogData.id,
                access).show(parentFragmentManager, "content_detail_more_report")
        }
    }

    /**
     * Wraps each image in a Media item and opens the viewer at the tapped position; a null image
     * list opens it with no media.
     */
    override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
        val mediaList = ArrayList<Media>()
        fanLogData.images?.forEach { image ->
            mediaList.add(Media("I", image,null,null, "",null))
        }
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        tab == "feed"
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", fanLogData.id)
        startActivity(intent)
    }

    /**
     * Builds the URL list from every image: a non-empty path wins, then url_image_file plus
     * fileId, then an empty string. With three images, isAllVisible becomes true on the second.
     */
    override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) {
        fanLogData.images?.let { images ->
            imageUrlList = ArrayList()
            isAllVisible = false
            var count = 0
            images.forEach { image ->
                val path: String = if (!image.path.isNullOrEmpty()) {
                    image.path!!
                } else {
                    image.fileId?.let { getString(R.string.url_image_file) + it } ?: ""
                }
                imageUrlList.add(path)
                imageContentId = fanLogData.id
                if (++count > 1) {
                    isAllVisible = true
                }
            }
            // The pressed image decides what a single save uses. If it has neither path nor
            // fileId, no dialog opens, although imageUrlList has already been rebuilt.
            val image = images[position]
            Dlog.e("image: $image")
            if (!image.path.isNullOrEmpty()) {
                imageUrl = image.path!!
                imageContentId = fanLogData.id
                onImageSaveDialog()
            } else {
                image.fileId?.let {
                    imageUrl = getString(R.string.url_image_file) + it
                    imageContentId = fanLogData.id
                    onImageSaveDialog()
                }
            }
        }
    }

    /**
     * In preview mode nothing happens beyond the login dialog. Without the permission,
     * PermissionActivity opens first, and an OK result leads to the system request through
     * fanlogPermission. With the permission, the download starts directly.
     */
    fun permissionStorageCheck() {
        if (!onPreviewCheck()) {
            val permission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(mContext, PermissionActivity::class.java)
                fanlogPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Analytics are logged as soon as the thread starts, not when the download finishes.
     */
    private fun permissionStorageCheckAfter() {
        val where = if (tab == "feed") "fanLogFeed" else "fanLogRecent"
        if (permissionType == 0) {
            val singleUrlList = ArrayList<String>()
            singleUrlList.add(imageUrl)
            // The download runs on its own thread because Glide's submit().get() blocks, and Glide
            // rejects that call on the main thread.
            object : Thread() {
                override fun run() {
                    getImageDownload(singleUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", where, imageContentId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", where, imageContentId, unitId)
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", where, imageContentId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", where, imageContentId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(parentFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Runs on a worker thread. Each URL is fetched through Glide with a 60,000 ms timeout and
     * written by downloadFileStorage with an extension taken from the file's mime type. Any
     * exception skips that URL without stopping the rest.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val glide: RequestManager = GlideApp.with(mContext)
        var savedCount = 0
        imageUrlList.forEach {
            try {
                val file: File =  glide.downloadOnly()
                    .load(it)
                    .timeout(60000)
                    .submit().get()
                val mimeContents = file.getFile2MimeType()
                downloadFileStorage(mContext, file, ".$mimeContents")
                // Counted only after the file is stored, so a failure anywhere above leaves it out
                // of the count.
                savedCount++
            } catch (e: java.util.concurrent.ExecutionException) {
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

        // The toast goes through the UI thread. With no activity it is dropped, and if the
        // fragment has been detached in the meantime nothing is shown.
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            // Any shortfall wins: 3 URLs with 2 saved shows the error. If all are saved,
            // isAllVisible is set and there is more than one URL, the save-all text shows. Every
            // other case, including an empty list (0 of 0), shows the single-save text.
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
        setFirebaseAnalyticsBySHEET_SaveImage("cancel",
            if (tab == "feed") "fanLogFeed" else "fanLogRecent", imageContentId, unitId)
    }

    /**
     * Only fan logs with schedule data make the request; the result opens in scheduleNext.
     */
    override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
        fanLogData.scheduleData?.let { scheduleData ->
            presenter.schedule(unitId, scheduleData.scheduleId)
        }
    }

    override fun fanLogListviewItemClick(fanLogData: FanLogData) {
        val intent = Intent(mContext, FanLogContainActivity::class.java)
        intent.putExtra("data",
            bundleOf("data" to fanLogData,
                "where" to if (tab == "feed") "fanLogFeed" else "fanLogRecent"))
        // Opens the detail graph directly at fanlog_detail, with the tab's source label.
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun fanLogProfileClick(fanLogData: FanLogData) {
        fanLogData.author?.let {
            profileItemClick(it)
        }
    }

    override fun fanLogTagItemClick(position: Int) {
        // Out-of-range positions are ignored. The tag is searched with a leading "#", so "concert"
        // becomes "#concert".
        if (fanLogTagList.size > position) {
            val hashtag = "#${fanLogTagList.get(position)}"
            val searchIntent = Intent(mContext, SearchActivity::class.java)
            searchIntent.putExtra("namespace", CONTENT_NAMESPACE)
            searchIntent.putExtra("keyword", hashtag)
            startActivity(searchIntent)
            setFirebaseAnalyticsByHashtagPressed(hashtag, if(tab == "feed") "fanLogFeedHotTag" else "fanLogRecentHotTag")
        }
    }

    override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {
        profileItemClick(profile, "fanLogFeedRecommendedUser")
    }

    override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
        if (!onPreviewCheck()) {
            // Blocked in preview mode. The count changes locally before the like or cancel
            // request, so 7 becomes 8 on a like and 6 on an unlike.
            presenter.setTotalContentLike(fanLogData.id, isLike, if (isLike) fanLogData.likeCount + 1 else fanLogData.likeCount - 1)
            if (isLike) {
                presenter.contentLike(unitId, fanLogData.id)
                setFirebaseAnalyticsByLike(CONTENT_NAMESPACE,-1, -1, fanLogData.id, -1, "like", if(tab == "feed") "fanLogFeed" else "fanLogRecent" )
            } else {
                presenter.contentLikeCancel(unitId, fanLogData.id)
                setFirebaseAnalyticsByLike(CONTENT_NAMESPACE,-1, -1, fanLogData.id, -1, "unlike", if(tab == "feed") "fanLogFeed" else "fanLogRecent" )
            }
        }
    }

    private fun onContentLikeFirst() {
        val firstContentLike = Hawk.get("isFirstContentLike", true)
        if (firstContentLike) {
            // The flag is saved before the dialog opens, so the welcome dialog shows at most once
            // while that stored flag remains.
            Hawk.put("isFirstContentLike", false)
            val containDialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            containDialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Opens the comment sheet in like view; fanLogCommentClick below differs only in viewType.
     */
    override fun fanLogLikeUserClick(fanLogData: FanLogData) {
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java).apply {
            putExtra("data", fanLogData)
            putExtra("type", "fanLog")
            putExtra("mode", "write")
            putExtra("viewType", "like")
            putExtra("where", if(tab == "feed") "fanLogFeed" else "fanLogRecent")
        }
        startActivity(intent)
    }

    override fun fanLogCommentClick(fanLogData: FanLogData) {
        val intent = Intent(mContext, CommentDetailBottomActivity::class.java).apply {
            putExtra("data", fanLogData)
            putExtra("type", "fanLog")
            putExtra("mode", "write")
            putExtra("viewType", "comment")
            putExtra("where", if(tab == "feed") "fanLogFeed" else "fanLogRecent")
        }
        startActivity(intent)
    }

    override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
        fanLogData.author?.run {
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "fanLogRecent" )
            // isFollow is the requested state, while userFollowClick takes the current one, hence
            // the negation: asking to follow (true) passes false, and userFollowClick sends
            // follow.
            userFollowClick(this, !isFollow, fanLogData.id)
        }
    }

    /**
     * Here isFollow is the requested state, so true sends follow; the preview and block checks
     * come first.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) {
        if(!onPreviewCheck() && !isBlockPeriod()) {
            if (isFollow) {
                presenter.follow(unitId, profile.userId)
            } else presenter.unFollow(unitId, profile.userId)
        }
    }

    override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(fanLogData.id, purpose = if(fanLogData.isTranslate) "original" else "translate", where = if(tab == "feed") "fanLogFeed" else "fanLogRecent")

        presenter.setTotalContentTranslate(fanLogData.id, CONTENT_NAMESPACE)
    }

    /**
     * Web links open in the in-app browser. Hashtags are searched using the tapped text and logged
     * under "fanLog". NONE opens the detail screen, and other link types are ignored.
     */
    override fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
        if (linkType == LinkType.WEB_URL && linkText?.isNotEmpty() == true) {
            val intent = Intent(mContext, InWebActivity::class.java)
            intent.putExtra("url", linkText)
            startActivity(intent)
        } else if (linkType == LinkType.HASHTAG && linkText?.isNotEmpty() == true) {
            val searchIntent = Intent(mContext, SearchActivity::class.java)
            searchIntent.putExtra("namespace", CONTENT_NAMESPACE)
            searchIntent.putExtra("keyword", linkText)
            startActivity(searchIntent)
            setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
        } else if (linkType == LinkType.NONE) {
            val intent = Intent(mContext, FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf(
                    "data" to fanLogData,
                    "where" to if(tab == "feed") "fanLogFeed" else "fanLogRecent"))
                putExtra("startDestination", R.id.fanlog_detail)
            }
            startActivity(intent)
        }
    }

    override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {
        // Only positive notice ids are requested; the detail opens in noticeNext.
        if(fanLogData.challengeNoticeId > 0) {
            presenter.notice(fanLogData.challengeNoticeId)
        }
    }

    /**
     * The callback shares through onShare. A null url becomes an empty string, which makes onShare
     * show the error toast.
     */
    override fun fanlogShared(contentId: Long) {
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId) {
            onShare(it.url?: "")
        }
    }

    private fun openQuest(questParent: TimelineListFragment, quest: Quest) {
        startActivity(Intent(questParent.mContext, InWebActivity::class.java).apply {
            val uri = Uri.parse(quest.link)
            // Pulls the "url" query parameter out of quest.link, so a link without it opens with
            // an empty url.
            val parameter = uri.getQueryParameter("url")
            putExtra("url", parameter ?: "")
            putExtra("isFullWebView", true)
            putExtra("artistUnitId", questParent.unitId)
            putExtra("where", "playBook")
            putExtra("userQuestId", quest.userQuestId)
            putExtra("questType", quest.type)
            putExtra("point", quest.point)
            putExtra("superblipPoint", quest.superblipPoint)
            putExtra("star", quest.star)
            putExtra("superblipStar", quest.superblipStar)
            if (quest.challenge != null) {
                // For challenge quests, the day matching challenge.day decides isWriteChallenge,
                // which is false when no day matches.
                val day = quest.challenge?.days?.firstOrNull { it.day == quest.challenge?.day }
                putExtra("challenge", quest.challenge)
                putExtra("isWriteChallenge", day?.isOpen ?: false)
            }
        })
    }

    override fun challengeTitleClick(id: Int) {
        if (BaseApplication.instance.isEmptyQuestList()) {
            // load the quest list first, then open the challenge's quest
            playPresenter.getQuestList(unitId) { _ ->
                BaseApplication.instance.getChallengeTargetQuest(id)?.let { quest ->
                    openQuest(this, quest)
                }
            }
        } else {
            // When the quest list is already loaded, the matching quest opens at once; no match
            // does nothing.
            BaseApplication.instance.getChallengeTargetQuest(id)?.let { quest ->
                openQuest(this, quest)
            }
        }
    }

    /**
     * Opens the profile of every entry in the row's follow list whose userId matches; a missing or
     * non-fan-log row does nothing.
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1 && fanLogListViewIdList.size > index) {
            if(fanLogListViewList[index].type == 1) {
                val fanLogData = (fanLogListViewList[index].data as FanLogData)
                fanLogData.followList?.forEach {
                    if(it.userId == userId) {
                        profileItemClick(it, "fanLogUserRecommendation")
                    }
                }
            }
        }
    }

    /**
     * The preview and block checks come first. The matching recommended user's follow state is
     * flipped locally, logged and redrawn, then the request is sent. An unknown row or user sends
     * nothing.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if(onPreviewCheck() || isBlockPeriod())
            return
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1){
            if(fanLogListViewIdList.size > index) {
                if (fanLogListViewList[index].type == 1) {
                    val followList = (fanLogListViewList[index].data as FanLogData).followList
                    followList?.find { it.userId == userId }?.apply {
                        isUserFollowing = isFollow
                        // Firebase Analytics // 팔로우 유저의 추천창에서 팔로우 버튼을 클릭하였습니다. / 팔로우 유저의 추천창에서 팔로잉 버튼을 클릭하였습니다.
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "fanLogUserRecommendation")
                        newAdapter.notifyItemChanged(index)
                        if (isFollow) {
                            presenter.follow(unitId, userId)
                        } else {
                            presenter.unFollow(unitId, userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the row's recommendations and redraws it; isRecommendCall and recommendContentId
     * stay as they are.
     */
    override fun fanLogRecommendCloseClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1){
            if(fanLogListViewIdList.size > index) {
                if (fanLogListViewList[index].type == 1) {
                    (fanLogListViewList[index].data as FanLogData).apply {
                        followList?.clear()
                        newAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        if(onPreviewCheck())
            return
        // Official accounts open the notice screen, and blocked authors only show a toast.
        if(author.isOfficial == true){
            startActivity(Intent(mContext, NoticeActivity::class.java))
        }else if(author.isBlocked == true){
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        }else{
            // Other authors open the profile with the given source label, or with the tab's label
            // when where is empty.
            val data = bundleOf(
                "where" to where.ifEmpty {
                    if (tab == "feed") "fanLogFeed" else "fanLogRecent"
                },
                "userProfile" to author
            )
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    /**
     * Remembers the id so the share receivers can log it, then shares without a callback.
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, CONTENT_NAMESPACE, contentId)
    }

    /**
     * Outside a block, the content is looked up in presenter.contentsList, and only fan logs open
     * the editor. During a block, "accumulation_report" shows a non-cancelable report dialog, and
     * any other reason shows the block dialog until its startTime is acknowledged, then only a
     * toast. reportClick, userReportClick and isBlockPeriod repeat these branches and should stay
     * in step.
     */
    override fun modifyClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        val blockDataCheck = blockDataCheck(blockData)
        if(!blockDataCheck) {
            presenter.contentsList.find { it.contentId == contentId }?.fanlogData?.apply {
                val intent = Intent(mContext, FanLogWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", this)
                intent.putExtra("where", "fanLogFeed")
                startActivity(intent)
            }
        }else{
            val reason = blockData.limitation?.reason ?: ""
            if(reason == "accumulation_report"){
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                    show(parentFragmentManager, "user_report")
                }
            }else{
                val blockStartTime = Hawk.get("blockStartTime"+profile.userId, "")
                val limitationStartTime = blockData.limitation?.startTime ?: ""
                // confirmClick(startTime, true) stores the acknowledged start time, so the dialog
                // shows once per block period; a new period with a different startTime shows it
                // again.
                if(blockStartTime != limitationStartTime){
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                        show(parentFragmentManager, "user_block")
                    }
                }else{
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
    }

    /**
     * isChallenge is true only when the content is a fan log with a challenge. Confirming calls
     * confirmClick(contentId), which leads to deleteNext.
     */
    override fun deleteClick(contentId: Long) {
        val isChallenge = presenter.contentsList.find { it.contentId == contentId }?.fanlogData?.challenge != null
        CenterContentDeleteDialogFragment.newInstance(this, contentId, isChallenge).show(parentFragmentManager, "content_delete")
    }

    /**
     * A null author or empty user id sends nothing, and a null nickname is sent as an empty
     * string.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        if(author != null && author.userId.isNotEmpty()){
            presenter.blockUser(unitId, author.userId, author.nickname ?: "")
        }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if(isCheck){
            Hawk.put("blockStartTime"+profile.userId, startTime)
        }else{
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    /**
     * Shares the app link rather than a content link. Request code 1021 and its matching action
     * pair this chooser with appShareReceiver.
     */
    override fun timelineAppShareItemClick() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_app_share_url_timeline))
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // Android 12 (API 31) and later require PendingIntents to declare mutability, so
        // FLAG_MUTABLE is added only there, letting the chooser add the picked target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        }
        val pendingIntent = PendingIntent.getBroadcast(mContext, 1021, Intent("com.my.app.CHOOSER_ACTION1021").setPackage(mContext.packageName), flags)
        val shareIntent = Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender)
        startActivity(shareIntent)
        activity?.let {
            runCatching { it.unregisterReceiver(appShareReceiver) }
            ContextCompat.registerReceiver(it, appShareReceiver, intentFilterShare, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun timelineFollowItemClick() {
        // Firebase Analytics
        setFirebaseAnalyticsByGoToFollowButtonPressed("fanLogFeed")
        // Posts TimelineTabChangeEvent with 0; the analytics label is fixed to "fanLogFeed".
        EventBus.getDefault().post(TimelineTabChangeEvent(0))
    }

    /**
     * deepLinkUri is not passed on; the login screen opens with no extras.
     */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }


    /**
     * Checks preview mode first, then applies the same block branches as modifyClick. Outside a
     * block, it opens the report screen for this content with source "list".
     */
    override fun reportClick(contentId: Long) { // 신고 클릭
        if(!onPreviewCheck()) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                    val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_report")
                } else { // 정지
                    val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (hawkTime != blockData.limitation?.startTime ?: "") {
                        val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        frag.isCancelable = false
                        frag.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(mContext, ReportActivity::class.java)
                intent.putExtra("id", contentId)
                intent.putExtra("type", "fanLog")
                intent.putExtra("where", "list")
                startActivity(intent)
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) { // 팔로우 클릭
        // The follow or unfollow request goes out only after the preview and block checks below,
        // which also guard the local list update.
        if (!onPreviewCheck() && !isBlockPeriod()) { // 타임라인 화면 팔로우 상태 업데이트
            if(!isUserFollowing) { // 팔로우 리퀘스트
                presenter.follow(unitId, author.userId)
            } else { // 언팔로우 리퀘스트
                presenter.unFollow(unitId, author.userId)
            }
            // The row is flipped locally only after the request is sent, and only if contentId
            // still points to a fan-log row; otherwise the request goes out with no local change.
            val idx = fanLogListViewIdList.indexOf(contentId)
            if (idx == -1) { return }
            if (fanLogListViewIdList.size <= idx) { return }
            if (fanLogListViewList[idx].type == 1) {
                val data = fanLogListViewList[idx].data as FanLogData
                data.author?.run {
                    this.isUserFollowing = !isUserFollowing
                    newAdapter.notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * Returns whether a block applies. When one does, it shows the report dialog, the block dialog
     * or a toast as a side effect, so callers simply stop on true.
     */
    private fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get("blockData", BlockData(null))
        val blockCheck = blockDataCheck(blockData)
        if (blockCheck) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                frag.isCancelable = false
                frag.show(parentFragmentManager, "user_report")
            } else { // 정지
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime ?: "") {
                    val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
        return blockCheck
    }

    /**
     * Looks the content up by fan-log id in presenter.contentsList and returns quietly when it is
     * absent or not a fan log.
     */
    override fun userReportClick(contentId: Long) {
        val content = presenter.contentsList.firstOrNull { it.fanlogData?.id == contentId } ?: return
        val fanLogData = content.fanlogData ?: return

        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                frag.isCancelable = false
                frag.show(parentFragmentManager, "user_report")

            } else { // 정지
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime ?: "") {
                    val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, ReportUserActivity::class.java)
            intent.putExtra("id", fanLogData.id)
            intent.putExtra("type", "fanLog")
            intent.putExtra("userId", fanLogData.author?.userId ?: "")
            intent.putExtra("nickname", fanLogData.author?.nicknameLtr ?: "")
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * Blocked in preview mode. Confirming calls userBlockConfirmClick, then presenter.blockUser,
     * whose success posts BlockUserEvent.
     */
    override fun userBlockClick(author: Profile) { // 유저 차단 클릭
        if (onPreviewCheck()) return
        val frag = CenterUserBlockConfirmDialogFragment.newInstance(author.nicknameLtr, this, author)
        frag.show(parentFragmentManager, "user_report")
    }

    /**
     * The event's bundle replaces the whole filter before the list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeLineFilterEvent(event: TimeLineFilterEvent) {
        timelineFilter = event.bundle
        getContents()
    }

    /**
     * Finds the cheering item by id and updates its like data; unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheeringBoardUpdate(event: CheeringUpdateEvent) {
        var idx = -1
        for (i in 0 until cheeringList.size) {
            if (cheeringList[i].id == event.cheeringId) {
                idx = i
                break
            }
        }
        if (idx == -1) return
        val item = cheeringList[idx]
        item.likeCount = event.likeCount
        item.myLikeState = event.myState

        // removeAt followed by add at the same index puts the same object back in place.
        cheeringList.removeAt(idx)
        cheeringList.add(idx, item)

        // The cheering id is looked up among the row ids as a Long. When found, the row is rebuilt
        // as type 11 around the updated item and redrawn.
        val index = fanLogListViewIdList.indexOf(event.cheeringId.toLong())
        if (index > -1) {
            fanLogListViewList.removeAt(index)
            fanLogListViewList.add(index, FanLogContentData(11, item))
            newAdapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        // A myLikeState of 1 counts as liked, and the event's count is used as is.
        presenter.setTotalContentLike(event.data.id, event.data.myLikeState == 1, event.data.likeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        presenter.setTotalContentCommentCount(event.contentId, event.commentCount, CONTENT_NAMESPACE)
    }


    /**
     * Only removals for this unit are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event}")
        if(unitId == event.unitId){
            presenter.setTotalContentDelete(event.fanLogId)
        }

    }

    /**
     * Runs the full pull-to-refresh path, including its analytics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRefreshEvent(event: FanLogRefreshEvent) {


        Dlog.e("event ${event}")

        onRefresh()
    }


    /**
     * Acts only when the event's name equals this tab. Far down (first visible row above 20), it
     * jumps to row 10 and animates the rest, so from row 35 only about ten rows scroll. At row 0
     * it snaps; otherwise it animates all the way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if(event.parentFragmentName == tab){

            val itemPosition = timelineMainLayoutManager.findFirstVisibleItemPosition()


            if(itemPosition > 20){
                timelineMainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            }else if (itemPosition == 0){
                timelineMainLayoutManager.scrollToPositionWithOffset(0, 0)
            }else{
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeLineRecodeSendEvent(event: TimeLineRecodeSendEvent) {
       sendRecode()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        try{
            // Blocks from other units and empty ids are ignored, and any exception is recorded in
            // the crash log instead of propagating.
            if(event.unitId == unitId && event.userId.length > 0){
                presenter.setDeleteUserInContent(event.userId)
            }
        }catch (e:Exception){
            setFirebaseCrashLogRecord(e)
        }


    }

    /**
     * Applies follow changes from any screen when the unit matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if(unitId == event.unitId){
            presenter.setTotalContentFollow(event.isUserFollowing, event.userId)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {

        // data type 10 carries an A-or-B topic, anything else a poll
        if(event.dataType == 10){
            val data = event.data as TopicAOrB
            presenter.setTotalContentTopicAorBChange(data.topicId, data)
        }else{
            val data = event.data as TopicPoll
            presenter.setTotalContentTopicPollChange(data.topicId, data)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        presenter.setTotalContentCollection(event.data.collectionId, event.data)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        presenter.setTotalContentDelete(event.topicId)
    }

    /**
     * Reloads the unit from Hawk. Once start() has created the presenter, it also resets the
     * presenter's content, sub-item index and cheering data before fetching again. cheeringList is
     * lazy and is not rebuilt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {

        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        if(::presenter.isInitialized) {
            presenter.contentsList.clear()
            presenter.reSetSubItemIndex()
            presenter.setNewCheeringData(unitId)

        }

        getContents()

    }


    override fun clickProfile(profile: Profile) {
        profileItemClick(profile)
    }

    override fun clickFollow(profile: Profile, isFollow: Boolean, id:Int) {

        var pos:Int
        val filteredItem = presenter.contentsList.filter {
            it.contentId == id.toLong()
        }
        if(filteredItem.isNotEmpty()){
            // Finds the cheering content by its id in presenter.contentsList and uses that list
            // index as the adapter position.
            pos = presenter.contentsList.indexOf(filteredItem[0])
        }else{
            pos = -1
        }
        if(pos > -1) {
            presenter.contentsList[pos].cheeringInfo?.profile?.let{ data ->
                data.isUserFollowing = !isFollow
                newAdapter.notifyItemChanged(pos)

                // isFollow is the current state, so false sends follow and true sends unfollow,
                // after the local flip and redraw.
                if(!isFollow){
                    presenter.follow(unitId, data.userId)
                }else{
                    presenter.unFollow(unitId, data.userId)
                }
            }
        }

    }



    override fun contentLikeNext(data: ContentLikeData?, contentId: Long) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    /**
     * Shares a ready URL; an empty one shows the error toast. The broadcast action ends in 1020,
     * so shareReceiver handles it just as it does for shareUrlNext, while request code 1022 keeps
     * this PendingIntent separate from the 1020 one.
     */
    fun onShare(url:String){

        val title: String = "Blip"

        if(url.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)


            val broadcastIntent = Intent("com.my.app.CHOOSER_ACTION" + 1020).setPackage(mContext.packageName)
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there for the chooser to add the picked target; FLAG_UPDATE_CURRENT keeps one
            // PendingIntent for request code 1022 and replaces its extras.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val broadcast = PendingIntent.getBroadcast(
                mContext, 1022, broadcastIntent, flags)


            val theChooser = Intent.createChooser(shareIntent, title, broadcast.intentSender)
            startActivity(theChooser)


            // Re-registration replaces any earlier one, and here it goes through mContext rather
            // than the activity.
            runCatching { mContext.unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(mContext, shareReceiver, intentFilter ,ContextCompat.RECEIVER_NOT_EXPORTED)

        }else{
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }




    private fun onApiResult(){

    }
}
