/*
 * Drives the app settings screen: it fills account, version, subscription, phone and notice rows
 * from values stored with Hawk and from SettingAppPresenter, and wires each row to the screen it
 * opens. onCreate registers with EventBus and calls start(), which loads local data and builds the
 * top banner carousel before the presenter sends the notice, alarm and user info requests whose
 * results come back through the SettingAppContract.View callbacks. On API 24 and later each
 * onResume rebuilds the banner list, with an invite banner while its period is active and a
 * notification banner while notifications are off. onResume also restarts a five-second
 * auto-scroll timer, which onPause cancels. Logout, unit unfollow and some server error codes end
 * by restarting at SplashActivity with finishAffinity.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kakao.sdk.user.UserApiClient
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.navercorp.nid.NaverIdLoginSDK
import com.orhanobut.hawk.Hawk

import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ContentBannerAdapter
import me.brilelia.blip.databinding.ActivitySettingAppBinding
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.dialog.CenterConfirmDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.AlarmSettingEvent
import me.brilelia.blip.eventbus.TranslateChangedEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.Chat.VerificationNationModel
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesNewData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.presenter.SettingAppPresenter
import me.brilelia.blip.presenter.contract.SettingAppContract
import me.brilelia.blip.util.*
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract and receives the logout dialog's confirm and the banner
 * adapter's clicks. The lateinit fields below are set during start(), so anything that touches
 * them must run after it.
 */
