/*
 * Shows one schedule in detail and lets the user act on it: set reminders, save its images,
 * translate its text, like it, share it, write a fan log about it and open related content.
 * onCreate calls start, which reads the intent and stored state in onData, builds the adapters
 * around objects this class owns, then asks ScheduleDetailPresenter for the schedule, fan logs,
 * popular schedules, hot content and share URL. The presenter answers through the *Next callbacks,
 * which change those shared objects in place and then notify ContentMediaAdapter, so the lists are
 * cleared and refilled rather than replaced. Reminders go to AlarmManager and to a per-user
 * history kept in Hawk, and EventBus events from other screens remove or refresh items here. Links
 * from any part of the page go through onDeepLinkData, which starts the matching screen or
 * presenter fetch.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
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
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.dialog.ScheduleLikeUserBottomDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.DailyScheduleLikeEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FanLogReportEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ScheduleLikeUserBottomDialogListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentMediaVideo
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleAlarmData
import me.brilelia.blip.model.ScheduleAlarmServiceData
import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleLikeModel
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.receiver.ScheduleAlarmReceiver
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.GlideRequests
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFanLogScheduleDate
import me.brilelia.blip.util.getFanLogsImageOnlyParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.isVoteStartTimeAndEndTimeRange
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setCallThread
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByEnterThread
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleMediaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleRemindAdded
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleRemindRemoved
import me.brilelia.blip.util.setFirebaseAnalyticsByShareScheduleWebLink
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowFanLogsScheduleRelated
import me.brilelia.blip.util.setFirebaseAnalyticsByShowMoreFanLogButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowScheduleDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setReviewScheduleDetailCount
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardScheduleDetailViewV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * Implements the listener interfaces of its adapters and dialogs so each can be handed `this` and
 * call back here; ScheduleDetailContract.View is the side the presenter calls with results, errors
 * and loading state.
 */
