/*
 * Detects when the app leaves and returns to the foreground by counting started activities, and on
 * each return sends a batch of refresh requests through AppLifecyclePresenter; it also asks for
 * init notices unless the starting screen is the splash. One object receives both activity and
 * fragment lifecycle callbacks. It hooks into the fragment callbacks of each AppCompatActivity as
 * that activity is created. It also times visits to radar screens: stayTime is set when
 * RadarDetailActivity or RadarFragment becomes visible with no blocking dialog, and onStayEnd
 * reports the elapsed seconds to analytics. The presenter answers through the Contract.View
 * methods, which cache results in Hawk, post EventBus events or show a non-cancelable notice
 * dialog whose confirm click can open the store page and close the task.
 */
package me.brilelia.blip.view.base

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import java.util.UUID
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterNoticeDialogFragment
import me.brilelia.blip.dialog.RadarMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.eventbus.TodayRefreshEvent
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ForegroundCall
import me.brilelia.blip.model.ForegroundData
import me.brilelia.blip.model.InitData
import me.brilelia.blip.model.InitNoticeData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.RevisionCommonData
import me.brilelia.blip.presenter.AppLifecyclePresenter
import me.brilelia.blip.presenter.contract.AppLifecycleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getRevisionCall
import me.brilelia.blip.util.getScreenViewUnitList
import me.brilelia.blip.util.getSha256
import me.brilelia.blip.util.getVersionCode
import me.brilelia.blip.util.isCallBanner
import me.brilelia.blip.util.isCallBlock
import me.brilelia.blip.util.setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage
import me.brilelia.blip.util.setFirebaseAnalyticsByResidenceTime
import me.brilelia.blip.util.setFirebaseAnalyticsByShowAppPageButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setForegroundCallTime
import me.brilelia.blip.view.HomeFragment
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.RadarDetailActivity
import me.brilelia.blip.view.RadarFragment
import me.brilelia.blip.view.SplashActivity
import org.greenrobot.eventbus.EventBus

