/*
 * Shows the notification inbox for the unit stored under "unitId" in Hawk and turns each
 * notification into navigation. onData reads stored state and intent extras, then start builds the
 * presenter and asks for the first page. notificationsNext fills alarmList and alarmIdList, which
 * are kept in the same order, and shows them through an AlarmMainAdapter placed under a top
 * adapter; the top adapter holds either a notification-permission banner or a cheering card. A tap
 * goes through onNotificationData, which maps the action type either to a presenter fetch, whose
 * matching *Next callback opens a detail screen, or straight to an activity. Section tabs filter
 * the same list, and several result launchers turn on alarms once the notification permission is
 * confirmed.
 */
package me.brilelia.blip.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.orhanobut.hawk.Hawk

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import kotlin.random.Random

import me.brilelia.blip.R
import me.brilelia.blip.adapter.AlarmMainAdapter
import me.brilelia.blip.adapter.AlarmTabAdapter
import me.brilelia.blip.adapter.AlarmTopAdapter
import me.brilelia.blip.databinding.ActivityAlarmBinding
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.PlaySystemEventBus
import me.brilelia.blip.listener.AlarmClickListener
import me.brilelia.blip.listener.AlarmEmptyClickListener
import me.brilelia.blip.listener.AlarmTabListener
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.AlarmTab
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationReadReq
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsReadReq
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationTextReq
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.AlarmPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.AlarmContract
import me.brilelia.blip.util.*
import me.brilelia.blip.util.constants.DeepLinkConstants
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.chat.ChatListActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Serves as the presenter's view and as the listener for the adapters, dialogs and tabs on this
 * screen, so all their callbacks reach this one object and act on its shared lists and flags.
 */
