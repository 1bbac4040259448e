/*
 * Hosts the main five-tab screen. It reads the selected artist unit, the profile and several flags
 * from Hawk storage, then builds a ViewPager2 of Today, Artist, PlaySystem, Timeline and FanLog
 * fragments that a custom bottom bar drives, and steps through a chain of launch dialogs that ends
 * with any pending deep link. Deep-link URIs, push payloads and EventBus events lead either to a
 * tab change or to a presenter request; the answer comes back through a MainContract.View callback
 * or the MainNotificationPresenter LiveData and opens the matching detail activity. Switching unit
 * runs revision, then artistUnitsContextAndCommon, then artistUnitsContextAndCommonNext, which
 * stores the reply through fixedData and broadcasts ChangeTabDataSetEvent. A Play Billing client
 * finds unacknowledged subscription purchases, reports them to the server and acknowledges them
 * once the server answers.
 */
package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import co.ab180.airbridge.Airbridge
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.facebook.appevents.AppEventsLogger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.brilelia.blip.R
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
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.ArtistViewPagerPositionEvent
import me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ContentMarkEvent
import me.brilelia.blip.eventbus.DeepLinkDataEvent
import me.brilelia.blip.eventbus.FanLogNudgeVisible
import me.brilelia.blip.eventbus.FanlogStatusBarStatusEvent
import me.brilelia.blip.eventbus.MainAristChange
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.OpenAlarmEvent
import me.brilelia.blip.eventbus.OtherPushProcessEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.PlaySystemEventBus
import me.brilelia.blip.eventbus.QuestUnreadEventBus
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.eventbus.TimelineViewPagerPositionEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MainNotificationModelState
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.NudgeDisplayData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PaymentPayload
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.SubscriptionNotification
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.MainNotificationPresenter
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.HawkString
import me.brilelia.blip.util.allWidgetBroadcast
import me.brilelia.blip.util.appShareInitLoginTime
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getCommonCall
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getDeviceInfo
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hawkTesterType
import me.brilelia.blip.util.hostLowercase
import me.brilelia.blip.util.induceInitLoginTime
import me.brilelia.blip.util.isFanLogNudgeShow
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.isPopupShow
import me.brilelia.blip.util.language
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.reviewInitLoginTime
import me.brilelia.blip.util.setCommonCallTime
import me.brilelia.blip.util.setFanLogNudgeHistory
import me.brilelia.blip.util.setFirebaseAnalyticsByAppOnboardingFinished
import me.brilelia.blip.util.setFirebaseAnalyticsByChangeArtistUnit
import me.brilelia.blip.util.setFirebaseAnalyticsByCommonPageShortcutBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByEnterThread
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ArtistContents
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Timeline
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Today
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_TodayLayer
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_Welcome
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowChitchatDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTodayLayerPopupLinkPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebasePlayBookQuestButtonPressed
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.chat.ChatListActivity
import me.brilelia.blip.view.playbook.PlayBookFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * Every implemented listener interface points back to this activity, so dialog fragments, the
 * billing client and the presenter all call the overrides below. The welcome, preview, popup and
 * guide-type dismissals all lead back into onLauncherStep, which is how the launch sequence
 * advances.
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

    /**
     * Built in onBilling, which start runs on every onCreate, so onDestroy, queryPurchases and
     * paymentNext can use it; onDestroy ends its connection before the activity goes away.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Created inside start before onData runs, because onData, the launcher chain, the FCM token
     * callback and onCreate's getCheering call all go through it; it receives this activity both
     * in its constructor and through its view property.
     */
    private lateinit var presenter: MainPresenter

    /**
     * Created on first use, which is setNotificationObserve at the top of start, so its LiveData
     * is observed before onData can ask it to mark a notification read or to load a detail.
     */
    private val notificationPresenter: MainNotificationPresenter by lazy {
        MainNotificationPresenter(this)
    }

    private val dmPresenter: ChatPresenter by inject()

    /**
     * Injected with Koin; only the openFanLogPost notification action uses it, to load the quest
     * list when the cache in BaseApplication is empty.
     */
    private val playBookPresenter: PlayBookPresenter by inject()

    /**
     * Each tab fragment is one lazily created instance. The ViewPager2 adapter returns these same
     * objects, so arguments set on playBookFragment or fanLogFragment before a tab change are set
     * on the instance the pager shows.
     */
    private val todayFragment: TodayFragmentV3 by lazy { TodayFragmentV3() }

    private val artistFragment: ArtistFragment by lazy { ArtistFragment() }
    internal val playBookFragment: PlayBookFragment by lazy { PlayBookFragment() }
    internal val fanLogFragment: ProfileFragment by lazy { ProfileFragment() }

    private val timelineFragment: TimelineFragment by lazy { TimelineFragment() }

    /**
     * Maps tab names to pager positions through indexOf in onTabChange, so its order must match
     * fraArray, ivArray, tvArray and convertPositionToFragmentName; for example "timeline" gives
     * index 3 and selects the fourth icon, label and page.
     */
    private val parentFragNameArray = arrayOf(
        parentFragmentTodayName,
        parentFragmentArtistName,
        parentFragmentPlaySystemName,
        parentFragmentTimelineName,
        parentFragmentFanLogName
    )

    /**
     * Refreshed from Hawk in onData and onResume. While it is false, FanLog tab taps and unit
     * picker openings are counted toward the subscribe prompt in onBMPage.
     */
    private var isSubscribed = false

    private lateinit var consentInformation: ConsentInformation

    private var count = 0
    /**
     * The fixed* fields hold one unit's server data between steps: artistUnitsContextAndCommonNext
     * fills them from CommonData and fixedData writes them to Hawk. A field that stays null leaves
     * the stored value for its key untouched.
     */
    private var fixedArtistBannerDataList: ArrayList<ArtistBannerData>? = null
    private var fixedArtistQuickCommentDataList: ArrayList<ArtistQuickCommentData>? = null
    private var fixedArtistUnitsContextData: ArtistUnitsContextData? = null
    private var fixedArtistUnitsData: ArtistUnitsData? = null
    private var fixedBlockData: BlockData? = null
    private var fixedContentChannelList: ArrayList<ContentChannel>? = null
    private var fixedLoginData: LoginData? = null
    private var fixedMemberList: ArrayList<Member>? = null
    private var fixedNotificationArrivalData: NotificationArrivalData? = null
    private var fixedNudgeData: NudgeWriteData? = null
    private var fixedPopupData: PopupData? = null
    /**
     * The unit that the next revision request targets. loadArtistLogic and unitChoiceItemClick set
     * it, and fixedData copies it into unitId once that unit's data has arrived and been stored.
     */
    private var fixedUnitId = 0
    private var fixedUnitList: ArrayList<ArtistUnitsData>? = null
    /**
     * Taken from the launch intent in onData. When it is true, a NotificationsData extra is read
     * and handled at once, provided it targets unit 0 or the current unit.
     */
    private var isNotification = false
    /**
     * Decides whether onData sends the user to GuideActivityV2 with the notification step; it is
     * reset to false as soon as that step has been added to the guide list.
     */
    private var isNotificationAgree = false
    /**
     * isWelcomePopup and isWelcomePreviewPopup are read from per-unit Hawk keys only in onData,
     * and onLauncherStep clears them together with their keys, so each of those dialogs shows at
     * most once; openPopup sets isWelcomePopupData again every time a popup is fetched.
     */
    private var isWelcomePopup = false
    private var isWelcomePopupData = false
    private var isWelcomePreviewPopup = false
    private lateinit var ivArray: Array<ImageView>
    private var loadBannerType = 0
    private lateinit var parentFragArray: Array<Fragment>
    /**
     * The last sub-page positions that the artist and timeline fragments reported over EventBus.
     * onTabChange passes them in ParentFragmentAndChildMoveTop when the tab that is already shown
     * is tapped again.
     */
    private var parentFragmentArtistViewPagerPosition = 0
    private var parentFragmentTimelineViewPagerPosition = 0
    /**
     * A notification that waits for a unit switch. onOtherUnitPushProcess stores it before
     * switching, and artistUnitsContextAndCommonNext handles and clears it once the new unit's
     * data is stored, instead of returning to the Today tab.
     */
    private var tmpNotificationsData: NotificationsData? = null
    private lateinit var tvArray: Array<TextView>
    private var unitChoiceBottomDialogFragment: UnitChoiceBottomDialogFragment? = null
    /**
     * The active unit. onData loads it from Hawk and fixedData replaces it with fixedUnitId; it
     * keys the per-unit Hawk entries and most presenter calls.
     */
    internal var unitId = 0

    private var accountToken = ""
    /**
     * Product ids that count as this app's subscription. onBilling fills it with the single
     * monthly id from resources before any purchase query runs.
     */
    private val targetProductIdList = ArrayList<String>()

    /**
     * Handles the onboarding guide's result. RESULT_OK marks today's onboarding as done, then
     * either continues the launcher chain directly or first shows GuideTypeDialogFragment, whose
     * dismissal calls onLauncherStep through guideTypeDismiss.
     */
    private val guideActivityV2Launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 가이드 클릭 결과
        if (it.resultCode == RESULT_OK) {
            // hawk put
            Hawk.put("isOnBoardingToday", true)
            // A missing extra becomes an empty string, which picks the branch that logs "unknown"
            // and continues the launcher chain.
            val selectType = it.data?.getStringExtra("selectType") ?: ""
            // 온보딩 필터 선택을 안했다면.
            if (selectType.isEmpty()) {
                // The third analytics argument is 1 only for preview users on this path; the
                // branch with a chosen filter always sends 0.
                setFirebaseAnalyticsByAppOnboardingFinished("unknown", "a", if (isPreview) 1 else 0)
                // 온보딩 단계 정리.
                onLauncherStep()
            } else {
                setFirebaseAnalyticsByAppOnboardingFinished(selectType, "b", 0)
                Dlog.e("selectType: $selectType")
                // The launcher chain pauses while this dialog is open and resumes from
                // guideTypeDismiss.
                val dialog = GuideTypeDialogFragment.newInstance(selectType, this)

                dialog.show(supportFragmentManager, "guide_type")
            }
        }

        // Checked apart from RESULT_OK, so this result skips the onboarding flag and the launcher
        // chain and only opens the floating subscribe screen for users without a subscription.
        if (it.resultCode == GuideActivityV2.RESULT_TYPE_ALARM_FINISH) {
            if (!hawkIsSubscribed()) {
                startActivity(Intent(this, SubscribeFloatingActivity::class.java))
            }
        }
    }

    private var isOnBoardingToday = false

    /**
     * Status bar height in pixels, measured once in onStatusHeight; setStatusBarColor uses it as
     * the pager's top offset whenever the status strip is visible.
     */
    private var height = 0

    /**
     * Used by subscribe, the subscribe deep link and the event page deep link; any RESULT_OK from
     * the launched screen shows the subscription success dialog.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK){
                val dialog = SubscribeSuccessDialogFragment.newInstance()

                dialog.show(supportFragmentManager, "subscribe_success")
            }
        }

    /**
     * Only thread details opened from a notification use this launcher. When that screen returns
     * RESULT_OK and onInduce allows it, an invite prompt appears, and its confirm button opens
     * InviteActivity.
     */
    private val alarmGrillDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                if (onInduce()){
                    val dialog = InviteInduceDialogFragment.newInstance(
                        object : InviteInduceDialogFragment.InviteInduceClickListener {
                            override fun induceConfirmClick() {
                                startActivity(Intent(this@MainActivity, InviteActivity::class.java))
                            }
                        }
                    )
                    dialog.show(supportFragmentManager, "invite_induce")
                }
            }
        }

    private var isFanLogStatusBarStatusEvent = false
    /**
     * Set in onData when no AlarmData is stored for the user. start reads it right after onData to
     * request default alarm settings, except for preview users, and alarmGeneralNext stores the
     * reply.
     */
    private var isAlarmGeneralCall = false

    /**
     * The latest popup returned by presenter.getPopup; welcomePopupMoveClick reads its link and
     * name after the user taps through.
     */
    private var popupData: PopupData? = null

    /**
     * Preview mode flag read from Hawk. Preview users get the login dialog instead of PlaySystem,
     * FanLog, adding a unit and several deep links; see onPreviewCheck.
     */
    private var isPreview = false

    private var step = 1

    /**
     * The requested tab and sub-tab. They come first from the launch intent and deep-link handling
     * rewrites them later; onTabSubType passes subType on only when tab is "artist" or "timeline".
     */
    private var tab = ""
    private var subType = ""
    /**
     * The FCM token, saved once the token task succeeds. revisionNext sends it with each unit
     * context request, so it is still empty if the token has not arrived yet.
     */
    private var pushKey = ""

    private var testerType = ""

    /**
     * The pending deep link from the launch intent. The last launcher step opens it once and then
     * sets it to null; the DEEP_LINK_OTHER_UNIT_ID case also passes it to RegitActivity.
     */
    private var deepLinkUri: String? = null

    /**
     * Back navigation walks tabHistory before it offers to exit. Example: after tapping Artist
     * then Timeline the history is [today, artist, timeline] and Timeline is shown. Back finds the
     * newest entry shown, so it opens the one before it, artist, and removes timeline. The next
     * back opens today and leaves [today]. One more back shows the exit dialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (tabHistory.size > 1) {
                val currentTab = convertPositionToFragmentName()

                val lastTab = tabHistory.lastOrNull() ?: ""

                // Covers the case where the shown page differs from the newest history entry; that
                // newest entry is opened instead of the one before it.
                if (currentTab != lastTab) {
                    onTabChange(lastTab, true)
                } else {
                    // isBack set to true stops onTabChange from pushing this tab onto tabHistory
                    // again, which would keep the list from ever shrinking.
                    onTabChange(tabHistory[tabHistory.lastIndex - 1], true)
                }

                // The newest entry is dropped after the switch in both branches, so each back
                // press shortens the history by exactly one.
                tabHistory.removeLastOrNull()
            } else {
                onBackProcess()
            }
        }
    }

    /**
     * Starts with today to match the first page. onTabChange appends every forward tab change,
     * duplicates included, so tapping Today twice adds two entries and back then takes two presses
     * with no visible change before the exit dialog.
     */
    private val tabHistory = arrayListOf(parentFragmentTodayName)

    /**
     * Read from Hawk in onData and replaced in fixedData when a unit switch finds a matching unit;
     * it is internal so other classes can read the current unit.
     */
    internal lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist

    private lateinit var unitList: ArrayList<ArtistUnitsData>
    private lateinit var notificationsData: NotificationsData
    private lateinit var profile: Profile
    private lateinit var req: AlarmReq
    // endregion

    // region 아레 부분은 api를 시작했을경우 잘 저장 될수 있게 사용.
    private lateinit var fixedCommonCall: CommonCall

    /**
     * Tab names used in parentFragNameArray, tabHistory and onTabChange; the string literals
     * passed to onTabChange elsewhere in this class must equal these values.
     */
    companion object {
        private const val parentFragmentArtistName = "artist"
        private const val parentFragmentFanLogName = "fanLog"
        private const val parentFragmentPlaySystemName = "playSystem"
        private const val parentFragmentTimelineName = "timeline"
        private const val parentFragmentTodayName = "today"
    }


    /**
     * The reverse of parentFragNameArray, used by the back handler; any position outside 0 to 4
     * falls back to today.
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
     * Shows a non-cancelable exit dialog; its exitClick callback ends the whole task with
     * finishAffinity.
     */
    fun onBackProcess() {
        val dialog = CenterBackPressPopupDialogFragment.newInstance(loadBannerType, this)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "user_report")
    }

    /**
     * EventBus registration happens before start so the subscriber methods below already receive
     * events while start and onData run, and the back callback is tied to this activity's
     * lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()

        // Runs after start because the presenter is only created inside start.
        presenter.getCheering(unitId)
    }

    override fun onDestroy() {
        // The billing connection is ended and EventBus is unregistered before both presenters
        // clear their subscriptions; then any loading indicator is hidden before the superclass
        // tears the activity down.
        billingClient.endConnection()
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        notificationPresenter.disposablesClear()
        loading(false)
        super.onDestroy()
    }

    /**
     * For an intent delivered to the running activity, each check reads its own extras on its own,
     * so one intent can switch to PlaySystem, then to FanLog, and also replay a push event.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkOpenPlaySystem(intent)
        checkOpenProfileTab(intent)
        checkPushEvent(intent)
    }


    /**
     * Uses the typed getParcelableExtra from API 33 on, and a cast of the untyped call below that;
     * a missing extra or one of another type gives null and nothing happens.
     */
    private fun checkPushEvent(newIntent: Intent) {
        val pushEvent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                newIntent.getParcelableExtra(
                    "pushEvent",
                    OtherPushProcessEvent::class.java
                )
            } else {
                newIntent.getParcelableExtra<Parcelable>("pushEvent") as? OtherPushProcessEvent
            }
        pushEvent?.run { onOtherUnitPushProcess(this) }
        // Removing the extra keeps the same Intent object from replaying the push handling when it
        // is read again.
        newIntent.removeExtra("pushEvent")
    }

    /**
     * Only the presence of the extra matters. The FanLog fragment gets arguments that ask it to
     * move to the badge view, and then the tab is shown.
     */
    private fun checkOpenProfileTab(newIntent: Intent) {
        if (newIntent.hasExtra("isNeedOpenProfileBadge")) {
            fanLogFragment.arguments = bundleOf("moveBadge" to true, "isTab" to true)
            onTabChange("fanLog")
        }
    }

    /**
     * Each recognised extra replaces playBookFragment's whole arguments bundle, so when several
     * are present only the last survives: an intent with openQuestId 5 and landingPhotoCard 9
     * leaves just landingPhotoCard. The tab switch happens before the optional full-screen web
     * view opens on top of it.
     */
    private fun checkOpenPlaySystem(newIntent: Intent) {
        if (newIntent.hasExtra("isNeedOpenPlaySystem")) {
            if (newIntent.hasExtra("openQuestId")) {
                val openQuestId = newIntent.getIntExtra("openQuestId", 0)
                // getIntExtra falls back to 0 when the extra holds no int. The key is then removed
                // so that a later check on the same Intent object does not apply it again.
                playBookFragment.arguments = bundleOf("openQuestId" to openQuestId)
                newIntent.removeExtra("openQuestId")
            }
            if (newIntent.hasExtra("openQuestChallengeId")) {
                val openQuestChallengeId =
                    newIntent.getIntExtra("openQuestChallengeId", 0)
                playBookFragment.arguments =
                    bundleOf("openQuestChallengeId" to openQuestChallengeId)
                newIntent.removeExtra("openQuestChallengeId")
            }
            if (newIntent.hasExtra("landingPhotoCard")) {
                val texId = newIntent.getIntExtra("landingPhotoCard", 0)
                playBookFragment.arguments = bundleOf("landingPhotoCard" to texId)
                newIntent.removeExtra("landingPhotoCard")
            }
            onTabChange("playSystem")
            if (newIntent.hasExtra("openWebView")) {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", newIntent.getStringExtra("url"))
                intent.putExtra("where", "playBook")
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }
        }
    }

    // 아티스트 데이터가 없다면..
    private fun lostUnitData() {
        val list: ArrayList<ArtistUnitsData> = Hawk.get("unitList")
        fixedUnitId = list[0].unitId
        nextApiCall()
    }

    /**
     * Keeps the active unit valid against the stored unit list. If unitId is in the list nothing
     * happens; otherwise the first stored unit is loaded. Example: unitId 7 with stored units [3,
     * 5] sets fixedUnitId to 3 and requests the revision for 3. An empty list does nothing.
     */
    private fun loadArtistLogic() {
        val unitList: ArrayList<ArtistUnitsData> =
            Hawk.get<ArrayList<ArtistUnitsData>>("unitList", ArrayList()) ?: ArrayList()
        val checkId = unitList.find { it.unitId == unitId }
        if (checkId != null) return
        if (unitList.size > 0) {
            fixedUnitId = unitList[0].unitId
            nextApiCall()
        }
    }

    /**
     * Switches to a unit by id only if that id is in the stored list, writing unitData and unitId
     * to Hawk before the network chain starts. An unknown id changes nothing, so a waiting
     * tmpNotificationsData is not replayed.
     */
    private fun loadArtistLogic(unitId: Int) {
        val unitList: ArrayList<ArtistUnitsData> =
            Hawk.get<ArrayList<ArtistUnitsData>>("unitList", ArrayList()) ?: ArrayList()
        val unit = unitList.find { it.unitId == unitId }
        unit?.let {
            Hawk.put("unitData", it)
            Hawk.put("unitId", it.unitId)
            fixedUnitId = unitId
            nextApiCall()
        }
    }

    /**
     * Runs on every return to the screen: it hides any leftover loading indicator, checks the unit
     * again and refreshes the subscription state.
     */
    override fun onResume() {
        super.onResume()
        loading(false)
        loadArtistLogic()
        isSubscribed = hawkIsSubscribed()
        // checkQuestUnread also writes today's value, so the first resume of a day shows the red
        // dot and later resumes that day hide it.
        binding.questRedDotLay.visibility = if (!checkQuestUnread()) View.GONE else View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Compares today's yyyyMMdd string, formatted in the default locale, with the one stored under
     * playSystemUnread. A different value, including the default returned when nothing is stored,
     * is overwritten with today and reported as unread.
     */
    private fun checkQuestUnread() : Boolean {
        val now = Calendar.getInstance().time
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now)
        if(today != Hawk.get<String>("playSystemUnread", "10001029")){
            Hawk.put("playSystemUnread", today)
            return true
        }
        return false
    }

    /**
     * The order matters. The notification observer is attached before anything can trigger it. The
     * presenter exists before onData, the launcher chain and the FCM callback use it. onClick
     * builds ivArray and tvArray only after onData has set tab.
     */
    override fun start() {
        setNotificationObserve()
        onStatusHeight()
        presenter = MainPresenter(this)
        presenter.view = this
        onData()
        // Consent, billing and bottom-bar setup still run when onData returned early to open
        // SplashActivity.
        onGdpr()
        onBilling()
        onClick()
        setAirBridgeAction()

        // isAlarmGeneralCall is decided inside onData, so this check has to come after it.
        if (isAlarmGeneralCall && !isPreview) {
            presenter.alarmGeneral()
        }

        // A localization update is sent when the country or the language in fixedLoginData differs
        // from the device; a null fixedLoginData also counts as different.
        val deviceInfo = getDeviceInfo(this)
        if (fixedLoginData?.countryCode != deviceInfo.countryIso ||
            fixedLoginData?.languageCode != deviceInfo.systemLanguage) {
            presenter.localization(
                LocalizationReq(
                    deviceInfo.countryIso,
                    deviceInfo.systemLanguage
                )
            )
        }

        // The popup reply goes through openPopup, which may enable the today layer popup and
        // always advances the launcher chain.
        presenter.getPopup {
            openPopup(it)
        }

        // Asks for the unread count for the unit loaded in onData; the empty callback ignores the
        // result here.
        presenter.getTotalUnread(unitId) { }
    }

    /**
     * The follow flag wins: it opens RegitActivity with type "2" and returns without looking at
     * airbridgeUrl. Otherwise a non-empty airbridgeUrl opens in InWebActivity.
     */
    private fun setAirBridgeAction() {
        intent.getStringExtra("airbridgeUnitId")
        val url = intent.getStringExtra("airbridgeUrl")
        val dirFollow = intent.getBooleanExtra("needOpenFollowActivity", false)

        if (dirFollow) {
            val intent = Intent(this, RegitActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
            return
        }

        url?.run {
            if (isNotEmpty()) {
                val intent = Intent(this@MainActivity, InWebActivity::class.java)
                intent.putExtra("url", this)
                startActivity(intent)
            }
        }
    }

    /**
     * The status bar is made transparent, and a view with the bar's measured height is placed at
     * the top so content begins below it.
     */
    private fun onStatusHeight() {
        setStatusBarColor(true, true)
        // A fully transparent color lets the content behind show through the status bar.
        window.statusBarColor = Color.TRANSPARENT
        // Stored so that setStatusBarColor can later add or remove the same offset on the pager.
        height = getStatusBarHeight(resources)
        binding.vStatus.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = this@MainActivity.height
            binding.vStatus.layoutParams = this
        }
    }


    fun getContentViewId() = R.layout.activity_main

    /**
     * A null language is ignored, a supported one is applied as it is, and any other language
     * switches the locale to English.
     */
    fun onLanguageChange(systemLang: String?) {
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

    /**
     * Loads state and builds the UI in one pass. If unitData is missing it opens SplashActivity
     * and returns before the notification handling, the guide launch, the pager setup and the push
     * token registration.
     */
    private fun onData() {
        BaseApplication.instance.playSystemQuestAdmob(this)
        BaseApplication.instance.playSystemQuestAdmob(this, false)

        // The stored unitList defaults to an empty list and unitId to 0 when nothing is stored.
        unitList = Hawk.get("unitList", ArrayList())
        unitId = Hawk.get("unitId", 0)
        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already in the task
        // instead of stacking a new one.
        unitData = Hawk.get<ArtistUnitsData>("unitData") ?: run {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            return
        }
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        // The bonus banner follows the stored profile's hasPointBonus; fixedData and
        // onBlingBonusEvent update it later.
        binding.doubleLay.visibility = if (profile.hasPointBonus) View.VISIBLE else View.GONE

        val loginData = Hawk.get<LoginData>("loginData")
        // Missing login data leaves accountToken empty for the purchase check.
        accountToken = loginData?.accountToken ?: ""

        Dlog.e("profile: " + profile.userId.hashCode())

        isNotification = intent.getBooleanExtra("isNotification", false)

        // Both welcome flags are keyed by unit id, so each artist unit keeps its own welcome and
        // preview-welcome state.
        isWelcomePopup = Hawk.get("isArtistAdd$unitId", false)
        isWelcomePreviewPopup = Hawk.get("isPreviewArtist$unitId", false)

        isSubscribed = hawkIsSubscribed()
        isPreview = Hawk.get("isPreview", false)

        testerType = hawkTesterType()
        isOnBoardingToday = Hawk.get("isOnBoardingToday", false)
        // Kept until onLauncherStep reaches its last step, so the deep link opens only after the
        // welcome dialogs and the popup.
        deepLinkUri = intent.getStringExtra("deepLinkUri")
        Dlog.e("deepLinkUri: $deepLinkUri")
        val isFirstRegit = intent.getBooleanExtra("isFirstRegit", false)

        // The unit id is set as an analytics user property and a crash-report key, so later events
        // and crashes carry the unit.
        BaseApplication.firebaseAnalytics.setUserProperty("unitId", unitId.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("unitId", unitId.toString())

        reviewInitLoginTime()
        induceInitLoginTime()
        appShareInitLoginTime()

        // A missing tab or subType extra becomes an empty string, which leaves onClick on Today
        // and makes onTabSubType do nothing.
        tab = intent.getStringExtra("tab") ?: ""
        subType = intent.getStringExtra("subType") ?: ""

        val strUserTitle = getString(R.string.str_mypage_user_title)
        // The artist name, in the app language, is put into the user-title string and kept in
        // BaseApplication for other screens.
        val name = String.format(strUserTitle, unitArtist.getArtistNameByLanguage(getLanguage()))
        BaseApplication.instance.currentArtistName = name
        binding.tvArtistName.text = name
        // Passes the launch subType to the artist or timeline fragment before the pager exists.
        onTabSubType()
        // Uses the typed API 33 getter when it is available; a missing extra or one of another
        // type leaves the notification unhandled.
        if (isNotification) {
            val notificationData: NotificationsData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("notificationData", NotificationsData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("notificationData") as? NotificationsData
            }

            // A notification for another unit, other than unit 0, is dropped here without any
            // message.
            if (notificationData != null) {
                notificationsData = notificationData
                Dlog.e("notificationsData: $notificationsData")
                // Only notifications for all units (0) or for the current unit are handled
                if (notificationsData.unitId == 0 || unitId == notificationsData.unitId) {
                    // Opens the notification's target first; marking it read comes after and does
                    // not depend on the outcome.
                    onNotificationData(notificationsData)
                    val transferId = notificationsData.data?.transferId
                    // A transfer id above 0 is reported as read, with 0 used for a missing type or
                    // unit id.
                    if (transferId != null && transferId > 0) {
                        val postType = notificationsData.data?.type ?: 0
                        val postUnitId = notificationsData.data?.unitId ?: 0
                        notificationPresenter.notificationsTransferIdRead(NotificationsTransferIdReadReq(transferId, type = postType, unitId = postUnitId), transferId)
                    }
                }
            }
        }

        // Right after registration with a newly added unit, the notification step is requested and
        // the welcome flag and key are cleared, so the guide screen runs instead of the welcome
        // dialog. Otherwise the step is requested when notification permission is missing, except
        // for preview users, or when no alarm settings are stored.
        if (isWelcomePopup) {
            isNotificationAgree = isFirstRegit
            if (isFirstRegit) {
                isWelcomePopup = false
                Hawk.delete("isArtistAdd" + unitId)
            }
        } else {
            // true when the notification permission is still missing
            var isAlarm = false
            // The permission check applies only from API 33, where POST_NOTIFICATIONS exists; on
            // older versions isAlarm stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                isAlarm = true
            }
            val alarmData = Hawk.get<AlarmData>("alarmData" + profile.userId)
            // Parsed as (isAlarm && !isPreview) || alarmData == null. For example, a preview user
            // without permission but with stored settings gets no guide, while any user without
            // stored settings gets one.
            if (isAlarm && !isPreview || alarmData == null) {
                isNotificationAgree = true
            }
            // No stored settings also makes start request the default alarm settings from the
            // server.
            if (alarmData == null) {
                isAlarmGeneralCall = true
            }
        }
        // The welcome path goes straight into the launcher chain. Otherwise GuideActivityV2 runs
        // first when it has a step, and its result callback resumes the chain.
        if (isWelcomePopup) {
            onLauncherStep()
        } else {
            val arrayList = arrayListOf<GuideData>()
            if (isNotificationAgree) {
                isNotificationAgree = false
                arrayList.add(GuideData("notification", getString(R.string.str_guide_step_title_1), getString(R.string.str_guide_step_description_1), R.drawable.on_boarding_01_alarm))
            }
            // The list holds at most the one notification step, so the guide opens only when that
            // step was requested.
            if (arrayList.size > 0) {
                val intent = Intent(this, GuideActivityV2::class.java)
                intent.putExtra("guideList", arrayList)
                guideActivityV2Launcher.launch(intent)
            } else {
                onLauncherStep()
            }
        }
        // The content-mark view reports archive taps back through markArchiveItemClick.
        binding.cmtv.setListener(this)

        // Copying the lazy properties into locals creates every tab fragment here, so fraArray and
        // parentFragArray hold the same instances.
        val todayFragment = this.todayFragment
        val artistFragment = this.artistFragment
        val playBookFragment = this.playBookFragment
        val timelineFragment = this.timelineFragment
        val fanLogFragment = this.fanLogFragment

        val fraArray = arrayOf(
            todayFragment,
            artistFragment,
            playBookFragment,
            timelineFragment,
            fanLogFragment
        )
        binding.vp.apply {
            // A limit of 4 with five pages keeps every tab fragment created, so switching tabs
            // does not rebuild them.
            offscreenPageLimit = 4
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int = fraArray.size

                // Returns the prebuilt instance for the position instead of creating a new
                // fragment.
                override fun createFragment(position: Int): Fragment = fraArray[position]
            }
            // Runs after every page change, including those made by onTabChange, so the status bar
            // setting made here is the one left in place; the Today page also restarts its banner
            // auto-swipe.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            todayFragment.autoSwipeBanner()
                            setStatusBarColor(true, true)
                        }
                        1 -> {
                            setStatusBarColor(true, true)
                        }
                        2 -> {
                            // Opening PlaySystem hides the quest red dot until the next onResume
                            // or hasQuestNext shows it again.
                            binding.questRedDotLay.visibility = View.GONE
                            setStatusBarColor(true, true)
                        }
                        3 -> {
                            setStatusBarColor(true, true)
                        }
                        4 -> {
                            // The FanLog page hides the status strip and passes dark as true only
                            // on API 35 and above.
                            setStatusBarColor(false, (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM))
                        }
                        else -> {
                            setStatusBarColor(true, true)
                        }
                    }
                }
            })
            // Swiping is disabled, so pages change only through the setCurrentItem call in
            // onTabChange.
            isUserInputEnabled = false
        }

        // Holds the same five instances in tab order.
        parentFragArray = arrayOf(todayFragment, artistFragment, playBookFragment, timelineFragment, fanLogFragment)

        // Once FCM returns a token it is cached under PUSH_KEY and registered with the server; a
        // failure is only logged, and pushKey then stays empty.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Dlog.e("1 fcm getInstanceId failed: " + task.exception)
            } else {
                pushKey = task.result.toString()
                Hawk.put("PUSH_KEY", pushKey)
                Dlog.e("pushKey: " + pushKey.hashCode())
                // The presenter exists by now because start creates it before calling onData.
                presenter.regitPushToken(PushTokenReq("android", pushKey))
            }
        }

        allWidgetBroadcast(this)
    }


    /**
     * A null popup keeps the previous isWelcomePopupData value. In every case the launcher chain
     * advances, which is how the popup step is reached once the asynchronous popup request has
     * finished.
     */
    private fun openPopup(popupData: PopupData?) {
        this.popupData = popupData
        if(popupData != null) {
            this.isWelcomePopupData = isPopupShow(popupData)
        }
        onLauncherStep()
    }

    /**
     * Requests a consent information update, shows the consent form only when one is required, and
     * logs any form or request error without stopping the activity.
     */
    private fun onGdpr() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        this.consentInformation = consentInformation
        val activity = this
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    val loadAndShowErrorCode = loadAndShowError?.errorCode
                    val loadAndShowErrorMessage = loadAndShowError?.message
                    Dlog.e("loadAndShowError: $loadAndShowErrorCode, $loadAndShowErrorMessage")

                    // Reads the field set above through the activity reference, so the check uses
                    // the same ConsentInformation instance.
                    if (activity.consentInformation.canRequestAds()) {
                        Dlog.e("canRequestAds")
                    }
                }
            },
            {
                    requestConsentError -> Dlog.e("requestConsentError: ${requestConsentError.errorCode}, ${requestConsentError.message}")
            }
        )
        // Runs right after the request is sent, so it reports the consent state already stored on
        // the device, not the result of this update.
        Dlog.e("canRequestAds: ${consentInformation.canRequestAds()}")
    }

    /**
     * The purchases-updated listener only logs. Existing subscriptions are handled by the SUBS
     * query once setup succeeds. enablePendingPurchases is applied when the client is built.
     */
    private fun onBilling() {
        targetProductIdList.clear()
        targetProductIdList.add(getString(R.string.subscribeProductForMonthId))

        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                Dlog.e("billingResult: $billingResult, purchases: $purchases")
            }
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                /**
                 * 결제 과정에서 Service와 연결 끊겼을때.
                 */

                Dlog.e("onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Dlog.e("onBillingSetupFinished billingResult: $billingResult")
                // Purchases are queried only after a successful setup; any other response code is
                // only logged.
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases(BillingClient.ProductType.SUBS)
                }
            }
        })
    }

    /**
     * Starts a new connection if the client is not ready, but issues the query straight away;
     * results arrive in onQueryPurchasesResponse on this activity.
     */
    fun queryPurchases(productType: String) {
        if(!billingClient.isReady){
            billingClient.startConnection(this)
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), this)
    }
    /**
     * Builds the icon and label arrays in tab order and wires each bottom-bar button to analytics
     * and onTabChange. Then it marks Today as selected and jumps to the tab named by the launch
     * intent.
     */
    private fun onClick() {
        val ivToday = binding.ivToday
        val ivArtist = binding.ivArtist
        val ivPlaySystem = binding.ivPlaySystem
        val ivTimeline = binding.ivTimeline
        val ivFanlog = binding.ivFanlog
        ivArray = arrayOf(ivToday, ivArtist, ivPlaySystem, ivTimeline, ivFanlog)
        val tvToday = binding.tvToday
        val tvArtist = binding.tvArtist
        val tvPlaySystem = binding.tvPlaySystem
        val tvTimeline = binding.tvTimeline
        val tvFanlog = binding.tvFanlog
        tvArray = arrayOf(tvToday, tvArtist, tvPlaySystem, tvTimeline, tvFanlog)

        val activity = this
        val vToday = binding.vToday
        val vArtist = binding.vArtist
        val vQuest = binding.vQuest
        val vFanLog = binding.vFanLog
        val vTimeline = binding.vTimeline
        // Today's page analytics event is sent only when login data is stored, while the
        // menu-press event is always sent.
        vToday.setOnClickListener {
            val loginData = Hawk.get<LoginData?>("loginData")
            if(loginData != null) {
                setFirebaseAnalyticsByPAGE_Today(loginData.testerType)
            }
            setFirebaseAnalyticsByMenuButtonPressed("today", "bottom")
            onTabChange("today")
        }
        vArtist.setOnClickListener {
            setFirebaseAnalyticsByPAGE_ArtistContents()
            setFirebaseAnalyticsByMenuButtonPressed("artistContents", "bottom")
            onTabChange("artist")
        }
        // PlaySystem and FanLog are blocked for preview users, who get the login dialog instead.
        vQuest.setOnClickListener {
            if(!onPreviewCheck(1)) {
                onTabChange("playSystem")
            }
        }
        vFanLog.setOnClickListener {
            if(!onPreviewCheck(1)) {
                setFirebaseAnalyticsByPAGE_FanLog(1, "tabBar")
                setFirebaseAnalyticsByMenuButtonPressed("fanLog", "bottom")
                onTabChange("fanLog")
                // Unsubscribed users add one to a stored FanLog tap count; onBMPage opens the
                // subscribe screen on exactly the 10th and 50th tap.
                if(!isSubscribed) {
                    val n = Hawk.get("fanLogTabCount", 0) + 1
                    Hawk.put("fanLogTabCount", n)
                    onBMPage(n, "template", "fanLogRepeat")
                }
            }
        }
        vTimeline.setOnClickListener {
            setFirebaseAnalyticsByPAGE_Timeline()
            setFirebaseAnalyticsByMenuButtonPressed("timeline", "bottom")
            onTabChange("timeline")
        }
        // Only the first visual state is set here; tabHistory already starts with today.
        ivArray[0].setSelected(true)
        tvArray[0].setSelected(true)
        tvArray[0].setTypeface(Typeface.DEFAULT_BOLD)
        // "today" and any unknown value keep the first page, Today.
        when (tab) {
            "timeline" -> onTabChange("timeline")
            "artist" -> onTabChange("artist")
            "fanLog" -> onTabChange("fanLog")
            "today" -> {}
            "playSystem" -> onTabChange("playSystem")
        }
    }

    /**
     * Passes subType to the fragment that owns it. isNowChange and isWrite are passed as given to
     * the artist fragment, while the timeline fragment receives only isNowChange.
     */
    private fun onTabSubType(isNowChange: Boolean = false, isWrite: Boolean = false) {
        when (tab) {
            "artist" -> {
                artistFragment.setSubType(subType, isNowChange, isWrite)
            }
            "timeline" -> {
                timelineFragment.setSubType(subType, isNowChange)
            }
            else -> {

            }
        }
    }

    /**
     * Central tab switch. It posts TimeLineRecodeSendEvent, records forward moves in tabHistory
     * and resets the bottom bar's offset, and updates the icon and label selection by index. Then
     * it either changes page or, when that tab is already shown, posts
     * ParentFragmentAndChildMoveTop so the fragment can return to its top.
     */
    internal fun onTabChange(parentFragName: String, isBack: Boolean = false) {
        EventBus.getDefault().post(TimeLineRecodeSendEvent())

        if(!isBack) {
            tabHistory.add(parentFragName)
            setBottomAnimation(false)
        }
        // An unknown name gives -1, so no icon or label stays selected.
        val position = parentFragNameArray.indexOf(parentFragName)
        for ((i, j) in ivArray.withIndex()) {
            j.isSelected = i == position
        }
        for ((i, j) in tvArray.withIndex()) {
            j.setSelected(i == position)
            j.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // The FanLog branch passes dark as false here. When the page really changes, the page
        // callback runs after this, and its own setting for position 4 is the one left.
        when (position) {
            0 -> {
                setStatusBarColor(true, true)
            }
            1 -> {
                setStatusBarColor(true, true)
            }
            2 -> {
                setStatusBarColor(true, true)
            }
            3 -> {
                setStatusBarColor(true, true)
            }
            4 -> {
                setStatusBarColor(false, false)
            }
            else -> {}
        }
        val vp = binding.vp
        // Tapping the tab already shown does not change page; the event carries the remembered
        // artist and timeline sub-page positions.
        if (vp.getCurrentItem() == position) {
            EventBus.getDefault().post(
                ParentFragmentAndChildMoveTop(
                    parentFragName,
                    parentFragmentArtistViewPagerPosition,
                    parentFragmentTimelineViewPagerPosition
                )
            )
        } else {
            // smoothScroll is false, so the page jumps without animation.
            vp.setCurrentItem(position, false)
        }
    }

    /**
     * Only the exact counts 10 and 50 open the subscribe screen; for example the 11th tap does
     * nothing.
     */
    private fun onBMPage(n: Int, subscribeType: String, where: String) {
        when(n) {
            10,
            50 -> subscribe(subscribeType, where)
        }
    }

    /**
     * Launched through subscribeActivityLauncher so that a successful result shows the success
     * dialog.
     */
    fun subscribe(subscribeType: String, where: String) {
        val intent = Intent(this, SubscribeActivity::class.java)
        intent.putExtra("subscribeType", subscribeType)
        intent.putExtra("where", where)
        subscribeActivityLauncher.launch(intent)
    }

    /**
     * isVisible sets both the pager's top offset, either the measured status bar height or 0, and
     * whether the status strip is shown. dark is passed to setStatusBar together with a
     * transparent bar color.
     */
    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean) {
        setStatusBarHeight(if (isVisible) height else 0, binding.vp)
        binding.vStatus.visibility = if (isVisible) View.VISIBLE else View.GONE
        setFullscreen(window, true)
        setStatusBar(this, this, android.R.color.transparent, dark)
    }

    /**
     * Moves the launch sequence forward one step per call, in priority order: welcome dialog,
     * preview welcome for preview users only, today layer popup, then the pending deep link. Each
     * step clears its flag before showing its dialog, and the dialog's dismiss listener calls back
     * here. Example: a new unit with a popup already fetched and a deep link shows the welcome,
     * then the popup on dismiss, then opens the link on close.
     */
    private fun onLauncherStep() {
        val element = Thread.currentThread().stackTrace[4]
        element.fileName
        element.lineNumber
        element.methodName
        when {
            isWelcomePopup -> {
                // 1. 웰컴팝업 - WELCOME POPUP
                step = 1
                // The Hawk key is deleted together with the flag so the welcome does not show
                // again on a later launch.
                Hawk.delete("isArtistAdd$unitId")
                isWelcomePopup = false

                onHaptic()
                val user = profile.nicknameLtr
                val artist = getArtistNameByLanguage(unitData.unitArtist, getLanguage())
                // Non-cancelable, so the chain continues only through the dialog's own dismiss
                // callback.
                WelcomeDialogFragment.newInstance(user, artist, this)
                    .apply {
                        isCancelable = false
                        show(supportFragmentManager, "welcome")
                    }
                setFirebaseAnalyticsByPOPUP_Welcome()
            }

            /* 아티스트 프리뷰 오픈 팝업 처리 - ARTIST PREVIEW OPEN */
            isPreview && isWelcomePreviewPopup -> {
                // Clearing the per-unit key here means the preview welcome for this unit does not
                // return on a later launch.
                step = 2
                Hawk.delete("isPreviewArtist$unitId")
                isWelcomePreviewPopup = false

                onHaptic()
                CenterWelcomePreviewDialogFragment.newInstance(unitData.unitArtist, this)
                    .apply {
                        isCancelable = false
                        show(supportFragmentManager, "welcome_preview")
                    }
            }

            // Reached only after openPopup has judged the fetched popup showable; the flag is
            // cleared first so the next call moves on.
            isWelcomePopupData -> {
                // 2. 오늘 한 번 보이는 레이어팝업 - TODAY LAYER POPUP
                step = 3
                isWelcomePopupData = false

                // A null popup still uses up this step without showing anything, and the chain
                // waits for the next call.
                if (popupData != null) {
                    // Analytics 이벤트 전송
                    val name = popupData?.name ?: "none"
                    setFirebaseAnalyticsByPOPUP_TodayLayer(name, popupData?.testerType)

                    popupData?.let {
                        CenterWelcomePopupDialogFragment.newInstance(it, this).apply {
                            show(supportFragmentManager, "popup")
                        }
                    }
                }

            }

            else -> {
                // Also reached on every later call once the earlier steps are done; because
                // deepLinkUri is cleared after use, the link opens only once.
                step = 4
                // 3. 딥링크 데이터 세팅 - PLAY_SYSTEM
                val data = deepLinkUri ?: ""
                if (data.isNotEmpty()) {
                    // Type 1 makes onDeepLinkData update tab and subType on this instance instead
                    // of restarting MainActivity.
                    onDeepLinkData(getDeepLinkType(data, this), 1)
                    this.deepLinkUri = null
                }
            }
        }
    }

    /**
     * Lets fragments ask whether they are the page now shown.
     */
    fun currentViewPagerFragment(position: Int) = binding.vp.currentItem == position

    /**
     * PLAY_SYSTEM - DEEPLINK TYPE 처리
     */
    private fun onPlaySystemDeepLink(data: DeepLinkData, userQuestId: Int = 0) {
        when (data.resultCode) {
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                // 타입이 아닌 경우
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                tab = "artist"
                subType = "schedule"
                onTabChange("artist")
                onTabSubType(true)
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                tab = "timeline"
                subType = "feed"
                onTabChange("timeline")
                onTabSubType(true)
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                tab = "timeline"
                subType = "new"
                onTabChange("timeline")
                onTabSubType(true)
            }
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                tab = "timeline"
                subType = "challenge"
                onTabChange("timeline")
                onTabSubType(true)
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                tab = "artist"
                subType = "radar"
                onTabChange("artist")
                onTabSubType(true)
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                tab = "artist"
                subType = "topic"
                onTabChange("artist")
                onTabSubType(true)
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                tab = "artist"
                subType = "collection"
                onTabChange("artist")
                onTabSubType(true)
            }
            // The POST variants also pass isWrite as true to the artist fragment.
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION_POST -> {
                tab = "artist"
                subType = "collection"
                onTabChange("artist")
                onTabSubType(true, true)
            }
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC_POST -> {
                tab = "artist"
                subType = "topic"
                onTabChange("artist")
                onTabSubType(true, true)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                // 팬로그 작성
                val uri = data.uri
                val scheduleId = uri?.getQueryParameter("scheduleId")
                val challengeId = uri?.getQueryParameter("challengeId")
                val fileId = uri?.getQueryParameter("fileId")

                // Repeated tag parameters become one hashtag string; for example tag=a&tag=b gives
                // "#a#b". With no tags the text extra is left out.
                val tag = uri?.getQueryParameters("tag")?.map { "#$it" }
                val text = tag?.joinToString("") ?: ""

                val intent = Intent(this, FanLogWriteActivity::class.java)
                // Each optional extra is added only when present and non-empty, and userQuestId
                // only when it is above 0.
                if (data.timeInMillis > 0) intent.putExtra("timeInMillis", data.timeInMillis)
                if (data.fanLogChallenge != null) intent.putExtra("fanLogChallenge", data.fanLogChallenge)
                if (!scheduleId.isNullOrEmpty()) intent.putExtra("scheduleId", scheduleId)
                if (!challengeId.isNullOrEmpty()) intent.putExtra("challengeId", challengeId)
                if (!fileId.isNullOrEmpty()) intent.putExtra("fileId", fileId)
                if (!tag.isNullOrEmpty()) intent.putExtra("text", text)
                if (userQuestId > 0) intent.putExtra("userQuestId", userQuestId)
                intent.putExtra("where", "deepLink")
                startActivity(intent)
            }
            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                // 인앱 웹뷰
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                // 잠시 기다린 뒤 메인 스레드에서 처리
                CoroutineScope(Dispatchers.IO).async {
                    delay(200)
                    withContext(Dispatchers.Main) {
                        onPlaySystemDeepLinkMain(userQuestId)
                    }
                }
            }
        }
    }

    /**
     * Null ids are left out of the intent, so ChatListActivity receives only the ids that are
     * known.
     */
    private fun openChatList(chatId: Int? = null, messageId: Int? = null) {
        val intent = Intent(this, ChatListActivity::class.java)
        if (chatId != null) intent.putExtra("chatId", chatId)
        if (messageId != null) intent.putExtra("messageId", messageId)
        startActivity(intent)
    }


    /**
     * Routes a parsed deep link by resultCode. type 2, used for links posted through
     * DeepLinkDataEvent, restarts MainActivity with tab and subType extras and clears the task;
     * other types update tab and subType on this instance. idType 1 requests content by hash and
     * idType 2 by numeric id, and the presenter's reply arrives in the matching *Next method.
     */
    private fun onDeepLinkData(data: DeepLinkData, type: Int = 0, where: String = "deepLink") {
        when (data.resultCode) {
            // 데이터 인식 불가
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            // 비로그인 or 프리뷰모드 접근
            DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                // Links marked as needing login show the login dialog.
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }

            // 비로그인 접근
            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                // 프리뷰 모드 딥링크 처리
                if (isPreview) {
                    // Preview users get the login dialog in mode 2. Logged-in users are sent to
                    // RegitActivity with the target unit and the original link; a unit id of 0 or
                    // less does nothing.
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this, 2)
                    fragment.show(supportFragmentManager, "login_other_simple")
                } else {
                    if (data.unitId > 0) {
                        val intent = Intent(this, RegitActivity::class.java)
                        intent.putExtra("type", "3")
                        intent.putExtra("deepLinkUnitId", data.unitId)
                        intent.putExtra("deepLinkUri", deepLinkUri)
                        startActivity(intent)
                    }
                }
            }

            // 홈
            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                // type 2 restarts MainActivity on its default tab; otherwise only tab is set to
                // "home", a value that no tab branch in this class acts on.
                if (type == 2) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                } else {
                    tab = "home"
                }
            }
            // 아티스트 > 스케줄 페이지
            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                // For other types, tab and subType are set and the artist fragment is told the
                // sub-type without calling onTabChange, so the page shown stays as it is.
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "schedule")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "schedule"
                    onTabSubType()
                }
            }
            // 아티스트 > 게시판 페이지
            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "lab")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "lab"
                    onTabSubType()
                }
            }
            // 아티스트 현황판 페이지
            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                // Opens the artist board for the active unit whatever the link's own unit id is.
                val intent = Intent(this, ArtistboardActivity::class.java)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
            // 타임라인 > 팬들의 타임라인
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "feed")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "feed"
                    onTabSubType()
                }
            }
            // 타임라인 > 새 글
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "new")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "new"
                    onTabSubType()
                }
            }
            // 데일리 챌린지 > 데일리 챌린지 페이지
            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "challenge")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "challenge"
                    onTabSubType()
                }
            }

            // 독서실(공지형)
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                if (type == 2) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                } else {
                    tab = "home"
                }
            }
            // 앨범 수집 > 앨범 수집 페이지
            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "radar")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "radar"
                    onTabSubType()
                }
            }
            // 아티스트 > 굿즈박스
            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "topic")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "topic"
                    // Unlike the cases around it, this one also switches to the artist page before
                    // passing on the sub-type.
                    onTabChange("artist")
                    onTabSubType()
                }
            }
            // 아티스트 > 보관함(아카이브) > 링크 아카이브
            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "collection")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "collection"
                    onTabSubType()
                }
            }

            // 앨범 수집 상세(type = 2 : id)
            DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                // Only numeric ids are handled for radar; other idType values do nothing.
                if (data.idType == 2) {
                    presenter.radar(unitId, data.id)
                }
            }
            // 굿즈박스
            DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC -> {
                // Hash ids and numeric ids go to different presenter calls, and both replies open
                // the same detail screen.
                if (data.idType == 1) {
                    presenter.topicIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(unitId, data.id)
                }
            }
            // 보관함
            DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(unitId, data.id)
                }
            }
            // 스케줄
            DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
                if (data.idType == 2) {
                    presenter.schedule(unitId, data.id)
                }
            }
            // 공지사항
            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2) {
                    // where is passed only to the notice request, and noticeNext puts it on the
                    // detail screen.
                    presenter.notice(data.id, where)
                }
            }
            // 트리비아
            DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA -> {
                if (data.idType == 2) {
                    presenter.trivia(unitId, data.id)
                }
            }
            // 요청사항
            DeepLinkConstants.DEEP_LINK_DETAIL_GRILL -> {
                if (data.idType == 2) {
                    presenter.grill(unitId, data.id)
                }
            }
            // 비밀의방
            DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(unitId, data.id)
                }
            }
            // 팬로그
            DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                if (data.idType == 2) {
                    presenter.fanLog(unitId, data.id)
                }
            }

            // 공지사항 목록
            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                startActivity(Intent(this, NoticeActivity::class.java))
            }


            // MV 풀스크린
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                startActivity(Intent(this, MusicVideoFullActivity::class.java))
            }

            // 엑시드 풀스크린
            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                startActivity(Intent(this, ExceedFullActivity::class.java))
            }

            // 팬로그 fanLogContainActivity
            // where=deepLink&userId=2'
            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                // A userId query parameter opens that user's FanLog screen. Without one, the
                // FanLog tab is the target: through a restart for type 2, or by setting tab
                // otherwise.
                val userId = data.uri?.getQueryParameter("userId")
                // userId 값이 있다면
                if (!userId.isNullOrEmpty()) {
                    val intent =
                        Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra("data", bundleOf("userId" to userId))
                    startActivity(intent)
                } else {
                    if (type == 2) {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("tab", "fanLog")
                        startActivity(intent)
                        finishAffinity()
                    } else {
                        tab = "fanLog"
                    }
                }
            }

            // 알림 설정 활성화
            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                val intent = Intent(this, SettingAppActivity::class.java)
                intent.putExtra("isNotification", true)
                startActivity(intent)
            }

            // 알람
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                // ActivityFinishEvent is posted before AlarmActivity opens, and the transition
                // slides the new screen in from the right.
                EventBus.getDefault().post(ActivityFinishEvent())
                val intent = Intent(this, AlarmActivity::class.java)
                intent.putExtra("alarmWelcomeType", "none")
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            // 아티스트 추천 신청
            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                val intent = Intent(this, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            // 인웹뷰
            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {

                // A link without param opens nothing.
                val url = data.param
                url?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            }

            // 일정 생성 페이지
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                val intent = Intent(this, ScheduleWriteActivity::class.java)
                val calendar = Calendar.getInstance()
                // The schedule form starts on today's date, with offset 0.
                intent.putExtra("date", getScheduleIntentDate(calendar, 0))
                startActivity(intent)
            }

            // 1:1 문의
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                startActivity(Intent(this, InquiryActivity::class.java))
            }

            // 팬톡
            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                startActivity(Intent(this, CustomerActivity::class.java))
            }

            // 알림 설정
            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                startActivity(Intent(this, AlarmSettingActivity::class.java))
            }


            // 이메일 회원가입 페이지
            DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            // 팬초대 공유 (이벤트 기간 여부에 따라 화면 분기)
            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                // Which invite screen opens depends on whether the invite event window is open
                // right now.
                if (isInviteFriendStartTimeAndEndTimeRange()) {
                    startActivity(Intent(this, InviteFriendActivity::class.java))
                } else {
                    startActivity(Intent(this, InviteActivity::class.java))
                }
            }

            // 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "commonPage")
                startActivity(intent)
            }

            // 이벤트 썸네일 리스트
            DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                startActivity(Intent(this, CommonContentActivity::class.java))
            }

            // 클립 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                startActivity(intent)
            }

            // 클립 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "youtube")
                startActivity(intent)
            }

            // 콘텐츠_전체 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "content")
                startActivity(intent)
            }

            // 음악+휼리화보 팬투표 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "music")
                startActivity(intent)
            }

            // 응원법이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "state")
                startActivity(intent)
            }

            // 클립이벤트 리스트 (피드)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                startActivity(intent)
            }

            // 클립이벤트 리스트 (유튜브)
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "youtube")
                startActivity(intent)
            }

            // 콘텐츠_전체 이벤트 리스트
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "content")
                startActivity(intent)
            }

            // 음악+휼리화보 팬투표 리스트
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "music")
                startActivity(intent)
            }

            // 응원법 리스트
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "state")
                startActivity(intent)
            }

            // 프로필 공유
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_PROFILE -> {
                if (data.idType == 1) {
                    presenter.profileIdHash(data.idHash)
                }
            }

            // 팬로그 작성 및 팬로그 챌린지 클릭
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                // A missing or non-numeric userQuestId becomes 0 and is left out; for example "12"
                // adds 12 and "abc" adds nothing.
                val userQuestId = data.uri?.getQueryParameter("userQuestId") ?: "0"
                val scheduleId = data.uri?.getQueryParameter("scheduleId")
                val challengeId = data.uri?.getQueryParameter("challengeId")
                val fileId =  data.uri?.getQueryParameter("fileId")
                // Tags are joined into one string such as "#a#b" and sent as text only when at
                // least one tag is present.
                val tag = data.uri?.getQueryParameters("tag")?.map { "#${it}" }
                var tagApply :String = ""
                tag?.forEach {
                    tagApply += it
                }
                if (!scheduleId.isNullOrEmpty()) {
                    intent.putExtra("scheduleId",scheduleId)
                }
                if (!challengeId.isNullOrEmpty()) {
                    intent.putExtra("challengeId",challengeId)
                }
                if (!fileId.isNullOrEmpty()) {
                    intent.putExtra("fileId",fileId ?: "")
                }
                if (!tag.isNullOrEmpty()) {
                    intent.putExtra("text",tagApply)
                }
                if ((userQuestId.toIntOrNull() ?: 0) > 0) {
                    intent.putExtra("userQuestId",userQuestId.toInt())
                }
                if(data.timeInMillis > 0L){
                    intent.putExtra("timeInMillis",data.timeInMillis)
                }

                if(data.fanLogChallenge!=null){
                    // The challenge extra and timeInMillis are added only when the parsed link
                    // carries them.
                    intent.putExtra("fanLogChallenge",data.fanLogChallenge as Parcelable?)
                }
                intent.putExtra("where","deepLink")
                startActivity(intent)
            }

            // 팬로그(날짜지정)
            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_LIST -> {
                val intent = Intent(this, FanLogContainActivity::class.java)
                // timeInMillis is sent as given, including 0.
                intent.putExtra("data", bundleOf("timeInMillis" to data.timeInMillis))
                startActivity(intent)

            }

            // subscribeActivityLauncher
            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                // Launched through subscribeActivityLauncher so that a successful result shows the
                // success dialog.
                intent.putExtra("subscribeType", data.subscribeType)
                intent.putExtra("where", "deepLink")
                subscribeActivityLauncher.launch(intent)
            }

            //포춘쿠키
            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                startActivity(Intent(this, FortuneActivity::class.java))
            }

            // 아티스트 검색 결과
            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("namespace", data.namespace)
                intent.putExtra("keyword", data.keyword)
                startActivity(intent)
            }
            //  이달의 이벤트 페이지
            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                val intent = Intent(this, EventScheduleActivity::class.java)
                startActivity(intent)
            }
            //  올리브 이벤트 페이지
            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                val intent = Intent(this, EventOliveActivity::class.java)
                // Also launched through subscribeActivityLauncher, so a RESULT_OK from the event
                // page shows the subscription success dialog.
                subscribeActivityLauncher.launch(intent)
            }

            //  인앱 딥링크
            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            //  외부 인터넷 딥링크
            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                // Hands the URL to any app that can view it; FLAG_ACTIVITY_NEW_TASK starts that
                // app in its own task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            //  풀뷰 인앱 딥링크
            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }

            // 퀘스트 미션 홈화면 > 플레이북으로 탭 이동하기
            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                // The analytics event is sent before the tab change and uses an empty name if the
                // artist has none.
                val artistName = this.unitData.unitArtist?.name ?: ""
                setFirebasePlayBookQuestButtonPressed(this.unitId, artistName, "PAGE_Notification")

                // The quest id is put into playBookFragment's arguments before the switch; a
                // non-numeric questId is stored as null.
                var questId = data.uri?.getQueryParameter("questId") ?: ""
                // notificationQuestId 먼저 넣어주기
                if (questId.isNotEmpty()) {
                    this.playBookFragment.arguments = bundleOf(
                        "notificationQuestId" to questId.toIntOrNull()
                    )
                }
                onTabChange("playSystem")
            }

            DeepLinkConstants.DEEP_LINK_CHAT_LIST -> {
                // Opens the chat list with no chat or message id.
                openChatList()
            }
            DeepLinkConstants.DEEP_LINK_CHAT_DETAIL -> {
                data.uri?.getQueryParameter(hostLowercase("unitId"))
                val chatId = data.uri?.getQueryParameter(hostLowercase("chatId"))
                val unitId = chatId?.toIntOrNull()
                openChatList(unitId)
            }

            // 앱스토어, 플레이스토어 딥링크
            DeepLinkConstants.DEEP_LINK_ALARM -> {
                // Only posts an event; this class does not subscribe to OpenAlarmEvent.
                EventBus.getDefault().post(OpenAlarmEvent())
            }

            //  챌린지 전체 목록
            DeepLinkConstants.DEEP_LINK_CHALLENGE_ALL_FANLOG_LIST -> {
                // Without a stored challenge for the active unit the link is dropped without a
                // message.
                val challenge = Hawk.get<FanLogChallenge?>("questChallenge${this.unitId}", null) ?: return
                val intent = Intent(this, ChallengeDayAllListActivity::class.java)
                intent.putExtra("goal", challenge.goal)
                intent.putExtra("challengeId", challenge.id)
                startActivity(intent)
            }
        }
    }

    /**
     * Second link of the unit switch chain. It builds a CommonCall from the revisions for
     * fixedUnitId and requests the unit context and common data with the current push token.
     */
    override fun revisionNext(data: RevisionData) {
        val call: CommonCall = getCommonCall(data.revisions, fixedUnitId, "main")
        presenter.artistUnitsContextAndCommon(fixedUnitId, call, PushTokenReq("android", pushKey))
    }

    /**
     * Stores the alarm setting under the same alarmData-plus-user-id key that onData reads when it
     * decides whether to show the notification guide.
     */
    override fun alarmNest(data: MessageData) {
        onToastCustom(data.message)

        val alarmData = AlarmData(req.isEnabled, null)
        Hawk.put("alarmData${profile.userId}", alarmData)
    }

    /**
     * Presenter reply for a radar deep link; getRadarParsing runs on the data before it is put in
     * the intent.
     */
    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        val intent = Intent(this@MainActivity, RadarDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * The topic type picks the screen: 10 opens the A-or-B detail, 20 the poll detail and 21 the
     * talk detail, which also receives the type.
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this@MainActivity, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this@MainActivity, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this@MainActivity, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    /**
     * Same mapping as topicNext, for topics requested by hash.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this@MainActivity, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this@MainActivity, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this@MainActivity, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }

    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this@MainActivity, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this@MainActivity, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this@MainActivity, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this@MainActivity, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * The FanLog container starts at its detail destination with the data in its bundle.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(this@MainActivity, FanLogContainActivity::class.java)
        intent.putExtra("data", bundleOf("data" to data))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this@MainActivity, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData, where: String) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(this@MainActivity, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", where)
        startActivity(intent)
    }

    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(this@MainActivity, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Opens the thread only when it has no end date or its end date is not yet past; otherwise a
     * closed-thread toast appears.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        if (data.endDate == null || data.endDate!! >= Date()) {
            val intent = Intent(this@MainActivity, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        } else
            onToastCustom(getString(R.string.str_grill_comment_end))
    }

    /**
     * A reply without a profile does nothing beyond hiding the loading indicator.
     */
    override fun profileIdHashNext(data: ProfileData) {
        loading(false)
        if(data.profile != null) {
            val targetProfile = data.profile!!
            val startDestinationBundle = bundleOf(
                "userId" to targetProfile.userId,
                "where" to "deepLink"
            )
            val intent = Intent(this@MainActivity, FanLogContainActivity::class.java)
            intent.putExtra("data", startDestinationBundle)
            startActivity(intent)
        }
    }

    /**
     * Last step of the purchase flow: after the server accepts the payment report, the purchase
     * token is acknowledged with Play Billing, and onAcknowledgePurchaseResponse logs the result.
     */
    override fun paymentNext(data: PaymentResultData, purchaseToken: String) {
        Dlog.e("data: $data")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams
            , this@MainActivity
        )
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this@MainActivity)
        else
            onHideLoading()
    }

    /**
     * Hides loading and shows the server message; the error type does not select any branch.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        data.code
    }

    override fun crash() {
        loading(false)
    }

    /**
     * Shown when a request reports a delay: loading is hidden and a general delay toast appears.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Preview users get the login dialog in mode 2; others go to artist selection, and any
     * exception while starting it is sent to crash logging.
     */
    override fun unitChoiceAddClick() {
        if(!onPreviewCheck(2)) {
            try {
                val intent = Intent(this@MainActivity, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "artistSelection")
                startActivity(intent)
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        }
    }

    /**
     * Shows the login dialog for preview users, passing type and uri so the dialog can carry the
     * link, and returns isPreview; callers go ahead only when it returns false.
     */
    private fun onPreviewCheck(type: Int = 1, uri: String = ""): Boolean {
        if(isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this, type, uri)
                .show(supportFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    /**
     * An out-of-range position is ignored; otherwise the chosen unit becomes fixedUnitId and the
     * unit switch chain starts.
     */
    override fun unitChoiceItemClick(position: Int) {
        if(unitList.size > position) {
            val data = unitList[position]
            fixedUnitId = data.unitId
            nextApiCall()
            setFirebaseAnalyticsByChangeArtistUnit(fixedUnitId, data)
        }
    }

    /**
     * Opens the artist board for the active unit; the tapped position is not used.
     */
    override fun unitBoardItemClick(position: Int) {
        val intent = Intent(this@MainActivity, ArtistboardActivity::class.java)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage("showArtistBoard", "changeArtist")
    }

    /**
     * Tells subscribers that the unit picker has closed.
     */
    override fun unitChoiceDismiss() {
        EventBus.getDefault().post(MainArtistChangeCloseEvent())
    }

    /**
     * Preview users see the common content list directly; logged-in users go through RegitActivity
     * with the same tab.
     */
    override fun unitChoiceBannerClick() {
        if(isPreview) {
            val intent = Intent(this@MainActivity, CommonContentActivity::class.java)
            intent.putExtra("tab", "commonPage")
            startActivity(intent)
        } else {
            val intent = Intent(this@MainActivity, RegitActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("tab", "commonPage")
            startActivity(intent)
        }
        setFirebaseAnalyticsByCommonPageShortcutBannerPressed(
            if(!isPreview) "loggedIn" else "browse"
        )
    }


    override fun unitChoiceSubscribeClick() {
        subscribe("follow", "artistPicker")
    }

    /**
     * Preview users see the vote list with the youtube sub-tab; logged-in users go to
     * RegitActivity on the vote page without a sub-tab.
     */
    override fun unitChoiceVoteYoutubeClick() {
        if (isPreview) {
            val intent = Intent(this, CommonContentActivity::class.java)
            intent.putExtra("tab", "votePage")
            intent.putExtra("subType", "youtube")
            startActivity(intent)
        } else {
            val intent = Intent(this, RegitActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("tab", "votePage")
            startActivity(intent)
        }
    }

    /**
     * First link of the unit switch chain: revision, then revisionNext,
     * artistUnitsContextAndCommon, artistUnitsContextAndCommonNext and fixedData.
     */
    private fun nextApiCall() {
        presenter.revision(fixedUnitId)
    }

    /**
     * Third link of the chain. It copies every part of the reply into the fixed* fields, picks the
     * matching unit, stores everything through fixedData, and then tells the tabs to reload for
     * the new unit.
     */
    override fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall) {
        fixedArtistUnitsContextData = data.artistUnitsContextData
        fixedArtistBannerDataList = data.artistBannerDataList
        fixedContentChannelList = data.contentChannelList
        fixedMemberList = data.memberList
        fixedArtistQuickCommentDataList = data.artistQuickCommentDataList
        fixedNotificationArrivalData = data.notificationArrivalData
        fixedBlockData = data.blockData
        fixedNudgeData = data.nudgeWriteData
        fixedPopupData = data.popupData
        fixedLoginData = data.loginData
        fixedUnitList = data.unitList
        fixedCommonCall = commonCall
        // Matches against the fixedUnitList just received, or unitList when that is null, and
        // unitList must be initialised by now. If no unit matches, fixedArtistUnitsData keeps its
        // earlier value and unitData is left as it was.
        for (data in fixedUnitList ?: unitList) {
            if (data.unitId == fixedUnitId) {
                fixedArtistUnitsData = data
                break
            }
        }
        // fixedData also sets unitId, so the events and the unread request below already see the
        // new unit.
        fixedData()

        // Fragments receive the new unit id and reload their data for it.
        EventBus.getDefault().post(ChangeTabDataSetEvent(fixedUnitId))
        // 기록된 타임라인 데이터 처리.
        EventBus.getDefault().post(TimeLineRecodeSendEvent())
        // 안읽은 알람 갯수 갱신.
        presenter.getTotalUnread(fixedUnitId) { }

        // tmpNotificationsData 존재 유무 확인.
        if (tmpNotificationsData != null) {
            // A notification that caused the switch is handled now and then cleared. Otherwise the
            // screen returns to Today and the new unit's popup is fetched, which runs the launcher
            // chain again.
            onNotificationData(tmpNotificationsData!!)
            tmpNotificationsData = null
        } else {
            onTabChange("today")
            presenter.getPopup {
                openPopup(it)
            }
        }

        // The indicator stays until both the stored data and the tab events are done.
        loading(false)
    }

    /**
     * Caches the server's default alarm settings under the per-user key, so the next onData no
     * longer requests them.
     */
    override fun alarmGeneralNext(data: AlarmData) {
        Hawk.put("alarmData" + profile.userId, data)
    }

    /**
     * Saves the staged unit data under its Hawk keys, several of them suffixed with the unit id.
     * It sets the user id on the crash, analytics and attribution SDKs and finally makes
     * fixedUnitId the active unit. unitData and the shared artist name change only if a matching
     * unit was found.
     */
    private fun fixedData() {
        Hawk.put("unitId", fixedUnitId)
        Hawk.put("unitData", fixedArtistUnitsData)
        if (fixedArtistUnitsContextData != null) {
            // The bonus flag is copied into the profile before the profile is stored, so later
            // hawkProfile reads, for example in onBlingBonusEvent, see it.
            fixedArtistUnitsContextData!!.profile.hasPointBonus = fixedArtistUnitsContextData!!.hasPointBonus
            Hawk.put("profile", fixedArtistUnitsContextData!!.profile)
            binding.doubleLay.visibility = if (fixedArtistUnitsContextData!!.hasPointBonus) View.VISIBLE else View.GONE

            // The same user id goes to every SDK, so crash reports, analytics and attribution
            // refer to one user.
            FirebaseCrashlytics.getInstance().setUserId(fixedArtistUnitsContextData!!.profile.userId)
            // 파베 API 프로토콜
            BaseApplication.firebaseAnalytics.setUserId(fixedArtistUnitsContextData!!.profile.userId)
            // 페북 API 프로토콜
            AppEventsLogger.setUserID(fixedArtistUnitsContextData!!.profile.userId)
            // 에어브릿지 사용자 설정
            Airbridge.getCurrentUser().setId(fixedArtistUnitsContextData!!.profile.userId)

            // Hawk 사용자가 속한 멤버들
            Hawk.put("memberList", fixedArtistUnitsContextData!!.members)
        }
        // Null parts are skipped, which leaves what was stored before under that key.
        fixedArtistBannerDataList?.let { Hawk.put("bannerList" + fixedUnitId, it) }
        fixedContentChannelList?.let { Hawk.put("contentChannel" + fixedUnitId, it) }
        fixedMemberList?.let { Hawk.put("memberListAll" + fixedUnitId, it) }
        fixedArtistQuickCommentDataList?.let { Hawk.put("quickCommentList" + fixedUnitId, it) }
        fixedNotificationArrivalData?.let { Hawk.put("isNotificationArrival" + fixedUnitId, it.result) }
        fixedBlockData?.let { Hawk.put("blockData", it) }
        fixedNudgeData?.let{ Hawk.put("fixedNudgeData" , it) }
        fixedPopupData?.let{ Hawk.put("fixedPopupData" , it) }
        // Login data is replaced only when it has a non-empty id.
        if (fixedLoginData != null && fixedLoginData!!.id.isNotEmpty()) {
            Hawk.put("loginData", fixedLoginData)
        }
        fixedUnitList?.let { Hawk.put("unitList", it) }
        // Records when common data was fetched for this unit, using the CommonCall that
        // artistUnitsContextAndCommonNext staged.
        setCommonCallTime(fixedCommonCall, fixedUnitId)
        // unitId changes after the Hawk writes, so the stored unitId and the in-memory one agree
        // once this runs.
        unitId = fixedUnitId
        fixedArtistUnitsData?.let { unitData ->
            this.unitData = unitData
            BaseApplication.instance.currentArtistName =
                String.format(
                    getString(R.string.str_mypage_user_title), unitData.unitArtist.getArtistNameByLanguage(language)
                )
        }
    }

    /***********************************************************************************************************************************************************************
     * 런처 팝업 관련 리스너
     **********************************************************************************************************************************************************************/

    override fun dismissClick() {
        // Closing the welcome dialog moves the launcher chain to its next step.
        onLauncherStep()
    }

    override fun previewDismissClick() {
        onLauncherStep()
    }

    /**
     * The popup's link opens unless the user is in preview mode, in which case the login dialog
     * receives the link; the chain then advances and the tap is logged.
     */
    override fun welcomePopupMoveClick() {
        val link = popupData?.link ?: ""
        if (!onPreviewCheck(1, link)) {
            val deepLinkData = getDeepLinkType(link, this)
            onDeepLinkData(deepLinkData, where = popupData?.name ?: "")
        }
        // Runs whether or not the link opened, so the pending deep link still follows the popup.
        onLauncherStep()
        setFirebaseAnalyticsByTodayLayerPopupLinkPressed(popupData?.name ?: "none", link, popupData?.testerType)
    }

    override fun welcomePopupCloseClick() {
        onLauncherStep()
    }

    override fun markArchiveItemClick(page: String) {
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /**
     * Passes on the link from the login dialog so LoginOtherActivity receives it.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("deepLinkUri", deepLinkUri)
        startActivity(intent)
    }

    /**
     * Block notice confirm: without the check box only a reminder toast appears; with it the start
     * time is stored under a per-user key.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }


    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        Dlog.e("onQueryPurchasesResponse billingResult: $billingResult, list: $list")
        for (purchase in list) {
            purchase.accountIdentifiers?.obfuscatedAccountId

            for (productId in purchase.products) {
                if (targetProductIdList.contains(productId)) {
                    if (purchase.accountIdentifiers?.obfuscatedAccountId == accountToken && purchase.isAcknowledged == false) {
                        Dlog.e("############### 구매 처리 ###############")

                        // The server's reply arrives in paymentNext together with the purchase
                        // token, which then acknowledges the purchase.
                        presenter.payment(
                            PaymentReq(
                                PaymentPayload(
                                    purchase.packageName,
                                    SubscriptionNotification(
                                        4,
                                        purchase.purchaseToken,
                                        productId
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Dlog.e("onAcknowledgePurchaseResponse billingResult: $billingResult")
    }

    /**
     * true slides the bottom bar down by 55 dp and false returns it to 0, both over 200 ms;
     * onTabChange always passes false, and BottomNavigationAnimationEventBus can pass either
     * value.
     */
    private fun setBottomAnimation(isVisible:Boolean) {
        val y = if (isVisible) 55f else 0f

        binding.clBottom.animate().translationY(dp2px(y, this))
            .setDuration(200)
            .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlingBonusEvent() {
        profile = hawkProfile()
        binding.doubleLay.visibility = if (profile.hasPointBonus) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomNavigationAnimation(event: BottomNavigationAnimationEventBus) {
        setBottomAnimation(event.isRun)
    }

    /**
     * Opens the FanLog editor from the tab bar. When the nudge is showing, its stored id and hint
     * are passed, the nudge history is updated and the nudge is hidden; otherwise the defaults -1
     * and an empty hint are sent. A draft, when given, is attached.
     */
    private fun fanLogWrite(fanLogTemporary: FanLogTemporary? = null) {
        var nudgeId = -1L
        var nudgeHint = ""

        // parentFragNameArray always has today at index 0, so only isFanLogNudgeShow decides
        // whether the nudge applies.
        if (parentFragNameArray.indexOf("today") == 0 && isFanLogNudgeShow()) {
            // When no display data is stored, the default with id 0 and an empty string is used.
            val nudgeDisplayData = Hawk.get("nudgeDisplayData", NudgeDisplayData(0L, ""))
            nudgeId = nudgeDisplayData.id
            nudgeHint = nudgeDisplayData.string
            setFanLogNudgeHistory()
            EventBus.getDefault().post(FanLogNudgeVisible(false))
        }

        val intent = Intent(this, FanLogWriteActivity::class.java)
        intent.putExtra("where", "tabBar")
        intent.putExtra("nudgeId", nudgeId)
        intent.putExtra("hint", nudgeHint)

        if (fanLogTemporary != null) {
            intent.putExtra("fanLogTemporary", fanLogTemporary)
        }

        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("createFanLog", "bottom")
    }

    override fun guideTypeDismiss() {
        onLauncherStep()
    }

    override fun exitClick() {
        finishAffinity()
    }

    /**
     * Result of the draft prompt: choosing "temporary" while a draft for this unit and user is
     * stored resumes it; any other choice, or no stored draft, deletes the stored draft and opens
     * an empty editor.
     */
    override fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String) {
        val fanLogTemporary = Hawk.get<FanLogTemporary>("fanLogTemporary_${unitId}_${profile.userId}")

        if (temporaryType == "temporary" && fanLogTemporary != null) {
            fanLogWrite(fanLogTemporary)

        } else {
            Hawk.delete("fanLogTemporary_${unitId}_${profile.userId}")
            fanLogWrite()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistViewPagerPositionEvent(event: ArtistViewPagerPositionEvent) {
        Dlog.e("event: $event")
        parentFragmentArtistViewPagerPosition = event.position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimelineViewPagerPositionEvent(event: TimelineViewPagerPositionEvent) {
        Dlog.e("event: $event")
        parentFragmentTimelineViewPagerPosition = event.position
    }

    /**
     * Menu positions 0 to 4 follow parentFragNameArray; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainNaviHomeEvent(event: MainNaviMenuEvent) {
        when (event.menuPosition) {
            0 -> onTabChange("today")
            1 -> onTabChange("artist")
            2 -> onTabChange("playSystem")
            3 -> onTabChange("timeline")
            4 -> onTabChange("fanLog")
        }
    }

    /**
     * Only records the FanLog status bar state that that screen reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogStatusBarStatusEvent(event: FanlogStatusBarStatusEvent) {
        isFanLogStatusBarStatusEvent = event.isSelected
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentMarkEvent(event: ContentMarkEvent) {
        Dlog.e("event: $event")
        binding.cmtv.onContentMarkVisible(event.page)
    }

    /**
     * Looks the unit up in the in-memory unitList, which can differ from Hawk's copy. A unit not
     * found there is ignored; otherwise the normal unit picker path runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainAristChange(event: MainAristChange) {
        var position = unitList.indexOfFirst { it.unitId == event.unitId }

        if(position > -1) unitChoiceItemClick(position)
    }

    /**
     * Reloads unitList from Hawk before opening the picker so newly added units appear, and clears
     * the new-artist badge. For unsubscribed non-preview users it counts openings, so the 10th and
     * 50th opening show the subscribe screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeEvent(event: MainArtistChangeEvent) {
        Dlog.e("data: $event")
        setFirebaseAnalyticsByMenuButtonPressed("changeArtistUnit", "top")
        unitList = Hawk.get("unitList")
        val dialog = UnitChoiceBottomDialogFragment.newInstance(unitList, unitId, this)
        dialog.show(supportFragmentManager, "unit")

        Hawk.put("ivArtistNameNew", false)
        EventBus.getDefault().post(ArtistNameNewEvent())

        if (!isSubscribed && !isPreview) {
            val artistNameTabCount = Hawk.get("artistNameTabCount", 0) + 1
            Hawk.put("artistNameTabCount", artistNameTabCount)
            onBMPage(artistNameTabCount, "follow", "artistPickerRepeat")
        }

    }

    /**
     * Links posted this way use type 2, which restarts MainActivity for tab targets; a null or
     * empty uri is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkDataEvent(event: DeepLinkDataEvent) {
        Dlog.e("data: ${event.uri}")
        if ((event.uri ?: "").isNotEmpty()) onDeepLinkData(getDeepLinkType(event.uri!!, this), 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkPlaySystem(event: PlaySystemEventBus) {
        if (event.uri.isNotEmpty()) onPlaySystemDeepLink(getDeepLinkType(event.uri, this), event.userQuestId)
    }

    /**
     * A NotificationsData posted on EventBus while this activity is alive is handled directly,
     * without a unit check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliveMainActivityPush(data: NotificationsData) {
        onNotificationData(data)
    }

    /**
     * Marks the push as read when it has a transfer id. If it names a unit above 0, the push is
     * stored and the screen switches to that unit so artistUnitsContextAndCommonNext can handle it
     * afterwards; otherwise it is handled at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtherUnitPushProcess(data: OtherPushProcessEvent) {
        with(data.notificationData) {
            if ((this.data?.transferId ?: 0L) > 0L) {
                notificationPresenter.notificationsTransferIdRead(NotificationsTransferIdReadReq(transferId = this.data?.transferId ?: 0L, type = this.data?.type ?: 0, unitId = this.data?.unitId ?: 0), transferId = this.data?.transferId ?: 0L)
            }
        }

        if (data.unitId > 0) {
            /* 다른 팀의 응원용 PUSH가 오면 팀을 먼저 변경 처리한다. */
            tmpNotificationsData = data.notificationData
            presenter.getCheering(unitId = data.unitId)
            // If this unit is not in the stored list nothing switches, and the stored notification
            // waits until some later unit switch completes.
            loadArtistLogic(unitId = data.unitId)
        } else {
            onNotificationData(data.notificationData)
        }
    }

    /**
     * Dispatches a push action by its type. Each branch opens a screen, starts a
     * notificationPresenter request whose result comes back through setNotificationObserve, or
     * sets isProcessed to false when required params are missing. Afterwards a failed known type
     * or an unknown type shows the not-found toast, while a missing action or type shows the
     * general alarm message.
     */
    private fun onNotificationData(data: NotificationsData) {
        Dlog.e("data: ${data}")
        var isProcessed = true
        // Holds the action type once the dispatch has run, so the toast below can tell a
        // known-but-failed or unknown type from a missing one.
        var processed = ""
        val action = data.data?.action
        val actionType = action?.type
        // The inner run ends with an assignment, so it yields Unit for a non-null type and null
        // otherwise; the elvis at the end therefore fires when either the action or its type is
        // null, leaving processed empty.
        action?.run action@{
            actionType?.run t@{
                when (this) {
                    "openNoticeDetail" -> {
                        val noticeId = this@action.params?.noticeId
                        if (noticeId != null) {
                            notificationPresenter.notice(noticeId)
                        } else {
                            isProcessed = false
                        }
                    }
                    "openArtistBoard" -> {
                        // Missing ids default to 0, and collectionId to 0L; with no params at all
                        // the action counts as unprocessed.
                        this@action.params?.run {
                            startActivity(
                                Intent(this@MainActivity, ArtistboardActivity::class.java).apply {
                                    putExtra("unitId", this@run.unitId ?: 0)
                                    putExtra("artistId", this@run.artistId ?: 0)
                                    putExtra("focus", this@run.focus ?: 0)
                                    putExtra("collectionId", this@run.collectionId ?: 0L)
                                    putExtra("where", "alarm")
                                }
                            )
                        } ?: run { isProcessed = false }
                    }
                    "openTrivia" -> {
                        // run is called on the possibly null category, so a null category falls
                        // into the else branch and counts as unprocessed.
                        this@action.params?.category.run c@{
                            when (this@c) {
                                "quotation", "tmi" -> {
                                    // The tab events switch this activity to the artist trivia
                                    // tab.
                                    EventBus.getDefault().post(MainNaviMenuEvent(1))
                                    EventBus.getDefault().post(ArtistTabChangeEvent(2))
                                }
                                else -> isProcessed = false
                            }
                        }
                    }
                    "openTriviaDetail" -> {
                        // Both ids are required; the "detail" mode makes the observer open the
                        // screen without moving to the comments.
                        val unitId = this@action.params?.unitId
                        val triviaId = this@action.params?.triviaId
                        if (unitId != null && triviaId != null) {
                            notificationPresenter.trivia(unitId, triviaId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openFanLogDetail" -> {
                        val unitId = this@action.params?.unitId
                        val fanLogId = this@action.params?.fanLogId
                        if (unitId != null && fanLogId != null) {
                            notificationPresenter.fanLog(
                                unitId, fanLogId, "detail"
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openChatActionDetail", "openChatDetail" -> {
                        // A missing messageId becomes 0; with no params nothing opens, and the
                        // action still counts as processed.
                        this@action.params?.run { openChatList(this.chatId, this.messageId ?: 0) }
                    }
                    "openFanLog" -> {
                        val userId = this@action.params?.userId
                        if (userId != null) {
                            val data = bundleOf("userId" to userId, "where" to "notification")
                            startActivity(
                                Intent(this@MainActivity, FanLogContainActivity::class.java).apply {
                                    putExtra("data", data)
                                }
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openWebView" -> {
                        // A URL that parses as a web view link opens in InWebActivity with the
                        // isMobile flag; any other parsed link restarts through SplashActivity
                        // with the parsed uri as its data. Missing params or url count as
                        // unprocessed.
                        this@action.params?.run {
                            this@run.url?.let {
                                getDeepLinkType(it, this@MainActivity).run lit@{
                                    if (this.resultCode == DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW) {
                                        startActivity(
                                            Intent(this@MainActivity, InWebActivity::class.java).apply {
                                                putExtra("url", it)
                                                putExtra("isMobile", this@run.isMobile)
                                            }
                                        )
                                    } else {
                                        startActivity(
                                            Intent(this@MainActivity, SplashActivity::class.java).apply splash@{
                                                this@splash.data = this@lit.uri
                                            }
                                        )
                                    }
                                }
                            } ?: run { isProcessed = false }
                        } ?: run { isProcessed = false }
                    }
                    "openInvitation" -> {
                        if (isInviteFriendStartTimeAndEndTimeRange()) {
                            startActivity(
                                Intent(this@MainActivity, InviteFriendActivity::class.java).apply {
                                    putExtra("inviteFocus", true)
                                    putExtra("where", "notification")
                                }
                            )
                        } else {
                            startActivity(
                                Intent(this@MainActivity, InviteActivity::class.java).apply {
                                    putExtra("inviteFocus", true)
                                    putExtra("where", "notification")
                                }
                            )
                        }
                    }
                    "openThreadDetail" -> {
                        // Uses the active unit rather than a unit id from the params; a missing
                        // threadId counts as unprocessed.
                        val unitId = this@MainActivity.unitId
                        this@action.params?.threadId?.let { threadId ->
                            notificationPresenter.grill(unitId, threadId)
                        } ?: run { isProcessed = false }
                    }
                    "showToast" -> {
                        // With params but no message nothing is shown, and the action still counts
                        // as processed.
                        val params = this@action.params
                        if (params != null) {
                            params.message?.let { onToastCustom(it) }
                        } else {
                            isProcessed = false
                        }
                    }
                    "openMissionDetail" -> {
                        // The mission screen opens 200 ms later on the main thread, from a new IO
                        // scope.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(200)
                            withContext(Dispatchers.Main) { showMissionDetail(this@MainActivity, data) }
                        }
                    }
                    "openInnerWebView" -> {
                        // A missing url is passed on as null.
                        startActivity(
                            Intent(this@MainActivity, InWebActivity::class.java).apply {
                                putExtra("url", this@action.params?.url)
                                putExtra("where", "playBook")
                                putExtra("isFullWebView", true)
                            }
                        )
                    }
                    "openScheduleDetail" -> {
                        val unitId = this@action.params?.unitId
                        val scheduleId = this@action.params?.scheduleId
                        if (unitId != null && scheduleId != null) {
                            notificationPresenter.schedule(unitId, scheduleId)
                        } else {
                            isProcessed = false
                        }
                    }
                    "openDailyRadarContents" -> {
                        startActivity(
                            Intent(this@MainActivity, DailyTrendActivity::class.java)
                        )
                    }
                    "openDailySchedules" -> {
                        // regTime from the notification is passed along with the schedule type.
                        startActivity(
                            Intent(this@MainActivity, DailyScheduleActivity::class.java).apply {
                                putExtra("dailyScheduleType", this@action.params?.dailyScheduleType)
                                putExtra("regTime", data.regTime)
                            }
                        )
                    }
                    "openRadarListByKeyword" -> {
                        val keywordId = this@action.params?.keywordId
                        val keyword = this@action.params?.keyword
                        // keywordId and keyword are required; a missing count becomes 0.
                        val keywordCount = this@action.params?.keywordCount ?: 0L
                        if (keywordId != null && keyword != null) {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    RadarKeywordActivity::class.java
                                ).apply {
                                    putExtra(
                                        "data",
                                        Keyword(keywordId, 0, keyword, keywordCount)
                                    )
                                }
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openRadarDetail" -> {
                        val unitId = this@action.params?.unitId
                        val contentId = this@action.params?.contentId
                        if (unitId != null && contentId != null) {
                            notificationPresenter.radar(
                                unitId, contentId
                            )
                        } else {
                            isProcessed = false
                        }
                    }
                    "openUserBadge" -> {
                        CoroutineScope(Dispatchers.IO).async {
                            delay(200)
                            withContext(Dispatchers.Main) { showUserBadge(this@MainActivity) }
                        }
                    }
                    "openBadgeDetail" -> {
                        // unitId, badgeType and a ruleId above 0 are required. An artistId above 0
                        // requests a member badge, otherwise a unit badge, and a missing siteId or
                        // targetId becomes 0.
                        this@action.params?.run b@{
                            val unitId = this@b.unitId
                            val badgeType = this@b.badgeType
                            if (unitId != null && badgeType != null) {
                                val artistId = this@b.artistId ?: 0
                                val ruleId = this@b.ruleId ?: 0L
                                val siteId = this@b.siteId ?: 0L
                                val targetId = this@b.targetId ?: 0
                                if (ruleId > 0) {
                                    if (artistId > 0)
                                        notificationPresenter.badgeMember(
                                                unitId, artistId, ruleId,
                                                siteId, badgeType, targetId
                                            )
                                    else
                                        notificationPresenter.badgeUnit(
                                            unitId, ruleId,
                                            siteId, badgeType, targetId
                                        )
                                } else {
                                    isProcessed = false
                                }
                            } else {
                                isProcessed = false
                            }
                        } ?: run { isProcessed = false }
                    }
                    "openLabMVMilestones" -> {
                        // The screen always opens. A siteSongId above 0 takes precedence; songId
                        // above 0 is used only when it does not apply, and with neither no extra
                        // is added.
                        startActivity(
                            Intent(
                                this@MainActivity,
                                MusicVideoFullActivity::class.java
                            ).apply music@{
                                this@action.params?.run {
                                    val siteSongId = this.siteSongId
                                    if (siteSongId != null && siteSongId > 0) {
                                        this@music.putExtra("siteSongId", siteSongId)
                                    } else {
                                        val songId = this.songId
                                        if (songId != null && songId > 0) {
                                            this@music.putExtra("songId", songId)
                                        }
                                    }
                                }
                            }
                        )
                    }
                    "openLabMusicRanking" -> {
                        // Missing ids default to 0 after conversion to Int; with no params the
                        // action counts as unprocessed.
                        this@action.params?.run {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    LaboratoryActivity::class.java
                                ).apply {
                                    putExtra("sourceId", this@run.sourceId?.toInt() ?: 0)
                                    putExtra("songId", this@run.songId?.toInt() ?: 0)
                                }
                            )
                        } ?: run { isProcessed = false }
                    }
                    "openCollectionDetail" -> {
                        val unitId = this@action.params?.unitId
                        val collectionId = this@action.params?.collectionId
                        if (unitId != null && collectionId != null) {
                            notificationPresenter.collection(unitId, collectionId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openChitchatDetail" -> {
                        val unitId = this@action.params?.unitId
                        val chitchatId = this@action.params?.chitchatId
                        if (unitId != null && chitchatId != null) {
                            notificationPresenter.chitchat(unitId, chitchatId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openCommentDetail" -> {
                        // The first positive id, in the order collection, topic, trivia, chitchat,
                        // fanLog, decides which content opens in comment mode. A unitId is
                        // required, and no positive id counts as unprocessed.
                        this@action.params?.run s@{
                            val unitId = this@s.unitId
                            if (unitId != null) {
                                if ((this@s.collectionId ?: 0) > 0) {
                                    notificationPresenter.collection(
                                        unitId, this@s.collectionId ?: 0, "comment"
                                    )
                                } else {
                                    if ((this@s.topicId ?: 0) > 0) {
                                        notificationPresenter.topic(
                                            unitId, this@s.topicId ?: 0, "comment"
                                        )
                                    } else {
                                        if ((this@s.triviaId ?: 0) > 0) {
                                            notificationPresenter.trivia(
                                                unitId, this@s.triviaId ?: 0, "comment"
                                            )
                                        } else {
                                            if ((this@s.chitchatId ?: 0) > 0) {
                                                notificationPresenter.chitchat(
                                                    unitId, this@s.chitchatId ?: 0, "comment"
                                                )
                                            } else {
                                                if ((this@s.fanLogId ?: 0) > 0) {
                                                    notificationPresenter.fanLog(
                                                        unitId, this@s.fanLogId ?: 0, "comment"
                                                    )
                                                } else {
                                                    isProcessed = false
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                isProcessed = false
                            }
                        } ?: run { isProcessed = false }
                    }
                    "openTopicDetail" -> {
                        val unitId = this@action.params?.unitId
                        val topicId = this@action.params?.topicId
                        if (unitId != null && topicId != null) {
                            notificationPresenter.topic(unitId, topicId, "detail")
                        } else {
                            isProcessed = false
                        }
                    }
                    "openFanLogPost" -> {
                        // Opens the write screen only while the requested challenge day is still open.
                        fun checkChallenge(activity: MainActivity, intent: Intent, challengeId: Int?, challengeDay: Int, questModel: Quest?) {
                            // Writing is allowed only when a day whose number equals challengeDay
                            // is marked open; a missing quest, challenge or day shows the
                            // already-completed toast.
                            val isOpened = questModel?.challenge?.days?.firstOrNull { it.day == challengeDay }?.isOpen ?: false
                            if (isOpened) {
                                intent.putExtra("challengeId", challengeId)
                                activity.startActivity(intent)
                            } else {
                                activity.onNewToastCustom(activity.getString(R.string.challenge_already_completed_toast))
                            }
                        }

                        // showFanLogPost runs 300 ms later whatever happens below, where the
                        // editor opens right away or once the quest check finishes.
                        CoroutineScope(Dispatchers.IO).async {
                            delay(300)
                            withContext(Dispatchers.Main) { showFanLogPost(this@MainActivity) }
                        }
                        val intent = Intent(this@MainActivity, FanLogWriteActivity::class.java)
                        val challengeId = this@action.params?.challengeId
                        // A missing challengeDay becomes -1, which opens only if the quest has a
                        // day numbered -1.
                        val challengeDay = this@action.params?.challengeDay ?: -1
                        if (challengeId != null) {
                            // When BaseApplication has no cached quests, the list for the active
                            // unit is fetched first and the check runs in its callback.
                            if (BaseApplication.instance.isEmptyQuestList()) {
                                playBookPresenter.getQuestList(unitId) {
                                    checkChallenge(
                                        this@MainActivity, intent, challengeId, challengeDay,
                                        BaseApplication.instance.getChallengeTargetQuest(challengeId)
                                    )
                                }
                            } else {
                                checkChallenge(
                                    this@MainActivity, intent, challengeId, challengeDay,
                                    BaseApplication.instance.getChallengeTargetQuest(challengeId)
                                )
                            }
                        } else {
                            // Without a challengeId the editor opens with no challenge extras.
                            startActivity(intent)
                        }
                    }
                    else -> isProcessed = false
                }
                // Recorded for every non-null type, including unknown ones that the else branch
                // handles.
                processed = this
            }
        } ?: run { isProcessed = false }
        // Example: an "openTriviaDetail" action without triviaId leaves isProcessed false with
        // processed set to "openTriviaDetail", which gives the not-found toast; a payload without
        // an action gives the alarm confirm message.
        if (!isProcessed) {
            if (processed.isNotEmpty())
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            else
                onToastCustom(getString(R.string.str_alarm_confirm_message))
        }
    }


    // Reacts to notification states and opens the matching detail screen.
    private fun setNotificationObserve() {
        // Observed with this activity as owner, so states arrive only while it is started; Loading
        // shows the indicator, and Result and Error both hide it.
        notificationPresenter.notificationLivedata.observe(this) {
            when(it) {
                is MainNotificationModelState.Loading -> loading(true)
                is MainNotificationModelState.Result<*> -> {
                    loading(false)
                    // The type strings here are the same names as the notification actions above;
                    // a type with no branch is ignored after loading is hidden.
                    when(it.type) {
                        "openThreadDetail" -> {
                            val data = it.data as GrillData
                            getGrillParsing(data)
                            // A thread whose end date has passed shows a toast instead; a null end
                            // date lets it open.
                            if (data.endDate?.before(Date()) == true) {
                                onToastCustom(getString(R.string.str_grill_comment_end))
                                return@observe
                            }
                            val intent = Intent(this, GrillCommentDetailActivity::class.java).apply {
                                putExtra("data", data)
                            }
                            // Launched through alarmGrillDetailActivityLauncher so that a
                            // RESULT_OK return can show the invite prompt.
                            alarmGrillDetailActivityLauncher.launch(intent)
                            setFirebaseAnalyticsByEnterThread(data.id, data.type ?: "none", "notification")
                        }
                        "openNoticeDetail" -> {
                            val data = it.data as NoticesData
                            getNoticeParsing(data)
                            val intent = Intent(this, NoticeDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                        }
                        "openRadarDetail" -> {
                            val data = it.data as RadarsData
                            getRadarParsing(data)
                            val intent = Intent(this, RadarDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                            setFirebaseAnalyticsByShowRadarDetail(unitArtist.artistId, unitArtist.name, data.source, data.contentId, "notification")
                        }
                        "openScheduleDetail" -> {
                            val data = it.data as ScheduleData
                            loading(false)
                            val tagId = getScheduleTagId()
                            getScheduleParsing(data, tagId)
                            val intent =
                                Intent(this, ScheduleDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                        }
                        "openCollectionDetail" -> {
                            val data = it.data as CollectionsData
                            getCollectionParsing(data)
                            // Content by a blocked author is replaced by a toast, and nothing
                            // opens.
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, CollectionDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    // isCommentMove is true when the result's resultType is
                                    // "comment", the mode string that openCommentDetail passes to
                                    // the presenter.
                                    putExtra("isCommentMove", it.resultType == "comment")
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                            setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, data.collectionId, "notification")
                        }
                        "openFanLogDetail" -> {
                            val data = it.data as FanLogData
                            getFanLogParsing(data)
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, FanLogContainActivity::class.java).apply {
                                    putExtra("data",
                                        bundleOf("data" to data, "isCommentMove" to (it.resultType == "comment"), "where" to "notification")
                                    )
                                    putExtra("startDestination", R.id.fanlog_detail)
                                }
                            startActivity(intent)
                        }
                        "openBadgeDetail" -> {
                            // An empty badge list opens nothing; paramID and secondParamID are
                            // passed as the badge type and the target id.
                            val datas = it.datas as ArrayList<Badge>
                            if (datas.size > 0) {
                                val intent =
                                    Intent(this, ArtistBadgeDetailActivity::class.java).apply {
                                        putParcelableArrayListExtra("badge", datas)
                                        putExtra("badgeTypeId", it.paramID)
                                        putExtra("targetId", it.secondParamID)
                                    }
                                startActivity(intent)
                            }
                        }
                        "openTriviaDetail" -> {
                            val data = it.data as TriviaData
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent =
                                Intent(this, TriviaDetailActivity::class.java).apply {
                                    putExtra("data", data)
                                    putExtra("isCommentMove", it.resultType == "comment")
                                    putExtra("where", "notification")
                                }
                            startActivity(intent)
                            setFirebaseAnalyticsByShowArtistTriviaDetail(unitArtist.artistId, unitArtist.name, data.id, data.category, "notification")
                        }
                        "openChitchatDetail" -> {
                            val data = it.data as ChitchatData
                            getChitchatParsing(data)
                            if (data.author?.isBlocked == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            val intent = Intent(this, ChitchatDetailActivity::class.java).apply {
                                putExtra("data", data)
                                putExtra("isCommentMove", it.resultType == "comment")
                                putExtra("where", "notification")
                            }
                            startActivity(intent)
                            setFirebaseAnalyticsByShowChitchatDetail(unitArtist.artistId, unitArtist.name, data.chitchatId, "notification")
                        }
                        "openTopicDetail" -> {
                            val data = it.data as TopicsData
                            getTopicParsing(data)
                            // block and id are filled in for each topic type; a blocked author
                            // stops the launch before the extras below are added.
                            var block = false
                            lateinit var intent: Intent
                            var id: Long = 0
                            var topicType = ""
                            // 10: A or B, 20: poll, 21: talk
                            when(data.type) {
                                10 -> {
                                    intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicAOrB)
                                    }
                                    block = (data.item as TopicAOrB).author?.isBlocked ?: false
                                    id = (data.item as TopicAOrB).topicId
                                }
                                20 -> {
                                    intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicPoll)
                                    }
                                    block = (data.item as TopicPoll).author?.isBlocked ?: false
                                    id = (data.item as TopicPoll).topicId
                                }
                                21 -> {
                                    intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                                        putExtra("data", data.item as TopicTalk)
                                        putExtra("dataType", data.type)
                                    }
                                    block = (data.item as TopicTalk).author?.isBlocked ?: false
                                    id = (data.item as TopicTalk).topicId
                                    topicType = getTalkType((data.item as TopicTalk).subtype).type
                                }
                            }
                            if (block == true) {
                                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                                return@observe
                            }
                            // The shared extras are added after the intent for the topic type has
                            // been built.
                            intent.putExtra("isCommentMove", it.resultType == "comment")
                            intent.putExtra("where", "notification")
                            startActivity(intent)
                            setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, id, "notification", topicType.ifEmpty { "none" })
                        }
                    }
                }
                is MainNotificationModelState.Error -> loading(false)
            }
        }
    }

    /**
     * Presenter reply that shows or hides the quest red dot.
     */
    override fun hasQuestNext(
        hasQuest: Boolean
    ) {
        binding.questRedDotLay.visibility = when (hasQuest) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

    }

    override fun onBillingServiceDisconnected() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuestUnread(event: QuestUnreadEventBus) {
    }
}
