/*
 * Acts as the app's entry screen. On creation it registers notification channels and launcher
 * shortcuts, and reads push, deep-link and Airbridge link data from the launching intent; then it
 * asks SplashPresenter for init data. The presenters answer through the View callbacks below
 * (initNext, meNext, favoriteArtistUnitsNext, error, delay and the BrowseContract methods). These
 * read values saved in Hawk, choose an activityType and hand off to onNextStart, which launches
 * the next screen and closes this one. The Airbridge preview path instead chains commonApiKey,
 * artistUnits, members, revision and context calls, then caches the results before opening the
 * main screen in preview mode. onData sets the launch flags (isNotification, isDeepLink,
 * deepLinkUnitId, baseUnitId), so it must run before start branches on them.
 */
package me.brilelia.blip.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import com.tnkfactory.offerrer.TnkAdManager

import java.util.Calendar
import java.util.Locale

import kotlin.random.Random

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivitySplashBinding
import me.brilelia.blip.dialog.CenterNoticeDialogFragment
import me.brilelia.blip.eventbus.DeepLinkDataEvent
import me.brilelia.blip.eventbus.OtherPushProcessEvent
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.DeviceInfo
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InitData
import me.brilelia.blip.model.InitNoticeData
import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RevisionCall
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.presenter.BrowsePresenter
import me.brilelia.blip.presenter.SplashPresenter
import me.brilelia.blip.presenter.contract.BrowseContract
import me.brilelia.blip.presenter.contract.SplashContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getRegitArtistOrder
import me.brilelia.blip.util.isConfirmTransferId
import me.brilelia.blip.util.hostLowercase
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setFirebaseAnalyticsByInstallApp
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Splash
import me.brilelia.blip.util.setFirebaseAnalyticsByNotificationOpen
import me.brilelia.blip.util.setAirbridgeAnalyticsByNotificationOpen
import me.brilelia.blip.util.setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage
import me.brilelia.blip.util.setFirebaseAnalyticsByShowAppPageButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySignupInBrowse
import me.brilelia.blip.util.setFirebaseAnalyticsByDeepLink
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.getDeviceInfo
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication

import org.greenrobot.eventbus.EventBus

/**
 * Implements both presenter contracts and the notice dialog listener, so network results and the
 * confirm button all come back to this instance as callbacks. Nearly every path ends in
 * onNextStart or in a direct startActivity followed by finish or finishAffinity.
 */
class SplashActivity : BaseActivityV2<ActivitySplashBinding>(ActivitySplashBinding::inflate), SplashContract.View, CenterNoticeDialogFragment.NoticeClickListener, BrowseContract.View {
    /**
     * Filled in onData. initNext compares its version and code against server constraints, and
     * meNext compares its country and language against the account.
     */
    private lateinit var deviceInfo : DeviceInfo
    private lateinit var presenter: SplashPresenter
    private lateinit var browsePresenter: BrowsePresenter
    /**
     * Assigned only when initNext finds an entry whose constraints match the device. confirmClick
     * and onQuitAfterDismiss read it, and they can only run after a notice built from that same
     * entry was shown.
     */
    private lateinit var initData : InitData
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Data URI of a non-Airbridge launch link. It is forwarded as a string extra, so when it is
     * null the extra holds the text "null".
     */
    private var deepLinkUri : Uri? = null
    /**
     * Set asynchronously by the Airbridge.getDeeplink callback in onCreate. It stays null for
     * widget launches and when no Airbridge link resolves.
     */
    private var airbridgeUri : Uri? = null
    private var isDeepLink = false
    /**
     * Parsed from the link's unitId query parameter. 0 means the link names no unit.
     */
    private var deepLinkUnitId = 0
    /**
     * Unit saved in Hawk by an earlier session, or 0 when none was saved.
     */
    private var baseUnitId = 0
    /**
     * True only when the launch carried a notification parcel whose transferId passed
     * isConfirmTransferId. Every read of notificationsData is guarded by this flag.
     */
    private var isNotification = false
    private var centerNoticeDialogFragment : CenterNoticeDialogFragment? = null
    /**
     * Followed units received by favoriteArtistUnitsNext. onNextStart and setAirBridgeInfo search
     * it, and it stays empty on paths that never reach that callback.
     */
    private var unitList = arrayListOf<ArtistUnitsData>()
    private var unitId = 0
    /**
     * Assigned only in onData, when a notification parcel is present. Reading it while
     * isNotification is false can hit an uninitialized lateinit.
     */
    private lateinit var notificationsData: NotificationsData

    /**
     * Selectors for onNextStart; each value maps to one target screen and launch style.
     */
    private val START_TYPE_REGIT = 1
    private val START_TYPE_REGIT_ADD = 2
    private val START_TYPE_NORAML_MAIN = 3
    private val START_TYPE_LOGIN = 4
    private val START_TYPE_PREVIEW_MAIN = 5
    private val START_TYPE_DEEPLINK_REGIT = 6

    /**
     * Results of getAirBridgeCategory, compared in onMe, onNextStart and setAirBridgeInfo.
     */
    private val TYPE_NOT_AIRBRIDGE = 30001
    private val TYPE_AIRBRIDGE_NORMAL_PREVIEW = 10001
    private val TYPE_AIRBRIDGE_INVITE_MISSION = 20001

    /**
     * Set right before each onNextStart call. Any value outside the START_TYPE constants makes
     * onNextStart do nothing.
     */
    private var activityType = 0

    /**
     * Lazy, so the category is computed on the first read and then kept. If that first read
     * happens before the Airbridge callback sets airbridgeUri, the value stays TYPE_NOT_AIRBRIDGE
     * for this instance.
     */
    private val airbridgeCategory by lazy {  airbridgeUri?.let { getAirBridgeCategory(it)} ?: TYPE_NOT_AIRBRIDGE }

    fun onBackProcess() {
        finish()
    }

    /**
     * presenter is lateinit but is always created in start, which onCreate calls, so it is
     * initialized by the time the activity is destroyed.
     */
    override fun onDestroy() {
        presenter.disposablesClear()
        TnkAdManager.release()
        super.onDestroy()
    }