class ScheduleDetailActivity :
    BaseActivityV2<ActivityScheduleDetailBinding>(ActivityScheduleDetailBinding::inflate),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {

    //플레이북 관련
    private val playPresenter: PlayBookPresenter by inject()
    /**
     * Read from Hawk in onData; when the user is neither logged in nor in preview, onActionCheck
     * uses it to pick the follow-artist dialog (true) over the login dialog (false).
     */
    private var isSocialLogin = false

    /**
     * Set from the "data" extra in onData and replaced by the server copy in scheduleInitNext;
     * onDataSet repoints the adapter at whichever instance is current.
     */
    lateinit var scheduleData: ScheduleData
    /**
     * Created in start after onData, so code set up inside onData may only use it in click
     * handlers that run later, as the like button does.
     */
    lateinit var presenter: ScheduleDetailPresenter
    private lateinit var profile: Profile

    /**
     * Becomes true once the reminder tooltip is dismissed, or at once when it is not to be shown,
     * which makes onToolTipHide do nothing afterwards.
     */
    private var isCloseToolTip = false
    /**
     * Whether the tooltip is on screen now; onToolTipShow flips it so the fade animations run only
     * on a change, not on every scroll event.
     */
    private var isShowToolTip = false
    /**
     * Whether the tooltip may appear at all: starts from the stored "isScheduleDetailTooltip" flag
     * and is turned off when this schedule already has reminders or after the first hide.
     */
    private var isTooltipShow = true
    /**
     * Time of the last notification-permission request, compared in the launcher's callback to
     * tell a denial returned within 1000 ms, taken as one given without a dialog, from a slower
     * user answer.
     */
    private var touchMillis: Long = 0
    /**
     * True when an image save starts from the list (long press) and false from the full-screen
     * pager; it only picks the analytics label "scheduleDetail" or "scheduleMediaDetail".
     */
    private var isDetailMode = true
    /**
     * Current page of the full-screen pager, 0-based, kept by the snap listener and used by the
     * download button.
     */
    private var fullPosition: Int = 0

    //이미지 다운로드 처리
    private var isFullMode = false
    /**
     * From the "isMoveFanLog" extra; when true, onApiResult scrolls the list to the fan log
     * section once data arrives.
     */
    private var isMoveFanLog = false
    /**
     * Artist unit the screen works for; a positive "unitId" extra wins over the stored one, as set
     * in onData.
     */
    var unitId = 0

    //알림 설정 처리
    private var isSubscribed = false
    /**
     * isLogin, together with isPreview, drives every branch of onActionCheck.
     */
    private var isLogin: Boolean = false
    /**
     * Set only in initCommonApiNext, so the fan log write button ignores taps until the first full
     * load has finished.
     */
    private var isCommonApi: Boolean = false
    /**
     * From the "isHot" extra and passed unchanged to most detail screens started from here.
     */
    private var isHot = false

    //번역 처리
    private var isTranslateSuccess: Boolean = false
    /**
     * Success flags for the three translation kinds: once a response has been applied the
     * translated text stays in the data objects, so later toggles only flip isTranslate and send
     * no new request.
     */
    private var isTranslateHotSuccess: Boolean = false
    private var isTranslatePopularScheduleSuccess: Boolean = false
    /**
     * Lets scheduleInitNext start a translation after the current main-thread work; onDestroy
     * removes any pending post.
     */
    private val translateHandler = Handler(Looper.getMainLooper())
    /**
     * Reports the same event as the translate button but with a trailing 1, and reads
     * ivTranslate's state before onTranslate flips it.
     */
    private val translateRunnable = Runnable {
        setFirebaseAnalyticsByTranslateButtonPressed(
            scheduleData.scheduleId,
            scheduleData.typeId,
            if (binding.ivTranslate.isSelected) "original" else "translate",
            "scheduleDetail", 1
        )
        onTranslate()
    }

    /**
     * From the intent and only fed to the page analytics calls.
     */
    private var hasPreview = 0
    private var isPreview: Boolean = false

    /**
     * 0 saves the single image in imageUrl, 1 saves every image in imageUrlList; set before the
     * permission flow and read when it ends in permissionStorageCheckAfter.
     */
    private var permissionType = 0
    private var isBannerAdd = false //bottom 노출 처리

    /**
     * Turned true in onDataSet once a second image is found in the contents; it enables the
     * save-all choice in the download dialog and the plural toast. Later rebinds never set it back
     * to false.
     */
    private var isAllVisible: Boolean = false

    //애니메이션
    var ivArrowAnimation: AlphaAnimation? = null
        /**
         * onToolTipHide stores its fade-out animations in these so onDestroy can cancel them.
         */
        private set
    var tvMessageAnimation: AlphaAnimation? = null

    /**
     * One instance shared by rvMain, the tooltip visibility test and the fan log smooth scroll, so
     * all of them read the same positions.
     */
    private val contentMediaLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    //스케줄 관련
    private var shareUrl: String = ""
    /**
     * URL of the single image chosen for saving; a path wins over a file id, and the value is
     * copied into a new list when the download starts.
     */
    private var imageUrl: String = ""
    /**
     * Analytics label for why the tooltip closed: tapped (true) or closed by a related action such
     * as the add-reminder button.
     */
    private var isTapTooltip = false

    /**
     * Analytics label for how a save began, "longPress" or "downloadButton".
     */
    private var method: String = "longPress"
    /**
     * Adapter position of the item holding the reminder area; NO_POSITION (-1) until onApiResult
     * sets 0, so the scroll listener skips tooltip work before data is loaded.
     */
    private var targetFirstIndex = -1

    /**
     * Lazy, so checkFloatingView runs once per activity, on first use, and writes today's date
     * then; a second screen opened later the same day gets false.
     */
    private val isAbleToolTip by lazy {
        checkFloatingView()
    }

    /**
     * Posted one second after onApiResult; onDestroy removes it.
     */
    private val tooltipHandler = Handler(Looper.getMainLooper())
    /**
     * A failure to place or show the tooltip, for example missing views in the holder, hides it
     * for good through onToolTipHide.
     */
    private val tooltipRunnable = Runnable {
        try {
            onToolTipMove()
            onToolTipShow()
        } catch (e: Exception) {
            Dlog.e("e: $e")
            onToolTipHide() //제거
        }
    }

    /**
     * On grant, permissionNotificationCheck runs again and now reaches the date picker. On denial
     * with no rationale to show and an answer within 1000 ms of touchMillis, app settings open
     * instead. Example: request sent at t, denial at t+200 ms opens settings; denial at t+3000 ms
     * does nothing.
     */
    private val notificationSettingAppRequestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGrant ->
        if (isGrant) { // 알림 퍼미션허용
            permissionNotificationCheck() //스케줄 알람 설정 처리
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) && System.currentTimeMillis() - touchMillis < 1000
            ) {
                onSettingApp()
            }
        }
    }

    /**
     * PermissionActivity returning RESULT_OK leads to the runtime request with code 14002, whose
     * answer arrives in onRequestPermissionsResult; any other result ends the save there.
     */
    private val scheduleDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                permissionStorage(this, 14002)
            }
        }
    /**
     * Used for grill threads; on RESULT_OK the invite dialog is shown when onInduce() allows it.
     */
    private val scheduleDetailGrillDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (onInduce()) {
                    InviteInduceDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "invite_induce")
                }
            }
        }

    /**
     * Shared by the subscribe page and one other deep-link page; RESULT_OK from either shows the
     * subscribe-success dialog.
     */
    private val subscribeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val descDialog = SubscribeSuccessDialogFragment.newInstance()
                descDialog.show(supportFragmentManager, "subscribe_success")
            }
        }

    /**
     * Always enabled, so the system back gesture goes through onBackProcess like the toolbar back
     * button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Saves the image on the pager page shown now, marking the source as the pager and the method
     * as the download button for analytics.
     */
    private var onClickIvDown: View.OnClickListener =
        View.OnClickListener {
            isDetailMode = false
            method = "downloadButton"
            onImageDownload(fullPosition)
        }

    private var onClickIvMore: View.OnClickListener =
        View.OnClickListener {
            ContentScheduleMoreReportDialogFragment.newInstance(this)
                .show(supportFragmentManager, "content_detail_more_report")
        }

    private var onClickIvShare: View.OnClickListener =
        View.OnClickListener {
            onShare()
        }

    /**
     * Logs whether the tap goes to the original or the translation, reading ivTranslate before
     * onTranslate changes it.
     */
    private var onClickIvTranslate: View.OnClickListener =
        View.OnClickListener {
            setFirebaseAnalyticsByTranslateButtonPressed(
                scheduleData.scheduleId,
                scheduleData.typeId,
                if (binding.ivTranslate.isSelected) "original" else "translate",
                "scheduleDetail"
            )
            onTranslate()
        }

    /**
     * Taps before initCommonApiNext has run do nothing.
     */
    private var onClickClFanLogWrite: View.OnClickListener =
        View.OnClickListener {
            if (isCommonApi) {
                fanLogWriteMove()
            }
        }

    /**
     * Writes a fan log from the prepared req when onActionCheck passes and the account is not
     * blocked. For a blocked account, reason "accumulation_report" gets the non-cancelable report
     * dialog; other reasons get the block dialog only while the start time stored for this user
     * differs from the block's start time, and a toast otherwise.
     */
    private var onClickClFanLogKeep: View.OnClickListener =
        View.OnClickListener {
            if (onActionCheck() == ActionConstants.ACTION_OK) {
                val blockData: BlockData = Hawk.get("blockData", BlockData(null))

                //블록처리여부 확인
                if (!blockDataCheck(blockData)) {
                    loading(true)
                    fanLogWrite()
                    return@OnClickListener
                }

                //로그인 및 이용정지 처리
                if (blockData.limitation?.reason ?: "" == "accumulation_report") { //누적신고계정 차단
                    val descDialog = CenterUserReportDialogFragment.newInstance(
                        profile.userId
                    ).apply {
                        isCancelable = false
                    }
                    descDialog.show(supportFragmentManager, "user_report")
                } else {
                    val hawkBlockStartTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val blockStartTime: String =
                        blockData.limitation?.startTime ?: ""
                    // confirmClick stores the start time when the user ticks the dialog's check,
                    // so a block with the same start time shows only the toast afterwards.
                    if (hawkBlockStartTime != blockStartTime) {
                        val descDialog =
                            CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply {
                                    isCancelable = false
                                }
                        descDialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            }
        }

    //기존 채널 공유
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1031")
    /**
     * Receives the broadcast sent by the PendingIntent in onShare after the user picks a target in
     * the chooser; EXTRA_CHOSEN_COMPONENT names that target and its package name goes to
     * analytics. No component means nothing is logged.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // API 33 adds the typed getParcelableExtra; older versions use the untyped call and a
            // safe cast.
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra<ComponentName?>(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            clickedComponent?.let {
                Dlog.e("packageName: " + it.packageName)
                setFirebaseAnalyticsByShareScheduleWebLink(
                    scheduleData.typeId,
                    scheduleData.scheduleId,
                    "os",
                    it.packageName
                )
            }
        }
    }

    //신규 채널 공유
    private val intentFilterShare = IntentFilter("com.my.app.CHOOSER_ACTION1018")
    /**
     * Same as shareReceiver but for the chooser started by appShareConfirmClick, matched through
     * intentFilterShare.
     */
    var appShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra<ComponentName?>(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            }
            clickedComponent?.let {
                Dlog.e("packageName: " + it.packageName)
                setFirebaseAnalyticsByShareScheduleWebLink(
                    scheduleData.typeId,
                    scheduleData.scheduleId,
                    "os",
                    it.packageName
                )
            }
        }
    }
    /**
     * Fan log write request built once in onData from the intent's schedule; scheduleInitNext
     * refreshes its schedule metadata, and fanLogWrite sends it as it stands.
     */
    private lateinit var req: FanLogWriteReq
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist

    /**
     * Start date of the schedule, set in onData.
     */
    private lateinit var startCalendar: Calendar
    /**
     * alarmCalendar collects a new reminder: the date picker sets its day, then the time picker
     * sets hour and minute and zeroes seconds and milliseconds.
     */
    private lateinit var alarmCalendar: Calendar
    /**
     * Reminder times in epoch milliseconds for this schedule, sorted ascending. The adapter holds
     * this same list as holderAlarmList and draws it after notifyItemChanged(0); setScheduleAlarm
     * gives each entry its slot by position.
     */
    private lateinit var scheduleAlarmList: ArrayList<Long>

    // 팬로그에 포함된 미디어 데이터
    private lateinit var contentMediaMessage: ContentMediaMessage

    // 팬로그에 포함된 텍스트 데이터
    private lateinit var fanLogContentList: ArrayList<FanLogData>
    /**
     * Parallel to fanLogContentList: the same index refers to the same fan log in both, so every
     * removal in this class removes from both.
     */
    private lateinit var fanLogContentIdList: ArrayList<Long>

    // 인기 일정 데이터
    private lateinit var popularScheduleDataList: ArrayList<ScheduleData>

    // 요즘 Hot한 데이터
    private lateinit var hotContentData: HotContentData
    /**
     * Parallel to hotContentData.contentList; getArchiveIndex finds an index in this list that is
     * then used in contentList, so both must change together.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    // 팬로그 번역 데이터
    private lateinit var contentTranslate: ContentTranslate
    /**
     * The three ContentTranslate objects are also held by the adapter; flipping isTranslate and
     * notifying it is what switches the text shown.
     */
    private lateinit var contentTranslatePopularSchedule: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    /**
     * Renders the whole detail list; the fields onData assigns into it point at the objects above.
     */
    private lateinit var contentMediaAdapter: ContentMediaAdapter

    /**
     * Items for the full-screen pager: every image ("I") and video ("V") of the contents in
     * contents order, so pager positions count videos too.
     */
    private lateinit var collectionDetailList: ArrayList<Media>

    /**
     * Adapter for rvImageFull, sharing collectionDetailList and reporting clicks back here.
     */
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
    /**
     * URLs of the images only, no videos, used by save-all.
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * From the "where" extra, "deepLink" when absent; goes into analytics, and "votePick" makes
     * the vote button close this screen.
     */
    private var where: String = ""

    /**
     * This user's reminders for every schedule, stored under a key with the user id;
     * setScheduleAlarm edits this schedule's entries and writes the whole list back.
     */
    private var scheduleAlarmHistoryList: ArrayList<ScheduleAlarmData> = ArrayList()

    companion object {
        // Namespace argument for the share URL, common API and detail translation requests.
        private const val CONTENT_NAMESPACE = 400

    }


    /**
     * Reached only when notifications are off. From API 33 POST_NOTIFICATIONS is a runtime
     * permission and is requested if missing; below 33 there is no such permission, so app
     * settings open directly.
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
     * The request is launched whether or not a rationale applies; what follows is decided by the
     * launcher's callback.
     */
    fun permissionNotificationSettingApp(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                notificationSettingAppRequestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                notificationSettingAppRequestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    /**
     * Opens this app's details page in system settings, where notification access can be changed.
     */
    private fun onSettingApp() {
        val appSettingsIntent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(appSettingsIntent)
    }

    /**
     * Only request code 14002, sent through permissionStorage, is handled. A grant continues the
     * save. A denial checks the permission that matches the API level, the same choice
     * permissionStorageCheck makes, and a toast points to the app's permission settings when no
     * rationale is to be shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            // 저장하기, 공유하기 이미지 권한
            14002 -> {
                when {
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        permissionStorageCheckAfter()
                    }

                    else -> {
                        //저장소 권한 거부
                        val deniedPermission = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                            // 다시 묻지 않음
                            onToastCustom("앱 > 권한에서 변경할 수 있어요")
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops event delivery and pending work before the views go: EventBus is unregistered,
     * presenter subscriptions cleared, tooltip and translate posts removed and fade animations
     * cancelled, so no later callback touches binding after removeAllViews.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        this.tooltipHandler.removeCallbacks(this.tooltipRunnable)
        this.ivArrowAnimation?.cancel()
        this.tvMessageAnimation?.cancel()
        this.translateHandler.removeCallbacks(this.translateRunnable)
        // unregisterReceiver throws for a receiver that is not registered. Each call is made on
        // its own, so one throwing does not skip the other.
        try {
            unregisterReceiver(appShareReceiver)
        } catch (e: Exception) {

        }
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {

        }
        onReview(this)
        binding.root.removeAllViews()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read from Hawk every time the screen returns to the foreground.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Back first closes the full-screen pager, hiding it without clearing it; only when it is
     * closed does back finish the activity.
     */
    fun onBackProcess() {
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            isFullMode = false
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start and paired with the unregister in onDestroy, which also runs
        // when onData finishes the activity early.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
        start()
    }

    /**
     * Both observers are tied to this activity's lifecycle. A null quest popup value is ignored;
     * every like-users value redraws the avatar strip.
     */
    private fun setObserve() {
        presenter.completeQuestPopup.observe(this, Observer { data ->
            if (data != null)
                questCompletePopup(data)
        })

        presenter.likeUsersLivedata.observe(this, Observer { data ->
            setLikeUsers(data)
        })
    }

    /**
     * Hides the strip and its shadow for an empty list. Otherwise a tap opens a bottom sheet with
     * the full list, and dismissing it fetches the like users again so the strip reflects changes
     * made there. Up to three avatars show and "+n" counts the rest: a list of 5 shows three
     * avatars and "+2".
     */
    private fun setLikeUsers(list: List<Profile>) {
        binding.likeUsersLay.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.vLikeUserShadow.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list.isEmpty())
            return

        binding.likeUsersLay.setOnClickListener {
            ScheduleLikeUserBottomDialogFragment().apply {
                arguments = bundleOf("list" to list, "unitId" to unitId)
                dismissListener = (object : ScheduleLikeUserBottomDialogListener {
                    override fun onDismiss() {
                        presenter.getLikeUsers(unitId, scheduleData.scheduleId)
                    }
                })
            }.show(supportFragmentManager, "likeUser")
        }
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.anim_schedule_like_user)
        binding.likeUsersLay.startAnimation(animation)

        // The "+n" label appears only past three users.
        binding.tvMore.visibility = if (list.size > 3) View.VISIBLE else View.GONE
        when (list.size) {
            1 -> {
                val first = list.first()
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())

                binding.ivProfile2.visibility = View.GONE
                binding.ivProfile3.visibility = View.GONE
            }
            2 -> {
                val first = list.first()
                val second = list.get(1)
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile2.visibility = View.VISIBLE

                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.visibility = View.GONE
            }
            3 -> {
                val first = list.first()
                val second = list.get(1)
                val third = list.get(2)
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile2.visibility = View.VISIBLE
                binding.ivProfile3.visibility = View.VISIBLE

                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.loadImageCircle(third.image, noneFace(), noneFace())
            }
            else -> {
                // Four or more users, the empty case having returned above: first three avatars
                // and the remainder count.
                val first = list.first()
                val second = list.get(1)
                val third = list.get(2)
                binding.ivProfile1.loadImageCircle(first.image, noneFace(), noneFace())
                binding.ivProfile2.loadImageCircle(second.image, noneFace(), noneFace())
                binding.ivProfile3.loadImageCircle(third.image, noneFace(), noneFace())
                binding.ivProfile1.visibility = View.VISIBLE
                binding.ivProfile2.visibility = View.VISIBLE
                binding.ivProfile3.visibility = View.VISIBLE
                binding.tvMore.text = "+${list.size - 3}"
            }
        }
    }

    /**
     * The order matters: onData sets scheduleData and unitId, which everything after reads, and
     * the presenter exists only after onData. If onData finished the activity, the return below
     * keeps the requests from reading uninitialized fields.
     */
    override fun start() {
        onData()
        onClick()
        presenter = ScheduleDetailPresenter(this)
        presenter.view = this
        setObserve()
        if (isFinishing) return

        //share url
        val idHash = scheduleData.idHash ?: ""

        // With no idHash the presenter fetches a share URL that arrives in shareUrlNext; with one,
        // the URL is built here as url_share + "s/" + idHash.
        if (idHash.isEmpty()) {
            presenter.shareUrl(unitId, CONTENT_NAMESPACE, scheduleData.scheduleId)
        } else {
            shareUrl = "${getString(R.string.url_share)}s/$idHash"
        }
        // One request loads schedule, fan logs, popular schedules, hot content and share data; the
        // answer comes to initCommonApiNext.
        presenter.initCommonApi(unitId, scheduleData.scheduleId, CONTENT_NAMESPACE, shareUrl)

        presenter.getLikeUsers(unitId, scheduleData.scheduleId)
    }

    private fun onData() {
        // Stored unit first; a positive "unitId" extra replaces it below. Example: stored 5 and no
        // extra (0) gives 5; extra 7 gives 7.
        unitId = Hawk.get<Number>("unitId", 0).toInt()
        isSubscribed = hawkIsSubscribed()

        // 스케줄 데이터가 없으면 화면 종료
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Without a ScheduleData extra the screen finishes and returns here, leaving the later
            // lateinit fields unset.
            scheduleData = intent.getParcelableExtra("data", ScheduleData::class.java) ?: run { finish(); return }
        } else {
            scheduleData = (intent.getParcelableExtra("data") as? ScheduleData) ?: run { finish(); return }
        }

        Dlog.e("scheduleData: $scheduleData")

        startCalendar = Calendar.getInstance()
        alarmCalendar = Calendar.getInstance()

        // 지난 알람 히스토리 중, 해당 스케줄에 대한 알람만 추출
        scheduleAlarmList = arrayListOf()

        val extraUnitId = intent.getIntExtra("unitId", 0)
        unitId = if (extraUnitId > 0) extraUnitId else unitId

        // Reads the unit's artist data only after the extra has settled unitId.
        artistNameAndIdData = getFirebaseData(unitId)

        // Without stored unit data the app restarts at SplashActivity and finishAffinity closes
        // this task's activities.
        if (Hawk.get<ArtistUnitsData>("unitData") == null) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
            return
        } else {
            unitData = Hawk.get("unitData")
        }

        unitArtist = unitData.unitArtist

        profile = hawkProfile()

        where = intent.getStringExtra("where") ?: "deepLink"

        hasPreview = intent.getIntExtra("hasPreview", 0)

        isMoveFanLog = intent.getBooleanExtra("isMoveFanLog", false)

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        isHot = intent.getBooleanExtra("isHot", false)

        // The history holds reminders for every schedule; only this schedule's times are copied
        // into scheduleAlarmList and sorted ascending, the order setScheduleAlarm uses for slots.
        scheduleAlarmHistoryList =
            Hawk.get("scheduleAlarmHistoryList_${profile.userId}", arrayListOf())
        scheduleAlarmHistoryList.filter { it.scheduleData.scheduleId == scheduleData.scheduleId }
            .forEach { scheduleAlarmList.add(it.timeInMillis) }
        scheduleAlarmList.sortWith { first, second -> first.compareTo(second) }

        // The tooltip shows only while the stored flag is true and this schedule has no reminders;
        // when it will not show, it is marked closed so onToolTipHide does nothing.
        isTooltipShow = Hawk.get("isScheduleDetailTooltip", true)

        if (scheduleAlarmList.size > 0)
            isTooltipShow = false

        if (!isTooltipShow)
            isCloseToolTip = true

        // The title stands in for the message when there are no contents and no message. Example:
        // contents empty and message null gives the title; two contents and message null gives a
        // null message. onDataSet repeats this rule.
        val contents = scheduleData.contents ?: arrayListOf()
        val messageText = if (scheduleData.message == null) "" else scheduleData.message ?: ""
        val message = if (contents.size == 0 && messageText.isEmpty()) scheduleData.title else scheduleData.message

        // 팬로그 미디어 데이터
        contentMediaMessage = ContentMediaMessage(message)

        // 팬로그 TEXT 데이터
        fanLogContentList = arrayListOf()
        fanLogContentIdList = arrayListOf()

        // 인기 일정 데이터
        popularScheduleDataList = arrayListOf()

        // 요즘 Hot한 데이터
        hotContentData = HotContentData(arrayListOf(), 0, 0, getString(R.string.str_schedule_hot_content_1))
        hotContentIdList = arrayListOf()

        contentTranslate = ContentTranslate()
        contentTranslatePopularSchedule = ContentTranslate()
        contentTranslateHot = ContentTranslate()

        // 메인 컨텐츠 어댑터 생성
        contentMediaAdapter = ContentMediaAdapter().apply {
            // The adapter keeps references to the activity-owned objects assigned below; later
            // code changes them in place and calls notify, so they are not reassigned while the
            // adapter holds them.
            this.type = 1

            // 스케줄 상세 정보
            this.holderScheduleData = scheduleData
            this.holderAlarmList = scheduleAlarmList

            // 팬로그 미디어 데이터
            this.holderContentMediaMessage = contentMediaMessage

            // 팬로그 TEXT 데이터
            this.list = scheduleData.contents ?: arrayListOf()
            this.holderFanLogContentList = fanLogContentList

            // 인기 일정 데이터
            this.holderPopularScheduleDataList = popularScheduleDataList

            // 요즘 Hot한 데이터
            this.holderHotContentData = hotContentData

            // 팬로그 TEXT 번역 데이터
            this.holderContentTranslate = contentTranslate
            this.holderContentTranslatePopularSchedule = contentTranslatePopularSchedule
            this.holderContentTranslateHot = contentTranslateHot

            this.scheduleAlarmClickListener = this@ScheduleDetailActivity

            this.contentMediaMessageClickListener = this@ScheduleDetailActivity
            this.contentMediaClickListener = this@ScheduleDetailActivity

            this.fanLogContentClickListener = this@ScheduleDetailActivity

            this.todayMainPopularScheduleClickListener = this@ScheduleDetailActivity

            this.hotContentClickListener = this@ScheduleDetailActivity

            this.cheeringBannerListener = this@ScheduleDetailActivity
        }

        // 스케줄 상세 데이터 및 레이아웃 매니저 적용
        binding.rvMain.apply {
            adapter = contentMediaAdapter
            layoutManager = contentMediaLayoutManager
            // With no item animator, item changes are redrawn without change animations.
            itemAnimator = null

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // computeVerticalScrollOffset is 0 only at the very top, so the header line
                    // shows as soon as the list is scrolled at all.
                    val currentScrollY: Int = recyclerView.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (currentScrollY > 0) View.VISIBLE else View.INVISIBLE

                    // While the tooltip is allowed and a target exists, every scroll moves it with
                    // the reminder area and shows or hides it as that item enters or leaves the
                    // screen; any failure hides it.
                    if(isTooltipShow && targetFirstIndex != RecyclerView.NO_POSITION) {
                        try {
                            onToolTipMove()

                            onToolTipShow()
                        } catch (e: Exception) {
                            Dlog.e("e: $e")

                            onToolTipHide()
                        }
                    }
                }
            })
        }

        // 즐겨찾기의 이미지(사진) 리스트
        collectionDetailList = arrayListOf()

        // 즐겨찾기 사진 이미지 어댑터
        collectionImageFullAdapter = CollectionImageFullAdapter().apply {
            this.list = collectionDetailList
            this.listener = this@ScheduleDetailActivity
        }

        // Horizontal pager of full-screen media; change animations are off so notifyDataSetChanged
        // swaps pages without a fade.
        binding.rvImageFull.apply {
            adapter = collectionImageFullAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // PagerSnapHelper stops on one page at a time; the listener gets the snapped 0-based
        // position and shows it 1-based. Example: third page gives fullPosition 2 and text "3".
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImageFull)
        val snapPagerScrollListener = SnapPagerScrollListener(snapHelper, 0, true) {
            fullPosition = it
            binding.tvNowPage.text = "${it + 1}"
        }
        binding.rvImageFull.addOnScrollListener(snapPagerScrollListener)

        // 공유 버튼
        val ivShareVisibility = if (unitId == Hawk.get("unitId", 0)) View.VISIBLE else View.GONE
        // The share button shows only when the unit on screen equals the stored unit, so a
        // schedule opened with another unit's "unitId" extra has none.
        binding.ivShare.visibility = ivShareVisibility

        // The floating vote title is HTML and shown as styled text.
        binding.tvTitle.text = HtmlCompat.fromHtml(getString(R.string.str_common_vote_youtube_schedule_floating_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Binds the intent's copy of the schedule now; scheduleInitNext binds the server copy when
        // it arrives.
        onDataSet()

        // scheduleId and metadata come from the intent's schedule; setFanLogMetadataScheduleData
        // runs before isAllDay is read below.
        req = FanLogWriteReq("", arrayListOf(), null, "{}", true, "", "", 400).apply {
            scheduleId = scheduleData.scheduleId

            setFanLogMetadataScheduleData(scheduleData, 0, this)

            val calendar = Calendar.getInstance()
            calendar.time = scheduleData.startDate

            // For an all-day schedule the current hour and minute go onto the schedule's day
            // before conversion. Example: all-day on the 10th, now 14:30, gives the 10th at 14:30,
            // then a UTC string.
            if (this.isAllDay) {
                val currentCalendar = Calendar.getInstance()
                val hourOfDay = currentCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = currentCalendar.get(Calendar.MINUTE)

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
            }

            displayTime = getCalendarToUtcString(calendar)
        }

        startCalendar.time = scheduleData.startDate

        setFirebaseAnalyticsByShowScheduleDetail(
            scheduleData.typeId,
            scheduleData.scheduleId,
            where,
            hasPreview
        )

        setReviewScheduleDetailCount()
    }


    /**
     * Rebuilds everything derived from scheduleData: image URLs, message, adapter data, pager
     * items and the like button. Called with the intent copy from onData and again with the server
     * copy from scheduleInitNext.
     */
    private fun onDataSet() {
        imageUrlList = ArrayList()
        scheduleData.contents?.let {
            var index = 0
            for (data in it) {
                if (data.type == "I") {
                    val image = data.item as ContentMediaImage

                    // An image's path wins, then url_image_file plus the file id; with neither, ""
                    // is still added so each image keeps one entry.
                    val url = if (!image.image.path.isNullOrEmpty()) {
                        image.image.path!!
                    } else if (image.image.fileId != null) {
                        getString(R.string.url_image_file) + image.image.fileId
                    } else {
                        ""
                    }

                    imageUrlList.add(url)

                    // index counts images only; the second image sets isAllVisible.
                    index++
                    if (index > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        val contents = scheduleData.contents ?: arrayListOf()
        val message = scheduleData.message ?: ""
        val defaultMessage = if (contents.size == 0 && message.isEmpty()) {
            scheduleData.title
        } else {
            scheduleData.message
        }
        contentMediaMessage.message = defaultMessage

        // Repoints the adapter at the current scheduleData, which scheduleInitNext may have
        // replaced.
        contentMediaAdapter.holderScheduleData = scheduleData
        contentMediaAdapter.holderContentMediaMessage = contentMediaMessage
        contentMediaAdapter.list = scheduleData.contents ?: arrayListOf()
        contentMediaAdapter.notifyDataSetChanged()

        // 꽉찬화면에서 보여주는 이미지
        collectionDetailList.clear()
        // Cleared above and refilled in place because collectionImageFullAdapter holds this same
        // list.
        scheduleData.contents?.let {
            for (data in it) {
                if (data.type == "I") {
                    val image = data.item as ContentMediaImage
                    val media = Media(
                        "I",
                        image.image,
                        null,
                        0,
                        null,
                        null
                    )
                    collectionDetailList.add(media)
                } else if (data.type == "V") {
                    val video = data.item as ContentMediaVideo
                    val media = Media(
                        "V",
                        video.image,
                        video.path,
                        0,
                        null,
                        null
                    )
                    collectionDetailList.add(media)
                }
            }
        }
        collectionImageFullAdapter.notifyDataSetChanged()
        binding.tvTotalPage.text = collectionDetailList.size.toString()
        // The page counter resets to the first page after each rebuild.
        binding.tvNowPage.text = "1"

        val likeYn = scheduleData.myLikeState == 1
        setLikeView(likeYn, scheduleData.likeCount)
        // The state is read at tap time, not bound once, so each tap asks for the opposite of the
        // current state; setLikeNext updates scheduleData when the server answers.
        binding.likeLay.setOnClickListener {
            val currentLikeYn = scheduleData.myLikeState == 1
            val newLikeYn = !currentLikeYn
            presenter.setLike(newLikeYn, unitId, scheduleData.scheduleId)
        }
    }

    private fun setLikeView(likeYn: Boolean, likeCount: Int) {
        // likeYn : 좋아요 여부, likeCount : 좋아요 개수
        val likeIcon = if (likeYn) R.drawable.blip_common_btn_like_on else R.drawable.blip_common_btn_like_off
        binding.ivLike.setImageResource(likeIcon)
        binding.tvLike.text = "$likeCount"
    }

    private fun onClick() {
        binding.apply {
            ivBack.setOnClickListener {
                onBackProcess()
            }

            ivCloseFull.setOnClickListener {
                onBackProcess()
            }

            ivDown.setOnBlockClick(onClickIvDown)
            ivMore.setOnBlockClick(onClickIvMore)
            ivShare.setOnBlockClick(onClickIvShare)
            ivTranslate.setOnBlockShortClick(onClickIvTranslate)

            // Tapping the tooltip bubble hides it and is logged as a tap close.
            tvMessage.setOnClickListener {
                isTapTooltip = true
                onToolTipHide()
            }

            ivClose.setOnClickListener {
                group.visibility = View.GONE
            }

            // An empty listener makes the card clickable, so taps on it stop there instead of
            // reaching views below.
            cvVote.setOnClickListener {
            }

            tvVote.setOnBlockClick {
                // Opened from the vote pick screen, finishing returns to it. Otherwise the vote
                // page opens through the app scheme with the event's category as section, and only
                // when the schedule has an event id above 0. Example: event id 12, category 3
                // gives "<scheme>://votePage?section=3".
                if (where == "votePick") {
                    finish()
                } else {
                    // 스케줄 이벤트 있는 경우 투표하기로 보내도록
                    val scheme = "${getString(R.string.str_app_scheme)}://votePage?section=${scheduleData.event?.category ?: 0}"
                    if ((scheduleData.event?.id ?: 0L) > 0L) {
                        onDeepLinkData(getDeepLinkType(scheme, this@ScheduleDetailActivity), 1)
                    }
                }
            }

            clFanLogWrite.setOnBlockClick(onClickClFanLogWrite)
            clFanLogKeep.setOnBlockClick(onClickClFanLogKeep)
        }
    }


    /**
     * scheduleInitNext
     * Initial data setting
     */
    override fun scheduleInitNext(data: ScheduleData) {
        // Server copy of the schedule: parsed, stored and rebound. For any language other than
        // Korean the translation starts by itself, posted so it runs after this call returns.
        getScheduleParsing(data, getScheduleTagId())
        scheduleData = data
        onDataSet()
        if (getLanguage() != "ko") {
            translateHandler.postDelayed(translateRunnable, 0)
        }
        var voteEventId = 0.toLong()
        if (scheduleData.event != null) {
            voteEventId = scheduleData.event!!.id
        }
        // The vote group is changed only inside the vote period; it shows when the event id is
        // above 0, and a missing event counts as 0.
        if (isVoteStartTimeAndEndTimeRange()) {
            binding.group.visibility = if (voteEventId > 0) View.VISIBLE else View.GONE
        }
        // req takes metadata from the server copy so a fan log written now uses it.
        setFanLogMetadataScheduleData(data, 0, req)
    }

    /**
     * onTranslate
     */
    private fun onTranslate() {
        // Three cases: translation shown switches back to original; a translation received before
        // is shown with no request; otherwise one is requested. The request lists the title, the
        // message if not empty, then in contents order every non-empty "T" text and "B" title;
        // contentTranslateDetailNext reads the answer in that same order, so both skip the same
        // empty entries.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            contentMediaAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                contentMediaAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                val translateLangCode: String = Hawk.get("translateLangCode", "en")
                val req = TranslationDetailReq(translateLangCode, scheduleData.scheduleId, arrayListOf())
                // Example: message "", contents [T "a", I, B ""] gives texts [title, "a"]; the two
                // answers map to the title and "a".
                req.texts.add(scheduleData.title)
                val message: String = contentMediaMessage.message ?: ""
                if (message.isNotEmpty()) {
                    req.texts.add(message)
                }
                if (scheduleData.contents != null) {
                    scheduleData.contents?.forEach {
                        if (it.type == "T") {
                            val text = (it.item as ContentMediaText).text
                            if (text.isNotEmpty()) {
                                req.texts.add(text)
                            }
                        } else if (it.type == "B") {
                            var title = (it.item as ContentMediaButton).title
                            if (title == null) {
                                title = ""
                            }
                            if (title.isNotEmpty()) {
                                req.texts.add(title)
                            }
                        }
                    }
                }
                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
                }
            }
        }
    }

    /**
     * The schedule is stored first so the steps after it see the server copy: popularSchedulesNext
     * excludes by its id and onApiResult counts its contents. isCommonApi then allows fan log
     * writing, and onApiResult redraws the list.
     */
    override fun initCommonApiNext(data: ScheduleCommonData) {
        if (data.scheduleData != null) {
            scheduleInitNext(data.scheduleData!!)
        }
        fanLogInitNext(data.fanLogList)
        popularSchedulesNext(data.scheduleList)
        hotContentsNext(data.archiveDataList)
        shareUrlNext(data.shareData)
        isCommonApi = true
        onApiResult()
    }
    /**
     * Acts only once, while the tooltip is on screen: it is disabled here and, through the stored
     * flag, on later visits, fades out over 500 ms and reports whether a tap or a related action
     * closed it. Errors go to the crash log.
     */
    private fun onToolTipHide() {
        try {
            if (isCloseToolTip.not() && isShowToolTip) {
                isTooltipShow = false
                isCloseToolTip = true
                Hawk.put("isScheduleDetailTooltip", false)
                // The returned animations are kept so onDestroy can cancel them.
                ivArrowAnimation = binding.ivMessageArrow.isVisibleAnimation(false, 500)
                tvMessageAnimation = binding.tvMessage.isVisibleAnimation(false, 500)
                setFirebaseAnalyticsByTooltipClosed("scheduleRemind", if (isTapTooltip) "tapTooltip" else "relatedAction")
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    // Places the tooltip arrow just above the alarm area of the target item
    private fun onToolTipMove() {
        // Nothing moves when the target holder is not laid out. The `!!` lookups throw when the
        // item lacks clMid or clAlarm; both callers catch that and hide the tooltip.
        val holder = binding.rvMain.findViewHolderForAdapterPosition(targetFirstIndex)
        holder?.itemView?.let { itemView ->
            val clMid = itemView.findViewById<ConstraintLayout>(R.id.clMid)!!
            val clAlarm = itemView.findViewById<ConstraintLayout>(R.id.clAlarm)!!
            val index = -(binding.ivMessageArrow.height + dp2px(5f, this).toInt())
            // Each top is relative to its parent, so the sum gives the reminder area's offset in
            // the list; 50 dp is added and the arrow height plus 5 dp taken off. Example:
            // itemView.top -200, clMid.top 100, clAlarm.top 40, 50 dp = 150 px, arrow 30 px, 5 dp
            // = 15 px gives 100 + 40 - 200 + 150 - 45 = 45.
            val y: Float = clMid.top.toFloat() + clAlarm.top + itemView.top + dp2px(50f, this).toInt() + index
            binding.ivMessageArrow.y = y
            // Setting y changes the arrow's translationY; copying it moves the bubble by the same
            // offset from its own layout spot.
            binding.tvMessage.translationY = binding.ivMessageArrow.translationY
        }
    }
    /**
     * Shows nothing unless this screen's isAbleToolTip check was the first of the day. The tooltip
     * fades in over 500 ms when the target position lies between the first and last visible items
     * and fades out in 100 ms when it leaves; isShowToolTip keeps each fade from repeating on
     * every scroll. Errors are ignored.
     */
    private fun onToolTipShow() {
        if (!isAbleToolTip) {
            return
        }
        try {
            if (isTooltipShow && targetFirstIndex != RecyclerView.NO_POSITION) {
                if (contentMediaLayoutManager.findFirstVisibleItemPosition() <= targetFirstIndex && targetFirstIndex <= contentMediaLayoutManager.findLastVisibleItemPosition()) {
                    if (isShowToolTip.not()) {
                        isShowToolTip = true
                        binding.ivMessageArrow.isVisibleAnimation(true, 500)
                        binding.tvMessage.isVisibleAnimation(true, 500)
                    }
                } else {
                    if (isShowToolTip) {
                        isShowToolTip = false
                        binding.ivMessageArrow.isVisibleAnimation(false, 100)
                        binding.tvMessage.isVisibleAnimation(false, 100)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Runs after each common API load: redraws the list, optionally scrolls to the fan logs, logs
     * the page view and schedules the tooltip for the reminder area in item 0.
     */
    fun onApiResult() {
        contentMediaAdapter.notifyDataSetChanged()

        if (isMoveFanLog) {
            // The fan log item follows the header items and the schedule contents
            var fanLogIndex = 1 + 1
            // Example: 4 contents give 2 + 4 + 1 = 7, the same position the fan log events refresh
            // as contents + 3.
            fanLogIndex += scheduleData.contents?.size ?: 0
            fanLogIndex += 1

            Dlog.e("fanLogIndex: $fanLogIndex")
            // SNAP_TO_START puts the top of the fan log item at the top of the list instead of
            // scrolling only far enough to show it.
            val smoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
            }
            // Posted 500 ms later, after the data change above; errors are dropped, so a failed
            // scroll leaves the list where it is.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    smoothScroller.targetPosition = fanLogIndex
                    contentMediaLayoutManager.startSmoothScroll(smoothScroller)
                } catch (_: Exception) {
                }
            }, 500)
        }
        // The first popular schedule's id and type go to analytics, 0 and 0 when there is none.
        var popularScheduleId: Long = 0
        var popularType = 0
        if (popularScheduleDataList.isNotEmpty()) {
            popularScheduleId = popularScheduleDataList[0].scheduleId
            popularType = popularScheduleDataList[0].typeId
        }
        setFirebaseAnalyticsByPAGE_ScheduleDetail(scheduleData.typeId, scheduleData.scheduleId, where, hasPreview, popularScheduleId, popularType)

        // Item 0 holds the reminder area, which is why reminder changes notify item 0; setting it
        // lets the scroll listener start tracking.
        targetFirstIndex = 0
        // Any earlier post is removed so a repeated load leaves one pending tooltip run.
        with(tooltipHandler) {
            removeCallbacks(tooltipRunnable)
            if (isAbleToolTip) {
                postDelayed(tooltipRunnable, 1000)
            }
        }
    }

    // Returns true only the first time it is called on a given day
    private fun checkFloatingView(): Boolean {
        // The day string uses the device's default locale and time zone; the stored value is
        // overwritten on the first differing call, so any later call that day sees a match and
        // returns false.
        val dateString = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().time)
        if (dateString != Hawk.get("scheduleFloatingDate", "10001029")) {
            Hawk.put("scheduleFloatingDate", dateString)
            return true
        }
        return false
    }

    /**
     * Reports analytics before sending req; writeNext hides the loading shown by the caller.
     */
    private fun fanLogWrite() {
        onFirebase()
        presenter.write(unitId, req)
    }

    private fun onFirebase() {
        setFirebaseAnalyticsByCreateFanLog(0, 1, 0, 1, "scheduleDetail", -1L, 0, 0, 0, keepType = 400, temporary = 0, fanLogChallenge = null, inProgressChallengeId = -1, inProgressChallengeTitle = "")
    }



    // 팬로그 기초
    override fun fanLogInitNext(dataList: ArrayList<FanLogData>) {
        // Both lists are emptied and refilled together from the parsed image fan logs, stopping at
        // nine (indexes 0 to 8). The adapter is not notified here.
        fanLogContentList.clear()
        fanLogContentIdList.clear()
        // Entries at the same index of the returned data and id lists are copied together, keeping
        // the two fields parallel.
        val data = getFanLogsImageOnlyParsing(dataList, fanLogContentIdList)
        for ((index, item) in data.dataList.withIndex()) {
            if (index == 9) break
            fanLogContentList.add(item)
            fanLogContentIdList.add(data.idList[index])
        }

    }

    // 인기 션덜
    override fun popularSchedulesNext(dataList: ArrayList<ScheduleData>) {
        // 현재하는 션덜 제거
        val iterator = dataList.iterator()
        // Removes the schedule on screen from the caller's list, so it is never suggested to
        // itself.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (scheduleData.scheduleId == item.scheduleId) {
                iterator.remove()
            }
        }

        popularScheduleDataList.clear()

        // 현재 보려는 션덜 제외시키고 나머지 가운데 한개만 랜덤으로 보여줌
        if (dataList.size > 0) {
            // One schedule is picked at random from what remains. Example: [current, B, C] gives B
            // or C; [current] alone leaves the popular list empty.
            val schedule = dataList[Random().nextInt(dataList.size)]
            getScheduleParsing(schedule, scheduleTagId)
            // Authors of the pick's fan logs, collected while each fan log is parsed; fan logs
            // with no author are left out.
            val fanLogAuthorList = arrayListOf<Profile>()
            schedule.fanLogs?.let { list ->
                list.map {
                    getFanLogParsing(it)
                    it.author?.let { author ->
                        fanLogAuthorList.add(author)
                    }
                }
            }
            schedule.fanLogAuthorList = fanLogAuthorList
            popularScheduleDataList.addAll(arrayListOf(schedule))
        }
    }

    // 인기 컨텐츠(카드별)
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        // Cleared in place because the adapter holds hotContentData.
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val collectionDataList = arrayListOf<CollectionsData>()
        val readDataList = arrayListOf<TopicsData>()
        val radarDataList = arrayListOf<RadarsData>()
        val fanLogDataList = arrayListOf<FanLogData>()

        getHotContentsParsing(
            dataList,
            0,
            0,
            collectionDataList,
            readDataList,
            radarDataList,
            fanLogDataList
        )

        // Each kind is shuffled, then at most one collection, one topic, three fan logs and three
        // radars are taken, eight items at most; the mix is shuffled again below.
        Collections.shuffle(collectionDataList)
        Collections.shuffle(readDataList)
        Collections.shuffle(radarDataList)
        Collections.shuffle(fanLogDataList)

        if (collectionDataList.isNotEmpty()) {
            hotContentData.contentList.add(
                ArchiveData(
                    100, // 콜렉션
                    collectionDataList[0]
                )
            )
        }

        if (readDataList.isNotEmpty()) {
            hotContentData.contentList.add(
                ArchiveData(
                    200, // 토픽
                    readDataList[0]
                )
            )
        }

        if (fanLogDataList.isNotEmpty()) {
            for ((index, item) in fanLogDataList.withIndex()) {
                if (index == 3) break
                hotContentData.contentList.add(
                    ArchiveData(
                        700, // 팬로그
                        item
                    )
                )
            }
        }

        if (radarDataList.isNotEmpty()) {
            for ((index, item) in radarDataList.withIndex()) {
                if (index == 3) break
                hotContentData.contentList.add(
                    ArchiveData(
                        300, // 레이더
                        item
                    )
                )
            }
        }

        hotContentData.contentList.shuffle()
        // Fills hotContentIdList from the final order, which the index lookups in the click,
        // translation and removal handlers rely on.
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
    }

    // 공유 URL
    override fun shareUrlNext(data: ShareData) {

        // A null or empty URL keeps the one already held.
        val safeValue = data.url ?: ""
        if (safeValue.isNotEmpty()) {
            shareUrl = safeValue
        }
    }

    // 레이더 상세
    override fun radarNext(data: RadarsData) {
        // Result of a radar link fetch: hides loading, parses and opens the radar screen with this
        // unit and isHot.
        loading(false)
        getRadarParsing(data)
        val intent = Intent(this, RadarDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 토픽 상세
    override fun topicNext(data: TopicsData) {
        // Result of a topic fetch by id; each branch sends the topic item with this unit set.
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        // Types 10, 20 and 21 pick the A-or-B, poll and talk screens, and only talk also receives
        // dataType. Only these types assign the lateinit intent, which the lines after the when
        // require.
        when (data.type) {
            10 -> {  // 토픽 A or B
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicAOrB).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            20 -> {     // 토픽 투표
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicPoll).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            21 -> {     // 토픽 토크
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicTalk).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                    putExtra("dataType", data.type)
                }
            }
        }
        intent.putExtra("isHot", isHot)

        startActivity(intent)
    }

    /**
     * Same routing as topicNext for a topic fetched by idHash.
     */
    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicAOrB).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicPoll).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                }
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                    putExtra("data", (data.item as TopicTalk).apply {
                        unitId = this@ScheduleDetailActivity.unitId
                    })
                    putExtra("dataType", data.type)
                }
            }
        }
        intent.putExtra("isHot", isHot)

        startActivity(intent)
    }

    // 콜렉션 상세
    override fun collectionNext(data: CollectionsData) {
        // Result of a collection fetch by id; the data gets this unit before it is sent.
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Same as collectionNext for a collection fetched by idHash.
     */
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 잡담 상세
    override fun chitchatNext(data: ChitchatData) {
        // Chitchat fetched by id; no unit or isHot is passed.
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * Same as chitchatNext for a fetch by idHash.
     */
    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // 팬로그 상세
    override fun fanLogNext(data: FanLogData) {
        // The fan log and isHot travel in a Bundle under "data", and startDestination picks the
        // detail destination of FanLogContainActivity's navigation.
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(this, FanLogContainActivity::class.java)
        data.unitId = unitId
        intent.putExtra("data", bundleOf("data" to data, "isHot" to isHot))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    // 션덜 상세
    override fun scheduleNext(data: ScheduleData) {
        // Opens another instance of this screen; the "unitId" extra makes its onData use this
        // unit.
        loading(false)
        getScheduleParsing(data, scheduleTagId)
        val intent = Intent(this, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("isHot", isHot)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    // 공지사항 상세
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    // 트리비아 상세
    override fun triviaNext(data: TriviaData) {
        // Trivia needs no parsing step before it is sent.
        loading(false)
        val intent = Intent(this, TriviaDetailActivity::class.java).apply {
            putExtra("data", data)
            putExtra("isHot", isHot)
        }
        startActivity(intent)
    }

    /**
     * A thread whose endDate is already past only shows the ended toast. Open threads start
     * through the launcher so a RESULT_OK can lead to the invite dialog.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)

        if (data.endDate != null && data.endDate!! < Date()) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(this, GrillCommentDetailActivity::class.java).apply {
                putExtra("data", data)
            }
            scheduleDetailGrillDetailActivityLauncher.launch(intent)
        }
    }


    /**
     * Same end-date check as grillNext, but the thread opens with startActivity and an analytics
     * event with its id and type, "none" when type is null.
     */
    override fun grillInitNext(data: GrillData) {
        loading(false)

        getGrillParsing(data)

        if (data.endDate != null && data.endDate!! < Date()){
            onToastCustom(getString(R.string.str_grill_comment_end))
        }else{
            val intent = Intent(this, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            val id = data.id
            val type = data.type ?: "none"
            setFirebaseAnalyticsByEnterThread(id, type, "scheduleDetail")
            startActivity(intent)
        }
    }

    override fun grillListNext(data: ArrayList<GrillData>) {
        // The list is stored per unit before setCallThread(unitId) runs.
        Hawk.put("grillDataList" + unitId, data)

        // hawk 데이터 저장 후 스레드 처리
        setCallThread(unitId)
    }

    /**
     * Reads the answer in request order with pos as cursor: the title, then the message when it is
     * non-empty and at least two answers came, then each non-empty "T" text and "B" title while
     * answers remain. Example: answers [t0, t1] with message "x" give title t0, message t1 and no
     * contents translated.
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        var pos = 0

        if (dataList.size > 0){
            scheduleData.titleTranslate = dataList[pos]

            ++pos
        }

        if (dataList.size > 1){
            if ((contentMediaMessage.message ?: "").isNotEmpty()){
                contentMediaMessage.messageTranslate = dataList[pos]

                ++pos
            }
        }

        if (scheduleData.contents != null){
            for (i in 0 until scheduleData.contents!!.size){
                val item = scheduleData.contents!![i]

                if (item.type == "T"){
                    val msg = item.item as ContentMediaText

                    if (msg.text.isNotEmpty() && dataList.size > pos){
                        msg.textTranslate = dataList[pos]

                        ++pos
                    }
                }

                if (item.type == "B"){
                    val msg = item.item as ContentMediaButton

                    if ((msg.title ?: "").isNotEmpty() && dataList.size > pos){
                        msg.titleTranslate = dataList[pos]

                        ++pos
                    }
                }
            }
        }

        // Marks the translation as received and shown, so the next tap only hides it.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        contentMediaAdapter.notifyDataSetChanged()

        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    override fun contentTranslatePopularScheduleNext(dataList: ArrayList<TranslationText>, position: Int) {
        loading(false)

        // Answers are matched to popular schedules by content id, so their order does not matter;
        // empty translations are skipped and unmatched ids ignored.
        for (i in 0 until dataList.size){
            val contentId = dataList[i].contentId
            val translateText = dataList[i].text

            if (translateText.isNotEmpty()){
                val findData = popularScheduleDataList.find {
                    it.scheduleId == contentId
                }

                findData?.titleTranslate = translateText
            }
        }

        isTranslatePopularScheduleSuccess = true
        contentTranslatePopularSchedule.isTranslate = true
        // position is the popular item's adapter position passed through from
        // mainPopularScheduleItemTranslateClick.
        contentMediaAdapter.notifyItemChanged(position)
    }

    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)

        // An empty answer leaves the success flag unset, so the next tap sends the request again.
        if (dataList.size > 0){
            for (data in dataList){
                // namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when(data.namespace){
                    // Each answer finds its item through getArchiveIndex with the kind name, and
                    // the title-like field of that item gets the text.
                    100 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "collection")
                        val collection = hotContentData.contentList[archiveIndex].item as CollectionsData

                        Dlog.e("data: $collection")

                        collection.titleTranslate = data.text
                    }

                    200 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "topic")
                        val topic = hotContentData.contentList[archiveIndex].item as TopicsData

                        Dlog.e("data: $topic")

                        when(topic.type){
                            10 -> {
                                val item = topic.item as TopicAOrB

                                item.titleTranslate = data.text
                            }

                            20 -> {
                                val item = topic.item as TopicPoll

                                item.titleTranslate = data.text
                            }

                            21 -> {
                                val item = topic.item as TopicTalk

                                item.titleTranslate = data.text
                            }
                        }
                    }

                    300 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "radar")
                        val radars = hotContentData.contentList[archiveIndex].item as RadarsData

                        Dlog.e("data: $radars")

                        val title = radars.title
                        val content = radars.content

                        // Matches the request, which sends a radar's title when present and
                        // otherwise its content.
                        if (title.isNotEmpty()){
                            radars.titleTranslate = data.text
                        }else if (content.isNotEmpty()){
                            radars.contentTranslate = data.text
                        }
                    }

                    700 -> {
                        val contentId = data.contentId
                        val archiveIndex = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                        val fanLog = hotContentData.contentList[archiveIndex].item as FanLogData

                        Dlog.e("data: $fanLog")

                        fanLog.contentsTranslate = data.text
                    }
                }
            }

            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            // The hot content block is refreshed as the adapter's last item, as everywhere in this
            // class.
            contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
        }
    }

    override fun writeNext(data: FanLogData) {
        Dlog.e("data: $data")

        loading(false)

        // An id above 0 marks a created fan log. The refresh event also reaches this screen's
        // onFanLogRefreshEvent, which reloads the fan log list, and the keep dialog reports back
        // through fanLogKeepFilterItemClick.
        if (data.id > 0){
            // 팬로그가 작성 됨으로 인해 팬로그 리스트를 새로고침 한다.
            EventBus.getDefault().post(FanLogRefreshEvent())

            getFanLogParsing(data)

            val dialogFragment = ScheduleFanLogKeepDialogFragment.newInstance(data, this)
            dialogFragment.show(supportFragmentManager, "fanlog_keep")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    /**
     * Handled by type: for "grill", "grillDeep" and "content", codes 401, 465 and 466 restart the
     * app at SplashActivity; grill codes 404 and 419 show the ended toast and "content" shows the
     * server message. "translate" only hides loading. Any other type shows the message and
     * finishes, except 401, 465 and 466, which restart.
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
                    else -> {}
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    else -> {}
                }
            }
            "content" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "translate" -> {
                loading(false)
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    500 -> { finish() }
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    else -> { finish() }
                }
            }
        }
    }

    override fun crash() { loading(false) }

    /**
     * Hides loading and shows the common delay message.
     */
    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Only web URLs react, resolved as deep links with mediaType 2.
     */
    override fun messageItemLink(linkText: String, linkType: TextViewClickMovement.LinkType) {
        when (linkType) {
            TextViewClickMovement.LinkType.WEB_URL -> linkText?.let {
                onDeepLinkData(getDeepLinkType(it, this), 2)
            }
            else -> {}
        }
    }

    private fun onShare() {
        // With no URL yet, from idHash or shareUrlNext, only an error toast shows.
        if(shareUrl.isNotEmpty()) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }

            // setPackage keeps the broadcast inside this app, matching the receiver's
            // RECEIVER_NOT_EXPORTED registration.
            val actionIntent = Intent("com.my.app.CHOOSER_ACTION1031").setPackage(packageName)
            // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
            // there to let the chooser fill in the chosen component. FLAG_UPDATE_CURRENT keeps
            // request code 1011 pointing at the latest intent.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            val pi = PendingIntent.getBroadcast(this, 1011, actionIntent, flags)
            // The IntentSender makes the chooser send the PendingIntent, with the chosen component
            // added, once the user picks a target.
            startActivity(Intent.createChooser(sendIntent, "Blip", pi.intentSender))
            // Unregistering first, ignoring the error when nothing is registered, leaves one
            // registration however often share is tapped; onDestroy removes it.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Only ACTION_OK goes on, since onActionCheck has already shown its dialog or screen for the
     * other results. Blocked accounts get the report dialog, the block dialog or the toast by the
     * same rules as the fan log keep button; others open the report screen for this schedule.
     */
    override fun reportClick() {
        when(onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if(blockDataCheck(blockData)) {
                    if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                        // 유저 신고
                        val fragment = CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                            isCancelable = false
                        }
                        fragment.show(supportFragmentManager, "user_report")
                        return
                    }

                    // A start time equal to the stored one means the user has already confirmed
                    // this block's dialog, so only the toast shows.
                    if (Hawk.get("blockStartTime${profile.userId}","") == (blockData.limitation?.startTime ?: "")) {
                        // 토스트
                        onToastCustom(getString(R.string.str_user_block_toast))
                        return
                    }
                    // 유저 블락
                    val fragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }
                    fragment.show(supportFragmentManager, "user_block")
                } else {
                    //신고
                    startActivity(Intent(this, ReportScheduleActivity::class.java).apply {
                        putExtra("data", scheduleData)
                        putExtra("where", "detail")
                        putExtra("unitId", unitId)
                    })
                }
            }
        }
    }

    /**
     * Decides whether the user may act and, when isNextStep is true (every call here), shows what
     * to do otherwise. Neither preview nor login: follow dialog and ACTION_GO_FOLLOW for social
     * login, login dialog and ACTION_PREVIEW otherwise. Preview: login dialog and ACTION_PREVIEW.
     * Logged in: an unfollowed unit opens RegitActivity and returns ACTION_NOT_FOLLOWER; a
     * followed unit returns ACTION_OK.
     */
    private fun onActionCheck(isNextStep:Boolean = true): Int {
        if(!isPreview && !isLogin) {
            return if(isSocialLogin) {
                if(isNextStep) {
                    val fragment = CenterFollowArtistDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "follow_artist")
                }
                ActionConstants.ACTION_GO_FOLLOW
            } else {
                if(isNextStep) {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "login_other_simple")
                }
                ActionConstants.ACTION_PREVIEW
            }
        } else {
            if(isPreview) {
                if(isNextStep) {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "login_other_simple")
                }
            } else {
                if(!isMyArtist(unitId)) {
                    if(isNextStep) {
                        startActivity(Intent(this, RegitActivity::class.java).apply {
                            putExtra("type", "3")
                            putExtra("deepLinkUnitId", unitId)
                            // Example: unitId 3 and schedule 57 give
                            // "<scheme>://schedule?unitId=3&id=57", so registration can come back
                            // to this schedule.
                            putExtra("deepLinkUri","${getString(R.string.str_app_scheme)}://schedule?unitId=${unitId}&id=${scheduleData.scheduleId}")
                        })
                    }
                    return ActionConstants.ACTION_NOT_FOLLOWER
                } else { return ActionConstants.ACTION_OK }
            }
        }
        return ActionConstants.ACTION_PREVIEW
    }


    /**
     * Routes a resolved link: detail kinds go to the presenter and come back in the matching *Next
     * callback, page kinds start their screen. mediaType is 1 for videos and the vote button, 2
     * for text links, 3 for buttons; only the web view case reads it, skipping analytics for 3. A
     * result code with no branch does nothing.
     */
    private fun onDeepLinkData(data: DeepLinkData, mediaType: Int) {
        when (data.resultCode) {
            // 0: 딥링크를 찾지 못함, 알 수 없는 코드는 무시
            DeepLinkConstants.DEEP_LINK_NOT_FOUND -> onToastCustom(getString(R.string.str_common_deep_link_not_found))

            // idType 1: idHash, 2: id
            DeepLinkConstants.DEEP_LINK_DETAIL_RADAR -> {
                // Radar, schedule, notice, trivia, grill and fan log links act only on numeric ids
                // (idType 2); an idHash link of these kinds does nothing.
                if (data.idType == 2)
                    presenter.radar(this.unitId, data.id)
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC -> {
                if (data.idType == 1) {
                    presenter.topicIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(this.unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(this.unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE -> {
                if (data.idType == 2)
                    presenter.schedule(this.unitId, data.id)
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE -> {
                if (data.idType == 2)
                    presenter.notice(data.id)
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA -> {
                if (data.idType == 2)
                    presenter.trivia(this.unitId, data.id)
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_GRILL -> {
                if (data.idType == 2)
                    presenter.grill(this.unitId, data.id)
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(this.unitId, data.id)
                }
            }

            DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG -> {
                if (data.idType == 2)
                    presenter.fanLog(this.unitId, data.id)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE -> {
                startActivity(Intent(this, MusicVideoFullActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED -> {
                startActivity(Intent(this, ExceedFullActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PROFILE -> {
                // Tab links open MainActivity with tab and subType extras, and finishAffinity
                // closes this task's screens behind it.
                val intentFanlog = Intent(this, MainActivity::class.java)
                intentFanlog.putExtra("tab", "fanLog")
                startActivity(intentFanlog)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_NOTICE -> {
                startActivity(Intent(this, NoticeActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING -> {
                startActivity(Intent(this, AlarmSettingActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SETTING -> {
                startActivity(Intent(this, SettingAppActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_MENU_HOME -> {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE -> {
                val intentScheduleTab = Intent(this, MainActivity::class.java)
                intentScheduleTab.putExtra("tab", "artist")
                intentScheduleTab.putExtra("subType", "schedule")
                startActivity(intentScheduleTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD -> {
                val intentArtist = Intent(this, ArtistboardActivity::class.java)
                intentArtist.putExtra("unitId", this.unitId)
                startActivity(intentArtist)
            }

            DeepLinkConstants.DEEP_LINK_MENU_LABORATORY -> {
                val intentLaboratoryTab = Intent(this, MainActivity::class.java)
                intentLaboratoryTab.putExtra("tab", "artist")
                intentLaboratoryTab.putExtra("subType", "lab")
                startActivity(intentLaboratoryTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE -> {
                val intentFeedTab = Intent(this, MainActivity::class.java)
                intentFeedTab.putExtra("tab", "timeline")
                intentFeedTab.putExtra("subType", "feed")
                startActivity(intentFeedTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW -> {
                val intentNewTab = Intent(this, MainActivity::class.java)
                intentNewTab.putExtra("tab", "timeline")
                intentNewTab.putExtra("subType", "new")
                startActivity(intentNewTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE -> {
                val intentChallengeTab = Intent(this, MainActivity::class.java)
                intentChallengeTab.putExtra("tab", "timeline")
                intentChallengeTab.putExtra("subType", "challenge")
                startActivity(intentChallengeTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR -> {
                val intentRadarTab = Intent(this, MainActivity::class.java)
                intentRadarTab.putExtra("tab", "artist")
                intentRadarTab.putExtra("subType", "radar")
                startActivity(intentRadarTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC -> {
                val intentTopicTab = Intent(this, MainActivity::class.java)
                intentTopicTab.putExtra("tab", "artist")
                intentTopicTab.putExtra("subType", "topic")
                startActivity(intentTopicTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION -> {
                val intentCollectionTab = Intent(this, MainActivity::class.java)
                intentCollectionTab.putExtra("tab", "artist")
                intentCollectionTab.putExtra("subType", "collection")
                startActivity(intentCollectionTab)
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT -> {
                val intent = Intent(this, ScheduleWriteActivity::class.java)
                val calendar = Calendar.getInstance()
                // Opens the schedule write screen dated from the current time with offset 0.
                val date = getScheduleIntentDate(calendar, 0)
                intent.putExtra("date", date)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY -> {
                startActivity(Intent(this, InquiryActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ -> {
                startActivity(Intent(this, CustomerActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW -> {
                val intentContents = Intent(this, RegitActivity::class.java)
                intentContents.putExtra("type", "2")
                startActivity(intentContents)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW -> {
                val intentContentList = Intent(this, CommonContentActivity::class.java)
                startActivity(intentContentList)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE -> {
                val intentVoteContents = Intent(this, RegitActivity::class.java)
                intentVoteContents.putExtra("type", "2")
                intentVoteContents.putExtra("tab", "votePage")
                startActivity(intentVoteContents)
            }

            // 투표 > 영상만 골라서
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1 -> {
                val tabVoteYoutubeContents = Intent(this, RegitActivity::class.java)
                tabVoteYoutubeContents.putExtra("type", "2")
                tabVoteYoutubeContents.putExtra("tab", "votePage")
                tabVoteYoutubeContents.putExtra("subType", "youtube")
                startActivity(tabVoteYoutubeContents)
            }

            // 투표 > 사국명대회
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2 -> {
                val tabVoteCompetitionContents = Intent(this, RegitActivity::class.java)
                tabVoteCompetitionContents.putExtra("type", "2")
                tabVoteCompetitionContents.putExtra("tab", "votePage")
                tabVoteCompetitionContents.putExtra("subType", "content")
                startActivity(tabVoteCompetitionContents)
            }

            // 투표 > 음원만 골라서
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3 -> {
                val tabVoteMusicContents = Intent(this, RegitActivity::class.java)
                tabVoteMusicContents.putExtra("type", "2")
                tabVoteMusicContents.putExtra("tab", "votePage")
                tabVoteMusicContents.putExtra("subType", "music")
                startActivity(tabVoteMusicContents)
            }

            // 투표 > 선호도
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE -> {
                val tabVoteStateContents = Intent(this, RegitActivity::class.java)
                tabVoteStateContents.putExtra("type", "2")
                tabVoteStateContents.putExtra("tab", "votePage")
                tabVoteStateContents.putExtra("subType", "state")
                startActivity(tabVoteStateContents)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW -> {
                val intentContentList = Intent(this, CommonContentActivity::class.java)
                intentContentList.putExtra("tab", "votePage")
                startActivity(intentContentList)
            }

            // 투표 > 영상만 골라서
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 -> {
                val intentYoutube = Intent(this, CommonContentActivity::class.java)
                intentYoutube.putExtra("tab", "votePage")
                intentYoutube.putExtra("subType", "youtube")
                startActivity(intentYoutube)
            }

            // 투표 > 사국명대회
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 -> {
                val intentCompetition = Intent(this, CommonContentActivity::class.java)
                intentCompetition.putExtra("tab", "votePage")
                intentCompetition.putExtra("subType", "content")
                startActivity(intentCompetition)
            }

            // 투표 > 음원만 골라서
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 -> {
                val intentMusic = Intent(this, CommonContentActivity::class.java)
                intentMusic.putExtra("tab", "votePage")
                intentMusic.putExtra("subType", "music")
                startActivity(intentMusic)
            }

            // 투표 > 선호도
            DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE -> {
                val intentState = Intent(this, CommonContentActivity::class.java)
                intentState.putExtra("tab", "votePage")
                intentState.putExtra("subType", "state")
                startActivity(intentState)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_ALARM -> {
                val intent = Intent(this, AlarmActivity::class.java)
                intent.putExtra("alarmWelcomeType", "none")
                startActivity(intent)
                // Slides the alarm screen in from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST -> {
                val intent = Intent(this, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND -> {
                // The invite period decides between the two invite screens.
                val timeDifference = isInviteFriendStartTimeAndEndTimeRange()
                if (timeDifference) {
                    val intent = Intent(this, InviteFriendActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, InviteActivity::class.java)
                    startActivity(intent)
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_COMMON -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "commonPage")
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG -> {
                val intent = Intent(this, EventOliveActivity::class.java)
                subscribeActivityLauncher.launch(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ -> {
                startActivity(Intent(this, EventScheduleActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("where", "deepLink")
                subscribeActivityLauncher.launch(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_SEARCH -> {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("namespace", data.namespace)
                intent.putExtra("keyword", data.keyword)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_EXTERNAL_APP -> {
                // Hands the URL to whichever app handles it; NEW_TASK starts it in its own task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE -> {
                startActivity(Intent(this, FortuneActivity::class.java))
            }

            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE -> {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                intent.putExtra("where", "deepLink")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM -> {
                val uri = data.uri
                // questId comes from the link's query; a missing or non-numeric value becomes a
                // null extra.
                val questId = uri?.getQueryParameter("questId") ?: ""

                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and delivers
                // the intent to it, closing screens above it.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("isNeedOpenPlaySystem", true)
                intent.putExtra("openQuestId", questId.toIntOrNull())
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("isNeedOpenPlaySystem", true)
                startActivity(intent)
            }

            DeepLinkConstants.DEEP_LINK_CHAT_LIST -> {
                // Only posts an event for the main navigation; this screen stays open.
                EventBus.getDefault().post(MainNaviMenuEvent(2))
            }

            DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY -> {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }

            DeepLinkConstants.DEEP_LINK_PREVIEW -> {
                val otherFragment = CenterLoginOtherDialogFragment.newInstance(this)
                otherFragment.show(supportFragmentManager, "login_other_simple")
            }

            DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
                // Preview users get the login dialog variant 2; others restart through
                // SplashActivity with the link, and a link with no uri does nothing.
                if (isPreview) {
                    val fragment =
                        CenterLoginOtherDialogFragment.newInstance(
                            this,
                            2
                        )
                    fragment.show(supportFragmentManager, "login_other_simple")
                } else {
                    val uri = data.uri
                    uri?.let {
                        val intent = Intent(this, SplashActivity::class.java)
                        intent.data = uri
                        startActivity(intent)
                        finishAffinity()
                    }
                }
            }

            DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW -> {
                // The URL comes from data.param; a null param opens nothing.
                val url = data.param
                url?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)

                    if (mediaType != 3) {
                        setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(
                            this@ScheduleDetailActivity.scheduleData.typeId,
                            this@ScheduleDetailActivity.scheduleData.scheduleId,
                            mediaType
                        )
                    }
                }
            }
        }
    }

    private fun permissionNotificationCheck() {
        // The check runs on API 24 and above. With notifications on, a new reminder is refused by
        // toast when three exist, otherwise the date picker opens at the schedule's date. With
        // them off, the touch time is recorded for the launcher's quick-denial test and the
        // permission or settings flow starts.
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (manager.areNotificationsEnabled()) {
                if (scheduleAlarmList.size == 3) {
                    onToastCustom(getString(R.string.str_follow_write_alarm_toast_message))
                } else {
                    // getFanLogScheduleDate turns the start date and all-day flag into the
                    // picker's starting Calendar.
                    val date = scheduleData.startDate
                    onDatePicker(getFanLogScheduleDate(date, scheduleData.isAllday), "alarm")
                }
            } else {
                touchMillis = System.currentTimeMillis()
                permissionNotificationSettingAppCheck()
            }
        }
    }

    /**
     * The picker starts at the given date; the schedule's hour and minute are captured now and
     * preset in the time picker. The picked day goes into alarmCalendar before the time picker
     * opens.
     */
    private fun onDatePicker(timeDate: Calendar, type: String) {
        val year = timeDate.get(Calendar.YEAR)
        val month = timeDate.get(Calendar.MONTH)
        val day = timeDate.get(Calendar.DAY_OF_MONTH)

        val hour = timeDate.get(Calendar.HOUR_OF_DAY)
        val minute = timeDate.get(Calendar.MINUTE)

        // The picker's month is 0-based like Calendar.MONTH and is passed unchanged to
        // getStringToDate.
        val datePickerDialog = DatePickerDialog(this, { _, nYear, nMonth, nDay ->
            Dlog.e("$nYear $nMonth, $nDay")
            val datetime = Calendar.getInstance()
            datetime.time = getStringToDate(nYear, nMonth, nDay)

            alarmCalendar.set(Calendar.YEAR, datetime.get(Calendar.YEAR))
            alarmCalendar.set(Calendar.MONTH, datetime.get(Calendar.MONTH))
            alarmCalendar.set(Calendar.DAY_OF_YEAR, datetime.get(Calendar.DAY_OF_YEAR))

            onTimePicker(datetime, hour, minute)
        }, year, month, day)
        // The negative button gets an empty listener, so cancel only dismisses and saves nothing.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ -> }
        // The dialog is its own positive listener, so its built-in handling still sends the picked
        // date to the callback; only the button label changes.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.str_common_ok),
            datePickerDialog
        )
        datePickerDialog.show()
    }

    private fun onTimePicker(calendar: Calendar, hour: Int, min: Int) {
        val datetime = calendar
        val timePickerDialog =
            TimePickerDialog(this, { _, nHour, nMinute ->
                Dlog.e("$nHour $nMinute")
                // The chosen time is put on the picked date; seconds and milliseconds are zeroed
                // so the stored millis fall on a whole minute and a repeated choice compares
                // equal.
                val timeDate = Calendar.getInstance()
                timeDate.time = datetime.time
                timeDate.set(Calendar.HOUR_OF_DAY, nHour)
                timeDate.set(Calendar.MINUTE, nMinute)

                alarmCalendar.set(Calendar.HOUR_OF_DAY, timeDate.get(Calendar.HOUR_OF_DAY))
                alarmCalendar.set(Calendar.MINUTE, timeDate.get(Calendar.MINUTE))
                alarmCalendar.set(Calendar.SECOND, 0)
                alarmCalendar.set(Calendar.MILLISECOND, 0)

                // A time already in the list changes nothing. A new one is inserted, the list
                // re-sorted, item 0 redrawn and all reminders registered again. Example: [09:00,
                // 18:00] plus 12:00 gives [09:00, 12:00, 18:00].
                if (!scheduleAlarmList.contains(alarmCalendar.timeInMillis)) {
                    scheduleAlarmList.add(alarmCalendar.timeInMillis)
                    scheduleAlarmList.sortWith { o1, o2 ->
                        o1.compareTo(o2)
                    }

                    // Item 0 holds the reminder area and is redrawn from the shared list.
                    contentMediaAdapter.notifyItemChanged(0)

                    setScheduleAlarm()

                    setFirebaseAnalyticsByScheduleRemindAdded(
                        scheduleData.typeId,
                        scheduleData.scheduleId
                    )
                }
            }, hour, min, false)
        timePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ -> }
        timePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.str_common_ok),
            timePickerDialog
        )
        timePickerDialog.show()
    }

    /**
     * 일정 알림 등록
     * */
    private fun setScheduleAlarm() {
        // Each reminder gets request code 200000000 + scheduleId × 10 + slot, slot 1 to 3 by
        // sorted position. Example: schedule 57 gives 200000571, 200000572 and 200000573.
        // Positions shift when a reminder is added or removed, so every slot is cancelled first
        // and the whole list registered again.
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        var baseNum = 200000000

        // 기존에 등록된 알림 제거
        for (idx in 3 downTo 1) {
            val requestCode = baseNum + (scheduleData.scheduleId.toInt() * 10) + idx
            // PendingIntent matching ignores extras, so a bare receiver intent with the same
            // request code finds the alarm set with data.
            val resultIdx =
                scheduleAlarmHistoryList.indexOfFirst { it.requestCode == requestCode }

            // Only slots found in the history are cancelled, and their entries are dropped before
            // the list is added back below.
            if (resultIdx != -1) {
                Dlog.e("알림 제거 requestCode: $requestCode")
                scheduleAlarmHistoryList.removeAt(resultIdx)
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        this@ScheduleDetailActivity,
                        requestCode,
                        Intent(this@ScheduleDetailActivity, ScheduleAlarmReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }

        // Every reminder, past ones included, goes back into the history; only future ones are
        // scheduled.
        scheduleAlarmList.forEachIndexed { index, alarmTime ->
            val requestCode = baseNum + (scheduleData.scheduleId.toInt() * 10) + (index + 1)

            scheduleAlarmHistoryList.add(
                ScheduleAlarmData(
                    requestCode,
                    scheduleData,
                    alarmTime
                )
            )

            // Example: a reminder at 09:00 set when it is already 10:00 is recorded, but no alarm
            // is registered.
            if (Calendar.getInstance().timeInMillis < alarmTime) {
                Dlog.e("알림 등록 requestCode: $requestCode")
                // The title is stored in the form shown now, translated while the translation is
                // on.
                val alarmData = ScheduleAlarmServiceData(
                    requestCode,
                    scheduleData.scheduleId,
                    getTranslateText(
                        contentTranslate.isTranslate,
                        scheduleData.titleTranslate,
                        scheduleData.title
                    ),
                    unitId,
                    profile.userId
                )

                val alarmReceiverIntent = Intent(
                    this@ScheduleDetailActivity,
                    ScheduleAlarmReceiver::class.java
                ).apply {
                    putExtra("data", alarmData)
                }

                // Same request code and receiver as the cancel above, so a later cancel finds this
                // alarm; FLAG_UPDATE_CURRENT puts the new extras on a matching pending intent.
                val pendingIntent = PendingIntent.getBroadcast(
                    this@ScheduleDetailActivity,
                    requestCode,
                    alarmReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // From API 31 exact alarms can be refused; then the inexact set below is used,
                // which the system may deliver later than asked.
                val canScheduleExactAlarms =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmManager.canScheduleExactAlarms()
                    } else {
                        true
                    }

                // setExactAndAllowWhileIdle can fire at the exact time even while the device is
                // idle.
                if (canScheduleExactAlarms) {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        alarmTime,
                        pendingIntent
                    )
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
                }
            }
        }

        // The whole history for this user is written back, other schedules' entries included.
        Hawk.put("scheduleAlarmHistoryList_" + profile.userId, scheduleAlarmHistoryList)
    }

    /**
     * Tapping add counts as a tooltip tap and closes it; the reminder flow starts only for
     * ACTION_OK.
     */
    override fun scheduleAlarmPlusItemClick() {
        isTapTooltip = true
        onToolTipHide()
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            permissionNotificationCheck()
        }
    }

    override fun scheduleAlarmDeleteItemClick(position: Int) {
        // position is shifted down by one before indexing: position 2 removes the second reminder,
        // index 1. The remaining ones are then registered again in their new slots.
        scheduleAlarmList.removeAt(position - 1)
        contentMediaAdapter.notifyItemChanged(0)

        setScheduleAlarm()

        setFirebaseAnalyticsByScheduleRemindRemoved(
            scheduleData.typeId,
            scheduleData.scheduleId
        )
    }

    /**
     * Only web URLs are followed, with mediaType 2 for text links.
     */
    override fun mediaTextItemClick(linkText: String, linkType: TextViewClickMovement.LinkType) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this@ScheduleDetailActivity), 2)
        }
    }

    /**
     * Buttons use mediaType 3, which skips the web view analytics in onDeepLinkData.
     */
    override fun mediaButtonItemClick(url: String) {
        url?.let {
            val type = getDeepLinkType(it, this)
            onDeepLinkData(type, 3)
        }
    }

    /**
     * Opens the full-screen pager, rebuilding its items from the contents as onDataSet does.
     * imagePositionIdx is used directly as a pager position, and the pager holds both "I" and "V"
     * items in contents order.
     */
    override fun mediaImageItemClick(imagePositionIdx: Int, image: Image) {
        image?.let {
            binding.clFull.visibility = View.VISIBLE
            isFullMode = true
            // Cleared in place because the pager adapter holds this list.
            collectionDetailList.clear()

            scheduleData.contents?.forEach {
                if (it.type == "I") {
                    val item = it.item as ContentMediaImage
                    collectionDetailList.add(Media("I", item.image, null, 0, null, null))
                } else if (it.type == "V") {
                    val item = it.item as ContentMediaVideo
                    collectionDetailList.add(Media("V", item.image, item.path, 0, null, null))
                }
            }

            collectionImageFullAdapter.notifyDataSetChanged()
            binding.rvImageFull.scrollToPosition(imagePositionIdx)
            setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(
                scheduleData.typeId,
                scheduleData.scheduleId,
                0
            )
        }
    }

    /**
     * Saving from the list: the path first, then the file id URL; an image with neither opens no
     * dialog.
     */
    override fun mediaImageItemLongClick(image: Image) {
        isDetailMode = true
        method = "longPress"
        image?.let {
            if (it.path != null && it.path!!.isNotEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    /**
     * Video links resolve as deep links with mediaType 1.
     */
    override fun mediaVideoItemClick(url: String) {
        url?.let {
            val type = getDeepLinkType(it, this)
            onDeepLinkData(type, 1)
        }
    }

    override fun mediaLastItemClick() {
        fanLogWriteMove()
    }

    /**
     * Same checks as the keep button: after ACTION_OK, blocked accounts get the report dialog, the
     * block dialog or the toast; otherwise the write screen opens for this schedule.
     */
    private fun fanLogWriteMove() {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                        show(supportFragmentManager, "user_report")
                    }
                } else {
                    val startTime: String = Hawk.get(
                        "blockStartTime${profile.userId}",
                        ""
                    )
                    if (startTime != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                            isCancelable = false
                            show(supportFragmentManager, "user_block")
                        }
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // The write screen gets the schedule's start date in milliseconds.
                val currentTime = Calendar.getInstance().apply {
                    time = scheduleData.startDate
                }
                val intent = Intent(this, FanLogWriteActivity::class.java).apply {
                    putExtra("timeInMillis", currentTime.timeInMillis)
                    putExtra("scheduleData", scheduleData)
                    putExtra("where", "scheduleDetail")
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    putExtra("isFanLogChallenge", false)
                }
                startActivity(intent)
            }
        }
    }

    override fun collectionImageFullItemClick(position: Int) {
        // Only videos react to a tap, opening their path as a deep link with mediaType 1; images
        // do nothing.
        val item = collectionDetailList[position]
        Dlog.e("media: $item")
        if (item.mediaType == "V") {
            val type = getDeepLinkType(item.path, this)
            onDeepLinkData(type, 1)
        }
    }

    /**
     * A long press inside the pager saves that page's image.
     */
    override fun collectionImageFullItemLongClick(position: Int) {
        isDetailMode = false
        method = "longPress"
        onImageDownload(position)
    }

    private fun onImageDownload(position: Int) {
        // For a video page the thumbnail image is saved. An item with no image, or an image with
        // neither path nor file id, opens no dialog.
        collectionDetailList[position].image?.let {
            if (it.path != null && it.path!!.isNotEmpty()) {
                imageUrl = it.path!!
                onImageSaveDialog()
            } else if (it.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + it.fileId
                onImageSaveDialog()
            }
        }
    }

    /**
     * The permission checked depends on the API level: READ_MEDIA_IMAGES from 33,
     * READ_EXTERNAL_STORAGE from 29, WRITE_EXTERNAL_STORAGE below. Missing leads to
     * PermissionActivity, then the runtime request, then onRequestPermissionsResult; granted
     * starts the save at once.
     */
    private fun permissionStorageCheck() {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val writePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

            val permissionCheck = ContextCompat.checkSelfPermission(this, writePermission)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                scheduleDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Downloads run on a new thread because getImageDownload blocks on each file. For a single
     * image imageUrl is copied into a new list first; save-all passes imageUrlList itself. Both
     * paths log the sheet choice and the save with the source label.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            val downloadUrl = ArrayList<String>().apply {
                add(imageUrl)
            }
            object : Thread() {
                override fun run() {
                    getImageDownload(downloadUrl)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId,
                method = method
            )
            setFirebaseAnalyticsBySaveImage(
                method,
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId
            )
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId,
                method = method
            )
            setFirebaseAnalyticsBySaveAllImages(
                method,
                if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail",
                scheduleData.scheduleId
            )
        }
    }

    /**
     * The view reports the finished card back through shareCardSuccess.
     */
    private fun getShareCard() {
        ShareCardScheduleDetailViewV2(this).initView(
            scheduleData,
            getArtistNameByLanguage(unitData.unitArtist, getLanguage()),
            this
        )
    }

    /**
     * isAllVisible decides whether the save-all option appears; choices come back as
     * imageSaveClick, imageSaveAllClick or imageSaveCancelClick.
     */
    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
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
     * Runs on a worker thread. Each URL is fetched through Glide with submit().get(), blocking up
     * to 60 s, then stored with an extension taken from its MIME type. A failing file is logged
     * and the loop goes on; the toast shows afterwards on the UI thread whatever failed.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requests: GlideRequests = GlideApp.with(this)
        // Files are fetched one after another, so a slow URL delays the rest.
        for (i in imageUrlList.indices) {
            try {
                val file = requests
                    .downloadOnly()
                    .load(imageUrlList[i])
                    .timeout(60000)
                    .submit()
                    .get()
                val extension = file.getFile2MimeType()
                downloadFileStorage(this, file, ".$extension")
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
        runOnUiThread {
            // The plural toast needs save-all of more than one URL; example: one image gives the
            // single-image toast.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }



    override fun imageSaveCancelClick() {
        val where = if (isDetailMode) "scheduleDetail" else "scheduleMediaDetail"
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            where,
            scheduleData.scheduleId,
            0,
            method
        )
    }

    override fun fanLogContentItemClick(contentId: Long) {
        // The id's index in fanLogContentIdList picks the fan log in the parallel list; an unknown
        // id does nothing.
        val index = fanLogContentIdList.indexOf(contentId)
        if (index != -1) {
            val selectedData = fanLogContentList[index]
            val intent = Intent(this, FanLogContainActivity::class.java)
            selectedData.unitId = unitId

            val bundle = bundleOf(
                "data" to selectedData,
                "where" to "scheduleDetail",
                "isHot" to isHot,
            )
            intent.putExtra("data", bundle)
            intent.putExtra("startDestination", R.id.fanlog_detail)
            startActivity(intent)
        }
    }

    override fun fanLogContentMoreItemClick() {
        // 팬로그 콘텐츠 더 보기
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            // Opens the fan log list for this schedule, passing its id, type and unit in a Bundle;
            // reached only after ACTION_OK.
            val intent = Intent(this, FanLogContainActivity::class.java)
            val bundle = bundleOf(
                "scheduleId" to scheduleData.scheduleId,
                "scheduleType" to scheduleData.typeId,
                "where" to "schedule",
                "unitId" to unitId,
                "isHot" to isHot
            )
            intent.putExtra("data", bundle)
            intent.putExtra("startDestination", R.id.fanlog_detail_list)
            startActivity(intent)
            setFirebaseAnalyticsByShowMoreFanLogButtonPressed("scheduleDetail")
        }

    }

    override fun fanLogContentWriteItemClick() {
        fanLogWriteMove()
    }

    /**
     * Analytics reads the state before the toggle. Then, like onTranslate: shown goes to original,
     * cached goes to shown, else a request with one text per distinct scheduleId, answered in
     * contentTranslatePopularScheduleNext with the same position.
     */
    override fun mainPopularScheduleItemTranslateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            0,
            0,
            if (contentTranslatePopularSchedule.isTranslate) "original" else "translate",
            "fanLogScheduleRelated",
            0
        )

        if (contentTranslatePopularSchedule.isTranslate) {
            contentTranslatePopularSchedule.isTranslate = false
            contentMediaAdapter.notifyItemChanged(position)
        } else {
            if (isTranslatePopularScheduleSuccess) {
                contentTranslatePopularSchedule.isTranslate = true
                contentMediaAdapter.notifyItemChanged(position)
            } else {
                // Target language from Hawk, "en" when unset.
                val targetLangCode = Hawk.get<String>("translateLangCode", "en")
                val req = TranslationReq(targetLangCode, arrayListOf())
                for (index in 0 until popularScheduleDataList.size) {
                    val schedule = popularScheduleDataList[index]
                    var isExistTarget: TranslationText? = null
                    // Skips a schedule whose id already has a text in the request.
                    for (t in req.texts) {
                        if (t.contentId == schedule.scheduleId) {
                            isExistTarget = t
                            break
                        }
                    }

                    if (isExistTarget == null) {
                        req.texts.add(
                            TranslationText(
                                schedule.scheduleId,
                                schedule.title
                            )
                        )
                    }
                }

                if (req.texts.size > 0) {
                    presenter.contentTranslatePopularSchedule(
                        400,
                        req,
                        position
                    )
                }
            }
        }
    }

    override fun mainPopularScheduleItemClick(position: Int) {
        // 메인 팝슐 아이템 눌렀을 때 스케줄 상세화면으로 간다.
        if (popularScheduleDataList.size > position) {
            // Positions beyond the list are ignored.
            val selectedData = popularScheduleDataList[position]
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", selectedData)
            intent.putExtra("where", "scheduleDetail")
            intent.putExtra("isHot", isHot)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * Opens another detail screen for the chosen popular schedule that scrolls straight to its fan
     * logs (isMoveFanLog).
     */
    override fun mainPopularScheduleMoveItemClick(position: Int) {
        // move to scheduleId fanlog of selected position
        if (popularScheduleDataList.size > position) {
            val selectedData = popularScheduleDataList[position]
            val intent = Intent(this, ScheduleDetailActivity::class.java)
            intent.putExtra("data", selectedData)
            intent.putExtra("where", "scheduleDetail")
            intent.putExtra("isHot", isHot)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isMoveFanLog", true)
            startActivity(intent)
            setFirebaseAnalyticsByShowFanLogsScheduleRelated(selectedData.typeId, selectedData.scheduleId)
        }
    }


    /**
     * Finds the item through getArchiveIndex by content id and kind, opens its screen marked as
     * recommended content, and logs the press with that index and the block size. Collections,
     * radars and topics also log a detail view with the unit's artist.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                val data = hotContentData.contentList[index].item as CollectionsData
                Dlog.e("data: $data")
                val intent = Intent(this, CollectionDetailActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                // The slot type argument is left at its default value
                setFirebaseAnalyticsByRecommendedContentPressed(100, -1, -1, data.collectionId, contentIndex = index,
                    contentsCount = hotContentData.contentList.size, where = "scheduleDetail",
                    whereContentId = scheduleData.scheduleId, unitId = unitId)
                setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, data.collectionId, "recommendedContent", unitId)
            }
            "fanLog" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = hotContentData.contentList[index].item as FanLogData
                Dlog.e("data: $data")
                val intent = Intent(this, FanLogContainActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", bundleOf("data" to data, "isHot" to isHot, "where" to "recommendedContent"))
                    putExtra("startDestination", R.id.fanlog_detail)
                }
                startActivity(intent)
                setFirebaseAnalyticsByRecommendedContentPressed(700, -1, -1, data.id, contentIndex = index,
                    contentsCount = hotContentData.contentList.size, where = "scheduleDetail",
                    whereContentId = scheduleData.scheduleId, unitId = unitId)
            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList,"radar")
                val data = hotContentData.contentList[index].item as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(this, RadarDetailActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                setFirebaseAnalyticsByRecommendedContentPressed(300, -1, data.source, data.contentId, contentIndex = index,
                    contentsCount = hotContentData.contentList.size, where = "scheduleDetail",
                    whereContentId = scheduleData.scheduleId, unitId = unitId)
                setFirebaseAnalyticsByShowRadarDetail(unitArtist.artistId, unitArtist.name, data.source, data.contentId, "recommendedContent", unitId)
            }
            "topic" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = hotContentData.contentList[index].item as TopicsData
                Dlog.e("data: $data")
                // slotType is set only for talk topics; the others log "none".
                var slotType = ""
                var id = 0L
                // Left uninitialized for unknown topic types
                lateinit var intent: Intent
                when (data.type) {
                    10 -> {
                        intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                            data.item.run {
                                this as TopicAOrB
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                id = this.topicId
                            }
                        }
                    }
                    20 -> {
                        intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                            data.item.run {
                                this as TopicPoll
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                id = this.topicId
                            }
                        }
                    }
                    21 -> {
                        intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                            (data.item as TopicTalk).apply {
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                putExtra("dataType", data.type)
                                id = topicId
                                slotType = this.subtype.getTalkType().type
                            }
                        }
                    }
                }
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)
                // Logs namespace 200, the topic type, id, slot type, its index among the hot items
                // and their count.
                setFirebaseAnalyticsByRecommendedContentPressed(200, data.type, -1, id, slotType.ifEmpty { "none" }, index,
                    hotContentData.contentList.size, "scheduleDetail", scheduleData.scheduleId, unitId)
                setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, id, "recommendedContent", slotType.ifEmpty { "none" }, unitId)
            }
        }
    }

    /**
     * Analytics reads the state before the toggle. Not shown and not yet translated builds one
     * request per kind present: collections and topics by title, radars by title or else content,
     * fan logs by non-empty contents only, dropping the fan log group when it ends up empty. The
     * answer comes to contentTranslateCommonNext.
     */
    override fun hotContentItemTranslateClick(position: Int) {
        var target = "original"
        if (!contentTranslateHot.isTranslate) {
            target = "translate"
        }
        setFirebaseAnalyticsByTranslateButtonPressed(purpose = target, where = "hotContents")
        if (!contentTranslateHot.isTranslate) {
            if (!isTranslateHotSuccess) {
                val collectionList = arrayListOf<CollectionsData>()
                val topicList = arrayListOf<TopicsData>()
                val radarList = arrayListOf<RadarsData>()
                val fanLogList = arrayListOf<FanLogData>()
                hotContentData.contentList.forEach {
                    when (it.type) {
                        100 -> {
                            collectionList.add(it.item as CollectionsData)
                        }

                        200 -> {
                            topicList.add(it.item as TopicsData)
                        }

                        300 -> {
                            radarList.add(it.item as RadarsData)
                        }

                        700 -> {
                            fanLogList.add(it.item as FanLogData)
                        }
                    }
                }
                val listReqCommon = arrayListOf<TranslationCommon>()
                if (collectionList.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    collectionList.forEach {
                        reqData.texts.add(TranslationText(it.collectionId, it.title))
                    }
                    listReqCommon.add(TranslationCommon(100, reqData))
                }
                if (topicList.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    topicList.forEach {
                        // A topic of another type adds id 0 with an empty title.
                        var id = 0L
                        var title = ""
                        when (it.type) {
                            10 -> {
                                val item = it.item as TopicAOrB
                                id = item.topicId
                                title = item.title
                            }

                            20 -> {
                                val item = it.item as TopicPoll
                                id = item.topicId
                                title = item.title
                            }

                            21 -> {
                                val item = it.item as TopicTalk
                                id = item.topicId
                                title = item.title
                            }
                        }
                        reqData.texts.add(TranslationText(id, title))
                    }
                    listReqCommon.add(TranslationCommon(200, reqData))
                }
                if (radarList.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    radarList.forEach {
                        // A radar with neither title nor content adds no text.
                        if (it.title.length > 0) {
                            reqData.texts.add(TranslationText(it.contentId, it.title))
                        } else if (it.content.length > 0) {
                            reqData.texts.add(TranslationText(it.contentId, it.content))
                        }
                    }
                    listReqCommon.add(TranslationCommon(300, reqData))
                }
                if (fanLogList.size > 0) {
                    val reqData =
                        TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                    fanLogList.forEach {
                        val text = it.contents ?: ""
                        if (text.length > 0) {
                            reqData.texts.add(TranslationText(it.id, text))
                        }
                    }
                    if (reqData.texts.size > 0) {
                        listReqCommon.add(TranslationCommon(700, reqData))
                    }
                }
                // No request is sent when no group was added.
                if (listReqCommon.size > 0) {
                    presenter.contentTranslateCommon(listReqCommon)
                }
            } else {
                contentTranslateHot.isTranslate = true
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        } else {
            contentTranslateHot.isTranslate = false
            contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
        }
    }
    /**
     * Cheering banner likes go to PlayBookPresenter, not to this screen's presenter.
     */
    override fun clickLike(id: Int, isLike: Boolean) {
        playPresenter.setCheeringLike(unitId, id, isLike)
    }

    override fun moveWeb() {
        setFirebaseAnalyticsSingleString("PAGE_CheerBoard", "from", "PAGE_ScheduleDetail")
        val intent = Intent(this, InWebActivity::class.java)
        intent.putExtra("url", getString(R.string.url_play_system_cheering))
        intent.putExtra("where", "playBook")
        intent.putExtra("isFullWebView", true)
        startActivity(intent)
    }

    override fun induceConfirmClick() {
        val intentInvite = Intent(this, InviteActivity::class.java)
        startActivity(intentInvite)
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // A ticked check stores the block's start time for this user, so the same block later
        // shows only the toast; without it the dialog returns on the next blocked action.
        if (isCheck) {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    override fun shareCardSuccess(data: ShareCardData) {
        // Only a card with a uri is shared.
        if (data.uri != null) {
            val shareCardIntent = Intent(this, ShareCardShareActivity::class.java)
            shareCardIntent.putExtra("shareCardData", data)
            shareCardIntent.putExtra("where", "button")
            startActivity(shareCardIntent)
        }
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        // The returning link is built from unitId and this schedule's id, like onActionCheck's, so
        // login comes back to this schedule.
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://" + "schedule" + "?unitId=" + unitId + "&id=" + scheduleData.scheduleId)
        startActivity(intent)
    }

    /**
     * Follow flow (type "6") with the same link back to this schedule.
     */
    override fun followClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://" + "schedule" + "?unitId=" + unitId + "&id=" + scheduleData.scheduleId)
        startActivity(intent)
    }

    override fun fanLogKeepFilterItemClick(type: String, fanLogData: FanLogData?) {
        // "alarm" opens the write screen (type "2") with the saved fan log; "keep" opens the keep
        // screen at the fan log's display date. A null fan log or display date, or another type,
        // does nothing.
        if (fanLogData != null) {
            if (type == "alarm") {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", fanLogData)
                intent.putExtra("where", "scheduleFanLogKeep")
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            } else if (type == "keep") {
                val displayDate = fanLogData.displayDate
                if (displayDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = displayDate
                    val intent = Intent(this, ScheduleFanLogKeepActivity::class.java)
                    intent.putExtra("userProfile", profile)
                    intent.putExtra("where", "scheduleFanLogKeep")
                    intent.putExtra("date", calendar)
                    intent.putExtra("unitId", unitId)
                    intent.putExtra("isHot", isHot)
                    startActivity(intent)
                }
            }
        }
    }

    override fun appShareConfirmClick() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_app_share_url_schedule))

        val context = this

        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there to let the chooser fill in the chosen component. FLAG_UPDATE_CURRENT reuses
        // any pending intent with the same request code and action, replacing its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1018,  // 임의의 요청 코드
            Intent("com.my.app.CHOOSER_ACTION1018").setPackage(packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        startActivity(
            Intent.createChooser(
                intent,
                "Blip",
                pendingIntent.intentSender
            )
        )
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which is how the
        // PendingIntent above is sent. Registration happens after the chooser starts, in place of
        // any earlier one.
        runCatching { unregisterReceiver(appShareReceiver) }
        ContextCompat.registerReceiver(context, appShareReceiver, intentFilterShare, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Removes the radar from both parallel hot content lists and redraws the last item; an unknown
     * id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: " + event)
        val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
        if (index != -1) {
            hotContentData.contentList.removeAt(index)
            hotContentIdList.removeAt(index)
            contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")

        // Only events for this screen's unit apply.
        if (unitId == event.unitId) {
            val position = getArchiveIndex(event.topicId, hotContentIdList, "topic")

            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")

        if (unitId == event.unitId) {
            val position = getArchiveIndex(event.contentId, hotContentIdList, "collection")

            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    /**
     * A removed fan log leaves the schedule's fan log list, redrawn at contents + 3, and the hot
     * content block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")

        if (unitId == event.unitId) {
            val index = fanLogContentIdList.indexOf(event.fanLogId)

            if (index != -1) {
                fanLogContentIdList.removeAt(index)
                fanLogContentList.removeAt(index)

                // Example: 4 contents give 7, the position onApiResult scrolls to.
                val updateIndex = (scheduleData.contents?.size ?: 0) + 3
                contentMediaAdapter.notifyItemChanged(updateIndex)
            }

            val position = getArchiveIndex(event.fanLogId, hotContentIdList, "fanLog")

            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    /**
     * A reported fan log leaves the schedule's fan log list only; the hot content block keeps it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: ${event.fanLogId}")

        if (unitId == event.unitId) {
            val position = fanLogContentIdList.indexOf(event.fanLogId)

            if (position != -1) {
                fanLogContentIdList.removeAt(position)
                fanLogContentList.removeAt(position)

                val updatePosition = (scheduleData.contents?.size ?: 0) + 3
                contentMediaAdapter.notifyItemChanged(updatePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event $event")
        // Reloads this schedule's fan logs; writeNext posts this event after creating one.
        presenter.fanLogInit(unitId, scheduleData.scheduleId)
    }

    /**
     * An edited fan log replaces its entry when its metadata still points at this schedule and its
     * image count is not 0; otherwise, or when the metadata cannot be parsed, it is removed from
     * both lists. Null images give null, which is != 0, so such an entry stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")

        val index = fanLogContentIdList.indexOf(event.data.id)

        if (index != -1) {
            // Keep the fan log only if it still belongs to this schedule and has images
            try {
                val metadata = GsonBuilder()
                    .create()
                    .fromJson(event.data.metadata, FanLogMetadata::class.java)

                if (metadata.schedule?.scheduleId == scheduleData.scheduleId && event.data.images?.size != 0) {
                    fanLogContentList[index] = event.data
                } else {
                    fanLogContentIdList.removeAt(index)
                    fanLogContentList.removeAt(index)
                }
            } catch (e: Exception) {
                fanLogContentIdList.removeAt(index)
                fanLogContentList.removeAt(index)
            }

            val updateIndex = (scheduleData.contents?.size ?: 0) + 3
            contentMediaAdapter.notifyItemChanged(updateIndex)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // Walks backwards so removeAt does not shift entries not yet visited. Collections, topics
        // and fan logs by the blocked user are removed; radar entries are not checked.
        for (i in hotContentData.contentList.size - 1 downTo 0) {
            val item = hotContentData.contentList[i]

            // Types follow the namespaces used in hotContentsNext: 100 collection, 200 topic, 700
            // fan log.
            when (item.type) {
                // 스케쥴 모아보기
                100 -> {
                    val contentObj = item.item as CollectionsData

                    if (contentObj.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
                    }
                }

                // 토픽
                200 -> {
                    val contentObj = item.item as TopicsData
                    val authorId = when (contentObj.type) {
                        10 -> (contentObj.item as TopicAOrB).author?.userId ?: ""
                        20 -> (contentObj.item as TopicPoll).author?.userId ?: ""
                        21 -> (contentObj.item as TopicTalk).author?.userId ?: ""
                        else -> ""
                    }

                    if (authorId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
                    }
                }

                // 팬로그
                700 -> {
                    val contentObj = item.item as FanLogData

                    if (contentObj.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
                    }
                }
            }
        }


        // The same backwards walk removes that user's fan logs from the schedule's list.
        for (i in fanLogContentList.size - 1 downTo 0) {
            val fanLogContentData = fanLogContentList[i]
            val userId = fanLogContentData.author?.userId

            if (userId == event.userId) {
                fanLogContentList.removeAt(i)
                fanLogContentIdList.removeAt(i)

                contentMediaAdapter.notifyItemChanged(
                    (scheduleData.contents?.size ?: 0) + 3)
            }
        }

    }

    /**
     * Saves the new state, redraws the button, fetches the like users again and posts
     * DailyScheduleLikeEvent with the new state for other subscribers.
     */
    override fun setLikeNext(data: ScheduleLikeModel) {
        scheduleData.myLikeState = data.myLikeState
        setLikeView(data.myLikeState == 1, data.likeCount)
        presenter.getLikeUsers(unitId, scheduleData.scheduleId)

        EventBus.getDefault().post(
            DailyScheduleLikeEvent(data.myLikeState == 1, data.contentId.toLong(), )
        )
    }

    /**
     * Any ActivityFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun hotContentItemMoreClick(position: Int) {
    }
}
