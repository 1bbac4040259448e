/*
 * Sets up this app's process when it starts and holds state that the whole process shares.
 * onCreate starts Koin, sets up WebView for processes other than the main one, Firebase, Hawk
 * storage and several SDKs, then registers the activity lifecycle callbacks. The companion object
 * holds globals that other code reads. The Hawk-backed ones are only valid after onCreate has run.
 * Two rewarded ads, star and bling, are preloaded in separate slots. In each slot a non-null Job
 * blocks new loads until the matching reset method clears both the Job and the stored ad.
 */
package me.brilelia.blip.view.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.util.Log
import android.webkit.WebView

import androidx.multidex.MultiDex

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig

import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.kakao.sdk.common.KakaoSdk
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

import me.brilelia.blip.R
import me.brilelia.blip.di.localRepositoryModule
import me.brilelia.blip.di.totalModule
import me.brilelia.blip.di.viewModelModule
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeviceInfo
import me.brilelia.blip.model.InitLastVersion
import me.brilelia.blip.model.NotificationUnreadModel
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.setFirebaseLog

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApplication : Application() {
    companion object {
        var debug: Boolean = false
        var unreadModel = NotificationUnreadModel()
        var cookie: Set<String> = emptySet()

        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException, as does firebaseAnalytics.
         */
        lateinit var instance: BaseApplication
        lateinit var firebaseAnalytics: FirebaseAnalytics
        var lastVersion: InitLastVersion = InitLastVersion()
        var device = DeviceInfo()
        var isEnterNotification = false
        var fanlogWriteCount = 0
        var isEnterArtistBottomSheet: Boolean = false

        /**
         * Looks up the saved unitId (default 0) in the saved unitList and returns the first unit
         * with that id. For example, unitId 3 with units 1 and 3 returns unit 3. It returns null
         * when nothing matches or no list is stored.
         */
        fun getCurrentUnitData(): ArtistUnitsData? {
            val currentUnitId =
                Hawk.get<Int>("unitId", 0)
            val unitsList =
                Hawk.get("unitList", ArrayList<ArtistUnitsData>())

            return unitsList?.find {
                it.unitId == currentUnitId
            }
        }
    }

    /**
     * Created on first access, which happens when onCreate registers it as the activity lifecycle
     * callbacks.
     */
    val lifecycle by lazy {
        AppLifecycle(applicationContext)
    }

    var currentArtistName = ""

    /**
     * setQuestList replaces this whole list, and the quest lookups read it.
     */
    private var instanceQuestList = arrayListOf<Quest>()
    /**
     * While non-null, jobLoadRewardBlingAdmob returns at once. A successful load keeps it set, so
     * no second ad is loaded until resetPlaySystemRewardBlingJob runs.
     */
    private var playSystemRewardBlingJob: Job? = null
    private var playSystemRewardStarJob: Job? = null
    var questRewardBlingAd: RewardedAd? = null
    var questRewardStarAd: RewardedAd? = null

    fun resetPlaySystemRewardBlingJob() {
        playSystemRewardBlingJob = null
        questRewardBlingAd = null
    }

    /**
     * Waits delayTime milliseconds on the main thread, then requests the bling ad. Calls that come
     * while a load is pending or an ad is held are ignored.
     */
    fun jobLoadRewardBlingAdmob(activity: Activity, delayTime: Long = 0L) {
        if (playSystemRewardBlingJob != null) return

        // delayTime 만큼 딜레이 후 load 수행 >> play system quest
        playSystemRewardBlingJob = CoroutineScope(Dispatchers.Main).async {
            delay(delayTime)

            playSystemQuestAdmob(activity, isStar = false)
        }.apply {
            this.start()
        }
    }

    fun resetPlaySystemRewardStarJob() {
        playSystemRewardStarJob = null
        questRewardStarAd = null
    }

    /**
     * Same as the bling variant, but it fills the star slot through playSystemQuestAdmob with its
     * default isStar = true.
     */
    fun jobLoadRewardStarAdmob(activity: Activity, delayTime: Long = 0L) {
        if (playSystemRewardStarJob != null) return

        // delayTime 만큼 딜레이 후 load 수행 >> play system quest
        playSystemRewardStarJob = CoroutineScope(Dispatchers.Main).async {
            delay(delayTime)

            playSystemQuestAdmob(activity)
        }.apply {
            this.start()
        }
    }

    /**
     * isStar picks both the ad unit id and which slot the result goes into.
     */
    fun playSystemQuestAdmob(activity: Activity, isStar: Boolean = true) {
        RewardedAd.load(
            activity,
            if (isStar)
                getString(R.string.adb_play_system_quest_reward_id)
            else getString(R.string.adb_play_system_quest_reward_bling_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    super.onAdFailedToLoad(loadError)

                    // On failure the slot is cleared, so a later jobLoad call can try again.
                    if (isStar)
                        resetPlaySystemRewardStarJob()
                    else
                        resetPlaySystemRewardBlingJob()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)

                    if (isStar)
                        questRewardStarAd = ad
                    else questRewardBlingAd = ad
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)

        // Turns on kotlinx.coroutines debug mode for this process.
        System.setProperty("kotlinx.coroutines.debug", "on")

        startKoin {
            androidContext(this@BaseApplication)
            modules(listOf(totalModule, viewModelModule, localRepositoryModule))
        }

        // 메인 프로세스가 아닌 경우 프로세스별 WebView 데이터 디렉터리 분리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28+, each process whose name differs from the package name gets its own
            // WebView data directory. Android does not let several processes share one, and the
            // suffix must be set before any WebView is created in that process.
            val processName = getProcessName(this)
            if (processName != null && !(this.packageName == processName)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        instance = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        debug = isDebuggable(this)

        // Must be initialized before the Hawk.get call below and before any getCurrentUnitData
        // call.
        Hawk.init(this)
            .build()
        cookie = Hawk.get("cookie", emptySet())

        val key = getString(R.string.kakao_app_key)
        KakaoSdk.init(this, key)
        FacebookSdk.sdkInitialize(this)

        val airbridgeConfig = AirbridgeConfig.Builder(
            getString(R.string.airbridge_name),
            getString(R.string.airbridge_app_token)
        )
            .setLogLevel(Log.DEBUG)
            .build()

        // If Airbridge fails to start, the error is logged and the rest of onCreate still runs.
        try {
            Airbridge.init(this, airbridgeConfig)
        } catch (e: Exception) {
            setFirebaseLog(e)
        }

        // Activity lifecycle callbacks 등록
        registerActivityLifecycleCallbacks(lifecycle)

        /** Do Not Sell 등록 */
        IronSource.setMetaData("do_not_sell", "true");
        /** 맞춤광고, 비맞춤 광고 설정 */
        IronSource.setConsent(true);
    }


    /**
     * Finds the running process whose pid matches this one. Returns null for a null context, a
     * null process list or no match.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses
        if (processes != null) {
            for (processInfo in processes) {
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    private fun isDebuggable(context: Context): Boolean {
        var debuggable = false
        val pm = context.packageManager
        try {
            val appInfo = pm.getApplicationInfo(context.packageName, 0)
            // Checks the debuggable bit in the manifest flags; if the package lookup fails, the
            // result stays false.
            debuggable = 0 != appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return debuggable
    }


    override fun onLowMemory() {
        super.onLowMemory()
        // Drops all of Glide's memory caches when the system is low on memory.
        GlideApp.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's trim level to Glide so it frees as much cache as that level asks
        // for.
        GlideApp.get(this).trimMemory(level)
    }

    fun isEmptyQuestList() = instanceQuestList.isEmpty()

    /**
     * The old list is emptied in place, so anyone still holding it sees it empty. The new list is
     * stored as the same object that was passed in.
     */
    fun setQuestList(list: ArrayList<Quest>) {
        instanceQuestList.clear()
        instanceQuestList = list
    }

    /**
     * Returns the first quest whose challenge id equals challengeId. Quests with a null challenge
     * never match.
     */
    fun getChallengeTargetQuest(challengeId: Int): Quest? {
        return instanceQuestList.find {
            it.challenge?.id == challengeId
        }
    }

    /**
     * True while this app's process is the foreground one (one of its activities is visible to the
     * user).
     */
    fun isAppOnForeground(): Boolean {
        // Returns true if any running process has this package's name and foreground importance. A
        // null process list returns false.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses?.any {
            it.processName == packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
