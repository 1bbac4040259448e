package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.HawkString
import me.brilelia.blip.util.appShareInitLoginTime
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hawkTesterType
import me.brilelia.blip.util.induceInitLoginTime
import me.brilelia.blip.util.allWidgetBroadcast
import me.brilelia.blip.util.reviewInitLoginTime
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication

class MainActivity : BaseActivityV2<ActivityMainBinding>(),
    MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    internal lateinit var unitData: ArtistUnitsData
    internal var unitId = 0
    private lateinit var unitArtist: UnitArtist

    private lateinit var unitList: ArrayList<ArtistUnitsData>
    private lateinit var parentFragArray: Array<Fragment>
    private lateinit var presenter: MainPresenter
    private var isSubscribed = false
    private var isAlarmGeneralCall = false
    private var isWelcomePopup = false
    private var isPreview = false
    private var isNotificationAgree = false
    private var isWelcomePreviewPopup = false
    private var isNotification = false
    private var isOnBoardingToday = false
    private var deepLinkUri: String? = null
    private lateinit var notificationsData: NotificationsData
    private lateinit var profile: Profile
    private var testerType: String? = null
    private lateinit var pushKey: String
    private lateinit var tab: String
    private lateinit var subType: String
    private lateinit var accountToken: String

    companion object

    /**
     * A non-OK result finishes MainActivity, so leaving the guide also closes the main screen. On
     * OK, exactly one branch of the chain at 138 runs, in this priority: preview-artist popup,
     * welcome popup, preview login, then the default alarm popup.
     */
    private val guideActivityV2Launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                var isOnBoarding = false
                // The flag is cleared before the nested check, so the `!isNotificationAgree` test
                // below always passes.
                if (isNotificationAgree) {
                    isNotificationAgree = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            if (!isNotificationAgree && !isAlarmGeneralCall && isWelcomePopup) {
                                if (profile.hasPointBonus) {
                                    onAlarmPopupDialog()
                                } else {
                                    onQuestResultAlarmPopupDialog(0, "", false, "")
                                }
                            }
                        } else {
                            onNotificationStatus("on")
                        }
                    }
                }
                // This is a one-shot flag: it is deleted right after it is read. Setting
                // isOnBoarding also stops the temporary-confirm dialog at 164 from opening on top
                // of the mark-archive tooltip.
                if (tab == "FAN" && subType == "PROFILE" && profile.hasPointBonus && Hawk.get("isOnBoardingMarkArchive", false)!!) {
                    isOnBoarding = true
                    isOnBoardingMarkArchive = true
                    Hawk.delete("isOnBoardingMarkArchive")
                    onMarkArchiveAlertTooltip()
                }
                // Hawk delete
                if (Hawk.contains("isPostshowTooltip")) {
                    Hawk.delete("isPostshowTooltip")
                }
                if (Hawk.contains("isPreshowTooltip")) {
                    Hawk.delete("isPreshowTooltip")
                }
                if (Hawk.contains("isPlaybookTooltip")) {
                    Hawk.delete("isPlaybookTooltip")
                }
                if (Hawk.contains("isHeartTooltip")) {
                    Hawk.delete("isHeartTooltip")
                }

                if (isWelcomePreviewPopup) {
                    isWelcomePreviewPopup = false
                    // 보관 알림 팝업
                    Hawk.delete("isWelcomePopupTest" + unitId)
                    Hawk.delete("isWelcomePopup")
                    val intent = Intent(this, WelcomePopupActivity::class.java)
                    startActivity(intent)
                } else if (isWelcomePopup) {
                    isWelcomePopup = false
                    // 입장 관련 팝업
                    Hawk.delete("isArtistAdd" + unitId)
                    onWelcomePopupDialog(unitArtist, "GUEST")
                } else if (isPreview) {
                    isPreview = false
                    onLoginHawk(this, profile.profileImgUrl)
                    Hawk.delete("isPreview")
                    initScript()
                } else {
                    if (!isNotificationAgree && !isAlarmGeneralCall && !isWelcomePopup) {
                        if (profile.hasPointBonus) {
                            onAlarmPopupDialog()
                        } else {
                            onQuestResultAlarmPopupDialog(0, "", false, "")
                        }
                    }
                    if (!isOnBoarding) {
                        getTodayFragment()?.showContentTemporaryConfirm()
                    }
                }
            } else {
                finish()
            }
        }

    override fun getContentViewId() = R.layout.activity_main

    /**
     * A null language leaves the locale unchanged. Any language outside the listed set falls back
     * to English.
     */
    override fun onLanguageChange(systemLang: String?) {
        if(systemLang != null) {
            if(systemLang == HawkString.LANGUAGE.English ||
            systemLang == HawkString.LANGUAGE.Korean ||
            systemLang == HawkString.LANGUAGE.Indonesia ||
            systemLang == HawkString.LANGUAGE.Portuguese ||
            systemLang == HawkString.LANGUAGE.Dutch ||
            systemLang == HawkString.LANGUAGE.Russian ||
            systemLang == HawkString.LANGUAGE.Japanese ||
            systemLang == HawkString.LANGUAGE.Thai ||
            systemLang == HawkString.LANGUAGE.Chinese ||
            systemLang == HawkString.LANGUAGE.ChineseTra ||
            systemLang == HawkString.LANGUAGE.Spanish ||
            systemLang == HawkString.LANGUAGE.Vietnamese ||
            systemLang == HawkString.LANGUAGE.Turkish) {
               onChangeLocale(systemLang)
            }
            else {
                onChangeLocale(HawkString.LANGUAGE.English)
            }
        }
    }

    private fun onData() {
        BaseApplication.instance.playSystemQuestAdmob(this)
        BaseApplication.instance.playSystemQuestAdmob(this, false)

        // Missing keys default to an empty list and unit 0.
        unitList = Hawk.get("unitList", ArrayList())
        unitId = Hawk.get("unitId", 0)
        // Without stored unitData the app restarts from SplashActivity and returns here. Every
        // lateinit field set below, such as profile and tab, stays uninitialized.
        unitData = Hawk.get<ArtistUnitsData>("unitData") ?: run {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            return
        }
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        binding.doubleLay.visibility = if (profile.hasPointBonus) View.VISIBLE else View.GONE

        val loginData = Hawk.get<LoginData>("loginData")
        accountToken = loginData?.accountToken ?: ""

        // Only the hash of the user id is logged, so the raw id never reaches the log.
        Dlog.e("profile: " + profile.userId.hashCode())

        isNotification = intent.getBooleanExtra("isNotification", false)

        isWelcomePopup = Hawk.get("isArtistAdd$unitId", false)
        isWelcomePreviewPopup = Hawk.get("isPreviewArtist$unitId", false)

        isSubscribed = hawkIsSubscribed()
        isPreview = Hawk.get("isPreview", false)

        testerType = hawkTesterType()
        isOnBoardingToday = Hawk.get("isOnBoardingToday", false)
        deepLinkUri = intent.getStringExtra("deepLinkUri")
        Dlog.e("deepLinkUri: $deepLinkUri")
        val isFirstRegit = intent.getBooleanExtra("isFirstRegit", false)

        BaseApplication.firebaseAnalytics.setUserProperty("unitId", unitId.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("unitId", unitId.toString())

        reviewInitLoginTime()
        induceInitLoginTime()
        appShareInitLoginTime()

        tab = intent.getStringExtra("tab") ?: ""
        subType = intent.getStringExtra("subType") ?: ""

        val strUserTitle = getString(R.string.str_mypage_user_title)
        val name = String.format(strUserTitle, unitArtist.getArtistNameByLanguage(getLanguage()))
        BaseApplication.instance.currentArtistName = name
        binding.tvArtistName.text = name
        onTabSubType()
        if (isNotification) {
            // API 33+ uses the typed getParcelableExtra. Older versions use the deprecated call
            // with a safe cast, so an extra of the wrong type becomes null.
            val notificationData: NotificationsData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("notificationData", NotificationsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("notificationData") as? NotificationsData
            }

            if (notificationData != null) {
                notificationsData = notificationData
                Dlog.e("notificationsData: $notificationsData")
                // Only notifications for all units (0) or for the current unit are handled
                if (notificationsData.unitId == 0 || unitId == notificationsData.unitId) {
                    onNotificationData(notificationsData)
                    val transferId = notificationsData.data?.transferId
                    // Only a positive transferId is marked read. A missing type or unitId is sent
                    // as 0.
                    if (transferId != null && transferId > 0) {
                        val postType = notificationsData.data?.type ?: 0
                        val postUnitId = notificationsData.data?.unitId ?: 0
                        notificationPresenter.notificationsTransferIdRead(NotificationsTransferIdReadReq(transferId, type = postType, unitId = postUnitId), transferId)
                    }
                }
            }
        }

        // On first registration, the notification guide is requested instead of the welcome popup.
        // The welcome flag and its stored key are cleared.
        if (isWelcomePopup) {
            isNotificationAgree = isFirstRegit
            if (isFirstRegit) {
                isWelcomePopup = false
                Hawk.delete("isArtistAdd" + unitId)
            }
        } else {
            // true when the notification permission is still missing
            var isAlarm = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                isAlarm = true
            }
            val alarmData = Hawk.get<AlarmData>("alarmData" + profile.userId)
            // `&&` binds tighter than `||`: (isAlarm && !isPreview) || alarmData == null. So a
            // user with no stored AlarmData gets the notification step even in preview.
            if (isAlarm && !isPreview || alarmData == null) {
                isNotificationAgree = true
            }
            // No stored AlarmData for this user marks the general alarm call. This suppresses the
            // alarm popups in the launcher callback.
            if (alarmData == null) {
                isAlarmGeneralCall = true
            }
        }
        if (isWelcomePopup) {
            onLauncherStep()
        } else {
            // The guide list holds at most the notification step. When it is empty,
            // GuideActivityV2 is skipped and onLauncherStep runs directly.
            val arrayList = arrayListOf<GuideData>()
            if (isNotificationAgree) {
                // The flag is reset before launching, so the launcher callback sees it as false.
                isNotificationAgree = false
                arrayList.add(GuideData("notification", getString(R.string.str_guide_step_title_1), getString(R.string.str_guide_step_description_1), R.drawable.on_boarding_01_alarm))
            }
            if (arrayList.size > 0) {
                val intent = Intent(this, GuideActivityV2::class.java)
                intent.putExtra("guideList", arrayList)
                guideActivityV2Launcher.launch(intent)
            } else {
                onLauncherStep()
            }
        }
        binding.cmtv.setListener(this)

        val todayFragment = getTodayFragment()
        val artistFragment = getArtistFragment()
        val playBookFragment = getPlayBookFragment()
        val timelineFragment = getTimelineFragment()
        val fanLogFragment = getFanLogFragment()

        // The array order sets the page indices used in onPageSelected: 0 today, 1 artist, 2
        // playbook, 3 timeline, 4 fan log.
        val fraArray = arrayOf(
            todayFragment,
            artistFragment,
            playBookFragment,
            timelineFragment,
            fanLogFragment
        )
        binding.vp.apply {
            // With five pages, a limit of 4 keeps every page alive whichever one is shown.
            offscreenPageLimit = 4
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int = fraArray.size

                // This returns the prebuilt instances instead of creating new ones, so the pager
                // shows the same fragments that parentFragArray holds.
                override fun createFragment(position: Int): Fragment = fraArray[position]
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            getTodayFragment().autoSwipeBanner()
                            setStatusBarColor(true, true)
                        }
                        1 -> {
                            setStatusBarColor(true, true)
                        }
                        2 -> {
                            // Opening page 2 hides the quest red dot.
                            binding.questRedDotLay.visibility = View.GONE
                            setStatusBarColor(true, true)
                        }
                        3 -> {
                            setStatusBarColor(true, true)
                        }
                        4 -> {
                            // On the fan log page, the second argument is true only on API 35 and
                            // above.
                            setStatusBarColor(false, (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM))
                        }
                        else -> {
                            setStatusBarColor(true, true)
                        }
                    }
                }
            })
            // Swiping is disabled, so pages change only from code.
            isUserInputEnabled = false
        }

        // This keeps the same order as fraArray, so an index here refers to the same page.
        parentFragArray = arrayOf(todayFragment, artistFragment, playBookFragment, timelineFragment, fanLogFragment)

        // The token arrives asynchronously. On failure it is only logged, pushKey stays
        // uninitialized, and no token is registered.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
            } else {
                pushKey = task.result.toString()
                Hawk.put("PUSH_KEY", pushKey)
                // Only the hash is logged. The token itself is stored under "PUSH_KEY" and sent to
                // the server.
                Dlog.e("pushKey: " + pushKey.hashCode())
                presenter.regitPushToken(PushTokenReq("android", pushKey))
            }
        }

        // Runs on every onData that gets past the unitData check.
        allWidgetBroadcast(this)
    }

}