class AppLifecycle(private val applicationContext: Context) : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks, AppLifecycleContract.View,
    CenterNoticeDialogFragment.NoticeClickListener {
    /**
     * Count of activities started but not yet stopped. When moving from one activity to the next,
     * the new one starts before the old one stops, so the count only falls to 0 when the whole app
     * is hidden.
     */
    private var running = 0
    /**
     * Set only in onActivityStarted and onActivityStopped. RETURN_TO_FOREGROUND marks the first
     * start after the count was 0; later starts give FOREGROUND. A stop that leaves the count
     * above 0 keeps the previous value.
     */
    var appStatus = AppStatus.BACKGROUND
    /**
     * Created on first use in onAppSession. Later calls through presenter!! depend on onAppSession
     * having run before them.
     */
    private var presenter: AppLifecyclePresenter? = null

    /**
     * Last started activity; confirmClick and onAppStatus read it.
     */
    private var activity: Activity? = null
    /**
     * Last resumed fragment that is tracked, kept so timing can resume after a dialog closes; the
     * splash screen resets it.
     */
    private var fragment: Fragment? = null

    // Start time in millis of the current radar visit, 0 while not measuring
    private var stayTime: Long = 0L
    /**
     * True while an excluded dialog fragment is started; while set, the radar stay timer is not
     * started.
     */
    private var isDialogShow = false

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * Example of a cold start: splash starts, count 1, RETURN_TO_FOREGROUND; main starts, count 2,
     * FOREGROUND; splash stops, count back to 1.
     */
    override fun onActivityStarted(activity: Activity) {
        running++
        if (running == 1) {
            appStatus = AppStatus.RETURN_TO_FOREGROUND
        } else if (running > 1) {
            appStatus = AppStatus.FOREGROUND
        }
        this.activity = activity
        onAppSession(activity, "onActivityStarted")

        // MainActivity does nothing here because its radar timing comes from fragment callbacks;
        // any activity not listed ends a running radar stay.
        when (activity) {
            is me.brilelia.blip.view.SplashActivity -> {
                stayTime = 0L
                fragment = null
            }
            is RadarDetailActivity -> {
                // Starts the timer only when none is running, so a repeated start keeps the
                // original start time.
                if (stayTime == 0L && !isDialogShow) {
                    stayTime = Calendar.getInstance().timeInMillis
                }
            }
            is me.brilelia.blip.view.MainActivity -> {

            }
            else -> {
                onStayEnd()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Records the last screen name only for classes whose qualified name contains the app
        // package string.
        if (activity::class.java.name.contains("me.brilelia.blip")) {
            Hawk.put("screen_view", activity::class.java.simpleName)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        running--
        if (running == 0) {
            // Reaching 0 means the whole app went to the background; onAppSession below then runs
            // onAppStatus(0), which closes any radar stay.
            appStatus = AppStatus.BACKGROUND

            EventBus.getDefault().post(TimeLineRecodeSendEvent())
        }
        onAppSession(activity, "onActivityStopped")
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
    }

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentStarted(fm, fragment)
        // Only sets the flag; the radar stay itself is ended when the dialog is resumed, in
        // onFragmentResumed.
        if (excludeFragment(fragment)) {
            isDialogShow = true
        }
    }

    private fun excludeFragment(fragment: Fragment): Boolean {
        return fragment is UnitChoiceBottomDialogFragment || fragment is RadarMoreDialogFragment
    }

    private fun includeFragment(fragment: Fragment): Boolean {
        return fragment is HomeFragment || fragment is RadarOrderChannelDialogFragment
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentDestroyed(fm, fragment)
        // When an excluded dialog goes away and the tracked fragment is still RadarFragment,
        // timing starts again from now.
        if (excludeFragment(fragment)) {
            isDialogShow = false
            if (this.fragment is RadarFragment) {
                stayTime = Calendar.getInstance().timeInMillis
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fm, fragment)
        if (fragment::class.java.toString().contains("me.brilelia.blip")) {
            // Fragments are written to screen_view only if their simple name is in
            // getScreenViewUnitList.
            if (getScreenViewUnitList().contains(fragment::class.java.simpleName)) {
                Hawk.put("screen_view", fragment::class.java.simpleName)
            }
            when {
                fragment is RadarFragment -> {
                    this.fragment = fragment
                    if (stayTime == 0L && !isDialogShow) {
                        stayTime = Calendar.getInstance().timeInMillis
                    }
                }
                // HomeFragment and RadarOrderChannelDialogFragment match neither branch, so the
                // tracked fragment and timer stay as they are.
                !includeFragment(fragment)
                -> {
                    // An excluded dialog ends the stay but leaves this.fragment pointing at
                    // RadarFragment, so onFragmentDestroyed can restart timing; any other fragment
                    // replaces the tracked one.
                    if (excludeFragment(fragment)) {
                        onStayEnd()
                    } else {
                        this.fragment = fragment
                        onStayEnd()
                    }
                }
            }
        }
    }

    private fun onAppSession(activity: Activity?, method: String) {
        if (presenter == null) {
            presenter = AppLifecyclePresenter(applicationContext).apply {
                view = this@AppLifecycle
            }
        }

        try {
            // Session work runs only for a logged-in or preview user whose stored login id is not
            // empty.
            val isLogin = Hawk.get("isLogin", false)
            val isPreview = Hawk.get("isPreview", false)
            val data: LoginData? = Hawk.get("loginData")
            val id = data?.id ?: ""
            if ((isLogin || isPreview) && id.isNotEmpty()) {
                if (appStatus == AppStatus.RETURN_TO_FOREGROUND) {
                    val foregroundCall = ForegroundCall()
                    val unitId = Hawk.get("unitId", 0)
                    // Per-unit flags are set only for a positive unitId; with no unit selected,
                    // only isCallAppSession may be set.
                    if (unitId > 0) {
                        foregroundCall.apply {
                            // Preview mode turns off notification, artist-context, app-session and
                            // block calls; me and unit-list calls need a real login.
                            isCallNewNotificationArrival = !isPreview
                            isCallArtistUnitsContext = !isPreview
                            isCallRevision = true
                            isCallBanners = isCallBanner(unitId)
                            isCallBlock = if (isPreview) false else me.brilelia.blip.util.isCallBlock()
                            isCallMe = isLogin
                            isCallUnitList = isLogin
                        }
                    }
                    foregroundCall.apply {
                        isCallAppSession = !isPreview
                    }

                    // Session id is the SHA-256 of a random UUID, stored under sessionId and sent
                    // along with the user id and the UTC start time.
                    val sessionId = UUID.randomUUID().toString().getSha256()
                    Hawk.put("sessionId", sessionId)
                    val now = Calendar.getInstance()

                    val appSessionsReq = AppSessionsReq(
                        sessionId,
                        "android",
                        id,
                        now.getCalendarToUtcString()
                    )
                    // Results come back through foregroundCallNext.
                    presenter!!.foregroundCall(unitId, foregroundCall, appSessionsReq)
                }
            }
            if (method == "onActivityStarted") {
                // Init notices are requested only on the start that brings the app back, and never
                // for the splash screen; the answer arrives in initNext.
                if (appStatus == AppStatus.RETURN_TO_FOREGROUND && activity !is me.brilelia.blip.view.SplashActivity) {
                    activity?.applicationContext?.getString(R.string.url_init)?.let {
                        presenter!!.init(
                            it, activity!!
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure above is recorded to crash logging, and the status handling below still
            // runs.
            e.setFirebaseCrashLogRecord()
        }

        when {
            appStatus == AppStatus.RETURN_TO_FOREGROUND -> {
                onAppStatus(1)
            }
            appStatus == AppStatus.BACKGROUND -> {
                onAppStatus(0)
            }
        }
    }

    /**
     * Type 0 means background and closes the radar stay; type 1 means return and restarts timing
     * on a radar screen.
     */
    private fun onAppStatus(type: Int) {
        when (type) {
            0 -> {
                onStayEnd()
            }
            1 -> {
                when {
                    // The timer was reset to 0 when the app went to the background, so it is
                    // restarted from now.
                    activity is RadarDetailActivity -> {
                        stayTime = Calendar.getInstance().timeInMillis
                    }
                    fragment is RadarFragment && !isDialogShow -> {
                        stayTime = Calendar.getInstance().timeInMillis
                    }
                }

                // Compared in seconds with todayCallTime, which defaults to 0. Example: old 1000,
                // now 4700 gives 3700, which is over 3600, so TodayRefreshEvent is posted.
                val nowTime = Calendar.getInstance().timeInMillis / 1000
                val oldTime = Hawk.get("todayCallTime", 0L)
                if (nowTime - oldTime > 60 * 60) {
                    EventBus.getDefault().post(TodayRefreshEvent())
                }
            }
        }
    }

    /**
     * Example: stayTime 10000 and now 25500 report 15.5 seconds. The timer is always reset to 0,
     * so a call with no timer running only clears it.
     */
    private fun onStayEnd() {
        val nowTime = Calendar.getInstance().timeInMillis
        if (stayTime != 0L) {
            val secDiffTime = (nowTime - stayTime) / 1000f
            if (secDiffTime > 0) {
                Dlog.e("레이더 체류: $secDiffTime, stayTime: $stayTime, nowTime: $nowTime")
                "radar".setFirebaseAnalyticsByResidenceTime(secDiffTime)
            }
        }
        stayTime = 0L
    }

    override fun appSessionsEventNext(data: MessageData) {
        // If the reply arrives after the app went to the background, the presenter's subscriptions
        // are cleared.
        if (appStatus == AppStatus.BACKGROUND) {
            presenter?.disposablesClear()
        }
    }

    override fun newNotificationArrivalNext(data: NotificationArrivalData, unitId: Int) {
        // Stores the flag per unit and notifies listeners through EventBus.
        Hawk.put("isNotificationArrival$unitId", data.result)
        EventBus.getDefault().post(NotificationArrivalEvent(data.result))
    }

    override fun start() {
    }

    override fun loading(isShow: Boolean) {
    }

    override fun errorInit() {
    }

    override fun crash() {
    }

    override fun delay() {
    }

    override fun appSessionsNext(data: MessageData) {
    }

    /**
     * Set in initNext to the matched entry; confirmClick and onQuitAfterDismiss read it through
     * the dialog that is shown after the assignment.
     */
    private lateinit var initData: InitData

    /**
     * Picks the first entry whose OS and app version ranges both include the current values, then
     * breaks even if that entry has no complexMessage. A null bound throws and ends processing
     * through the catch below.
     */
    override fun initNext(dataList: ArrayList<InitData>, activity: Activity) {
        val sdk = Build.VERSION.SDK_INT
        val version = getVersionCode(activity!!.applicationContext)

        try {
            for (data in dataList) {
                if (data.constraints?.osVersion?.min!! <= sdk && sdk <= data.constraints?.osVersion?.max!!
                    && data.constraints?.appVersion?.min!! <= version && version <= data.constraints?.appVersion?.max!!
                ) {
                    initData = data
                    data.complexMessage?.let {
                        // A missing or non-positive interval shows the notice on every return to
                        // foreground.
                        if (data.interval == null || data.interval!! <= 0) {
                            activity.window?.decorView?.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                            CenterNoticeDialogFragment.newInstance(it, this)
                                .apply { isCancelable = false }
                                .show((activity as AppCompatActivity).supportFragmentManager, "init")

                            // Logs an analytics event for notices whose action opens the app page.
                            if (initData.action?.type == "showAppPage") {
                                setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(initData.id)
                            }
                        } else {
                            val beforeInitNoticeData = Hawk.get<InitNoticeData>("initNoticeData")

                            val nowUnixTime = Calendar.getInstance().timeInMillis / 1000
                            Dlog.e("beforeInitNoticeData: $beforeInitNoticeData, nowUnixTime: $nowUnixTime")

                            // The throttle compares only the time of the last stored notice,
                            // whatever its id. Example: interval 86400, last 1000, now 50000 gives
                            // 49000, which is less than 86400, so the notice is skipped.
                            if (beforeInitNoticeData != null && nowUnixTime - beforeInitNoticeData.unixTime < data.interval!!) {
                                Dlog.e("통과")
                            } else {
                                activity.window?.decorView?.performHapticFeedback(
                                    HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                CenterNoticeDialogFragment.newInstance(it, this)
                                    .apply { isCancelable = false }
                                    .show((activity as AppCompatActivity).supportFragmentManager, "init")
                                // Stores the id and time of the shown notice for the next throttle
                                // check.
                                Hawk.put("initNoticeData", InitNoticeData(initData.id, nowUnixTime))

                                if (initData.action?.type == "showAppPage") {
                                    setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(initData.id)
                                }
                            }
                        }
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    /**
     * Each branch ends in onQuitAfterDismiss; the showAppPage branch first logs the press and
     * opens the store page for this package, logging it if no app can handle the intent.
     */
    override fun confirmClick() {
        initData.action?.let {
            if (it.type == "showAppPage") {
                setFirebaseAnalyticsByShowAppPageButtonPressed(initData.id)

                val appPackageName = activity!!.packageName
                try {
                    activity!!.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    "app lifecycle play store url".setFirebaseCrashLogRecord()
                }

                onQuitAfterDismiss()
            } else {
                onQuitAfterDismiss()
            }
        } ?: onQuitAfterDismiss()
    }

    private fun onQuitAfterDismiss() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        if (initData.quitAfterDismiss == true) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finishAffinity()
        }
    }

    override fun foregroundCallNext(
        data: ForegroundData,
        unitId: Int,
        foregroundCall: ForegroundCall
    ) {
        // Each part of the reply that is not null is cached in Hawk; keys ending in unitId are
        // kept per unit.
        data.notificationArrivalData?.let {
            Hawk.put("isNotificationArrival$unitId", it.result)
            EventBus.getDefault().post(NotificationArrivalEvent(it.result))
        }
        data.artistUnitsContextData?.let {
            // Copies the bonus flag onto the profile before it is stored.
            it.profile.hasPointBonus = it.hasPointBonus
            Hawk.put("profile", it.profile)
            Hawk.put("memberList", it.members)
        }

        data.artistBannerDataList?.let { Hawk.put("bannerList$unitId", it) }
        data.blockData?.let { Hawk.put("blockData", it) }

        // Records the call time for this unit and these flags.
        foregroundCall.setForegroundCallTime(unitId)

        data.revisionData?.let {
            // Revision data starts a second request; preview mode turns off quick comments, and
            // the answer arrives in revisionCommonCallNext.
            val revisionCall = it.revisions.getRevisionCall(unitId).apply {
                if (Hawk.get<Boolean>("isPreview") == true) isCallQuickComment = false
            }
            presenter!!.revisionCommonCall(unitId, revisionCall)
        }
        data.loginData?.let {
            // Login data is saved only with a non-empty id, and the login provider is written to
            // the pref file, -1 when there is no authentication.
            if (it.id.isNotEmpty()) {
                Hawk.put("loginData", it)
                val prefs = applicationContext.getSharedPreferences("pref", Context.MODE_PRIVATE)
                prefs.edit().apply {
                    putInt("lastLoginProvider", it.authentication?.providerId ?: -1)
                }.apply()
            }
        }
        data.unitList?.let { Hawk.put("unitList", it) }
    }

    override fun revisionCommonCallNext(data: RevisionCommonData, unitId: Int) {
        data.contentChannelList?.let { Hawk.put("contentChannel$unitId", it) }
        data.memberList?.let { Hawk.put("memberListAll$unitId", it) }
        data.artistQuickCommentDataList?.let { Hawk.put("quickCommentList$unitId", it) }

        // Stores the language these revision lists were fetched in.
        Hawk.put("revisionApiCallLang", getLanguage())
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Errors are only logged; no state is changed.
        Dlog.e("data: $data")
    }
}
