package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import java.util.Calendar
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
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleAlarmData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByShareScheduleWebLink
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject

/**
 * Schedule detail screen. It implements the click and result listeners of its adapters and
 * dialogs, so those callbacks all land back in this activity.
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

    //content media
    private var contentMediaAdapter: ContentMediaAdapter? = null
    private var contentMediaMessage: ContentMediaMessage? = null
    private var isSocialLogin = false

    /**
     * Read by the share receivers and the translate callbacks. It must be assigned before any of
     * them fires, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var scheduleData: ScheduleData
    lateinit var presenter: ScheduleDetailPresenter
    private lateinit var profile: Profile

    /**
     * Starts as an empty list rather than null, even though the type allows null.
     */
    private var scheduleAlarmHistoryList: ArrayList<ScheduleAlarmData>? = ArrayList()

    private var isCloseToolTip = false
    private var isShowToolTip = false
    private var isTooltipShow = true
    private var touchMillis: Long = 0

    //전체 화면 이미지 리스트
    private var collectionDetailList: ArrayList<Media>? = null
    private var collectionImageFullAdapter: CollectionImageFullAdapter? = null
    private var isDetailMode = true
    private var fullPosition: Int = 0

    //이미지 다운로드 처리
    private var isFullMode = false

    //팬로그 킵 관련
    private var fanLogContentList: ArrayList<FanLogData>? = null
    private var fanLogContentIdList: ArrayList<Long?>? = null
    private var isMoveFanLog = false
    private var unitData: ArtistUnitsData? = null
    private var unitArtist: UnitArtist? = null
    private var unitId = 0

    //알림 설정 처리
    private var isSubscribed = false
    private var alarmCalendar: Calendar? = null
    private var startCalendar: Calendar? = null
    private var req: FanLogWriteReq? = null
    private var isLogin: Boolean = false

    //아티스트 정보 처리
    private var artistNameAndIdData: ArtistNameAndIdData? = null
    private var isCommonApi: Boolean = false

    private var hotContentData: HotContentData? = null
    private var hotContentIdList: ArrayList<IdAndType?>? = null
    private var isHot = false

    //번역 처리
    private var isTranslateSuccess: Boolean = false
    private var isTranslateHotSuccess: Boolean = false
    private var isTranslatePopularScheduleSuccess: Boolean = false
    private var contentTranslate: ContentTranslate? = null
    private var contentTranslateHot: ContentTranslate? = null
    private var contentTranslatePopularSchedule: ContentTranslate? = null
    private val translateHandler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper, so it runs on the UI thread. The label is read before
     * onTranslate(): "original" when ivTranslate is already selected, "translate" otherwise. The
     * trailing 1 is the only difference from the tap handler's event.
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

    private var hasPreview = 0
    private var isPreview: Boolean = false

    //스케줄 알림 설정 관련 처리
    private var scheduleAlarmList: ArrayList<Long?>? = null

    private var permissionType = 0
    private var isBannerAdd = false //bottom 노출 처리

    private var isAllVisible: Boolean = false

    //애니메이션
    var ivArrowAnimation: AlphaAnimation? = null
        /**
         * Readable outside the class, but only this activity replaces the animation.
         */
        private set
    private var tvMessageAnimation: AlphaAnimation? = null

    /**
     * Created once on first use and reused for the content media list.
     */
    private val contentMediaLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private var imageUrlList: ArrayList<String>? = null
    private var popularScheduleDataList: ArrayList<ScheduleData>? = null

    //스케줄 관련
    private var shareUrl: String = ""
    private var imageUrl: String = ""

    private var where: String = "deepLink"
    private var isTapTooltip = false

    private var method: String = "longPress"
    private var targetFirstIndex = -1

    /**
     * checkFloatingView() runs once, on first access. Later changes are not picked up.
     */
    private val isAbleToolTip by lazy {
        checkFloatingView()
    }

    private val tooltipHandler = Handler(Looper.getMainLooper())
    /**
     * Any exception from moving or showing the tooltip is caught and the tooltip hidden, so it
     * never escapes the main-looper callback.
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
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private val notificationSettingAppRequestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGrant ->
        if (isGrant) { // 알림 퍼미션허용
            permissionNotificationCheck() //스케줄 알람 설정 처리
        } else {
            // A denial with no rationale to show, arriving less than 1000 ms after touchMillis, is
            // treated as the system refusing without a prompt. The user is sent to app settings
            // instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) && System.currentTimeMillis() - touchMillis < 1000
            ) {
                onSettingApp()
            }
        }
    }

    private val scheduleDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs the storage permission step again only after the launched screen returns
                // RESULT_OK.
                permissionStorage(this, 14002)
            }
        }
    private val scheduleDetailGrillDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The invite dialog is shown only when onInduce() allows it, and only after an OK
                // result.
                if (onInduce()) {
                    InviteInduceDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "invite_induce")
                }
            }
        }

    private val subscribeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val descDialog = SubscribeSuccessDialogFragment.newInstance()
                descDialog.show(supportFragmentManager, "subscribe_success")
            }
        }

    /**
     * Enabled from creation, so every back press goes through onBackProcess() instead of the
     * default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Clearing isDetailMode and setting method to "downloadButton" must happen before
     * onImageDownload() so it sees the button path. The default method is "longPress".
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

    private var onClickClFanLogWrite: View.OnClickListener =
        View.OnClickListener {
            if (isCommonApi) {
                fanLogWriteMove()
            }
        }

    private var onClickClFanLogKeep: View.OnClickListener =
        View.OnClickListener {
            // The keep flow runs only when onActionCheck() returns 4. Any other value does
            // nothing.
            if (onActionCheck() == 4) {
                // When nothing is stored, BlockData(null) stands in.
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
                        // Not cancelable, so back or an outside tap cannot dismiss it.
                        isCancelable = false
                    }
                    descDialog.show(supportFragmentManager, "user_report")
                } else {
                    // The block dialog appears only when the stored start time for this user
                    // differs from the limitation's start time. Otherwise a toast is shown. When
                    // both are missing they compare equal and the toast is used.
                    val hawkBlockStartTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val blockStartTime: String =
                        blockData.limitation?.startTime ?: ""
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
     * Receives the chooser callback for the action in intentFilter. It has an effect only while
     * registered with that filter.
     */
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // On API 33 and above, the typed overload is used. Below that, the untyped result is
            // cast with as?, so a value of another type becomes null instead of throwing.
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra<ComponentName?>(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            // When no component came with the intent, nothing is logged or reported.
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
     * Same reporting as shareReceiver, but matched to the action in intentFilterShare. Each
     * receiver handles only its own action.
     */
    private var appShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= 33) {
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

    companion object {
        private const val CONTENT_NAMESPACE = 400
    }

}