class SettingAppActivity :  BaseActivityV2<ActivitySettingAppBinding>(bindingFactory = ActivitySettingAppBinding::inflate), SettingAppContract.View, CenterConfirmDialogFragment.ConfirmClickListener,
    ContentBannerClickListener {

    /**
     * Read from Hawk once, on first access. A later change to the stored unitId is not seen by
     * this instance, and unitRemoveCallback compares against this cached value.
     */
    val unitId by lazy { settingAppUnitId() }
    private lateinit var contentBannerTopData : ContentBannerData
    private lateinit var contentBannerAdapter: ContentBannerAdapter
    private var timer : Timer? = null
    /**
     * Index of the banner page last snapped to. The scroll listener in onData updates it, and the
     * timer uses it to pick the next page.
     */
    var innerPosition = 0
    private val bannerLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }


    /**
     * Registered as a property initializer so that the registration happens before the activity
     * starts, which the Activity Result API requires. A RESULT_OK return shows the success dialog.
     */
    private val subscribeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                SubscribeSuccessDialogFragment.newInstance().show(supportFragmentManager, "subscribe_success")
            }
        }

    private lateinit var googleSignInClient: GoogleSignInClient
    private var alarmData : AlarmData? = null
    private var isSubscribed = false
    private var isAdmin = false
    private var isEventBus = false
    private lateinit var presenter: SettingAppPresenter
    private var req : AlarmReq? = null
    private var noticeId = 0

    @Volatile
    var nationList = ArrayList<VerificationNationModel>()
    private lateinit var profile: Profile
    private lateinit var data: LoginData

    /**
     * Hides the new-notice dot and stores the latest notice id received in noticesNewNext.
     * noticesNewNext then keeps the dot hidden until a higher id arrives.
     */
    private var onClickVNotice = View.OnClickListener {
        binding.vNoticeNew.visibility = View.GONE
        Hawk.put("noticeId", noticeId)
        startActivity(Intent(this, NoticeActivity::class.java))
    }

    private var onClickVCustomer = View.OnClickListener {
        startActivity(Intent(this, CustomerActivity::class.java))
    }

    private var onClickVAlarmSetting = View.OnClickListener {
        startActivity(Intent(this, AlarmSettingActivity::class.java))
        setFirebaseAnalyticsByMenuButtonPressed("notificationSettings", "appSettings")
    }

    private var onClickVArtist = View.OnClickListener {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "2")
        startActivity(intent)
    }

    private var onClickVBlock = View.OnClickListener {
        startActivity(Intent(this, BlockUserActivity::class.java))
    }

    private var onClickVTranslate = View.OnClickListener {
        startActivity(Intent(this, TranslateActivity::class.java))
    }

    private var onClickVAgree = View.OnClickListener {
        val intent = Intent(this, AgreeActivity::class.java)
        intent.putExtra("type", "agree")
        startActivity(intent)
    }

    /**
     * Opens the library-license screen built from the libraries detected in the app, then logs the
     * page view.
     */
    private var onClickVLicense = View.OnClickListener {
        LibsBuilder()
            .withAutoDetect(true)
            .withLicenseShown(true)
            .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
            .withAboutIconShown(true)
            .withAboutAppName("블립")
            .start(this)
        setFirebaseAnalyticsByPAGE_License()
    }

    /**
     * Passes this activity as the confirm listener. Confirming calls confirmClick, which starts
     * presenter.logout; the result later arrives in logoutNext.
     */
    private var onClickTvLogout = View.OnClickListener {
        CenterConfirmDialogFragment.newInstance(getString(R.string.str_setting_app_logaout_message), this)
            .show(supportFragmentManager, "logout")
    }

    private var onClickTvLeave = View.OnClickListener {
        val intent = Intent(this, LeaveActivity::class.java)
        startActivity(intent)
    }

    private var onClickTvVersion = View.OnClickListener {
        gotoPlayStroe()
    }

    override fun confirmClick() {
        presenter.logout()
    }

    /**
     * Positions at or past the list size are ignored. Only type-2 banners act. For 'notification',
     * touchMillis is stamped before the permission check so the denial handler can measure how
     * soon the answer came. For 'inviteFriend', InviteFriendActivity opens while the invite period
     * is active and InviteActivity otherwise, both with where=settings.
     */
    override fun contentBannerItemClick(where: String, position: Int) {
        if (contentBannerTopData.banners.size > position) {
            val data = contentBannerTopData.banners[position]
            Dlog.e("data: $data")
            when (data.type) {
                2 -> {
                    if (data.link == "notification") {
                        // Must be set before the request is launched, because the launcher
                        // callback measures the denial time from it with a 1000 ms window.
                        touchMillis = System.currentTimeMillis()
                        permissionNotificationSettingAppCheck()
                       setFirebaseAnalyticsByCommonBannerPressed(9999,"notification", "top", contentBannerTopData.banners.size, position, data.link)
                    } else if(data.link == "inviteFriend") {
                        if (isInviteFriendStartTimeAndEndTimeRange()) {
                            val intent = Intent(this, InviteFriendActivity::class.java)
                            intent.putExtra("where", "settings")
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, InviteActivity::class.java)
                            intent.putExtra("where", "settings")
                            startActivity(intent)
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Time of the last notification-banner tap, in epoch milliseconds; it stays 0 until the first
     * tap.
     */
    private var touchMillis = 0L
    /**
     * A grant calls onResume directly so that the banner list is rebuilt at once and the
     * notification banner drops out. On denial the 1000 ms window decides what happens when no
     * rationale is to be shown. A denial 300 ms after the tap opens the app details screen, while
     * one 2 seconds later is left alone.
     */
    private val notificationSettingAppRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                onResume()
            } else {
                // PERMISSION DENIED
                // 다시 묻지 않음 상태에서 배너를 누른 직후 거부되면 앱 정보 화면으로 이동
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS,
                    ) && System.currentTimeMillis() - touchMillis < 1000
                ) {
                    onSettingApp()
                }
            }
        }

    /**
     * Android 13 이상은 알림 권한을 요청하고, 그 이하는 앱 정보 화면으로 이동
     */
    private fun permissionNotificationSettingAppCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The when compares the constant against checkSelfPermission's result, so the first
            // branch means the permission is already held and nothing is requested.
            when (PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                ) -> {
                    // 추가 권한 없이 사용
                }

                else -> {
                    permissionNotificationSettingApp(this)
                }
            }
        } else {
            onSettingApp()
        }
    }

    /**
     * Can check the permission for any passed activity, but the request always goes through this
     * activity's launcher, whose result lands in the callback above.
     */
    fun permissionNotificationSettingApp(
        activity: Activity
    ) {
        when (PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.POST_NOTIFICATIONS,
            ) -> {
                // 추가 권한 없이 사용
            }

            else -> {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        android.Manifest.permission.POST_NOTIFICATIONS,
                    )
                ) {
                    notificationSettingAppRequestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)

                } else {
                    notificationSettingAppRequestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }
    /**
     * 해당 앱 정보 화면으로 이동
     */
    private fun onSettingApp() {
        // Builds a package: URI from packageName so that the system app-details page opens for
        // this app.
        val intent =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null),
            )
        // NEW_TASK lets the settings page start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }



    /**
     * Unregisters from EventBus, matching the register in onCreate. It also clears the presenter's
     * disposables before the activity is torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }


    /**
     * Runs after onCreate, so contentBannerTopData and contentBannerAdapter are already set. On
     * API 24 and later the list is cleared and refilled. With notifications off, the alarm banner
     * goes in at index 0 and the invite banner is then inserted before it, giving [invite, alarm]
     * while the invite period is active. Below API 24 the list stays as onData built it. The timer
     * restarts in both cases, since the page count may have changed.
     */
    override fun onResume() {
        isSubscribed = hawkIsSubscribed()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val enabled = manager.areNotificationsEnabled()

            if (enabled) {
                contentBannerTopData.banners.clear()
                setInviteFriendBanner()
                setBannerAdapter()
            } else {
                contentBannerTopData.banners.clear()
                setAlarmBanner()
                setInviteFriendBanner()
                setBannerAdapter()
            }
        }
        startTimer()
        super.onResume()
    }

    /**
     * Adds a 'notification' banner at the front. Its drawable depends on the language: one for ko,
     * one for ja and the English one for any other language. The image is then passed to
     * getBannerRatio together with contentBannerTopData.
     */
    private fun setAlarmBanner(){
        val language = getLanguage()
        val imageUrl =
            when (language) {
                "ko" -> {
                    getResourceUri(R.drawable.blip_thinbnr_alarm_kor, this)
                }
                "ja" -> {
                    getResourceUri(R.drawable.blip_thinbnr_alarm_jap, this)
                }
                else -> {
                    getResourceUri(R.drawable.blip_thinbnr_alarm_eng, this)
                }
            }
        val imageUri = imageUrl.toUri()

        // Only the image, the link and type 2 are filled. The type and the link are what
        // contentBannerItemClick matches on.
        val item =
            Banner(
                "",
                "",
                "",
                Image(imageUri = imageUri),
                "notification",
                "",
                2,
            )
        contentBannerTopData.banners.add(0, item)

        getBannerRatio(imageUri, contentBannerTopData, this@SettingAppActivity)
    }

    /**
     * Shows the page counter only when there are at least two banners. With any banner, the block
     * gets a 10 dp top margin and the list takes the height stored in contentBannerTopData. With
     * none, the margin is zero and the list shrinks to 1 pixel. The adapter is then told that the
     * whole list changed.
     */
    private fun setBannerAdapter(){
        binding.clPage.visibility =
            if (contentBannerTopData.banners.size > 1) View.VISIBLE else View.GONE
        binding.tvTotal.text = "${contentBannerTopData.banners.size}"
        if (contentBannerTopData.banners.size > 0) {
            (binding.clBanner.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, dp2px(10f, this@SettingAppActivity).toInt(), 0, 0)

            binding.rvMain.layoutParams = binding.rvMain.layoutParams.apply {
                height = contentBannerTopData.height
            }
        } else {
            (binding.clBanner.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            binding.rvMain.layoutParams = binding.rvMain.layoutParams.apply {
                height = 1
            }
        }
        contentBannerAdapter.notifyDataSetChanged()
    }

    /**
     * Stops auto-scrolling while the screen is not in the foreground; onResume starts a fresh
     * timer.
     */
    override fun onPause() {
        timer?.cancel()
        super.onPause()
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so each call cancels the old timer
     * and creates a new one. Auto-scroll runs only with two or more items: the first step comes
     * after 5 seconds and then every 5 seconds, on the UI thread. With 3 banners and innerPosition
     * 2, the next step scrolls back to 0; from 0 it goes to 1. Only the scroll listener moves
     * innerPosition.
     */
    private fun startTimer() {
        timer?.cancel()
        try {
            if (contentBannerAdapter.itemCount > 1) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() = runOnUiThread {
                        try {
                            if (innerPosition == contentBannerAdapter.itemCount - 1) {
                                binding.rvMain.smoothScrollToPosition(0)
                            } else {
                                binding.rvMain.smoothScrollToPosition(innerPosition + 1)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }, 5000, 5000)
            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Registers with EventBus before start(); the matching unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * On API 35 and later the status bar is set up through setStatusBar. Earlier versions size the
     * vStatus spacer to the status bar height and pass that height on to the header.
     */
    private fun onStatusHeight() {
        // 하위 호환성을 위해 용
        setFullscreen(window, true)
        window.statusBarColor = Color.TRANSPARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setStatusBar(this, this, android.R.color.transparent, true)
        } else {
            // Icon colors
            setStatusBarDarkIcons(window, isWhiteBkIcon = true)
            // Status bar height
            val statusBarHeight = resources.getStatusBarHeight()
            binding.vStatus.layoutParams =
                binding.vStatus.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = statusBarHeight
                }
            // Padding/margin
            setStatusBarHeight(statusBarHeight, binding.vHeader)
        }
    }

    /**
     * Order matters. onData creates the banner data, adapter, profile and login data that
     * onResume, the presenter callbacks and the observer rely on, and it runs before the presenter
     * is created and its requests are sent.
     */
    override fun start() {
        onStatusHeight()

        socialInit()
        onTranslate()
        parseNationJson()
        onData()
        onClick()

        presenter = SettingAppPresenter(this)
        presenter.view = this
        presenter.noticesNew()
        presenter.alarmGeneral()
        presenter.getMeInfo()
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and stop once it is destroyed.
        presenter.userInfoLiveData.observe(this) {
            // Requires a nation entry whose isoTwo equals countryCode; without one, or before the
            // list is parsed, the phone row stays hidden.
            val verificationNationModel = nationList.firstOrNull { nation ->  nation.isoTwo == it.countryCode }
            binding.phoneLay.isVisible = !it.phoneNumber.isNullOrEmpty() && verificationNationModel != null
            if(verificationNationModel != null && binding.phoneLay.isVisible){
                // The first character of the stored number is dropped, so "01012345678"
                // is shown as "<code> 1012345678".
                binding.tvPhone.text = "${verificationNationModel.code} ${it.phoneNumber!!.substring(1, it.phoneNumber!!.length)}"
                binding.tvPhoneFlag.text = verificationNationModel.flag
            }
            // Only the first subscription is used. A null or empty list leaves the Super Blip row
            // as it is.
            val subscription = it.subscriptions?.firstOrNull()
            subscription?.let { sub ->
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                val formatterStartTimeWrite = SimpleDateFormat("yyyy.MM.dd")
                val formatterEndTimeWrite = SimpleDateFormat("yyyy.MM.dd HH:mm")
                val seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul")
                if (sub.startTime.isNotEmpty() && sub.endTime.isNotEmpty()) {
                    // substring(0, 23) keeps exactly the date, time and millisecond part and drops
                    // any suffix after it. A time string shorter than 23 characters makes
                    // substring throw.
                    val startTime = formatter.parse(sub.startTime.substring(0, 23))
                        ?.let { date -> formatterStartTimeWrite.format(Date(date.time + seoulTimeZone.getOffset(date.time))) }
                    val endTime = formatter.parse(sub.endTime.substring(0, 23))
                        ?.let { date -> formatterEndTimeWrite.format(Date(date.time + seoulTimeZone.getOffset(date.time))) }
                    binding.SuperBlipLay.visibility = View.VISIBLE
                    binding.tvSuperBlip.text = "$startTime ~ $endTime"
                    // 저장된 만료일과 같고 알림으로 들어온 경우가 아니면 레드닷 숨김
                    val lastSubscriptionEndTime = Hawk.get<String?>("subscriptionEndTime", "") ?: ""
                    val isNotification = intent.getBooleanExtra("isNotification", false)
                    // The comparison uses the formatted end text, so it matches the stored value
                    // only when the end time is the same to the minute. On the first visit the
                    // stored default is empty, so the dot shows and the new end time is saved.
                    if(endTime == lastSubscriptionEndTime && !isNotification ){
                        binding.vSuperBlipRedDoty.visibility = View.GONE
                    } else {
                        binding.vSuperBlipRedDoty.visibility = View.VISIBLE
                        Hawk.put("subscriptionEndTime", endTime)
                    }
                } else {
                    binding.SuperBlipLay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the verification_nation raw JSON on the IO dispatcher and replaces nationList in one
     * assignment. Readers therefore see either the old list or the full new one.
     */
    private fun parseNationJson(){
        CoroutineScope(Dispatchers.IO).async {
            val jsonString =
                BufferedReader(InputStreamReader(resources.openRawResource(R.raw.verification_nation))).use { it.readText() }
            val gson = Gson()
            nationList = gson.fromJson(
                jsonString, object : TypeToken<java.util.ArrayList<VerificationNationModel>>() {}.type
            )

            profile.verified
        }
    }


    /**
     * The client built here is used only in logoutNext, to sign the Google account out. The same
     * server client id is requested for both the ID token and the server auth code.
     */
    private fun socialInit(){
        // Google
        val googleServerClientId = getString(R.string.google_server_client_id)
        val googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleServerClientId)
                .requestServerAuthCode(googleServerClientId)
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
    }

    /**
     * Shows the display name of the stored translation language, defaulting to 'en' when nothing
     * is stored. If no entry of getTranslateLanguage matches, the label keeps its previous text
     * and nothing is written back.
     */
    private fun onTranslate() {
        val language = Hawk.get("translateLangCode", "en")
        for (model in getTranslateLanguage()) {
            if (model.langCode == language) {
                Hawk.put("translateLangCode", language)
                binding.tvTranslateTarget.text = model.display
                break
            }
        }
    }

    /**
     * Loads login data, profile, admin flag, saved alarm settings and subscription state from
     * Hawk, then builds the banner carousel, the version label and the unfollow row. It must run
     * before onResume, which clears and refills contentBannerTopData.banners.
     */
    fun onData() {

        data = Hawk.get("loginData")
        profile = hawkProfile()
        isAdmin = Hawk.get("blipContentAdmin", false)
        alarmData = Hawk.get("alarmData" + profile.userId)
        isSubscribed = hawkIsSubscribed()
        val isFanLogNudgeShow = Hawk.get("isFanLogNudgeShow", false)
        // providerId picks the login logo. The values 1, 2, 3, 4 and 101 each map to one drawable;
        // any other id leaves ivSocial unchanged.
        data.authentication?.let {
            when (it.providerId) {
                1 -> {
                    binding.ivSocial.loadResId(R.drawable.blip_login_logo_naver)
                }
                2 -> {
                    binding.ivSocial.loadResId(R.drawable.blip_login_logo_kakao)
                }
                3 -> {
                    binding.ivSocial.loadResId(R.drawable.blip_login_logo_facebook)
                }
                4 -> {
                    binding.ivSocial.loadResId(R.drawable.blip_login_logo_google)
                }
                101 -> {
                    binding.ivSocial.loadResId(R.drawable.blip_login_logo_apple)
                }
            }
        }

        // A null or empty email hides both the logo and the email text.
        if (data.email.isNullOrEmpty()) {
            binding.ivSocial.visibility = View.GONE
            binding.tvEmail.visibility = View.GONE
        } else {
            binding.ivSocial.visibility = View.VISIBLE
            binding.tvEmail.setTextEmptyCheck(
                data.email,
                "이메일 주소가 존재하지 않습니다",
                true
            )
        }

        if (alarmData != null) {
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.areNotificationsEnabled()
        }
        // The list starts empty with where set to 'top'. At this point only the invite banner can
        // be added, and onResume rebuilds the list before the screen shows.
        contentBannerTopData = ContentBannerData(ArrayList(), 0f, 1, where = "top")
        setInviteFriendBanner()

        contentBannerAdapter = ContentBannerAdapter()
        // The adapter is given contentBannerTopData.banners. The banner setters later change that
        // list and then call notifyDataSetChanged.
        contentBannerAdapter.list = contentBannerTopData.banners
        contentBannerAdapter.holderWhere = contentBannerTopData.where
        contentBannerAdapter.bannerClickListener = this
        binding.rvMain.run {
            this.adapter = contentBannerAdapter
            this.setHasFixedSize(true)
            this.layoutManager = bannerLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // PagerSnapHelper makes each swipe settle on a single banner, which is what lets
        // innerPosition track one page index.
        val snapHelper = PagerSnapHelper().apply {
            this.attachToRecyclerView(binding.rvMain)
        }
        // Each settled page updates innerPosition and the 1-based counter, then restarts the
        // timer. A manual swipe therefore gives the new page a full 5 seconds before the next
        // auto-scroll.
        binding.rvMain.addOnScrollListener(
            SnapPagerScrollListener(
                snapHelper,
                0,
                true
            ) { position ->
                innerPosition = position
                binding.tvNow.text = "${innerPosition + 1}"
                startTimer()
            }
        )

        val versionName = getVersionName(this@SettingAppActivity)
        val lastVersionCode = getLastVersionCode(this@SettingAppActivity)
        val last = BaseApplication.lastVersion
        binding.tvVersionInfo.text =
            when {

                // The label says latest only if the installed versionName equals
                // BaseApplication.lastVersion.name and the value from getLastVersionCode is not
                // above its code. A code that is not a number counts as 0, in which case any
                // positive local value shows the update text.
                versionName == last.name &&
                        lastVersionCode <= (last.code.toLongOrNull() ?: 0L) -> {
                    "$versionName・${getString(R.string.mypage_version_latest)}"
                }
                else -> {
                    "$versionName・${getString(R.string.mypage_version_update)}"
                }
            }
        setFirebaseAnalyticsByPAGE_AppSettings()

        binding.tvArtistLeave.text = getString(R.string.mypage_leave_artist, BaseApplication.instance.currentArtistName)
        // The tag lookup keeps a second tap from opening another dialog while one is showing.
        // showNow adds the fragment at once, so the tag can be found immediately.
        binding.tvArtistLeave.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("artistUnfollow") == null) {
                val unfollowDialog = CommonDialogFragment(
                    { unFollowUnitProcess() },
                    { }
                )
                unfollowDialog.arguments = bundleOf(CommonDialogFragment.COMMON_DIALOG_TYPE to CommonDialogFragment.ARTIST_UNFOLLOW)
                unfollowDialog.showNow(supportFragmentManager, "artistUnfollow")
            }
        }
    }

    /**
     * Refuses when the stored follow list has one unit or fewer, showing the not-cancel message.
     * Otherwise the presenter first checks the unfollow limit. Only when it reports available is
     * the removal of unitId sent, with unitRemoveCallback passed as the follow-up.
     */
    internal fun unFollowUnitProcess() {
        val unitList = Hawk.get<ArrayList<ArtistUnitsData>>("unitList")
        if (unitList.size <= 1) {
            showUnfollowLimitToast(R.string.str_regit_follower_not_cancel)
        } else {
            presenter.checkUnfollowLimit { available ->
                if (!available) {
                    showUnfollowLimitToast()
                } else {
                    if (unitList.size > 1) {
                        val req = UnitRemoveReq(unitId)
                        presenter.unitRemove(req, unitRemoveCallback(unitList, this))
                    }
                }
            }
        }

    }

    /**
     * Adds the invite banner at index 0 only while isInviteFriendStartTimeAndEndTimeRange is true;
     * outside that period the list is left unchanged. The drawable is chosen by language in the
     * same way as in setAlarmBanner.
     */
    private fun setInviteFriendBanner(){
        if (isInviteFriendStartTimeAndEndTimeRange()) {
            val language = getLanguage()
            val imageUrl =
                when (language) {
                    "ko" -> {
                        getResourceUri(R.drawable.blip_thinbnr_friend_kor, this)
                    }
                    "ja" -> {
                        getResourceUri(R.drawable.blip_thinbnr_friend_jap, this)
                    }
                    else -> {
                        getResourceUri(R.drawable.blip_thinbnr_friend_eng, this)
                    }
                }
            val imageUri = imageUrl.toUri()

            val scheme = getString(R.string.str_app_scheme)

            val item =
                Banner(
                    "",
                    "",
                    "",
                    Image(imageUri = imageUri),
                    "inviteFriend",
                    "",
                    2,
                )
            contentBannerTopData.banners.add(0, item)

            getBannerRatio(imageUri, contentBannerTopData, this@SettingAppActivity)
        }
    }

    /**
     * Every row here except the back button uses setOnBlockShortClick. The content, like and save
     * rows all open ArchiveFullActivity with the profile and unitId; content and like pass a where
     * extra, and save passes none.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            this@SettingAppActivity.finish()
        }

        binding.vNotice.setOnBlockShortClick(onClickVNotice)

        binding.vCustomer.setOnBlockShortClick(onClickVCustomer)

        binding.vContent.setOnBlockShortClick {
            val intent = Intent(this, ArchiveFullActivity::class.java)
            intent.putExtra("where", "content")
            intent.putExtra("userProfile", profile)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", false)
            startActivity(intent)
        }

        binding.vLike.setOnBlockShortClick {
            val intent = Intent(this, ArchiveFullActivity::class.java)
            intent.putExtra("where", "like")
            intent.putExtra("userProfile", profile)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", false)
            startActivity(intent)
        }

        binding.vSave.setOnBlockShortClick {
            val intent = Intent(this, ArchiveFullActivity::class.java)
            intent.putExtra("userProfile", profile)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", false)
            startActivity(intent)
        }

        binding.vAlarmSetting.setOnBlockShortClick(onClickVAlarmSetting)

        binding.vBlock.setOnBlockShortClick(onClickVBlock)

        binding.vTranslate.setOnBlockShortClick(onClickVTranslate)
        binding.vAgree.setOnBlockShortClick(onClickVAgree)
        binding.vLicense.setOnBlockShortClick(onClickVLicense)
        binding.tvLogout.setOnBlockShortClick(onClickTvLogout)
        binding.tvLeave.setOnBlockShortClick(onClickTvLeave)

        binding.vVersion.setOnBlockShortClick(onClickTvVersion)
    }

    /**
     * Tries the Play Store app first by fixing the target package. When no activity can handle
     * that, it opens the store's web page with a plain view intent.
     */
    private fun gotoPlayStroe() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=me.brilelia.blip".toUri(),
                ).apply {
                    setPackage("com.android.vending")
                }
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://play.google.com/store/apps/details?id=me.brilelia.blip").toUri(),
                )
            )
        }
    }

    /**
     * Puts the text on the clipboard under the label versionName and shows the copy message.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("versionName", text)
        clipboard.setPrimaryClip(clip)

            Toast.makeText(this, getString(R.string.str_common_copy_message), Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * A null result changes nothing. noticeId keeps the latest id for onClickVNotice to store. The
     * dot shows only when the server reports new notices and the stored id is lower: a stored 5
     * with a latest 7 shows it, while a stored 7 hides it.
     */
    override fun noticesNewNext(data: NoticesNewData?) {
        data ?: return
        noticeId = data.id
        val localNoticeId = Hawk.get("noticeId", 0)
        if(data.hasNew){
            binding.vNoticeNew.visibility = if (localNoticeId >= data.id) View.GONE else View.VISIBLE
        } else {
            binding.vNoticeNew.visibility = View.GONE
        }
    }

    /**
     * Caches the server's alarm settings under a per-user key, the same key that onData reads.
     */
    override fun alarmGeneralNext(data: AlarmData?) {
        Hawk.put("alarmData" + profile.userId, data)
    }



    /**
     * Saves the alarmData field, which holds the value loaded in onData, under the per-user key.
     * When that value is disabled, the stored alarmCount is removed. The local copy lets the null
     * check smart-cast.
     */
    override fun alarmNest(data: MessageData?) {
        onToastCustom(data?.message)

        Hawk.put("alarmData" + profile.userId, alarmData)
        val alarmData = alarmData
        if (alarmData != null && !alarmData.isEnabled) {
            Hawk.delete("alarmCount")
        }
    }

    /**
     * Tears the session down in order. The push token is deleted on a separate thread and the
     * login provider is logged. Each social SDK is then signed out, notifications are cleared and
     * logoutSetting runs. Finally the app restarts at SplashActivity with every activity of the
     * task closed.
     */
    override fun logoutNext(data: MessageData?) {
        logoutTask().start()
        this.data.authentication?.let { setFirebaseAnalyticsByLogout(it.providerId) }
        try {
            // All sign-outs share one try block, so an exception in one skips the ones after it.
            // The error is only logged, and logout continues.
            Hawk.delete("alarmData" + profile.userId)
            UserApiClient.instance.logout { }
            NaverIdLoginSDK.logout()
            LoginManager.getInstance().logOut()
            googleSignInClient.signOut()
                .addOnCompleteListener(this) {
                }
        } catch (e: java.lang.Exception) {
            Dlog.e("e: $e")
            setFirebaseLog(e)
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()

        logoutSetting(this)
        this.loading(false)
        onToastCustom(data?.message)
        startActivity(
            Intent(
                this,
                SplashActivity::class.java
            )
        )
        finishAffinity()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Every error hides loading and shows its message. Codes 401, 465 and 466 also restart at
     * SplashActivity and close this task's activities.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(
                    Intent(
                        this,
                        SplashActivity::class.java
                    )
                )
                finishAffinity()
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
     * Shows a toast with the custom toast layout; without an argument it uses the unfollow limit
     * message.
     */
    private fun showUnfollowLimitToast(stringId: Int = R.string.str_unfollow_toast_popup) {
        val toast = Toast(this)
        val toastBinding: ToastCustomBinding =
            ToastCustomBinding.inflate(LayoutInflater.from(this))
        toast.view = toastBinding.root
        toastBinding.tvText.text = getString(stringId)
        toast.show()
    }

    /**
     * Re-reads the stored translation language so the label follows the change when a
     * TranslateChangedEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTranslateChangedEvent(event: TranslateChangedEvent) {
        Dlog.e("event: $event")
        onTranslate()

    }

    /**
     * Only records that an alarm-setting event arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmSettingEvent(event: AlarmSettingEvent) {
        Dlog.e("event: $event")
        isEventBus = true
    }

    /**
     * Closes this screen whenever an ActivityFinishEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    // The settings screen acts on the unit currently selected in the app.
    private fun settingAppUnitId(): Int = Hawk.get("unitId", 0)

    // After the server removed the unit: it leaves the stored follow list, the first remaining unit
    // becomes current when the removed one was, and the app restarts from the splash screen.
    private fun unitRemoveCallback(unitList: ArrayList<ArtistUnitsData>, activity: SettingAppActivity): () -> Unit = {
        unitList.removeAll { it.unitId == activity.unitId }
        Hawk.put("unitList", unitList)
        if (Hawk.get("unitId", 0) == activity.unitId && unitList.isNotEmpty()) {
            // unitList is already filtered at this point, so index 0 is the first unit still
            // followed.
            Hawk.put("unitId", unitList[0].unitId)
            Hawk.put("unitData", unitList[0])
        }
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finishAffinity()
    }

    // Drops this device's push token, so pushes for the logged-out account stop arriving.
    private fun logoutTask(): Thread = Thread {
        // Runs off the main thread through logoutTask().start(). A failure is only logged, so
        // logout is not held up.
        try {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().deleteToken()
        } catch (e: Exception) {
            Dlog.e("e: $e")
        }
    }
}