    /**
     * Cancels every notification this app currently shows.
     */
    private fun removeUnread(){
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Channels exist only from API 26. This one is for badge-only notifications: low
        // importance, with sound, vibration and lights off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel("silent_badge_channel", "Silent Badge Channel", NotificationManager.IMPORTANCE_LOW).apply {
                setShowBadge(true) // 뱃지 표시
                setSound(null, null) // 소리 없음
                enableVibration(false) // 진동 없음
                enableLights(false) // 빛 없음
                description = "Silent notifications for badge updates"
            }.also {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(it)
            }
        }

        // Registering with this activity as lifecycle owner ties the callback to its lifetime;
        // since it is enabled from the start, every back press ends the splash.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Runs the whole launch decision synchronously, before the Airbridge lookup below has a
        // chance to finish.
        start()

        val isSocialLogin : Boolean = Hawk.get("isSocialLogin", false)

        intent.let {
            // Airbridge resolves the link asynchronously. The result is only stored here; onMe,
            // onNextStart and setAirBridgeInfo act on it later through airbridgeCategory and the
            // query parameters.
            Airbridge.getDeeplink(it, object : AirbridgeCallback<Uri> {
                override fun onSuccess(result: Uri) {
                    // Launches from a widget keep airbridgeUri null, so they follow the normal or
                    // deep-link path instead of the preview one.
                    if(!this@SplashActivity.intent.hasExtra("widgetDeepLink")){
                        this@SplashActivity.airbridgeUri = result
                    }
                }

                override fun onFailure(throwable: Throwable) {}

                override fun onComplete() {}
            })
        }
    }

    /**
     * Classifies a link by its lowercased host and first path segment. For example, an airbridge
     * host with no path gives an empty segment list, so firstOrNull is null and the result is
     * NORMAL_PREVIEW. A first segment of inviteMission gives INVITE_MISSION, and any other segment
     * or host gives TYPE_NOT_AIRBRIDGE.
     */
    private fun getAirBridgeCategory(uri: Uri) =
        when (uri.host?.lowercase(Locale.ROOT)) {
            hostLowercase("airbridge") -> {
                when (uri.pathSegments?.firstOrNull()) {
                    "inviteMission" -> TYPE_AIRBRIDGE_INVITE_MISSION
                    null -> TYPE_AIRBRIDGE_NORMAL_PREVIEW
                    else -> TYPE_NOT_AIRBRIDGE
                }
            }
            else -> TYPE_NOT_AIRBRIDGE
        }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Initializes Mobile Ads with an empty completion listener, then sets the app volume to 0.05
     * and mutes it, so ads start silent.
     */
    private fun adMobInit(){
        MobileAds.initialize(this) {}
        MobileAds.setAppVolume(0.05f)
        MobileAds.setAppMuted(true)
    }

    /**
     * Shown when Hawk has no isFirst flag. Airbridge extras are copied so the onboarding flow can
     * still act on the link.
     */
    private fun onBoardingStart(){
        val intent = Intent(this, FirstFunctionDescriptionActivity::class.java)
        setAirBridgeInfo(intent)
        startActivity(intent)
        finish()
    }

    /**
     * Reads the cheering model cached for the saved unit. A non-empty list shows one random entry;
     * an empty list shows the default strings with model.default.likeCount; no model hides the
     * group.
     */
    private fun setCheering() {
        val model = Hawk.get<CheeringInfoResponse>("KEY_CHEERING_RESPONSE_MODEL$baseUnitId", null)

        with(binding) {
            if (model != null){
                gCheering.isVisible = true

                if (model.list.isNotEmpty()) {
                    // nextInt(size) returns a value from 0 to size-1; for example, a size of 3
                    // gives 0, 1 or 2.
                    val randomPosition = Random.nextInt(model.list.size)
                    if (randomPosition > -1) {
                        model.list[randomPosition].let {
                            tvNickName.text = it.profile?.nickname ?: ""
                            tvCheering.text = it.message
                            tvCheeringLike.text = it.likeCount.toString()
                        }
                    }
                } else {
                    tvCheering.text = getString(R.string.challenge_support_default_title, BaseApplication.instance.currentArtistName)
                    tvNickName.text = getString(R.string.cheering_blip)
                    tvCheeringLike.text = model.default.likeCount.toString()
                }
            }
            else gCheering.isVisible = false
        }
    }

    /**
     * Order matters: onData sets the flags that the branches below test, and it must run before
     * the presenters exist because the later callbacks read those flags.
     */
    override fun start() {
        onInstall()

        onData()

        adMobInit()

        var isMainProcess = false

        // Not being task root means other activities already sit below this one, so the app is
        // running. The push is handed to the existing MainActivity without running init. read_type
        // 2 marks this case; onNextStart logs read_type 1 for a cold start.
        if (isNotification && !this.isTaskRoot){
            val title = notificationsData.title ?: ""
            val body = notificationsData.body ?: ""
            val myType = notificationsData.type
            val isSchedule = notificationsData.isSchedule
            setFirebaseAnalyticsMultiValue(
                    "notification_read",
                    mapOf(
                            "read_type"  to 2,
                            "type"  to myType,
                            "title"  to title,
                            "body" to body,
                            "is_schedule" to isSchedule
                    )
            )

            startProcess(this)
            finish()
        }
        else if (isDeepLink && !this.isTaskRoot){
            // With the app running, a link for the saved unit, or one naming no unit, is posted on
            // EventBus for the open screens. For example, baseUnitId 5 with deepLinkUnitId 0 or 5
            // posts the event; deepLinkUnitId 7 runs full init.
            if (baseUnitId > 0 && (baseUnitId == deepLinkUnitId || deepLinkUnitId == 0)) {
                EventBus.getDefault().post(DeepLinkDataEvent(deepLinkUri.toString()))
                finish()
            }
            else{
                isMainProcess = true
            }
        }
        /** 앱 간헐적 재실행 방지 */
        else if(!this.isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action == Intent.ACTION_MAIN) {
            // A launcher intent that reaches a non-root splash means the task already holds the
            // app, so the splash closes without init.
            Dlog.e("앱 간헐적 재실행 방지")
            finish()
        }
        else{
            isMainProcess = true
        }

        // Both presenters are created even on paths that already called finish, because onDestroy
        // calls presenter.disposablesClear and the field must be set by then.
        presenter = SplashPresenter(this).apply{ view = this@SplashActivity }
        browsePresenter = BrowsePresenter(this).apply{ view = this@SplashActivity }


        // Only this path starts the init request; every other branch has already finished the
        // activity.
        if(isMainProcess)
            presenter.init(getString(R.string.url_init))
    }

    /**
     * CLEAR_TOP with SINGLE_TOP clears the activities above an existing MainActivity and delivers
     * the intent to that instance. The unit id falls back to 0 when the notification has none.
     */
    private fun startProcess(activity: SplashActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("pushEvent", OtherPushProcessEvent(activity.notificationsData.unitId ?: 0, activity.notificationsData))
        activity.startActivity(intent)
    }

    /**
     * FCM token written by the listener in onData. It stays empty until that task succeeds, so
     * push-token requests sent earlier carry an empty string.
     */
    private var pushKey : String = ""

    /**
     * Runs the referrer query until one read succeeds. isInstallCheck is set only at the end of
     * the OK branch, so exceptions or other response codes leave it false, and the next launch
     * tries again.
     */
    private fun onInstall(){
        val isInstallCheck : Boolean = Hawk.get("isInstallCheck", false)

        if(!isInstallCheck){
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The connection is asynchronous; results arrive in the listener after onCreate has
            // returned.
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // 설치 리퍼러의 설정을 종료합니다.
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only the OK response is handled; every other code leaves everything
                    // unchanged.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                val response = referrerClient.installReferrer
                                val referrerUrl = response.installReferrer
                                Dlog.e("referrerUrl - $referrerUrl")
                                val referrerClickTimestampSeconds = response.referrerClickTimestampSeconds
                                val installBeginTimestampSeconds = response.installBeginTimestampSeconds
                                val googlePlayInstantParam = response.googlePlayInstantParam
                                // installVersion can be null, so it defaults to an empty string
                                // before logging and analytics.
                                val installVersion = response.installVersion ?: ""

                                Dlog.e("referrerClickTimestampSeconds - $referrerClickTimestampSeconds")
                                Dlog.e("installBeginTimestampSeconds - $installBeginTimestampSeconds")
                                Dlog.e("googlePlayInstantParam - $googlePlayInstantParam")
                                Dlog.e("installVersion - $installVersion")

                                Hawk.put("referrer", referrerUrl)
                                setFirebaseAnalyticsByInstallApp(referrerUrl,
                                        referrerClickTimestampSeconds,
                                        installBeginTimestampSeconds,
                                        googlePlayInstantParam,
                                        installVersion)

                                setFirebaseLog("InstallReferrerResponse.OK referrer: $referrerUrl")
                                // Set after all logging succeeds, so an exception above skips it
                                // and leaves the check pending.
                                Hawk.put("isInstallCheck", true)
                            }catch (e: Exception){
                                setFirebaseCrashLogRecord(e)
                            }

                            // Reached after the try and catch, so the connection is closed whether
                            // or not reading the referrer threw.
                            referrerClient.endConnection()
                        }
                    }
                }
                // Play Store 서비스와의 연결이 끊겼습니다.
                override fun onInstallReferrerServiceDisconnected() {
                    // A disconnect is only logged; no reconnect is attempted.
                    setFirebaseLog("onInstallReferrerServiceDisconnected")
                }
            })
        }
    }

    /**
     * Must run before start branches. It also publishes deviceInfo to BaseApplication.device for
     * other screens.
     */
    fun onData(){
        deviceInfo = this.getDeviceInfo()
        BaseApplication.device = deviceInfo

        setFirebaseLog("deviceInfo: $deviceInfo")

        setFirebaseAnalyticsByPAGE_Splash()

        // Read before the notification and link parsing below, so later comparisons use the unit
        // saved by the last session.
        baseUnitId = Hawk.get("unitId", 0)

        /** 푸시알림 관련 추가권한설정시 제어 할 수 있는 채널을 발급해야 함.*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(NotificationChannel(getString(R.string.str_channel_id_sound), "소리 알림", NotificationManager.IMPORTANCE_HIGH))
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(getString(R.string.str_channel_id_silence), "무음 알림", NotificationManager.IMPORTANCE_HIGH).also { channel->
                    channel.setSound(null, null)
            })

            // Clears, then re-adds, four dynamic shortcuts on every launch. Each shortcut reopens
            // SplashActivity with ACTION_VIEW and an app-scheme URI, so a shortcut launch goes
            // through the deep-link parsing later in this method.
            ShortcutManagerCompat.removeAllDynamicShortcuts(this)

            val fanLogIntent = Intent(this, SplashActivity::class.java)
            // CLEAR_TOP removes activities above an existing SplashActivity in the task when a
            // shortcut reopens it.
            fanLogIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            fanLogIntent.action = Intent.ACTION_VIEW
            fanLogIntent.data = "${getString(R.string.str_app_scheme)}://fanLogPost".toUri()
            val shortcut1 = ShortcutInfoCompat.Builder(this, "id1")
                    .setShortLabel(getString(R.string.str_fanlog_write_title))
                    .setLongLabel(getString(R.string.str_fanlog_write_title))
                    .setIcon(IconCompat.createWithResource(this, R.drawable.blip_tapbar_fanlog_off))
                    .setIntent(fanLogIntent)
                    .build()


            val timelineIntent = Intent(this, SplashActivity::class.java)
            timelineIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            timelineIntent.action = Intent.ACTION_VIEW
            timelineIntent.data = "${getString(R.string.str_app_scheme)}://timeline/new".toUri()
            val shortcut2 = ShortcutInfoCompat.Builder(this, "id2")
                    .setShortLabel(getString(R.string.str_main_bottom_fanlog))
                    .setLongLabel(getString(R.string.str_main_bottom_fanlog))
                    .setIcon(IconCompat.createWithResource(this, R.drawable.blip_tapbar_timeline_off))
                    .setIntent(timelineIntent)
                    .build()

            val scheduleIntent = Intent(this, SplashActivity::class.java)
            scheduleIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            scheduleIntent.action = Intent.ACTION_VIEW
            scheduleIntent.data = "${getString(R.string.str_app_scheme)}://schedule".toUri()
            val shortcut3 = ShortcutInfoCompat.Builder(this, "id3")
                    .setShortLabel(getString(R.string.str_home_tab_schedule))
                    .setLongLabel(getString(R.string.str_home_tab_schedule))
                    .setIcon(IconCompat.createWithResource(this, R.drawable.blip_tapbar_artist_off))
                    .setIntent(scheduleIntent)
                    .build()

            val alarmIntent = Intent(this, SplashActivity::class.java)
            alarmIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            alarmIntent.action = Intent.ACTION_VIEW
            alarmIntent.data = "${getString(R.string.str_app_scheme)}://notifications".toUri()
            val shortcut4 = ShortcutInfoCompat.Builder(this, "id4")
                    .setShortLabel(getString(R.string.str_alarm_title))
                    .setLongLabel(getString(R.string.str_alarm_title))
                    .setIcon(IconCompat.createWithResource(this, R.drawable.blip_mainbar_alarm))
                    .setIntent(alarmIntent)
                    .build()


            // Pushed one by one, in the order id4, id3, id2, id1.
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut4)
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut3)
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut2)
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcut1)
        }

        try{
            // Everything from reading the extra to the transferId check sits inside the try; any
            // exception treats the launch as a normal one.
            isNotification = intent.getBooleanExtra("isNotification", false)
            if(isNotification) {
                // API 33 has a typed overload. Older versions cast with as?, so an extra of
                // another type gives null instead of throwing.
                val parcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("notificationData", NotificationsData::class.java)
                            else (intent.getParcelableExtra<Parcelable>("notificationData") as? NotificationsData)

                // Cleared first, so the flag becomes true again only when a parcel exists and its
                // transferId is confirmed. A missing transferId is passed as 0L.
                isNotification = false
                parcel?.let { data->
                    notificationsData = data
                    // The extra is dropped from this intent after it has been read.
                    intent.removeExtra("isNotification")
                    Dlog.e("notificationsData: $notificationsData")
                    val transferId = notificationsData.data?.transferId ?: 0L
                    isNotification = isConfirmTransferId(transferId)
                }
            }
        }catch (e: Exception){
            isNotification = false

            setFirebaseCrashLogRecord(e)
        }

        if(!isNotification) {
            // Links are parsed only for non-notification launches. An exact airbridge host is left
            // to the Airbridge callback and does not count as a deep link.
            intent.data?.let { uri ->
                if (uri.host == "airbridge") return@let

                deepLinkUri = uri
                isDeepLink = true
                // Tries unitId and then the lowercase unitid key. For example, ?unitid=12 gives
                // 12. A non-numeric value throws from toInt below, which is outside any try.
                var unitId = uri.getQueryParameter("unitId") ?: ""
                // 소문자 키(unitid)로도 확인
                if (unitId.isEmpty()) unitId = deepLinkUri?.getQueryParameter("unitId".lowercase(Locale.ROOT)) ?: ""
                Dlog.e("[$unitId] deepLinkUri: $deepLinkUri")
                if (unitId.isNotEmpty()) deepLinkUnitId = unitId.toInt()
            }
        }
        else{
            // Sends the notification's analytics label to Airbridge only when the notification has
            // one.
            notificationsData.data?.notification?.analyticsLabel?.let { analyticsLabel-> setAirbridgeAnalyticsByNotificationOpen(analyticsLabel) }

            try {
                // Looks the artist name up in the cached unit list by the notification's unit, and
                // uses an empty string when no unit matches.
                val artistName =
                    Hawk.get("unitList", arrayListOf<ArtistUnitsData>()).find { it.unitId == notificationsData.unitId }?.unitArtist?.name ?: ""

                val imageUrl = notificationsData.data?.notification?.imageUrl ?: ""
                // The image flag is 1 when the notification has a non-empty image URL and 0
                // otherwise.
                setFirebaseAnalyticsByNotificationOpen(notificationsData.unitId ?: 0,
                        artistName,
                        if (imageUrl.isNotEmpty()) 1 else 0,
                        notificationsData.data?.action?.type ?: "")
            }catch (e: Exception) {
                setFirebaseCrashLogRecord(e)
            }
        }

        // The token request is asynchronous. On failure it logs and leaves pushKey empty; on
        // success it saves the token to Hawk as PUSH_KEY.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
                return@addOnCompleteListener
            }
            pushKey = task.result.toString()
            Hawk.put("PUSH_KEY", pushKey)
            Dlog.e("pushKey: $pushKey")
        }
    }

    /**
     * Scans server entries in order and uses the first one whose OS and app ranges both contain
     * this device. lastVersion is updated from every entry visited up to that point, so the last
     * non-null one visited wins. A null list counts as empty and goes straight to onMe.
     */
    override fun initNext(dataList: ArrayList<InitData>?) {
        loading(false)

        val myData = deviceInfo

        for (data in dataList.orEmpty()) {
            val lastVersion = data.lastVersion
            if(lastVersion != null) BaseApplication.lastVersion = lastVersion

            val osVersion = data.constraints.osVersion
            val appVersion = data.constraints.appVersion

            // Bounds are inclusive. For example, OS range 26..34 with device version 30, and app
            // range 100..200 with code 150, matches.
            if (osVersion.min <= myData.version && myData.version <= osVersion.max && appVersion.min <= myData.code && myData.code <= appVersion.max) {
                this.initData = data

                // A matching entry without a message skips the notice and breaks out to onMe.
                data.complexMessage?.let { message->
                    val interval = data.interval
                    // A null or non-positive interval shows the notice on every launch. The return
                    // leaves onMe to confirmClick.
                    if (interval == null || interval <= 0L) {
                        // Not cancelable, so the only way forward is the confirm button, which
                        // calls confirmClick.
                        centerNoticeDialogFragment = CenterNoticeDialogFragment.newInstance(message, this@SplashActivity)?.apply { isCancelable = false }
                        centerNoticeDialogFragment?.show(supportFragmentManager, "init")
                        if (this.initData.action?.type == "showAppPage") {
                            setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(this.initData.id)
                        }
                        return
                    }
                    else {
                        // The interval is compared in seconds against the saved unix time. For
                        // example, a notice shown at 1000 with interval 3600 shows again from time
                        // 4600 on. The saved record is shared, so showing any interval notice
                        // restarts the wait.
                        val beforeInitNoticeData : InitNoticeData? = Hawk.get("initNoticeData")
                        val nowUnixTime =  Calendar.getInstance().timeInMillis / 1000
                        Dlog.e("beforeInitNoticeData: $beforeInitNoticeData, nowUnixTime: $nowUnixTime")
                        if (beforeInitNoticeData == null || (nowUnixTime - beforeInitNoticeData.unixTime) >= interval) {
                            centerNoticeDialogFragment =
                                CenterNoticeDialogFragment.newInstance(message, this@SplashActivity)?.apply { isCancelable = false }
                            centerNoticeDialogFragment?.show(supportFragmentManager, "init")
                            // Saves the entry id and the current time, which the check above reads
                            // on the next launch.
                            Hawk.put("initNoticeData", InitNoticeData(data.id, nowUnixTime))
                            if (this.initData.action?.type == "showAppPage") {
                                setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(this.initData.id)
                            }
                            return
                        }
                        else Dlog.e("통과")
                    }
                }

                // Stops at the first matching entry even when its notice was skipped because the
                // interval has not yet passed.
                break
            }
        }

        onMe()
    }

    /**
     * Chooses the route from saved flags. Preview users go to the Airbridge preview or the preview
     * main screen. Logged-in users with saved login data continue to unit selection. Users who are
     * not logged in get the Airbridge preview, onboarding when isFirst is unset, or the login
     * screen.
     */
    private fun onMe(){
        val isPreview : Boolean = Hawk.get("isPreview", false)
        if (isPreview) {
            if(airbridgeCategory == TYPE_AIRBRIDGE_NORMAL_PREVIEW) startNotLoginAirBridge()
            else {
                activityType = START_TYPE_PREVIEW_MAIN
                onNextStart()
            }
        }
        else{
            val isLogin : Boolean = Hawk.get("isLogin", false)
            if(isLogin){
                val loginData : LoginData? = Hawk.get("loginData", null)

                // isLogin without loginData is an inconsistent state, so all three login keys are
                // deleted and the user is sent to login.
                if (loginData == null) {
                    Hawk.delete("isLogin")
                    Hawk.delete("loginData")
                    Hawk.delete("isSocialLogin")

                    activityType = START_TYPE_LOGIN
                    onNextStart()
                }
                else meNextAfter(loginData)
            }
            else{
                val isFirst : Boolean = Hawk.get("isFirst", false)
                if(airbridgeCategory == TYPE_AIRBRIDGE_NORMAL_PREVIEW) startNotLoginAirBridge()
                else if(!isFirst) onBoardingStart()
                else{
                    activityType = START_TYPE_LOGIN
                    onNextStart()
                }

                // Runs after the navigation call, and only for users who are not signed in and
                // arrived through a deep link.
                if (isDeepLink) setFirebaseAnalyticsByDeepLink(deepLinkUri.toString(), 0, "notSignedIn")
            }
        }
    }

    /**
     * When the account's country and language match the device, it proceeds at once. Otherwise it
     * first sends a localization request, and the result arrives in localizationNext. A null login
     * leaves the splash without navigating.
     */
    override fun meNext(data: LoginData?) {
        if (data == null) return
        if (data.countryCode == deviceInfo.countryIso &&
            data.languageCode == deviceInfo.systemLanguage) {
            meNextAfter(data)
        }
        else {
            presenter.localization(LocalizationReq(deviceInfo.countryIso, deviceInfo.systemLanguage), data)
        }
    }

    override fun localizationNext(data: LocalizationData?, loginData: LoginData?) {
        // The localization result itself is not used. A null loginData returns without navigating.
        meNextAfter(loginData ?: return)
    }

    private fun meNextAfter(data: LoginData) {
    // Only regState 100 continues to unit selection; a null or any other value routes to
    // START_TYPE_REGIT.
    if (data.regState == null || data.regState != 100) {
        activityType = START_TYPE_REGIT
        onNextStart()
    } else {
        // Elvis binds tighter than in, so a null roles list checks against an empty list and
        // stores false.
        Hawk.put("blipContentAdmin", "blipContentAdmin" in data.roles ?: listOf())
        // Uses the unit list cached in Hawk rather than a fresh request and passes it straight to
        // favoriteArtistUnitsNext.
        val list = Hawk.get("unitList", arrayListOf<ArtistUnitsData>())
                favoriteArtistUnitsNext(list ?: arrayListOf())
    }
    }

    /**
     * The first unit becomes the current one in Hawk. An empty list sends the user to add an
     * artist.
     */
    override fun resetUnitList(unitList: ArrayList<ArtistUnitsData>) {
        if (unitList.isNotEmpty()) {
            val aData = unitList.first()
            Hawk.put("unitData", aData)
            Hawk.put("unitList", unitList)
            Hawk.put("unitId", aData.unitId)

            activityType = START_TYPE_NORAML_MAIN
            onNextStart()
        } else {
            activityType = START_TYPE_REGIT_ADD
            onNextStart()
        }
    }

    override fun revisionNext(data: RevisionData) {}

    /**
     * Picks the unit in this priority order: notification unit, deep-link unit, Airbridge unitId
     * if followed, then the saved unit. For example, with no notification, deepLinkUnitId 0, and
     * an Airbridge unitId of 12 that is in the list, 12 is chosen.
     */
    override fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>?) {
        unitList = dataList ?: arrayListOf()

        if(unitList.isEmpty() ) {
            activityType = START_TYPE_REGIT_ADD
            onNextStart()
        }
        else {
            // Defaults to "0" when absent; a non-numeric value makes toInt throw.
            val unitIdDeeplinkCheck = airbridgeUri?.getQueryParameter("unitId") ?: "0"
            val unitIdBridgeCheck = unitList.find { it.unitId == unitIdDeeplinkCheck.toInt() } != null
            unitId = when {
                isNotification && (notificationsData.unitId ?: 0) > 0 -> notificationsData.unitId ?: 0
                isDeepLink && deepLinkUnitId > 0 -> deepLinkUnitId
                unitIdBridgeCheck-> unitIdDeeplinkCheck.toInt()
                else -> baseUnitId
            }
            var isExistence = false

            // With no unit chosen, the first followed unit becomes current.
            if(unitId != 0) {
                val aData = unitList.find { it.unitId == unitId }

                // When the chosen unit is not followed, Hawk is left unchanged and isExistence
                // stays false.
                if (aData != null) {
                    isExistence = true
                    unitId = aData.unitId
                    fixedUnitId = unitId
                    fixedArtistUnitsData = aData

                    Hawk.put("unitId", fixedUnitId)
                    Hawk.put("unitData", fixedArtistUnitsData)
                }
            }
            else {
                Hawk.put("unitId", unitList.first().unitId)
                Hawk.put("unitData", unitList.first())
            }

            // A deep link to a unit the user does not follow opens registration for that unit
            // instead of the main screen.
            if(isDeepLink && deepLinkUnitId > 0 && !isExistence) {
                activityType = START_TYPE_DEEPLINK_REGIT
                onNextStart()
            }
            else{
                activityType = START_TYPE_NORAML_MAIN
                onNextStart()
            }
        }
    }

    /**
     * Launches the screen for activityType. Most branches call finishAffinity so the splash and
     * everything below it in the task close, and the fade-out transition is applied only below API
     * 33.
     */
    private fun onNextStart(){
        if(activityType == START_TYPE_REGIT) {
            val intent = Intent(this, JoinActivity::class.java)
            intent.putExtra("type", RegitActivity.TYPE_SOCIAL_LOGIN)
            startActivity(intent)
            finishAffinity()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                overridePendingTransition(0, R.anim.splash_fade_out)
            }
        }
        else if(activityType == START_TYPE_REGIT_ADD) {
            val intent = Intent(this, JoinActivity::class.java)
            intent.putExtra("type", RegitActivity.TYPE_ARTIST_ADD)
            startActivity(intent)
            finishAffinity()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                overridePendingTransition(0, R.anim.splash_fade_out)
            }
        }
        else if(activityType == START_TYPE_NORAML_MAIN) {
            // Starts the offerwall with the saved profile's user id before the main screen opens.
            TnkAdManager.setContext(this)
            TnkAdManager.startOfferWall(hawkProfile().userId)

            val intent = Intent(this, MainActivity::class.java)
            /** 메인 시작시 푸시알림 시작 */
            if (isNotification) {
                val title = notificationsData.title ?: ""
                val body = notificationsData.body ?: ""
                val myType = notificationsData.type
                val isSchedule = notificationsData.isSchedule
                setFirebaseAnalyticsMultiValue(
                        "notification_read",
                        mapOf(
                            "read_type"  to 1,
                            "type"  to myType,
                            "title"  to title,
                            "body" to body,
                            "is_schedule" to isSchedule
                            )
                )

                // Takes the notification's top-level unit first and its data unit second, with 0
                // when both are null.
                val unitId = notificationsData.unitId ?: notificationsData.data?.unitId ?: 0

                // For a different unit, Hawk is updated and the unit context is fetched first.
                // MainActivity is then opened from artistUnitsContextAndCommonNext. The same unit,
                // or 0, opens MainActivity directly with the notification extras.
                if (unitId > 0 && baseUnitId != unitId) {
                    val aData = unitList.find { it.unitId == unitId }
                    if (aData != null) {
                        Hawk.put("unitId", unitId)
                        Hawk.put("unitData", aData)
                    }
                    presenter.artistUnitsContextAndCommon(unitId,
                        CommonCall(
                            isCallArtistUnitsContext = true,
                            isCallRevision = RevisionCall(isCallContentChannel = true, isCallMember = true)
                        ),
                        PushTokenReq("android", if (pushKey.isEmpty()) "" else pushKey)
                    )
                } else {
                    intent.putExtra("isNotification", true)
                    intent.putExtra("notificationData", notificationsData)
                    startActivity(intent)
                    finishAffinity()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        overridePendingTransition(0, R.anim.splash_fade_out)
                    }
                }
            } else if (isDeepLink) {
                /** 메인 시작시 딥링크 시작 */
                if (deepLinkUnitId > 0 && baseUnitId != deepLinkUnitId) {
                    // Same flow as the notification case, using the deep-link unit.
                    val aData = unitList.find { it.unitId == deepLinkUnitId }
                    if (aData != null) {
                        Hawk.put("unitId", deepLinkUnitId)
                        Hawk.put("unitData", aData)
                    }
                    presenter.artistUnitsContextAndCommon(deepLinkUnitId,
                        CommonCall(
                            isCallArtistUnitsContext = true,
                            isCallRevision = RevisionCall(isCallContentChannel = true, isCallMember = true)
                        ),
                        PushTokenReq("android", if (pushKey.isEmpty()) "" else pushKey)
                    )
                } else {
                    intent.putExtra("deepLinkUri", deepLinkUri.toString())
                    startActivity(intent)
                    finishAffinity()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        overridePendingTransition(0, R.anim.splash_fade_out)
                    }
                }
            } else {
                /** 메인 시작 */
                startActivity(intent)
                finishAffinity()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    overridePendingTransition(0, R.anim.splash_fade_out)
                }
            }
        }
        else if(activityType == START_TYPE_LOGIN) {
            // Social-login users without an Airbridge link go to JoinActivity; with a link they go
            // to RegitActivity carrying the Airbridge extras. Other users go to LoginActivityV2
            // with any deep link.
            val isSocialLogin : Boolean = Hawk.get("isSocialLogin", false)
            if(isSocialLogin) {
                var i = Intent(this, if(airbridgeCategory == TYPE_NOT_AIRBRIDGE) JoinActivity::class.java else RegitActivity::class.java)
                if(airbridgeCategory == TYPE_NOT_AIRBRIDGE) {
                    i.putExtra("type", RegitActivity.TYPE_SOCIAL_LOGIN)
                } else setAirBridgeInfo(i)

                startActivity(i)
                finishAffinity()
            }
            else {
                var i = Intent(this,LoginActivityV2::class.java)
                if (deepLinkUri != null) i.putExtra("deepLinkUri", deepLinkUri.toString())

                setAirBridgeInfo(i)

                startActivity(i)
                finishAffinity()
            }
            // Shared by both login branches above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                overridePendingTransition(0, R.anim.splash_fade_out)
            }
        }
        else if(activityType == START_TYPE_PREVIEW_MAIN) {
            // Preview main screen, with any deep link and Airbridge extras attached.
            val intent = Intent(this, MainActivity::class.java)
            if (isDeepLink) {
                intent.putExtra("deepLinkUri", deepLinkUri.toString())
            }
            setAirBridgeInfo(intent)

            startActivity(intent)
            finishAffinity()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                overridePendingTransition(0, R.anim.splash_fade_out)
            }
        }
        else if(activityType == START_TYPE_DEEPLINK_REGIT) {
            // Registration for a unit that a deep link named but the user does not follow.
            val intent = Intent(this, RegitActivity::class.java)
            intent.putExtra("type", RegitActivity.TYPE_DEEP_LINK)
            intent.putExtra("deepLinkUnitId", deepLinkUnitId)
            intent.putExtra("deepLinkUri", deepLinkUri.toString())
            // When the splash is the task root and the user follows units, MainActivity is placed
            // beneath RegitActivity so back leads to the main screen. Otherwise only RegitActivity
            // is started.
            if(isTaskRoot) {
                if(unitList.size > 0) {
                    val mainIntent = Intent(this, MainActivity::class.java)

                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntentWithParentStack(mainIntent)
                    stackBuilder.addNextIntent(intent)
                    stackBuilder.startActivities()
                    finishAffinity()
                }
                else {
                    startActivity(intent)
                    finish()
                }
            }
            else {
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Filled by setAirBridgePreview and written to Hawk by commonFixeData. fixedCommonCall is
     * lateinit and assigned only in setAirBridgePreview, so commonFixeData must run after it.
     */
    private lateinit var fixedCommonCall: CommonCall
    private var fixedArtistUnitsContextData : ArtistUnitsContextData?                   = null
    private var fixedArtistBannerDataList : ArrayList<ArtistBannerData>?                = null
    private var fixedContentChannelList : ArrayList<ContentChannel>?                    = null
    private var fixedMemberList : ArrayList<Member>?                                    = null
    private var fixedArtistQuickCommentDataList : ArrayList<ArtistQuickCommentData>?    = null
    private var fixedNotificationArrivalData : NotificationArrivalData?                 = null
    private var fixedBlockData : BlockData?                                             = null
    private var fixedNudgeData : NudgeWriteData?                                        = null
    private var fixedPopupData : PopupData?                                             = null
    /**
     * Used as the suffix of the per-unit Hawk keys. It is set by favoriteArtistUnitsNext and by
     * artistUnitsNext.
     */
    private var fixedUnitId = 0
    private var fixedArtistUnitsData : ArtistUnitsData? = null

    /**
     * Saves the profile, registers its user id with Crashlytics, Firebase Analytics, Facebook and
     * Airbridge, and caches lists under per-unit keys. Then it opens MainActivity in a fresh task,
     * carrying the notification or deep link that caused the unit switch.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        data.artistUnitsContextData?.let { artistUnitsContextData->
            Hawk.put("profile", artistUnitsContextData.profile)

            /** 크래시리틱스 유저ID 등록 */
            FirebaseCrashlytics.getInstance().setUserId(artistUnitsContextData.profile.userId)

            /** 파이어베이스 로그 유저ID 등록 */
            BaseApplication.firebaseAnalytics.setUserId(artistUnitsContextData.profile.userId)

            /** Facebook analytics 유저 아이디 등록 */
            AppEventsLogger.setUserID(artistUnitsContextData.profile.userId)

            /** Airbridge analytics 유저 등록 */
            Airbridge.getCurrentUser().id = artistUnitsContextData.profile.userId

            Hawk.put("memberList", artistUnitsContextData.members)
        }

        data.contentChannelList?.let {
            // For example, fixedUnitId 7 gives the key contentChannel7.
            Hawk.put("contentChannel${fixedUnitId}", it)
        }

        data.memberList?.let {
            Hawk.put("memberListAll${fixedUnitId}", it)
        }

        val intent = Intent(this, MainActivity::class.java)
        if(isNotification) {
            intent.putExtra("isNotification", true)
            intent.putExtra("notificationData", notificationsData)
        }
        else if(isDeepLink) intent.putExtra("deepLinkUri", deepLinkUri.toString())

        // NEW_TASK with CLEAR_TASK replaces the whole task, so no earlier screen remains under the
        // main screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finishAffinity()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this@SplashActivity)
        } else {
            onHideLoading()
        }
    }

    /**
     * A 401 response sends the user to login; any other error shows its message and closes the
     * app's task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if(data.code == 401){
            activityType = START_TYPE_LOGIN
            onNextStart()
        }
        else{
            onToastCustom(data.message)
            finishAffinity()
        }
    }

    /**
     * A failed init skips the notice check and goes straight to the login and unit decision.
     */
    override fun errorInit() {
        onMe()
    }

    override fun crash() {
        loading(false)
        onToastCustom(getString(R.string.str_common_error_1))
        finishAffinity()
    }

    /**
     * Allows exactly one retry of the init call after a delay.
     */
    var isRetryApi = false

    /**
     * The first delay retries init; a second one shows an error and closes.
     */
    override fun delay() {
        loading(false)
        if(isRetryApi){
            onToastCustom(getString(R.string.str_common_error_1))
            finishAffinity()
        }
        else{
            isRetryApi = true
            presenter.init(getString(R.string.url_init))
        }
    }

    /**
     * For a showAppPage action it logs the press and opens this package's store page; a missing
     * handler is only recorded. Either way it then continues through onQuitAfterDismiss.
     */
    override fun confirmClick() {
        if(initData.action?.type == "showAppPage"){
            setFirebaseAnalyticsByShowAppPageButtonPressed(initData.id)

            try {
                startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${packageName}".toUri()))
            }
            catch (e: ActivityNotFoundException) {
                setFirebaseCrashLogRecord("splash play store url")
            }
        }

        onQuitAfterDismiss()
    }

    /**
     * Entries flagged quitAfterDismiss close the app; the others continue to onMe.
     */
    private fun onQuitAfterDismiss(){
        if(initData.quitAfterDismiss) finishAffinity()
        else{
            onMe()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Saves the key before the browse calls that follow. A null key stops the preview chain and
     * leaves the splash open.
     */
    override fun commonApiKeyNext(data: CommonApiKey?) {
        if (data == null) return
        Hawk.put("commonApiKey", data.key)
        browsePresenter.artistUnits()
    }

    /**
     * Uses the Airbridge unit when it is in the list; otherwise it picks index 0 to 4 at random.
     * For example, unitId 12 missing from the list gives dataList[nextInt(5)].
     */
    override fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {
        val unitIdTe = airbridgeUri?.getQueryParameter("unitId") ?: "0"
        getRegitArtistOrder("like", dataList)
        val randomCount = Random.nextInt(5)

        previewUnitData = dataList.find { it.unitId == unitIdTe.toInt() } ?: dataList[randomCount]
        fixedUnitId = previewUnitData.unitId
        browsePresenter.members(fixedUnitId)
    }

    private lateinit var previewUnitData : ArtistUnitsData
    private lateinit var previewMemberList : ArrayList<Member>

    /**
     * Keeps the members for the preview profile and continues the chain.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        previewMemberList = dataList
        airbridgeNextCall()
    }

    /**
     * The preview chain continues in onlyAirBridgeRevisionNext.
     */
    private fun airbridgeNextCall() {
        browsePresenter.revision(fixedUnitId, true)
    }

    override fun onlyAirBridgeRevisionNext(data: RevisionData) {
        // Builds the CommonCall for this unit from the server revisions, tagged as a browse
        // preview view.
        val commonCall = data.revisions.getCommonCall(fixedUnitId, viewTag = "browse", isPreview = true)
        browsePresenter.artistUnitsContextAndCommon(fixedUnitId, commonCall,true)
    }

    override fun onlyAirBridgeArtistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        setAirBridgePreview(data, commonCall)
    }

    /**
     * Builds a preview profile from saved loginData, or from a placeholder id made from the link's
     * unitId. For example, unitId 12 gives blip_test_user_12. It then stores everything through
     * commonFixeData and opens the preview main screen.
     */
    private fun setAirBridgePreview(data: CommonData, commonCall: CommonCall) {
        val queryParameter = airbridgeUri?.getQueryParameter("unitId") ?: ""
        val id = "blip_test_user_$queryParameter"
        val loginData : LoginData = Hawk.get("loginData", LoginData(id, "blip"))
        fixedArtistUnitsContextData = ArtistUnitsContextData(fixedUnitId, Profile(loginData.id, loginData.nickname, null, null, null, null, null), previewMemberList)

        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = previewMemberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedCommonCall = commonCall

        fixedArtistUnitsData = previewUnitData

        commonFixeData()

        setFirebaseAnalyticsBySignupInBrowse()

        // The unit list becomes just the preview unit, and the preview flags are set for later
        // launches.
        Hawk.put("unitList", arrayListOf(fixedArtistUnitsData!!))
        Hawk.put("isPreview", true)
        Hawk.put("isPreviewArtist$fixedUnitId", true)
        activityType = START_TYPE_PREVIEW_MAIN
        onNextStart()
    }

    /**
     * Writes the cached fixed* values to Hawk under global or per-unit keys; null values are
     * skipped.
     */
    private fun commonFixeData() {
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)

        fixedArtistUnitsContextData?.let {
            Hawk.put("profile", it.profile)

            /** 크래시리틱스 유저ID 등록 */
            FirebaseCrashlytics.getInstance().setUserId(it.profile.userId)

            /** 파이어베이스 로그 유저ID 등록 */
            BaseApplication.firebaseAnalytics.setUserId(it.profile.userId)

            /** Facebook analytics 유저 아이디 등록 */
            AppEventsLogger.setUserID(it.profile.userId)

            /** Airbridge analytics 유저 등록 */
            Airbridge.getCurrentUser().id = it.profile.userId

            Hawk.put("memberList", it.members)
        }

        fixedArtistBannerDataList?.let {
            Hawk.put("bannerList${fixedUnitId}", it)
        }

        fixedContentChannelList?.let {
            Hawk.put("contentChannel${fixedUnitId}", it)
        }

        fixedMemberList?.let {
            Hawk.put("memberListAll${fixedUnitId}", it)
        }

        fixedArtistQuickCommentDataList?.let {
            Hawk.put("quickCommentList${fixedUnitId}", it)
        }

        fixedNotificationArrivalData?.let {
            // Only the result flag is kept for each unit.
            Hawk.put("isNotificationArrival${fixedUnitId}", it.result)
        }

        fixedBlockData?.let {
            Hawk.put("blockData", it)
        }

        fixedNudgeData?.let {
            Hawk.put("fixedNudgeData", it)
        }

        fixedPopupData?.let {
            Hawk.put("fixedPopupData", it)
        }

        // Records the call time for this unit through setCommonCallTime.
        fixedCommonCall.setCommonCallTime(fixedUnitId)
    }

    /**
     * Reuses an existing preview login when the link's unitId equals the suffix after
     * blip_test_user_ in the saved id. For example, saved id blip_test_user_12 splits into "" and
     * "12", and link unitId 12 goes straight to the preview main screen. A missing login or unitId
     * fetches a new preview.
     */
    private fun startNotLoginAirBridge(){
        val unitID = airbridgeUri?.getQueryParameter("unitId")
        val loginData : LoginData? = Hawk.get("loginData", null)
        val id = loginData?.id?.split("blip_test_user_")?.lastOrNull() ?: "0"

        if (loginData == null || unitID != id ) presenter.commonApiKey()
        else {
            activityType = START_TYPE_PREVIEW_MAIN
            onNextStart()
        }
    }

    /**
     * Adds the Airbridge link data to the next screen's intent. It does nothing unless the link is
     * a normal preview or an invite mission.
     */
    private fun setAirBridgeInfo(intent: Intent) {
        when (airbridgeCategory) {
            TYPE_AIRBRIDGE_NORMAL_PREVIEW -> {
                val unitIdDeeplinkCheck =  airbridgeUri?.getQueryParameter("unitId") ?: "0"
                // A missing unitId becomes 0, and a non-numeric one makes toInt throw.
                val unitId = unitIdDeeplinkCheck.toInt()
                val url = airbridgeUri?.getQueryParameter("url")
                val unitDataIsTime = unitList.find { it.unitId == unitId } != null
                intent.putExtra("unitId", unitId)
                intent.putExtra("airbridgeUrl", url)
                // Asks the next screen to open following when the user already follows units but
                // not this one.
                if (unitList.isNotEmpty() && !unitDataIsTime) intent.putExtra("needOpenFollowActivity", true)
            }
            TYPE_AIRBRIDGE_INVITE_MISSION -> {
                // toIntOrNull turns a missing or non-numeric unitId into null instead of throwing.
                val unitId = airbridgeUri?.getQueryParameter("unitId")?.toIntOrNull()
                val userId = airbridgeUri?.getQueryParameter("userId")

                intent.putExtra("unitId", unitId)
                intent.putExtra("missionUserId", userId)
                intent.putExtra("type", RegitActivity.TYPE_INVITE_MISSION_JOIN)
            }
        }
    }

    companion object {
        private const val QUERY_UNIT_ID = "unitId"
    }
}
