package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.ump.ConsentInformation
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.MainNotificationPresenter
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.setFirebaseAnalyticsByAppOnboardingFinished
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.playbook.PlayBookFragment
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Hosts the five main tabs and acts as the listener for its dialogs and for billing callbacks, so
 * those dialogs call back into this activity.
 */
class MainActivity : BaseActivityV2<ActivityMainBinding>(ActivityMainBinding::inflate),
    MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    private lateinit var billingClient: BillingClient
    private lateinit var presenter: MainPresenter

    private val notificationPresenter: MainNotificationPresenter by lazy {
        MainNotificationPresenter(this)
    }

    private val dmPresenter: ChatPresenter by inject()

    private val playBookPresenter: PlayBookPresenter by inject()

    private val todayFragment: TodayFragmentV3 by lazy { TodayFragmentV3() }

    private val artistFragment: ArtistFragment by lazy { ArtistFragment() }
    internal val playBookFragment: PlayBookFragment by lazy { PlayBookFragment() }
    internal val fanLogFragment: ProfileFragment by lazy { ProfileFragment() }

    private val timelineFragment: TimelineFragment by lazy { TimelineFragment() }

    /**
     * The order matches the pager positions 0 to 4 used in convertPositionToFragmentName; keep the
     * two in step.
     */
    private val parentFragNameArray = arrayOf(
        parentFragmentTodayName,
        parentFragmentArtistName,
        parentFragmentPlaySystemName,
        parentFragmentTimelineName,
        parentFragmentFanLogName
    )

    private var isSubscribed = false

    private lateinit var consentInformation: ConsentInformation

    private var req: AlarmReq? = null

    private var count = 0
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedCommonCall: CommonCall? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedLoginData: LoginData? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    private var fixedUnitId = 0
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null
    private var isNotification = false
    private var isNotificationAgree = false
    private var isWelcomePopup = false
    private var isWelcomePopupData = false
    private var isWelcomePreviewPopup = false
    private lateinit var ivArray: Array<ImageView>
    private var loadBannerType = 0
    private var notificationsData: NotificationsData? = null
    private lateinit var parentFragArray: Array<Fragment>
    private var parentFragmentArtistViewPagerPosition = 0
    private var parentFragmentTimelineViewPagerPosition = 0
    private var profile: Profile? = null
    private var tmpNotificationsData: NotificationsData? = null
    private lateinit var tvArray: Array<TextView>
    private var unitArtist: UnitArtist? = null
    private var unitChoiceBottomDialogFragment: UnitChoiceBottomDialogFragment? = null
    internal var unitData: ArtistUnitsData? = null
    internal var unitId = 0
    private var unitList: ArrayList<ArtistUnitsData>? = null

    private var accountToken = ""
    private val targetProductIdList = ArrayList<String>()

    /**
     * Launchers are registered as property initializers so registration happens before the
     * activity is started, which the Activity Result API requires.
     */
    private val guideActivityV2Launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 가이드 클릭 결과
        if (it.resultCode == RESULT_OK) {
            // hawk put
            Hawk.put("isOnBoardingToday", true)
            // A missing extra becomes "", which is handled the same as the user choosing no
            // onboarding filter.
            val selectType = it.data?.getStringExtra("selectType") ?: ""
            // 온보딩 필터 선택을 안했다면.
            if (selectType.isEmpty()) {
                // The preview state is sent as 1 or 0.
                setFirebaseAnalyticsByAppOnboardingFinished("unknown", "a", if (isPreview) 1 else 0)
                // 온보딩 단계 정리.
                onLauncherStep()
            } else {
                setFirebaseAnalyticsByAppOnboardingFinished(selectType, "b", 0)
                Dlog.e("selectType: $selectType")
                val dialog = GuideTypeDialogFragment.newInstance(selectType, this)

                dialog.show(supportFragmentManager, "guide_type")
            }
        }

        // A result code can match only one of these checks, so at most one branch runs per result.
        if (it.resultCode == GuideActivityV2.RESULT_TYPE_ALARM_FINISH) {
            if (!hawkIsSubscribed()) {
                startActivity(Intent(this, SubscribeFloatingActivity::class.java))
            }
        }
    }

    private var isOnBoardingToday = false

    private var height = 0

    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK){
                val dialog = SubscribeSuccessDialogFragment.newInstance()

                dialog.show(supportFragmentManager, "subscribe_success")
            }
        }

    private val alarmGrillDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The invite dialog is shown only when onInduce() allows it, even after a
                // successful result.
                if (onInduce()){
                    val dialog = InviteInduceDialogFragment.newInstance(
                        object : InviteInduceDialogFragment.InviteInduceClickListener {
                            override fun onInviteClick() {
                                startActivity(Intent(this@MainActivity, InviteActivity::class.java))
                            }
                        }
                    )
                    dialog.show(supportFragmentManager, "invite_induce")
                }
            }
        }

    private var isFanLogStatusBarStatusEvent = false
    private var isAlarmGeneralCall = false

    private var popupData: PopupData? = null

    private var isPreview = false

    private var step = 1

    private var tab = ""
    private var subType = ""
    private var pushKey = ""

    private var testerType = ""

    private var deepLinkUri: String? = null

    /**
     * Pager positions outside 0 to 4 fall back to the today tab.
     */
    private fun convertPositionToFragmentName(): String {
        return when (binding.vp.currentItem) {
            0 -> {
                parentFragmentTodayName
            }

            1 -> {
                parentFragmentArtistName
            }

            2 -> {
                parentFragmentPlaySystemName
            }

            3 -> {
                parentFragmentTimelineName
            }

            4 -> {
                parentFragmentFanLogName
            }

            else -> parentFragmentTodayName
        }
    }

    /**
     * The body reads tabHistory only when back is pressed, after every property is set, so
     * declaring tabHistory further down is fine.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With only one entry left, back does not switch tabs and asks to leave through the
            // popup instead.
            if (tabHistory.size > 1) {
                val currentTab = convertPositionToFragmentName()

                val lastTab = tabHistory.lastOrNull() ?: ""

                // If the pager is not on the last recorded tab, it returns to that tab; otherwise
                // it goes to the one before it. For example, with history [today, artist] and the
                // artist tab showing, it goes to today and the history becomes [today].
                if (currentTab != lastTab) {
                    onTabChange(lastTab, true)
                } else {
                    // This index is at least 0 because the size is greater than 1 here.
                    onTabChange(tabHistory[tabHistory.lastIndex - 1], true)
                }

                // The last entry is removed only after the switch, so the target above is read
                // from the full history.
                tabHistory.removeLastOrNull()
            } else {
                onBackProcess()
            }
        }
    }

    /**
     * Starts with the today tab, so today sits at the bottom of the back history.
     */
    private val tabHistory = arrayListOf(parentFragmentTodayName)

    fun onBackProcess() {
        val dialog = CenterBackPressPopupDialogFragment.newInstance(loadBannerType, this)
        // The popup cannot be dismissed by back or an outside tap, so the user must choose through
        // BackPressPopupClickListener.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "user_report")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start() so events sent during setup are received; this is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        // Tying the callback to this lifecycle removes it automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()

        // presenter is lateinit, so it must be assigned by start() before this call, or the access
        // throws.
        presenter.getCheering(unitId)
    }

    override fun onDestroy() {
        // billingClient is lateinit, so this throws if onCreate never assigned it.
        billingClient.endConnection()
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        notificationPresenter.disposablesClear()
        // The loading state is cleared before super.onDestroy() while the activity can still
        // update its views.
        loading(false)
        super.onDestroy()
    }

    /**
     * When this activity receives a new intent, the play system, profile tab and push checks run
     * again on that intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkOpenPlaySystem(intent)
        checkOpenProfileTab(intent)
        checkPushEvent(intent)
    }

    /**
     * These values are the entries stored in tabHistory and compared during back handling;
     * changing one changes which tab back returns to.
     */
    companion object {
        private const val parentFragmentArtistName = "artist"
        private const val parentFragmentFanLogName = "fanLog"
        private const val parentFragmentPlaySystemName = "playSystem"
        private const val parentFragmentTimelineName = "timeline"
        private const val parentFragmentTodayName = "today"
    }

}