class AlarmActivity : BaseActivityV2<ActivityAlarmBinding>(ActivityAlarmBinding::inflate),
    AlarmContract.View, AlarmClickListener, AlarmEmptyClickListener, SwipeRefreshLayout.OnRefreshListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    ContentBannerClickListener, CheeringBannerListener, AlarmTabListener {

    //unit
    private lateinit var unitData: ArtistUnitsData
    /**
     * Used for the artist name in the header and for the artist id and name sent with
     * detail-screen analytics.
     */
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    /**
     * Assigned just before each presenter.alarm call. alarmNest reads alarmReq.isEnabled, so this
     * field must be set before any alarm request goes out.
     */
    private lateinit var alarmReq: AlarmReq
    /**
     * Full, unfiltered list for the unit. onApiFirst hands this same object to the adapter's list,
     * so it is cleared and refilled in place rather than replaced.
     */
    private lateinit var alarmList: ArrayList<NotificationsData>
    /**
     * Notification ids in the same order as alarmList. The translate paths find an index here and
     * then use it on alarmList, so both lists must always be changed together.
     */
    private lateinit var alarmIdList: ArrayList<Long>
    private lateinit var alarmMainAdapter: AlarmMainAdapter
    /**
     * Set only when the screen was opened from a system notification carrying "notificationData".
     */
    private lateinit var notificationsData: NotificationsData

    /**
     * Created in start after onData runs. Result callbacks that call it can only fire later, once
     * it exists.
     */
    internal lateinit var presenter: AlarmPresenter
    lateinit var req: NotificationsReadReq
    /**
     * Its unitId starts as the stored unit. start overwrites it, together with the type and
     * transferId, from the launching notification before the read call.
     */
    private lateinit var transferReq: NotificationsTransferIdReadReq
    /**
     * Injected lazily through Koin. It is used for cheering likes and for loading the quest list.
     */
    private val playPresenter by inject<PlayBookPresenter>()

    /**
     * Read from the "isNotification" extra. When true, start also opens the notification that
     * launched the screen.
     */
    private var isNotification = false
    /**
     * Taken from Hawk with a default of 0. It is passed with every list, read and arrival request.
     */
    internal var unitId = 0

    private var isSubscribed = false

    //screen
    internal var nextPath = ""
    /**
     * Stays true until the first notificationsNext builds the adapters. Later loads only refresh
     * the existing adapter.
     */
    private var isApiFirst = true

    /**
     * Comes from an intent extra. "other" and "last" each launch a welcome screen from onData, and
     * any other value, including the default "none", launches nothing.
     */
    private var alarmWelcomeType = "none"
    /**
     * Passed through unchanged to either welcome screen.
     */
    private var checkCount = 0

    //tooltip
    private var ivArrowAnimation: AlphaAnimation? = null
    private var vArrowSpaceAnimation: AlphaAnimation? = null
    private var tvMessageAnimation: AlphaAnimation? = null
    /**
     * Starts from the persisted "isTranslateAlarmTooltip" flag and is forced false for Korean.
     * onToolTipShow does nothing while it is false.
     */
    internal var isTooltipShow = true
    /**
     * Once true, onToolTipHide returns at once, so the tooltip is hidden and logged at most once
     * per activity.
     */
    private var isCloseToolTip = false
    /**
     * Only chooses the analytics reason: "tapTooltip" when the message itself was tapped,
     * "relatedAction" otherwise.
     */
    private var isTapTooltip = false
    /**
     * Adapter position the tooltip points at. -1 means no target, and onToolTipShow skips while it
     * holds that value.
     */
    internal var targetFirstIndex = -1
    /**
     * Tracks whether the tooltip views are currently faded in, so the show and hide animations are
     * not started twice.
     */
    private var isShowToolTip = false
    /**
     * Bound to the main looper because the runnable moves views. onDestroy removes the pending
     * runnable.
     */
    private val tooltipHandler = Handler(Looper.getMainLooper())
    /**
     * Moves the tooltip into place before fading it in, so it appears at the right spot. Any
     * exception during the move hides the tooltip instead of crashing.
     */
    private val tooltipRunnable = Runnable {
        try {
            onToolTipMove()
            onToolTipShow()
        } catch (e: Exception) {
            Dlog.e("e: $e")
            onToolTipHide()
        }
    }

    //permission
    private var touchMillis = 0L
    /**
     * Declared as a property initializer so it is registered before the activity starts. The
     * Activity Result API requires registration before the STARTED state.
     */
    private val notificationSettingAppRequestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Calls onResume directly so that isSubscribed is read again after the grant.
                onResume()
            } else {
                // A denial combined with a false rationale check, and a tap within the last
                // second, is the one case that leads to the app settings page.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // only open the app settings right after the banner was tapped
                    if (System.currentTimeMillis() - touchMillis < 1000L)
                        // Example: banner tapped at 10000 ms and denial received at 10400 ms gives
                        // 400, which is under 1000, so settings open. A denial at 12000 ms gives
                        // 2000 and nothing happens.
                        onSettingApp()
                }
            }
        }

    /**
     * On API 33 and later it requests the runtime permission only when it is missing, so an
     * already granted permission does nothing. Earlier versions have no runtime request, so it
     * opens the app's settings page directly.
     */
    private fun permissionNotificationSettingAppCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionNotificationSettingApp(this)
            }
        } else {
            onSettingApp()
        }
    }

    /**
     * Requests POST_NOTIFICATIONS when it is not granted. The rationale branch and the else branch
     * send the same request, and the answer arrives in
     * notificationSettingAppRequestPermissionLauncher.
     */
    fun permissionNotificationSettingApp(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationSettingAppRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                notificationSettingAppRequestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    /**
     * Opens the system details page for this app's own package. FLAG_ACTIVITY_NEW_TASK starts it
     * as a separate task.
     */
    private fun onSettingApp() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                packageName, null
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Receives the result of the "other" welcome screen. Only RESULT_OK goes on to turn alarms on.
     */
    private val alarmWelcomeOtherActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (result.resultCode == Activity.RESULT_OK)
                    permissionNotificationCheck()
            } else {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Below API 33 no runtime permission exists, so alarms are enabled at once.
                    // The AlarmData is written to Hawk under "alarmData" plus the user id before
                    // the server call, and alarmNest writes it again when the call succeeds.
                    alarmReq = AlarmReq(true)
                    Hawk.put(
                        "alarmData" + profile.userId,
                        AlarmData(alarmReq.isEnabled, null)
                    )
                    presenter.alarm(alarmReq)
                }
            }
        }

    /**
     * Handles the "last" welcome screen's result with the same rules as the "other" launcher
     * above.
     */
    private val alarmWelcomeLastActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (result.resultCode == Activity.RESULT_OK)
                    permissionNotificationCheck()
            } else {
                if (result.resultCode == Activity.RESULT_OK) {
                    alarmReq = AlarmReq(true)
                    Hawk.put(
                        "alarmData" + profile.userId,
                        AlarmData(alarmReq.isEnabled, null)
                    )
                    presenter.alarm(alarmReq)
                }
            }
        }

    /**
     * Receives the POST_NOTIFICATIONS request from permissionStorage. A grant enables alarms the
     * same way as the welcome launchers.
     */
    private val notificationRequestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                alarmReq = AlarmReq(true)
                Hawk.put(
                    "alarmData" + profile.userId,
                    AlarmData(alarmReq.isEnabled, null)
                )
                presenter.alarm(alarmReq)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                Dlog.e("앱 설정 문구")
                onToastCustom("앱 > 권한에서 변경할 수 있어요")
            }
        }

    /**
     * Result of the grill comment screen. It shows the invite dialog only when that screen
     * returned RESULT_OK and onInduce() agrees.
     */
    private val alarmGrillDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && onInduce()) {
                InviteInduceDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "invite_induce")
            }
        }

    /**
     * Enables alarms right away when POST_NOTIFICATIONS is already granted. Otherwise it asks for
     * the permission, and the grant finishes the job in notificationRequestPermissionLauncher.
     */
    private fun permissionNotificationCheck() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionStorage(this)
        } else {
            alarmReq = AlarmReq(true)
            Hawk.put(
                "alarmData" + profile.userId,
                AlarmData(alarmReq.isEnabled, null)
            )
            presenter.alarm(alarmReq)
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS through notificationRequestPermissionLauncher when it is
     * missing. Both branches send the same request, and a granted permission triggers nothing.
     */
    fun permissionStorage(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    //ContentBanner
    private lateinit var contentBannerData: ContentBannerData
    /**
     * Created on first use, either by the banner or cheering code or by onApiFirst. setBanner and
     * setCheeringBoard always submit exactly one item to it.
     */
    private val topAdapter by lazy {
        AlarmTopAdapter().apply {
            contentBannerClickListener = this@AlarmActivity
            cheeringBannerListener = this@AlarmActivity
        }
    }

    //tab
    private val tabAdapter by lazy {
        // Takes this activity as the listener, so tab taps arrive in tabClick.
        AlarmTabAdapter(this)
    }
    /**
     * The type strings must match NotificationsData.section values, because tabClick and the
     * reload callbacks filter by them. The list order is the tab index used for
     * smoothScrollToPosition. "all" starts selected.
     */
    private val tabList by lazy {
        arrayListOf(
            AlarmTab(0L, getString(R.string.notification_tab_all), "all", true),
            AlarmTab(0L, getString(R.string.notification_tab_artist), "artist", false),
            AlarmTab(0L, getString(R.string.notification_tab_activity), "activity", false),
            AlarmTab(0L, getString(R.string.notification_tab_notice), "notice", false)
        )
    }
    /**
     * Kept across reloads so that notificationsNext, load-more and read updates reapply the tab
     * the user chose.
     */
    private var lastFilterType = "all"

    //main
    private val mainLayoutManager by lazy {
        // Shared between the list and onToolTipShow, which asks it for the visible position range.
        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Unregisters from EventBus, clears the presenter's disposables, drops any pending tooltip
     * runnable and cancels the hide animations, all before super.onDestroy, so that no late
     * callback touches views that are being torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        tooltipHandler.removeCallbacks(tooltipRunnable)

        ivArrowAnimation?.cancel()
        vArrowSpaceAnimation?.cancel()
        tvMessageAnimation?.cancel()

        super.onDestroy()
    }

    /**
     * Picks one cheering entry from the response cached per unit, under
     * "KEY_CHEERING_RESPONSE_MODEL" plus unitId. Example: a list of 3 gives Random.nextInt(3),
     * which is 0, 1 or 2. An empty list falls back to default. Nothing is submitted when no
     * response is cached.
     */
    private fun setCheeringBoard() {
        val cheeringInfoResponseModel: CheeringInfoResponse? =
            Hawk.get("KEY_CHEERING_RESPONSE_MODEL$unitId")
        if (cheeringInfoResponseModel != null) {
            //listCheeringInfoData 값 랜덤 셋팅 하려고
            val cheeringInfo = if (cheeringInfoResponseModel.list.isNotEmpty()) {
                val randomNumber = Random.nextInt(cheeringInfoResponseModel.list.size)
                cheeringInfoResponseModel.list[randomNumber]
            } else {
                cheeringInfoResponseModel.default
            }
            topAdapter.submitList(arrayListOf<Any>(cheeringInfo!!))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads isSubscribed again on every resume, so a subscription change made on another
        // screen is picked up.
        isSubscribed = hawkIsSubscribed()
    }

    /**
     * Runs after each list load. When notifications are allowed, the top slot shows a cheering
     * card; when they are blocked, it shows the enable-notifications banner. On versions below N
     * this method changes nothing.
     */
    fun checkNotificationAllow() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val isNotificationsEnabled = manager.areNotificationsEnabled()

            // Clearing first means repeated loads never stack banners. Example: three refreshes
            // with notifications off still leave exactly one banner.
            contentBannerData.banners.clear()

            if (isNotificationsEnabled) {
                setCheeringBoard()
            } else {
                setBanner()
            }
        }
    }

    /**
     * Builds a local banner whose image follows the app language: "ko" and "ja" get their own
     * drawables, and every other language gets the English one.
     */
    private fun setBanner() {
        val uri = when (getLanguage()) {
            "ko" -> Uri.parse(getResourceUri(R.drawable.blip_thinbnr_alarm_kor, this))
            "ja" -> Uri.parse(getResourceUri(R.drawable.blip_thinbnr_alarm_jap, this))
            else -> Uri.parse(getResourceUri(R.drawable.blip_thinbnr_alarm_eng, this))
        }
        val notificationBanner = Banner(
            "",
            "",
            "",
            Image(imageUri = uri),
            "notification",
            "",
            2
        )

        // Inserted at index 0, so a tap on position 0 in contentBannerItemClick reaches this
        // banner.
        contentBannerData.banners.add(0, notificationBanner)
        // Passes the image URI and the banner data to getBannerRatio before the data is submitted.
        getBannerRatio(uri, contentBannerData, this)

        topAdapter.submitList(arrayListOf<Any>(contentBannerData))
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Enabled from the start, so every back press goes through onBackProcess and its slide
     * animation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Calls overridePendingTransition right after finish so that the closing transition slides
     * right.
     */
    fun onBackProcess() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Registers with EventBus so that ActivityFinishEvent can close this screen, and onDestroy
     * unregisters it. isEnterNotification is set only after start has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
        BaseApplication.isEnterNotification = true
    }

    /**
     * onData must run first, because it sets unitId, profile and the request objects used below.
     * The presenter is then created and the first page requested.
     */
    override fun start() {
        onData()
        onClick()

        presenter = AlarmPresenter(this).apply {
            view = this@AlarmActivity
        }

        presenter.notifications(unitId)

        // When the screen was opened from a notification, it opens that notification's target
        // right away, as if the row had been tapped.
        if (isNotification) {
            // API 33 and later use the typed getParcelableExtra. Older versions use the deprecated
            // form with a safe cast. A missing or wrong-typed extra ends start here.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "notificationData",
                    NotificationsData::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("notificationData") as? NotificationsData
            } ?: return
            notificationsData = data

            Dlog.e("notificationsData: $notificationsData")

            onNotificationData(notificationsData)
            val transferId = notificationsData.data?.transferId
            // Only a positive transferId is marked read. notificationsTransferIdReadNext then
            // reloads the list so the read state shows.
            if (transferId != null && transferId > 0L) {
                transferReq.transferId = transferId
                transferReq.notificationType = notificationsData.data?.type ?: 0
                transferReq.unitId = notificationsData.data?.unitId ?: 0
                presenter.notificationsTransferIdRead(transferReq, transferId)
            }
        }
    }

    /**
     * Loads stored state and intent extras, sets up headers and tabs, and may launch a welcome
     * screen. It expects "unitData" to be stored in Hawk, because unitArtist is read from it at
     * once.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isNotification = intent.getBooleanExtra("isNotification", false)

        alarmWelcomeType =
            intent.getStringExtra("alarmWelcomeType") ?: "none"
        checkCount = intent.getIntExtra("checkCount", 0)

        isTooltipShow = Hawk.get("isTranslateAlarmTooltip", true)
        isSubscribed = hawkIsSubscribed()
        // Korean always hides the translate tooltip, whatever the stored flag says.
        if (getLanguage() == "ko") {
            isTooltipShow = false
        }
        // With the tooltip off, isCloseToolTip is set so that onToolTipHide never animates or
        // logs.
        if (!isTooltipShow) {
            isCloseToolTip = true
        }

        // Both lists start empty here. Every later load fills them together.
        alarmList = arrayListOf()
        alarmIdList = arrayListOf()

        // Starts with no banners. checkNotificationAllow fills it after each load, and
        // marginBottom is 20dp converted to pixels.
        contentBannerData = ContentBannerData(
            arrayListOf(), 0f, 1, 0, 0, "top", false
        ).apply {
            marginBottom = dp2px(20f, this@AlarmActivity).toInt()
        }

        binding.tvArtistName.text = getArtistNameByLanguage(unitArtist, getLanguage())

        req = NotificationsReadReq(unitId, 1)
        // Starts with only unitId. start fills the rest from the notification before it is sent.
        transferReq = NotificationsTransferIdReadReq(unitId = unitId)

        setFirebaseAnalyticsByPAGE_Notification()

        // The welcome screens report back through their launchers, which may turn alarms on. Any
        // value other than "other" or "last" launches nothing.
        when (alarmWelcomeType) {
            "other" -> {
                val intent = Intent(this, AlarmWelcomeOtherActivity::class.java).apply {
                    putExtra("checkCount", checkCount)
                    putExtra("where", "notification")
                }
                alarmWelcomeOtherActivityLauncher.launch(intent)
            }

            "last" -> {
                val intent = Intent(this, AlarmWelcomeLastActivity::class.java).apply {
                    putExtra(
                        "title",
                        getString(R.string.str_main_alarm_welcome_title_blip)
                    )
                    putExtra("checkCount", checkCount)
                    putExtra("where", "notification")
                }
                alarmWelcomeLastActivityLauncher.launch(intent)
            }
        }

        // Confirming the dialog leads to a read-all request, and notificationsReadAllNext then
        // reloads the whole list.
        binding.tvAllRead.setOnClickListener {
            CommonDialogFragment(ReadAllNotificationsAction(this)).apply {
                arguments = bundleOf(
                    "commonDialogType" to CommonDialogFragment.ALARM_ALL_READ
                )
            }.show(supportFragmentManager, "readAllDialog")
        }

        // Tab selection is redrawn with notifyDataSetChanged in tabClick, and no item animator
        // runs on those redraws.
        binding.rvTab.itemAnimator = null
        binding.rvTab.adapter = tabAdapter
        tabAdapter.submitList(tabList)
    }

    /**
     * Runs once, on the first successful load. It wires the adapter to the shared alarmList and
     * banner data and attaches the refresh and load-more listeners.
     */
    private fun onApiFirst() {
        isApiFirst = false
        alarmMainAdapter = AlarmMainAdapter().apply {
            list = alarmList
            holderContentBannerData = contentBannerData
            listener = this@AlarmActivity
            alarmEmptyClickListener = this@AlarmActivity
            contentBannerClickListener = this@AlarmActivity
            cheeringBannerListener = this@AlarmActivity
        }

        binding.rvMain.apply {
            // The top adapter comes first, so notification rows sit after the banner or cheering
            // row. targetFirstIndex relies on this layout.
            adapter = ConcatAdapter(topAdapter, alarmMainAdapter)
            layoutManager = mainLayoutManager
            itemAnimator = null
            // The load-more listener receives this activity and the layout manager set just above.
            addOnScrollListener(AlarmLoadMoreListener(this@AlarmActivity, layoutManager!!))
        }

        binding.srl.apply {
            setOnRefreshListener(this@AlarmActivity)
        }
    }

    /**
     * Pull-to-refresh makes the same request as start. notificationsNext then replaces the list
     * and stops the spinner.
     */
    override fun onRefresh() {
        presenter.notifications(unitId)
    }

    private val onClickIvSetting = View.OnClickListener {
        onSetting()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onClick() {
        binding.ivBack.setOnClickListener { onBackProcess() }
        binding.ivSetting.setOnBlockShortClick(onClickIvSetting)
        // Tapping the tooltip text hides it and records the reason "tapTooltip" for analytics.
        binding.tvMessage.setOnClickListener {
            isTapTooltip = true
            onToolTipHide()
        }
    }

    /**
     * Delegates the like or unlike of a cheering entry to the play-book presenter for the current
     * unit.
     */
    override fun clickLike(id: Int, isLike: Boolean) {
        playPresenter.setCheeringLike(unitId, id, isLike)
    }

    /**
     * Logs that the cheer board was opened from this page, then opens the cheering URL in a
     * full-screen in-app web view.
     */
    override fun moveWeb() {
        setFirebaseAnalyticsSingleString(
            "PAGE_CheerBoard",
            "from",
            "PAGE_Notification"
        )
        val intent = Intent(this, InWebActivity::class.java).apply {
            putExtra(
                "url",
                getString(R.string.url_play_system_cheering)
            )
            putExtra("where", "playBook")

            putExtra("isFullWebView", true)
        }
        startActivity(intent)
    }

    /**
     * Opens alarm settings and logs the button press. The empty-state button goes through here as
     * well.
     */
    private fun onSetting() {
        startActivity(Intent(this, AlarmSettingActivity::class.java))

        setFirebaseAnalyticsByMenuButtonPressed(
            "notificationSettings",
            "notification"
        )
    }

    /**
     * Hides the tooltip only when it is visible and not yet closed. It also stores
     * "isTranslateAlarmTooltip" as false, so later visits start with isTooltipShow false and never
     * show it again.
     */
    fun onToolTipHide() {
        if (!isCloseToolTip && isShowToolTip) {
            isTooltipShow = false
            isCloseToolTip = true

            Hawk.put("isTranslateAlarmTooltip", false)

            ivArrowAnimation = binding.ivArrow.isVisibleAnimation(false, 500)
            vArrowSpaceAnimation = binding.vArrowSpace.isVisibleAnimation(false, 500)
            tvMessageAnimation = binding.tvMessage.isVisibleAnimation(false, 500)

            setFirebaseAnalyticsByTooltipClosed(
                "translateNotification",
                if (isTapTooltip) {
                    "tapTooltip"
                } else {
                    "relatedAction"
                }
            )
        }
    }

    /**
     * Places the arrow under the translate icon of the row at targetFirstIndex. Nothing moves when
     * that row has no view holder. A missing ivTranslate throws, and tooltipRunnable catches that
     * and hides the tooltip.
     */
    fun onToolTipMove() {
        val holder = binding.rvMain.findViewHolderForAdapterPosition(targetFirstIndex)
        holder?.itemView?.let {
            val ivTranslate = it.findViewById<ImageView>(R.id.ivTranslate)!!

            // Example: row left 0, icon from 300 to 348 gives a center of 324. An arrow width of
            // 20 gives 324 - 10 = 314. At a density where 2dp is 6px, the result is 308. The
            // halves use integer division.
            val x: Float =
                it.left.toFloat() + ivTranslate.left + (ivTranslate.right - ivTranslate.left) / 2 - binding.ivArrow.width / 2 - dp2px(
                    2f,
                    this
                ).toInt()

            // Places the arrow 50dp below the icon's bottom, measured from the row's top.
            val y: Float = it.top.toFloat() + ivTranslate.bottom + dp2px(50f, this).toInt()

            binding.ivArrow.x = x
            binding.ivArrow.y = y
            // The space view and the message copy the arrow's translation, not its absolute
            // position, so all three move by the same offset from where the layout put them.
            binding.vArrowSpace.translationX = binding.ivArrow.translationX
            binding.vArrowSpace.translationY = binding.ivArrow.translationY
            binding.tvMessage.translationX = binding.ivArrow.translationX
            binding.tvMessage.translationY = binding.ivArrow.translationY
            // Clamps the message at the left edge so a row near x = 0 cannot push it off screen.
            if (binding.tvMessage.x < 0f) binding.tvMessage.x = 0f
        }
    }

    /**
     * Fades the tooltip in only while the target row is within the visible range, and fades it out
     * quickly, in 100 ms, once the row scrolls away. Example: first visible 0, last 5 and target 1
     * shows it; after scrolling to 4..9 it hides. Exceptions are ignored.
     */
    fun onToolTipShow() {
        try {
            if (isTooltipShow && targetFirstIndex != -1) {
                val startIndex = mainLayoutManager.findFirstVisibleItemPosition()
                val endIndex = mainLayoutManager.findLastVisibleItemPosition()
                if (startIndex <= targetFirstIndex && targetFirstIndex <= endIndex) {
                    if (!isShowToolTip) {
                        isShowToolTip = true

                        binding.ivArrow.isVisibleAnimation(true, 500)
                        binding.vArrowSpace.isVisibleAnimation(true, 500)
                        binding.tvMessage.isVisibleAnimation(true, 500)
                    }
                } else if (isShowToolTip) {
                    isShowToolTip = false

                    binding.ivArrow.isVisibleAnimation(false, 100)
                    binding.vArrowSpace.isVisibleAnimation(false, 100)
                    binding.tvMessage.isVisibleAnimation(false, 100)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles page one, from start, a refresh, a read-all or a transfer read. It stops the
     * loaders, replaces both lists in place, then reapplies the current tab filter.
     */
    override fun notificationsNext(data: ArrayList<NotificationsData>, paging: Paging) {
        binding.srl.isRefreshing = false
        loading(false)

        alarmList.clear()
        alarmIdList.clear()

        // Stores the next page path from paging for the load-more listener to use.
        nextPath = getPaging(paging)
        // The parser receives alarmIdList, which has just been emptied. Its data and id lists are
        // appended in the same order to keep the two lists aligned.
        val pair = getNotificationsParsing(data, alarmIdList)
        alarmList.addAll(pair.dataList)
        alarmIdList.addAll(pair.idList)

        // The first load builds the adapters. Later loads only tell the existing adapter that its
        // shared list changed.
        when (isApiFirst) {
            true -> onApiFirst()
            else -> alarmMainAdapter.notifyDataSetChanged()
        }

        // For "all", the adapter gets alarmList itself; for any other tab it gets a new filtered
        // list holding the same item objects.
        val list = if (lastFilterType == "all") {
            alarmList
        } else {
            alarmList.filter {
                it.section == lastFilterType
            } as ArrayList<NotificationsData>
        }
        // The empty view is updated only after the submit completes, so it matches what is
        // actually shown.
        alarmMainAdapter.submitList(list) {
            binding.emptyLay.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // The listener is set again on every load. It routes the empty-state button to alarm
        // settings.
        binding.tvEmptySetting.setOnClickListener {
            alarmEmptyItemClick()
        }

        // Runs after the adapters exist, so the banner or cheering card lands in the top adapter
        // already attached to the list.
        checkNotificationAllow()

        // Points the tooltip at the first notification row. That row is at position 1 when a
        // banner holds position 0, and at position 0 otherwise. With an empty list the previous
        // value is kept.
        if (alarmList.isNotEmpty()) {
            targetFirstIndex = if (contentBannerData.banners.size > 0) 1 else 0
        }

        // After each first-page load, the server is told the new notifications were seen. Its
        // callback clears the arrival badge.
        presenter.newNotificationArrival(unitId)
    }

    /**
     * Clears the per-unit arrival flag in Hawk and broadcasts NotificationArrivalEvent(false), so
     * other screens can drop their new-notification mark.
     */
    override fun newNotificationArrivalNext(data: MessageData, unitId: Int) {
        Dlog.e("data: $data")
        Hawk.put("isNotificationArrival$unitId", false)
        EventBus.getDefault().post(NotificationArrivalEvent(false))
    }

    /**
     * Appends the next page to the shared list. Example: with 20 items and 10 new,
     * notifyItemRangeInserted(20, 10) runs. The current tab filter is then submitted again.
     */
    override fun notificationsLoadMoreNext(data: ArrayList<NotificationsData>, paging: Paging) {
        nextPath = getPaging(paging)

        val startPosition = alarmList.size
        val pair = getNotificationsParsing(data, alarmIdList)
        alarmList.addAll(pair.dataList)
        alarmIdList.addAll(pair.idList)
        alarmMainAdapter.notifyItemRangeInserted(startPosition, pair.dataList.size)

        val list = if (lastFilterType == "all") {
            alarmList
        } else {
            alarmList.filter {
                it.section == lastFilterType
            } as ArrayList<NotificationsData>
        }
        alarmMainAdapter.submitList(list)
    }

    /**
     * Read-all changes every row, so the whole list is fetched again instead of being patched.
     */
    override fun notificationsReadAllNext(data: MessageData) {
        presenter.notifications(unitId)
    }

    /**
     * Marks the item read inside the shown list. Filtered lists hold the same objects as
     * alarmList, so the full list is updated too, and the index matches the adapter row.
     */
    override fun notificationsReadNext(data: MessageData, notificationId: Long) {
        val list = if (lastFilterType == "all") {
            alarmList
        } else {
            alarmList.filter {
                it.section == lastFilterType
            } as ArrayList<NotificationsData>
        }

        val index = list.indexOfFirst {
            it.id == notificationId
        }
        if (index != -1) {
            list[index].isRead = true
            alarmMainAdapter.notifyItemChanged(index)
        }
    }

    /**
     * A read by transfer id can affect rows this screen has not matched locally, so the list is
     * reloaded.
     */
    override fun notificationsTransferIdReadNext(data: MessageData, transferId: Long) {
        presenter.notifications(unitId)
    }

    /**
     * Each detail callback hides the loader, runs its parser on the data, and opens the detail
     * screen with "where" set to "notification".
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)

        getScheduleParsing(data, getScheduleTagId())

        val intent = Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "notification")
        }
        startActivity(intent)
    }

    /**
     * Content from a blocked author is never opened; only a toast is shown. Otherwise the screen
     * opens, scrolled to comments when type is "comment", and the view is logged.
     */
    override fun collectionNext(data: CollectionsData, type: String) {
        loading(false)
        getCollectionParsing(data)

        val isBlocked = data.author?.isBlocked ?: false
        if (isBlocked) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            val intent = Intent(this, CollectionDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("isCommentMove", type == "comment")
                putExtra("where", "notification")
            }
            startActivity(intent)

            setFirebaseAnalyticsByShowCollectionDetail(
                unitArtist.artistId,
                unitArtist.name,
                data.collectionId,
                "notification"
            )
        }
    }

    /**
     * data.type selects the screen and payload class: 10 is TopicAOrB, 20 is TopicPoll and 21 is
     * TopicTalk. Each branch also collects the blocked flag and the topic id for analytics.
     */
    override fun topicNext(data: TopicsData, type: String) {
        loading(false)
        getTopicParsing(data)

        lateinit var intent: Intent

        var isBlocked = false
        var id = 0L
        var subType = ""

        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicAOrB)
                }

                isBlocked = (data.item as TopicAOrB).author?.isBlocked ?: false
                id = (data.item as TopicAOrB).topicId
            }

            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicPoll)
                }

                isBlocked = (data.item as TopicPoll).author?.isBlocked ?: false
                id = (data.item as TopicPoll).topicId
            }

            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", data.item as TopicTalk)
                    putExtra("dataType", data.type)
                }

                isBlocked = (data.item as TopicTalk).author?.isBlocked ?: false
                id = (data.item as TopicTalk).topicId
                // Only talk topics have a subtype. The others report "none" to analytics through
                // ifEmpty.
                subType = getTalkType((data.item as TopicTalk).subtype).type
            }
        }

        if (isBlocked) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            // Extras shared by the three topic types are added only after the blocked check
            // passes.
            intent.putExtra("isCommentMove", type == "comment")
            intent.putExtra("where", "notification")
            startActivity(intent)

            setFirebaseAnalyticsByShowTopicDetail(
                unitArtist.artistId,
                unitArtist.name,
                data.type,
                id,
                "notification",
                subType.ifEmpty { "none" }
            )
        }
    }

    /**
     * An empty badge list opens nothing. The loader is already hidden.
     */
    override fun badgeNext(data: ArrayList<Badge>, badgeType: Int, targetId: Int) {
        loading(false)

        if (data.size > 0) {
            val intent = Intent(this, ArtistBadgeDetailActivity::class.java).apply {
                putParcelableArrayListExtra("badge", data)
                putExtra("badgeTypeId", badgeType)
                putExtra("targetId", targetId)
            }
            startActivity(intent)
        }
    }

    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)

        val intent = Intent(this, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "notification")
        }
        startActivity(intent)
    }

    /**
     * Server confirmation of the alarm setting. It shows the server's message and writes the same
     * AlarmData again, using alarmReq as set by the caller.
     */
    override fun alarmNest(data: MessageData) {
        onToastCustom(data.message)
        Hawk.put("alarmData" + profile.userId, AlarmData(alarmReq.isEnabled, null))
    }

    /**
     * Same blocked-author rule as collections. Analytics also records the trivia category.
     */
    override fun triviaNext(data: TriviaData, type: String) {
        loading(false)

        val isBlocked = data.author?.isBlocked ?: false
        if (isBlocked) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            val intent = Intent(this, TriviaDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("isCommentMove", type == "comment")
                putExtra("where", "notification")
            }
            startActivity(intent)

            setFirebaseAnalyticsByShowArtistTriviaDetail(
                unitArtist.artistId,
                unitArtist.name,
                data.id,
                data.category,
                "notification"
            )
        }
    }

    /**
     * Same blocked-author rule as collections, with the chitchat id sent to analytics.
     */
    override fun chitchatNext(data: ChitchatData, type: String) {
        loading(false)
        getChitchatParsing(data)

        val isBlocked = data.author?.isBlocked ?: false
        if (isBlocked) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            val intent = Intent(this, ChitchatDetailActivity::class.java).apply {
                putExtra("data", data)
                putExtra("isCommentMove", type == "comment")
                putExtra("where", "notification")
            }
            startActivity(intent)

            setFirebaseAnalyticsByShowChitchatDetail(
                unitArtist.artistId,
                unitArtist.name,
                data.chitchatId,
                "notification"
            )
        }
    }

    /**
     * A thread whose endDate is already past only shows the ended toast. A null endDate counts as
     * not ended.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        if (data.endDate?.before(Date()) == true) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(this, GrillCommentDetailActivity::class.java).apply {
                putExtra("data", data)
            }
            // Opened through a result launcher so that a RESULT_OK return can show the invite
            // dialog.
            alarmGrillDetailActivityLauncher.launch(intent)
            setFirebaseAnalyticsByEnterThread(
                data.id,
                data.type ?: "none",
                "notification"
            )
        }
    }

    /**
     * Opens the radar detail with no blocked check, then logs the source and content id.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)

        val intent = Intent(this, RadarDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("where", "notification")
        }
        startActivity(intent)

        setFirebaseAnalyticsByShowRadarDetail(
            unitArtist.artistId,
            unitArtist.name,
            data.source,
            data.contentId,
            "notification"
        )
    }

    /**
     * Translations arrive in the order the texts were sent: the title first when it is non-empty,
     * then the body. textIndex walks that same order. For example, with an empty title and body
     * "x", dataList[0] goes to bodyTranslate. Setting isTranslateSuccess lets later toggles reuse
     * the stored text without another request. The index comes from alarmIdList and is used on
     * alarmList, so the two lists must stay index-aligned; the row is redrawn where it is shown.
     */
    override fun contentTranslateNext(dataList: ArrayList<String>, alarmId: Long) {
        loading(false)
        val index = alarmIdList.indexOf(alarmId)
        if (index != -1) {
            var textIndex = 0
            alarmList[index].apply {
                if ((title ?: "").isNotEmpty() && dataList.size > textIndex) {
                    titleTranslate = dataList[textIndex]
                    textIndex++
                }
                if ((body ?: "").isNotEmpty() && dataList.size > textIndex) {
                    bodyTranslate = dataList[textIndex]
                    textIndex++
                }

                isTranslateSuccess = true
                isTranslate = true
            }
            notifyShownItemChanged(alarmId)
        }
    }

    /**
     * The detail extras are packed into one Bundle under "data", and startDestination picks the
     * fan-log detail page inside the container.
     */
    override fun fanLogNext(data: FanLogData, type: String) {
        loading(false)
        getFanLogParsing(data)

        val isBlocked = data.author?.isBlocked ?: false
        if (isBlocked) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        } else {
            val intent = Intent(this, FanLogContainActivity::class.java).apply {
                putExtra(
                    "data", bundleOf(
                        "data" to data,
                        "isCommentMove" to (type == "comment"),
                        "where" to "notification",
                    )
                )
                putExtra("startDestination", R.id.fanlog_detail)
            }
            startActivity(intent)
        }
    }

    /**
     * Hiding also stops the pull-to-refresh spinner, so every error and success path that calls
     * loading(false) ends a refresh.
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
     * Codes 401, 465 and 466 restart at the splash screen and clear this task. For "grill" errors,
     * only 404 and 419 show the ended toast, and the server message is not shown; every other type
     * shows the server message.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "grill" -> {
                loading(false)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }

                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
            }

            else -> {
                loading(false)
                onToastCustom(data.message)

                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * A crash report from the presenter only removes the loaders. No message is shown.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * A slow or timed-out request removes the loaders and shows the common delay toast.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /** Redraws the row of alarmId where the shown (possibly filtered) list has it. */
    private fun notifyShownItemChanged(alarmId: Long) {
        val shownIndex = alarmMainAdapter.currentList.indexOfFirst { it.id == alarmId }
        if (shownIndex != -1) alarmMainAdapter.notifyItemChanged(shownIndex)
    }

    /**
     * For an unread row, lowers the global and per-unit unread counters. It then cancels the
     * system notification posted with id transferId.toInt(), which is 0 when there is no
     * transferId, and opens the target. The item is marked read locally before the server call
     * so the row updates at once.
     */
    override fun alarmItemClick(alarmId: Long) {
        val index = alarmList.indexOfFirst { item ->
            item.id == alarmId
        }
        if (index != -1) {
            // Counters drop only for a row that is still unread, so tapping the same row twice
            // lowers them once.
            if (!alarmList[index].isRead) {
                BaseApplication.unreadModel.currentNotification = BaseApplication.unreadModel.currentNotification.minus(1)

                val unitNotificationIndex = BaseApplication.unreadModel.unitNotifications.indexOfFirst { item ->
                    item.unitId == unitId
                }

                if (unitNotificationIndex > -1) {
                    BaseApplication.unreadModel.unitNotifications[unitNotificationIndex].count =
                        BaseApplication.unreadModel.unitNotifications[unitNotificationIndex].count - 1
                }
            }

            // Taken before the read flag changes. onNotificationData therefore sees the item as it
            // was when tapped.
            val data = alarmList[index]

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel((data.data?.transferId ?: 0L).toInt())

            onNotificationData(data)

            alarmList[index].isRead = true
            notifyShownItemChanged(alarmId)

            presenter.notificationsRead(
                data.id,
                NotificationReadReq(data.type, data.unitId ?: 0)
            )

            setFirebaseAnalyticsMultiValue(
                "notification_read",
                mapOf(
                    "read_type" to 3,
                    "type" to data.type,
                    "title" to (data.title ?: ""),
                    "body" to (data.body ?: ""),
                    "is_schedule" to data.isSchedule
                )
            )
        }
    }

    /**
     * Switches a row between original and translated text. The text is fetched only the first
     * time; later toggles reuse it. Tapping any translate button also dismisses the tooltip for
     * good.
     */
    override fun alarmTranslateItemClick(alarmId: Long) {
        val index = alarmIdList.indexOf(alarmId)
        if (index != -1) {
            alarmList[index].apply {
                // The purpose is read before the toggle: a row that currently shows the
                // translation reports "original".
                setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = this.id,
                    purpose = if (isTranslate) {
                        "original"
                    } else {
                        "translate"
                    },
                    where = "notification"
                )

                if (isTranslate) {
                    isTranslate = false
                    notifyShownItemChanged(alarmId)
                } else {
                    if (isTranslateSuccess) {
                        isTranslate = true
                        notifyShownItemChanged(alarmId)
                    } else {
                        // Uses the stored target language, defaulting to "en". Title then body are
                        // sent, skipping empty ones, which is the order contentTranslateNext
                        // expects.
                        val translateLangCode: String = Hawk.get("translateLangCode", "en")
                        val translateReq = TranslationTextReq(translateLangCode, arrayListOf())
                        if ((title ?: "").isNotEmpty()) {
                            translateReq.texts.add(title ?: "")
                        }
                        if ((body ?: "").isNotEmpty()) {
                            translateReq.texts.add(body ?: "")
                        }
                        // A row with neither title nor body sends no request and stays
                        // untranslated.
                        if (translateReq.texts.size > 0) {
                            presenter.contentTranslate(translateReq, alarmId)
                        }
                    }
                }
                // Forces isShowToolTip to true so that onToolTipHide hides and persists the
                // tooltip even when it was not on screen.
                isShowToolTip = true
                onToolTipHide()
            }
        }
    }

    /**
     * Each id becomes an extra only when it is non-null. Callers always pass a messageId,
     * defaulting to 0.
     */
    private fun openChatList(chatId: Int? = null, messageId: Int? = null) {
        val intent = Intent(this, ChatListActivity::class.java).apply {
            chatId?.let { putExtra("chatId", it) }
            messageId?.let { putExtra("messageId", it) }
        }
        startActivity(intent)
    }

    /**
     * Maps an action type to navigation. Some branches start an activity directly; others ask the
     * presenter for data, and the matching *Next callback opens the screen. Any branch that lacks
     * its required params sets check to false, which ends in a toast.
     */
    private fun onNotificationData(data: NotificationsData) {
        //기존 타입 데이터 및 유니트 데이터 처리
        Dlog.e("data: $data")
        // Stays true when a branch navigates or starts a fetch. Set to false when nothing could be
        // opened.
        var check = true
        // An empty type means the notification carries no action at all. The final toast uses this
        // to choose its message.
        val type =
            if (data.data == null || data.data?.action == null || data.data?.action?.type == null) {
                ""
            } else {
                data.data?.action?.type ?: ""
            }

        if (data.data != null && data.data?.action != null && data.data?.action?.type != null) {
            when (type) {
                "openNoticeDetail" -> {
                    if (data.data?.action?.params?.noticeId != null) {
                        presenter.notice(data.data?.action?.params?.noticeId!!)
                    } else {
                        check = false
                    }
                }

                "openArtistBoard" -> {
                    if (data.data?.action?.params != null) {
                        val unitId = data.data?.action?.params?.unitId ?: 0
                        val artistId = data.data?.action?.params?.artistId ?: 0
                        val focus = data.data?.action?.params?.focus ?: 0
                        val collectionId = data.data?.action?.params?.collectionId ?: 0L

                        val intent = Intent(this, ArtistboardActivity::class.java).apply {
                            putExtra("unitId", unitId)
                            putExtra("artistId", artistId)
                            putExtra("focus", focus)
                            putExtra("collectionId", collectionId)
                            putExtra("where", "alarm")
                        }
                        startActivity(intent)
                    } else {
                        check = false
                    }
                }

                "openBadgeDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.badgeType != null) {
                        val artistId = data.data?.action?.params?.artistId ?: 0
                        val ruleId = data.data?.action?.params?.ruleId ?: 0L
                        val siteId = data.data?.action?.params?.siteId ?: 0L
                        val targetId = data.data?.action?.params?.targetId ?: 0

                        // A rule id of 0 or less opens nothing. A positive artistId asks for the
                        // member badge; otherwise the unit badge is requested.
                        if (ruleId > 0L) {
                            when {
                                artistId > 0 -> {
                                    presenter.badgeMember(
                                        data.data?.action?.params?.unitId!!,
                                        artistId,
                                        ruleId,
                                        siteId,
                                        data.data?.action?.params?.badgeType!!,
                                        targetId
                                    )
                                }

                                else -> {
                                    presenter.badgeUnit(
                                        data.data?.action?.params?.unitId!!,
                                        ruleId,
                                        siteId,
                                        data.data?.action?.params?.badgeType!!,
                                        targetId
                                    )
                                }
                            }
                        } else {
                            check = false
                        }
                    } else {
                        check = false
                    }
                }

                "openUserBadge" -> {
                    //MainActivity 띄리기
                    val intent = Intent(this, MainActivity::class.java).apply {
                        // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity
                        // instead of stacking a new one, and the extra asks it to open the profile
                        // badges.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isNeedOpenProfileBadge", true)
                    }
                    startActivity(intent)
                }

                "showToast" -> {
                    val params = data.data?.action?.params
                    if (params != null) {
                        // With params present, a null message shows no toast, and check stays
                        // true.
                        params.message?.let { onToastCustom(it) }
                    } else {
                        check = false
                    }
                }

                "openWebView" -> {
                    val url = data.data?.action?.params?.url
                    if (url != null) {
                        // URLs classed as plain web pages open in the in-app browser. Every other
                        // deep link result is handed to the splash screen as intent data for
                        // routing.
                        val deepLinkData = getDeepLinkType(url, this)
                        if (deepLinkData.resultCode == DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW) {
                            val intent = Intent(this, InWebActivity::class.java).apply {
                                putExtra("url", url)
                                putExtra("isMobile", data.data?.action?.params?.isMobile as Serializable?)
                            }
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, SplashActivity::class.java).apply {
                                this.data = deepLinkData.uri
                            }
                            startActivity(intent)
                        }
                    } else {
                        check = false
                    }
                }

                "openInnerWebView" -> {
                    val intent = Intent(this, InWebActivity::class.java).apply {
                        putExtra("url", data.data?.action?.params?.url)
                        putExtra("where", "playBook")
                        putExtra("isFullWebView", true)
                    }
                    startActivity(intent)
                }

                "openChatDetail" -> {
                    val params = data.data?.action?.params
                    if (params != null) {
                        // A missing params object opens nothing, and check stays true here.
                        openChatList(params.chatId, params.messageId ?: 0)
                    }
                }

                "openChatActionDetail" -> {
                    val params = data.data?.action?.params
                    if (params != null) {
                        openChatList(params.chatId, params.messageId ?: 0)
                    }
                }

                "openTrivia" -> {
                    when {
                        data.data?.action?.params?.category == null -> {
                            check = false
                        }

                        // Only "quotation" and "tmi" are handled. This screen closes and posts
                        // MainNaviMenuEvent(1) and ArtistTabChangeEvent(2) for their subscribers.
                        // Any other category counts as not found.
                        data.data?.action?.params?.category == "quotation" || data.data?.action?.params?.category == "tmi" -> {
                            finish()

                            EventBus.getDefault().post(MainNaviMenuEvent(1))
                            EventBus.getDefault().post(ArtistTabChangeEvent(2))
                        }

                        else -> {
                            check = false
                        }
                    }
                }

                "openRadarDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.contentId != null) {
                        presenter.radar(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.contentId!!,
                        )
                    } else {
                        check = false
                    }
                }

                "openRadarListByKeyword" -> {
                    val keywordId = data.data?.action?.params?.keywordId
                    val keyword = data.data?.action?.params?.keyword
                    if (keywordId == null || keyword == null) {
                        check = false
                    } else {
                        // Builds the Keyword with 0 as its second field, and a keyword count that
                        // defaults to 0 when it is missing.
                        val intent = Intent(this, RadarKeywordActivity::class.java).apply {
                            putExtra(
                                "data",
                                Keyword(
                                    keywordId,
                                    0,
                                    keyword,
                                    data.data?.action?.params?.keywordCount ?: 0L,
                                )
                            )
                        }
                        startActivity(intent)
                    }
                }

                "openDailyRadarContents" -> {
                    startActivity(Intent(this, DailyTrendActivity::class.java))
                }

                "openCollectionDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.collectionId != null) {
                        presenter.collection(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.collectionId!!,
                            "detail",
                        )
                    } else {
                        check = false
                    }
                }

                "openTriviaDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.triviaId != null) {
                        presenter.trivia(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.triviaId!!,
                            "detail",
                        )
                    } else {
                        check = false
                    }
                }

                "openFanLogDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.fanLogId != null) {
                        presenter.fanLog(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.fanLogId!!,
                            "detail",
                        )
                    } else {
                        check = false
                    }
                }

                "openFanLog" -> {
                    if (data.data?.action?.params?.userId != null) {
                        val intent = Intent(this, FanLogContainActivity::class.java).apply {
                            putExtra(
                                "data", bundleOf(
                                    "userId" to data.data?.action?.params?.userId,
                                    "where" to "notification",
                                )
                            )
                        }
                        startActivity(intent)
                    } else {
                        check = false
                    }
                }

                "openChitchatDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.chitchatId != null) {
                        presenter.chitchat(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.chitchatId!!,
                            "detail",
                        )
                    } else {
                        check = false
                    }
                }

                "openThreadDetail" -> {
                    if (data.data?.action?.params?.threadId != null) {
                        presenter.grill(unitId, data.data?.action?.params?.threadId!!)
                    } else {
                        check = false
                    }
                }

                "openCommentDetail" -> {
                    if (data.data?.action?.params?.unitId != null) {
                        var isPass = false
                        when {
                            // The first positive id wins, in this order: collection, topic,
                            // trivia, chitchat, fan log. Example: collectionId 0 and topicId 5
                            // open the topic comments.
                            data.data?.action?.params?.collectionId != null && data.data?.action?.params?.collectionId!! > 0L -> {
                                isPass = true
                                presenter.collection(
                                    data.data?.action?.params?.unitId!!,
                                    data.data?.action?.params?.collectionId!!,
                                    "comment",
                                )
                            }

                            data.data?.action?.params?.topicId != null && data.data?.action?.params?.topicId!! > 0L -> {
                                isPass = true
                                presenter.topic(
                                    data.data?.action?.params?.unitId!!,
                                    data.data?.action?.params?.topicId!!,
                                    "comment",
                                )
                            }

                            data.data?.action?.params?.triviaId != null && data.data?.action?.params?.triviaId!! > 0L -> {
                                isPass = true
                                presenter.trivia(
                                    data.data?.action?.params?.unitId!!,
                                    data.data?.action?.params?.triviaId!!,
                                    "comment",
                                )
                            }

                            data.data?.action?.params?.chitchatId != null && data.data?.action?.params?.chitchatId!! > 0L -> {
                                isPass = true
                                presenter.chitchat(
                                    data.data?.action?.params?.unitId!!,
                                    data.data?.action?.params?.chitchatId!!,
                                    "comment",
                                )
                            }

                            data.data?.action?.params?.fanLogId != null && data.data?.action?.params?.fanLogId!! > 0L -> {
                                isPass = true
                                presenter.fanLog(
                                    data.data?.action?.params?.unitId!!,
                                    data.data?.action?.params?.fanLogId!!,
                                    "comment",
                                )
                            }

                            else -> {
                                isPass = false
                            }
                        }
                        // A comment action with no positive content id counts as not found.
                        check = isPass
                    } else {
                        check = false
                    }
                }

                "openScheduleDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.scheduleId != null) {
                        presenter.schedule(data.data?.action?.params?.unitId!!, data.data?.action?.params?.scheduleId!!)
                    } else {
                        check = false
                    }
                }

                "openTopicDetail" -> {
                    if (data.data?.action?.params?.unitId != null && data.data?.action?.params?.topicId != null) {
                        presenter.topic(
                            data.data?.action?.params?.unitId!!,
                            data.data?.action?.params?.topicId!!,
                            "detail",
                        )
                    } else {
                        check = false
                    }
                }

                "openDailySchedules" -> {
                    // Passes the notification's registration time along with the schedule type to
                    // the daily schedule screen.
                    val intent = Intent(this, DailyScheduleActivity::class.java).apply {
                        putExtra(
                            "dailyScheduleType",
                            data.data?.action?.params?.dailyScheduleType
                        )
                        putExtra(
                            "regTime",
                            data.regTime
                        )
                    }
                    startActivity(intent)
                }

                "openLabMusicRanking" -> {
                    val params = data.data?.action?.params
                    if (params != null) {
                        // Missing ids default to 0 and are sent as Int extras.
                        val sourceId = params.sourceId ?: 0L
                        val songId = params.songId ?: 0L
                        val intent = Intent(this, LaboratoryActivity::class.java).apply {
                            putExtra("sourceId", sourceId.toInt())
                            putExtra("songId", songId.toInt())
                        }
                        startActivity(intent)
                    } else {
                        check = false
                    }
                }

                "openLabMVMilestones" -> {
                    val siteSongId = data.data?.action?.params?.siteSongId

                    val songId = data.data?.action?.params?.songId
                    val intent = Intent(this, MusicVideoFullActivity::class.java).apply {
                        // siteSongId is preferred over songId. When neither is positive, the
                        // screen opens with no song extra.
                        when {
                            siteSongId != null && siteSongId > 0L -> {
                                putExtra("siteSongId", siteSongId)
                            }

                            songId != null && songId > 0L -> {
                                putExtra("songId", songId)
                            }
                        }
                    }
                    startActivity(intent)
                }

                "openInvitation" -> {
                    // The invite start and end time check picks the friend-invite screen or the
                    // general invite screen. Both are focused on the invite section.
                    when (isInviteFriendStartTimeAndEndTimeRange()) {
                        true -> {
                            val intent = Intent(this, InviteFriendActivity::class.java).apply {
                                putExtra("inviteFocus", true)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                        }

                        false -> {
                            val intent = Intent(this, InviteActivity::class.java).apply {
                                putExtra("inviteFocus", true)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                        }
                    }
                }

                "openFanLogPost" -> {
                    val intent = Intent(this@AlarmActivity, FanLogWriteActivity::class.java)
                    val challengeId = data.data?.action?.params?.challengeId
                    // A missing day defaults to -1, which checkChallenge only accepts if the quest
                    // has a day numbered -1.
                    val day = data.data?.action?.params?.challengeDay ?: -1

                    if (challengeId != null) {
                        // When the quest list is empty, it is fetched first, and the challenge
                        // check runs in the fetch callback; otherwise the check runs at once.
                        if (BaseApplication.instance.isEmptyQuestList()) {
                            playPresenter.getQuestList(unitId) {
                                checkChallenge(this@AlarmActivity, intent, challengeId, day, BaseApplication.instance.getChallengeTargetQuest(challengeId))
                            }
                        } else {
                            checkChallenge(this@AlarmActivity, intent, challengeId, day, BaseApplication.instance.getChallengeTargetQuest(challengeId))
                        }
                    } else {
                        startActivity(intent)
                    }
                }

                "openMissionDetail" -> {
                    val questId = data.data?.action?.params?.questId

                    setFirebasePlayBookQuestButtonPressed(
                        unitId,
                        unitData.unitArtist?.name ?: "",
                        "PAGE_Notification",
                    )
                    // Posts the play-system link with the quest id, or 0 when there is none, for a
                    // subscriber elsewhere, and then closes this screen.
                    EventBus.getDefault().post(
                        PlaySystemEventBus(
                            "blipdev://home/playSystem",
                            questId ?: 0
                        )
                    )
                    finish()
                }

                else -> {
                    check = false
                }
            }
        } else {
            check = false
        }

        // The "not found" toast is shown when an action type existed but could not be handled. The
        // generic confirm message is shown when the notification had no action.
        if (!check) {
            if (type.isNotEmpty()) {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            } else {
                onToastCustom(getString(R.string.str_alarm_confirm_message))
            }
        }
    }

    /**
     * Opens the fan-log writer only when the quest has a day equal to `day` and that day is open.
     * Example: days [1 open, 3 closed] with day 3 gives a toast, and day 1 opens the writer with
     * challengeId. A null quest always gives the toast.
     */
    internal fun checkChallenge(
        activity: AlarmActivity,
        intent: Intent,
        challengeId: Int,
        day: Int,
        quest: Quest?
    ) {
        if (quest?.challenge?.days?.any { it.day == day } == true && quest.challenge?.days?.firstOrNull { it.day == day }?.isOpen == true) {
            intent.putExtra("challengeId", challengeId)
            activity.startActivity(intent)
        } else {
            activity.onNewToastCustom(activity.getString(R.string.challenge_already_completed_toast))
        }
    }

    /**
     * Delivered on the main thread, so any screen can post ActivityFinishEvent to close this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * Ignored until the first load has built alarmMainAdapter. It records the filter for later
     * reloads, moves the selection flag and scrolls the tab strip to the chosen tab.
     */
    override fun tabClick(type: String) {
        if (this::alarmMainAdapter.isInitialized.not()) {
            return
        }
        lastFilterType = type
        tabList.forEach { tab ->
            tab.isSelect = tab.type == type
        }
        // The index follows the order of tabList. Example: "activity" is at 2.
        val typeIndex = tabList.indexOfFirst { it.type == type }
        binding.rvTab.smoothScrollToPosition(typeIndex)

        val list = if (type == "all") {
            alarmList
        } else {
            alarmList.filter {
                it.section == type
            } as ArrayList<NotificationsData>
        }

        // The empty view and a full redraw run once the new list is in place, so rows whose
        // content is unchanged are still redrawn for the new tab.
        alarmMainAdapter.submitList(list) {
            binding.emptyLay.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            alarmMainAdapter.notifyDataSetChanged()
        }
        // The selection flags were changed in place, so the tab adapter is told to redraw every
        // tab.
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * The empty-state button opens alarm settings, the same as the header's setting icon.
     */
    override fun alarmEmptyItemClick() {
        onSetting()
    }

    /**
     * Confirming the invite dialog opens the general invite screen.
     */
    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }

    /**
     * Out-of-range positions are ignored. Only a banner whose link is "notification" reacts: it
     * records the tap time for the one-second settings window, starts the permission flow and logs
     * the press.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (contentBannerData.banners.size > position) {
            val data = contentBannerData.banners[position]
            Dlog.e("data: $data")

            val link = data.link
            if (link != null && link == "notification") {
                touchMillis = System.currentTimeMillis()
                permissionNotificationSettingAppCheck()
                setFirebaseAnalyticsByCommonBannerPressed(
                    9998,
                    "notification",
                    "top",
                    contentBannerData.banners.size,
                    position,
                    link
                )
            }
        }
    }
}
