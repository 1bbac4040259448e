/*
 * Shows one user's fan log profile, either the signed-in user's own or someone else's. The screen
 * is a header card with highlights, follow and message controls, above a two-page pager of
 * calenderFragment and badgeListFragment, and the class answers every click and dialog callback
 * from its adapters and dialogs. FanLogPresenter loads the profile, fan logs, highlights and share
 * links and reports back through the FanLogContract.View overrides, while the shared ChatPresenter
 * feeds chat request state into info.chatStatus. Setup runs in onViewCreated inside
 * FanLogContainActivity and on the first onResume elsewhere, and onData must come first because it
 * decides unitId, isSelf and userProfile. Fan log results are split into parallel day and list
 * collections that FanLogMainAdapter holds by reference, so they are refilled in place, and a list
 * item's adapter position is its index plus fanLogMainDataList.size.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.adapter.FanlogHighlightAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.databinding.ItemProfileTabTitleBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.HighlightDeleteBottomSheet
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ArtistNameNewEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.ChatUserRequestModelEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogChatRequestStateEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.MainArtistChangeCloseEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.NotificationUnreadEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.ProfileDayaSetChangeEvent
import me.brilelia.blip.eventbus.ProfileEvent
import me.brilelia.blip.eventbus.ProfileFrameEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getFanLogsParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.language
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.profileFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanLogDayList
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByFanLogStyleButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByKeepFilterOptionChanged
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLog
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShareFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatActivity
import me.brilelia.blip.view.chat.ChatListActivity
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.tiles.TileDrawable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import me.brilelia.blip.presenter.FanLogHistoryViewModel

/**
 * Implements the FanLogContract view and the listener interfaces of its adapters and dialogs, so
 * every dialog created here is handed this fragment and reports back into the overrides below. Two
 * things reach the adapter by reference, info and the row lists, which lets one in-place change
 * plus a notify call update the screen. EventBus events from other screens keep likes, comments,
 * follow, block and profile edits in step. Hawk caches the owner's profile, skin, draft and block
 * data.
 */
class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(FragmentFanlogBinding::inflate), FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener, FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, FanlogHighlightEventListener {
    /**
     * Passed as the content type of share analytics in shareReceiver; the like, translate, search
     * and draft-confirm calls pass the same literal 700 directly.
     */
    private val CONTENT_NAMESPACE = 700
    private val parentFragmentName = "fanLog"
    /**
     * Last profile response. onViewCreated replays it through profileNext when the view is rebuilt
     * inside FanLogContainActivity, so the header is refilled without waiting for the network.
     */
    private var currentProfileData: ProfileData? = null
    /**
     * Id of the fan log whose images the save dialog is about to store; it is sent with every save
     * and cancel analytics event.
     */
    private var imageContentId: Long = 0
    /**
     * True when the long-pressed fan log has more than one image. It is passed to the save dialog
     * and, after downloading, picks the save-all toast over the single-save toast.
     */
    private var isAllVisible = false
    /**
     * Together with isProfileApi, gates onApiResult during the first load: the rows are rebuilt
     * only once both flags are true.
     */
    private var isFanLogApi = false
    /**
     * Last threshold state sent as FanlogStatusBarStatusEvent. onScroll compares against it, so
     * the event and the header restyle happen only when the state flips, unless the call is
     * forced.
     */
    private var isFanLogStatusBarStatusEvent = false
    private var isHot = false
    /**
     * Computed once in onData; it decides whether defaultDateSet inserts the banner row of type 6.
     * fanLogBannerItemClick checks the range again itself when tapped.
     */
    private var isInviteFriendBannerShow = false
    /**
     * Second half of the first-load gate described at isFanLogApi.
     */
    private var isProfileApi = false
    /**
     * Most recent scrollY from scrollListener, recorded even for moves under the 5 px threshold.
     * The page change callback reuses it to restyle the header and to scroll back.
     */
    private var lastScrollYValue = 0
    /**
     * 0 downloads only imageUrl; any other value downloads imageUrlList. It is set by
     * imageSaveClick or imageSaveAllClick before the permission flow starts and is read when that
     * flow finishes.
     */
    private var permissionType = 0
    /**
     * Midnight of the first shown day, in epoch milliseconds, as recorded by onFanLogs before it
     * widens the range by one day.
     */
    private var prevUnixTime: Long = 0
    /**
     * Signed-in user's profile from hawkProfile(). It is compared with userProfile to set isSelf
     * and supplies the user id for the block, draft, alarm and history keys.
     */
    private lateinit var profile: Profile

    /**
     * Starts from Hawk "unitId" in onData and is replaced by a positive "unitId" argument. Several
     * event handlers drop events whose unitId differs from it.
     */
    var unitId: Int = 0
    /**
     * Chat id taken from fanLogRoomConnect or ChatUserRequestModelEvent; fanLogProfileDmClick
     * cancels the pending request with it when chatStatus is 2.
     */
    var requestChatId: Int = 0
    /**
     * Fan log id of the latest shareClick, reported by shareReceiver once the user picks a share
     * target.
     */
    private var shareFanLogId: Long = 0

    /**
     * Shared with the host activity through Koin's sharedViewModel. setObserve watches its
     * request-cancel and room-check results to update info.chatStatus.
     */
    private val chatPresenter: ChatPresenter by sharedViewModel()

    /**
     * Classifies each scroll step by direction and ignores steps under 5 px, so small jitter does
     * not toggle the header. For example, oldScrollY 100 to scrollY 96 is a 4 px step and does
     * nothing, while 100 to 94 calls onScroll(true, 94).
     */
    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val scrolledUp = (oldScrollY > scrollY && abs(oldScrollY - scrollY) >= 5)
            val scrolledDown =
                (oldScrollY < scrollY && abs(oldScrollY - scrollY) >= 5)
            // Stored before the direction test, so the value stays current even for steps that are
            // ignored.
            lastScrollYValue = scrollY

            // isUp is true when scrollY is getting smaller, that is, when the content moves back
            // toward its top.
            if (scrolledUp) onScroll(true, scrollY)
            else if (scrolledDown) onScroll(false, scrollY)
        }

    /**
     * Header rows of the main adapter, built by defaultDateSet. The adapter keeps this same list
     * object, so after onData it is cleared and refilled rather than replaced. Its size is the
     * offset added to every list item index to get an adapter position.
     */
    private var fanLogMainDataList = ArrayList<FanLogMainData>()

    /**
     * Base share link from profileShareUrlNext. fanLogMenuShareClick appends year and month to it,
     * and onShare shows an error toast while it is still empty.
     */
    private var profileShareUrl: String = ""
    /**
     * With no arguments at all this counts as tab mode (true), while arguments without the key
     * give false, which is also newInstance's default. Being lazy, it is read only once.
     */
    private val isTab: Boolean by lazy { arguments?.getBoolean("isTab", false) ?: true }
    /**
     * Defaults to true and is decided in onData by comparing user ids. The adapter and the child
     * fragments receive a copy of the value when they are created.
     */
    private var isSelf = true
    /**
     * Profile being shown. onData takes it from the "userProfile" argument, from the signed-in
     * profile, or builds a bare Profile from the "userId" argument; profileNext then fills in
     * nickname, image, frame and follow flags.
     */
    private lateinit var userProfile: Profile

    /**
     * Lets onResume run start() only on the first resume when the host is not
     * FanLogContainActivity.
     */
    private var isFirst = true
    /**
     * True until onApiResult renders the first result. While it is true, fanLogParsing, onRefresh,
     * crash and delay go through the gate instead of rebuilding the rows directly.
     */
    private var isApiFirst = true

    /**
     * URL of the single image chosen for saving: the image's path when present, otherwise the file
     * URL built from its fileId.
     */
    private var imageUrl: String = ""
    /**
     * Pages for vp, in order: 0 is calenderFragment and 1 is badgeListFragment. The pager adapter
     * returns these instances instead of creating new ones.
     */
    private var viewPagerFragmentList = ArrayList<Fragment>()

    /**
     * Shared through Koin; profileNext records each visited profile in it unless the host is
     * MainActivity or the "isBack" argument is set.
     */
    private val historyViewModel: FanLogHistoryViewModel by sharedViewModel()

    /**
     * Created with this fragment as its event listener and attached to rvHighlight in onData;
     * setObserve feeds it the highlight list.
     */
    private val fanlogHighlightAdapter = FanlogHighlightAdapter(this);
    /**
     * Created on first access, which happens in onData, so it gets the isTab, isSelf, userId,
     * unitId and userProfile values current at that moment. Later changes do not reach it, except
     * the skin, which profileNext pushes through notifySkin.
     */
    private val calenderFragment: FanlogCalenderFragment by lazy {
        FanlogCalenderFragment().apply {
            arguments = bundleOf(
                "isTab" to isTab,
                "isSelf" to isSelf,
                "userId" to userProfile.userId,
                "unitId" to unitId,
                "userProfile" to userProfile
            )
        }
    }
    /**
     * Badge page. It is given only the shown user's id, also fixed at first access.
     */
    private val badgeListFragment: ProfileBadgeListFragment by lazy {
        ProfileBadgeListFragment().apply { arguments = bundleOf("userId" to userProfile.userId) }
    }

    /**
     * First step of the storage permission flow: it shows PermissionActivity and, only if that
     * returns RESULT_OK, asks the system for the runtime permission. It is registered while the
     * fragment is constructed, as registerForActivityResult requires.
     */
    private val fanLogPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Android 13 and later use READ_MEDIA_IMAGES, Android 10 to 12 use
                // READ_EXTERNAL_STORAGE, and older versions use WRITE_EXTERNAL_STORAGE. The same
                // table appears in storageRequestPermissionLauncher and permissionStorageCheck and
                // has to stay identical in all three places.
                val storagePermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                storageRequestPermissionLauncher.launch(storagePermission)
            }
        }

    /**
     * Receives the system permission result. It is declared after fanLogPermission but is used
     * only from that launcher's callback, which runs after construction has finished.
     */
    private val storageRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermission ->
            if (isPermission) {
                // Granted: continue with the download chosen by permissionType.
                permissionStorageCheckAfter();
            } else {
                val storagePermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }

                // After a denial, false here means the system will not show its dialog on the next
                // request, as happens once the user has chosen not to be asked again.
                val isShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    storagePermission
                )

                // The hint toast appears only in that case, because a further request would be
                // refused without showing any dialog.
                if (!isShowPermissionRationale) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    /**
     * Routes system back through moveBack. start() adds it only inside FanLogContainActivity,
     * bound to viewLifecycleOwner, so it is removed together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveBack()
        }
    }

    /**
     * Bound to ivMenu in onClick: opens app settings and logs the menu press with the "timeline"
     * source.
     */
    private var onClickIvSetting: View.OnClickListener = View.OnClickListener {
        val intent = Intent(context, SettingAppActivity::class.java)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("appSettings", "timeline")
    }

    /**
     * Marks the arrow as open and posts MainArtistChangeEvent; onMainArtistChangeCloseEvent clears
     * the arrow again.
     */
    private var onClickVArtistName: View.OnClickListener = View.OnClickListener {
        binding.ivArrow.isSelected = true
        EventBus.getDefault().post(MainArtistChangeEvent())
    }

    private var onClickIvChat: View.OnClickListener = View.OnClickListener {
        val intent = Intent(context, ChatListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Counts taps on the alarm icon only while alarms are disabled for this user, and picks a
     * welcome type from the running count. For example, a stored count of 4 becomes 5 and gives
     * "other", 20 gives "last", and 21 or any other count gives "none". With alarms enabled the
     * count is left alone and 0 is sent.
     */
    private var onClickIvAlarm: View.OnClickListener = View.OnClickListener {
        val alarmData: AlarmData = Hawk.get("alarmData" + profile.userId, AlarmData(false, null))
        var alarmWelcomeType = "none"
        var checkCount = 0

        if (!alarmData.isEnabled) {
            checkCount = Hawk.get("alarmCount", 0) + 1
            Hawk.put("alarmCount", checkCount)

            when (checkCount) {
                5, 10, 15 -> alarmWelcomeType = "other"
                20 -> alarmWelcomeType = "last"
            }
        }

        val intent: Intent = Intent(context, AlarmActivity::class.java)
        intent.putExtra("alarmWelcomeType", alarmWelcomeType)
        intent.putExtra("checkCount", checkCount)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setFirebaseAnalyticsByMenuButtonPressed("notifications", "top")
    }

    /**
     * Opens the fan log menu sheet for userProfile, with this fragment as its listener and the
     * current isHot flag.
     */
    private var onClickIvMenu: View.OnClickListener = View.OnClickListener {
        val fragment =
            FanLogMenuDialogFragment.newInstance(
                author = userProfile,
                fanLogMenuClickListener = this,
                isHot = isHot
            )
        fragment.show(parentFragmentManager, "fanlog_menu")
    }

    /**
     * The icon for this button is chosen from isSelf in onData. The owner gets the fan log menu;
     * other users get the report and block sheet.
     */
    private var onClickIvMore: View.OnClickListener = View.OnClickListener {
        if (isSelf) {
            val fragment =
                FanLogMenuDialogFragment.newInstance(
                    author = userProfile,
                    fanLogMenuClickListener = this,
                    isHot = isHot
                )
            fragment.show(parentFragmentManager, "fanlog_menu")
        } else {
            val fragment = UserReportDialogFragment.newInstance(
                author = userProfile,
                myMoreClickListener = this,
                isFanlog = true
            )
            fragment.show(parentFragmentManager, "user_report")
        }
    }


    /**
     * Matches the action of the broadcast PendingIntent built in onShare, so the two strings have
     * to stay identical for either receiver to fire.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1012")
    /**
     * Logs which app the user picked in the chooser for a profile share. onShare registers it just
     * after launching the chooser, and it stays registered until the next share or onDestroyView.
     */
    var profileShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Android 13 added the typed getParcelableExtra; older versions use the untyped call
            // with a safe cast. Either way a missing extra yields null and nothing is logged.
            val key: ComponentName? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }
            key?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShareFanLog(
                    userId = userProfile.userId,
                    shareType = "os",
                    shareTarget = it.packageName, //패키지명,
                    if (isSelf) 1 else 0,
                )
            }
        }
    }
    /**
     * Same chooser callback as profileShareReceiver, but for a single fan log, reporting
     * shareFanLogId as the content id.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val key: ComponentName? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }
            key?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(
                    contentType = CONTENT_NAMESPACE,
                    contentSubType = -1,
                    contentSourceId = -1,
                    contentId = shareFanLogId, //내 팬로그 아이디
                    shareType = "os",
                    //공유한 플랫폼 packageName
                    shareTarget = it.packageName
                )
            }
        }
    }

    /**
     * Created in start(); every presenter call in this class relies on start() having run first.
     */
    lateinit var presenter: FanLogPresenter
    /**
     * Aggregated profile state (profile, counts, follow list, chat status) handed to the adapter
     * as holderInfo. The adapter keeps the reference, so fields are changed in place and then
     * followed by a notify call.
     */
    private lateinit var info: Info
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    /**
     * Month the user is viewing. The arrows, the month dialog, the share link and the write button
     * read or change it.
     */
    private lateinit var monthCalendar: Calendar
    /**
     * Weeks of monthCalendar, each holding its days and their fan logs. The adapter holds this
     * list object, so setFanLogChange refills it in place.
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    /**
     * The moment the view was set up, given to the adapter as holderNowCalendar.
     */
    private lateinit var nowCalendar: Calendar
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    /**
     * Output list passed to getFanLogsParsing and then read by setFanLogDayList.
     */
    private lateinit var fanLogList: ArrayList<FanLogData>
    /**
     * Unfiltered copy of the last fanLogNext result; the keep filter re-parses it without making a
     * new request.
     */
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    /**
     * Ids of the logs placed on calendar days. Index i here lines up with index i in
     * fanLogDayIdRealList, which holds the week and day indexes, so the two lists are always
     * removed from together.
     */
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    /**
     * Day models used by the non-calendar layouts, read by position in
     * fanLogCalendarOtherItemClick.
     */
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    /**
     * List-view items, paired index by index with fanLogListViewIdList. Every click handler finds
     * an item by looking up its id there, and the item's adapter position is that index plus
     * fanLogMainDataList.size.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    /**
     * Replaced by setLayoutManager whenever the span count changes.
     */
    private lateinit var fanLogMainLayoutManager: GridLayoutManager

    private lateinit var unitArtist: UnitArtist
    private lateinit var unitData: ArtistUnitsData
    /**
     * Background image holder: read from Hawk for the owner, empty for other users. profileNext
     * and ProfileEvent update it, and it is passed to the modify screen.
     */
    private lateinit var profileBackground: ProfileBackground
    /**
     * Created in profileNext. changeProfile uses it, so changeProfile needs a profile response to
     * have arrived first.
     */
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    /**
     * All image URLs of the long-pressed fan log, in order, for save-all.
     */
    private lateinit var imageUrlList: ArrayList<String>

    companion object {
        // Builds the arguments that onData reads. unitId 0 keeps the stored unit; an empty userId
        // shows the signed-in user unless a "userProfile" argument is added; an empty where skips
        // the page-view analytics.
        fun newInstance(
            isTab: Boolean = false,
            userId: String = "",
            where: String = "",
            unitId: Int = 0,
            isHot: Boolean = false
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle().apply {
                putBoolean("isTab", isTab)
                putString("userId", userId)
                putString("where", where)
                putInt("unitId", unitId)
                putBoolean("isHot", isHot)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Skips clearing in tab mode and when the activity is finishing or destroyed, since Glide
     * refuses to work with a destroyed activity.
     */
    private fun clearGlide() {
        activity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing || isTab) {
                return
            }
            GlideApp.with(activity).clear(binding.root)
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView. Inside FanLogContainActivity,
     * setup runs here rather than in onResume. A non-null baseView marks a rebuilt view, in which
     * case the cached profile and a highlight reload are enough; a first view loads everything
     * through presenterCall.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Child pages ask for navigation with a "data" bundle holding "targetId". The id is taken
        // out, so only the remaining keys become the destination's arguments.
        childFragmentManager.setFragmentResultListener(
            "moveFragment",
            this
        ) { _: String, bundle: Bundle ->
            val data = bundle.getBundle("data") ?: bundleOf()
            val targetId = data.getInt("targetId")

            if (targetId > -1) {
                data.remove("targetId")
                startFanLogContain(data, targetId)
            }

        }

        // Child pages ask this fragment to run the storage permission check and then the download.
        childFragmentManager.setFragmentResultListener(
            "getPremission",
            this
        ) { _: String, bundle: Bundle ->
            permissionStorageCheck()
        }

        if (isParentFanLogContainActivity()) {
            start()
            if (baseView != null) {
                currentProfileData?.let { profileNext(it) }
                presenter.getHighlightList(
                    unitId,
                    if (isSelf) "" else userProfile.userId
                )
            } else {
                presenterCall()
            }
        }
        // Remembered after the first creation, so later onViewCreated calls can recognise a
        // rebuilt view.
        if (baseView == null) {
            baseView = view
        }

    }

    /**
     * Releases what setup acquired: image requests, presenter subscriptions, the EventBus
     * registration and any chooser receiver still registered, all before the base class call.
     */
    override fun onDestroyView() {
        clearGlide()
        if (::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        EventBus.getDefault().unregister(this)
        unregisterShareReceiver(profileShareReceiver)
        unregisterShareReceiver(shareReceiver)
        super.onDestroyView()
    }

    /**
     * Unregistering a receiver that is not registered throws, and onShare calls this before every
     * registration, so exceptions are ignored here.
     */
    private fun unregisterShareReceiver(receiver: BroadcastReceiver) {
        try {
            activity?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the new-notification dot when any other unit has unread notifications and the artist
     * sheet is not open. For example, with unitId 3 and unread counts of 0 for unit 3 and 2 for
     * unit 5, unit 5 makes the dot visible.
     */
    private fun setNotification() {
        binding.cvArtistNew.isVisible = BaseApplication.unreadModel.unitNotifications
            .filter { it.unitId != unitId }
            .any { it.count > 0 } && !BaseApplication.isEnterArtistBottomSheet
    }

    /**
     * When the host is not FanLogContainActivity, setup runs once on the first resume, and profile
     * and highlights are reloaded on every resume. setNotification is refreshed only in tab mode.
     */
    override fun onResume() {
        super.onResume()
        if (!isParentFanLogContainActivity() && isFirst) {
            start()
            isFirst = !isFirst
        }
        checkNotificationBadge()
        if (!isParentFanLogContainActivity()) {
            presenterCall()
        }
        if (isTab) {
            setNotification()
        }
    }

    /**
     * A "moveBadge" argument opens the badge page and scrolls down by the pager height. The scroll
     * is posted so it runs after the pending layout has given vp its height. The key is removed
     * afterwards, so the jump happens only once.
     */
    private fun checkNotificationBadge() {
        if (arguments?.getBoolean("moveBadge", false) == true) {
            binding.vp.currentItem = 1
            binding.vp.post{
                binding.vNestScroll.scrollTo(0, binding.vp.height)
            }
        }
        arguments?.remove("moveBadge")
    }


    /**
     * onData must run before the rest, because it sets unitId, isSelf and userProfile, which the
     * presenter calls here and setObserve's callbacks read.
     */
    override fun start() {
        onData()
        onStatusHeight()
        onClick()
        presenter = FanLogPresenter(mContext)
        presenter.view = this
        setObserve()
        presenter.profileShareUrl(unitId, 30, userProfile.userId)
        // Only inside the container activity does this fragment take over system back.
        if (isParentFanLogContainActivity()) {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        }
    }


    /**
     * Connects the presenter and chatPresenter LiveData to the view, tied to viewLifecycleOwner so
     * the observers stop with the view.
     */
    private fun setObserve() {
        // For the owner, an add tile (type 101) leads the list while there are fewer than 10
        // highlights, and an empty list gets the add tile plus ten type 102 entries. For example,
        // 3 highlights become 4 items, 0 become 11, and 10 stay 10. Other users see the list
        // unchanged. The received list itself is modified.
        presenter.highlightListLiveData.observe(viewLifecycleOwner) { list ->
            if (list.size < 10 && isSelf) {
                if (list.isNotEmpty()) {
                    list.add(
                        0,
                        FanlogHighlight(type = 101)
                    )
                }
            }
            if (list.isEmpty() && isSelf) {
                list.add(
                    0,
                    FanlogHighlight(type = 101)
                )
                repeat(10) {
                    list.add(FanlogHighlight(type = 102))
                }
            }
            // The commit callback forces a full rebind once the list is applied, so rows redraw
            // even when the differ finds no change.
            fanlogHighlightAdapter.submitList(list) {
                fanlogHighlightAdapter.notifyDataSetChanged()
            }
        }

        // After a delete succeeds, a toast confirms it and the list is reloaded, which also
        // re-adds the add tile when needed.
        presenter.deleteHighlightLiveData.observe(viewLifecycleOwner) {
            onNewToastCustom(getString(R.string.fanlog_highlight_delete_toast))
            presenter.getHighlightList(
                unitId,
                if (isSelf) "" else userProfile.userId
            )
        }

        presenter.completeQuestPopup.observe(viewLifecycleOwner) { quest ->
            questCompletePopup(quest)
        }

        // A cancelled request returns the message button to the no-request state, 101.
        chatPresenter.requestCancelLiveData.observe(viewLifecycleOwner) {
            info.chatStatus = 101
            fanLogMainAdapter.notifyDataSetChanged()
        }

        // Looks up the signed-in user's entry (compared with profile.userId) in the room's
        // userChats. The room id is recorded even when no entry matches.
        chatPresenter.fanLogRoomConnect.observe(viewLifecycleOwner) {
            if (it != null) {
                val currentUser = it.userChats.find { user ->
                    user.userId == profile.userId
                }
                requestChatId = it.chatId
                // Chat status follows the state of this profile's entry; an unknown entry leaves it unchanged
                when (currentUser?.state) {
                    1 -> info.chatStatus = 1
                    2 -> info.chatStatus = 2
                    3 -> info.chatStatus = 3
                    -1, 0 -> info.chatStatus = 101
                }
            } else {
                // No room at all also means no request, 101.
                info.chatStatus = 101
            }
            // A full rebind is used, since the adapter reads the chat status from info.
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }


    /**
     * For the owner, highlights are requested with an empty user id and the profile comes from the
     * owner endpoint. For other users, both highlights and profile are requested by the shown
     * user's id.
     */
    private fun presenterCall() {
        val id = if (isSelf) ""
        else userProfile.userId
        presenter.getHighlightList(unitId, id)
        if (isSelf) {
            presenter.profile(unitId, userProfile.userId)
        } else {
            presenter.userProfile(unitId, userProfile.userId)
        }
    }

    // Requests fan logs from one day before the first shown day to one day after the last shown day.
    private fun onFanLogs() {
        // For example, if the grid's first cell has monthType -1 and day 28, and its last cell has
        // monthType 1 and day 3, the request runs from the 27th of the previous month at 00:00 to
        // the 4th of the next month at 23:59:59.999.
        val first = fanLogDayList[0].days[0]
        val last = fanLogDayList[fanLogDayList.size - 1].days[fanLogDayList[fanLogDayList.size - 1].days.size - 1]
        var calendar = Calendar.getInstance()
        calendar.time = monthCalendar.time
        // Shifting by monthType before setting the day keeps a cell from the previous or next
        // month on its own month.
        calendar.add(Calendar.MONTH, first.monthType)
        calendar.set(Calendar.DAY_OF_MONTH, first.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Recorded before the one-day widening below.
        prevUnixTime = calendar.time.time
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        var endCalendar = Calendar.getInstance()
        endCalendar.time = monthCalendar.time
        endCalendar.add(Calendar.MONTH, last.monthType)
        endCalendar.set(Calendar.DAY_OF_MONTH, last.day)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        endCalendar.add(Calendar.DAY_OF_MONTH, +1)
        // Both bounds go through getCalendarToUtcString. The owner uses the own-log endpoint;
        // other users use the user endpoint with their id.
        if (isSelf) {
            presenter.fanLog(unitId, getCalendarToUtcString(calendar), getCalendarToUtcString(endCalendar))
        } else {
            presenter.userFanLog(unitId, userProfile.userId, getCalendarToUtcString(calendar), getCalendarToUtcString(endCalendar))
        }
    }

    /**
     * Pads vHeader by the status bar height and sizes vStatus to the same height but keeps it
     * hidden. onScroll shows it once the page is scrolled past the threshold, on versions before
     * Android 15.
     */
    private fun onStatusHeight() {
        val resources = this.resources
        val statusBarHeight = getStatusBarHeight(resources)
        // Outside tab mode the screen is drawn edge to edge; dark status bar icons are chosen up
        // front only from Android 15 on.
        if (!isTab) setStatusBarColor(false, Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        setStatusBarHeight(statusBarHeight, binding.vHeader)
        val layoutParams = binding.vStatus.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = statusBarHeight
        binding.vStatus.layoutParams = layoutParams
        binding.vStatus.visibility = View.GONE
    }

    /**
     * Removes the root's status bar padding, makes the bar transparent and draws behind it, then
     * sets the icon tone.
     */
    private fun setStatusBarColor(isVisible: Boolean, dark: Boolean) {
        activity?.let { activity ->
            setStatusBarHeight(0, binding.root)
            activity.window.statusBarColor = Color.TRANSPARENT
            setFullscreen(activity.window, true)
            setStatusBarDarkIcons(activity.window, dark)
        }
    }
    /**
     * If "unitData" is missing, the user is sent to SplashActivity and this method returns at
     * once, before the rest of its state is set.
     */
    private fun onData() {
        val storedUnitData = Hawk.get<ArtistUnitsData>("unitData")
        if (storedUnitData == null) {
            val intent = Intent(mContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            return
        }
        unitData = storedUnitData
        // The owner sees the add tile (type 101) immediately, before the highlight request
        // returns.
        binding.profileLay.rvHighlight.adapter = fanlogHighlightAdapter
        if (isSelf) {
            fanlogHighlightAdapter.submitList(
                arrayListOf(
                    FanlogHighlight(
                        type = 101,
                    )
                )
            )
        }
        // The unit is read from Hawk first; the "unitId" argument below replaces it only with a
        // positive value.
        unitId = Hawk.get("unitId", 0)
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isInviteFriendBannerShow = isInviteFriendStartTimeAndEndTimeRange()
        val userId = arguments?.getString("userId") ?: ""

        // There are three cases. A userId argument for someone else gives a bare Profile(userId),
        // filled in later by profileNext. A userId equal to the signed-in user uses the
        // "userProfile" argument or the stored profile. No userId also uses the "userProfile"
        // argument or the stored profile, and then compares ids to set isSelf.
        if (userId.isNotEmpty()) {
            isSelf = profile.userId == userId
            if (profile.userId != userId) {
                userProfile = Profile(userId)
            } else {
                userProfile = arguments?.let {
                    // Android 13 added the typed getParcelable; older versions use the deprecated
                    // call with a safe cast, so a value of the wrong type falls back to profile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("userProfile", Profile::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>("userProfile") as? Profile
                    }
                } ?: profile
            }
        }else {
            userProfile = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("userProfile", Profile::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("userProfile") as? Profile
                }
            } ?: profile
            isSelf = profile.userId == userProfile.userId
        }

        // Page-view analytics are sent only when a non-empty "where" argument was given.
        if (arguments?.getString("where")
                .orEmpty().isNotEmpty()
        ) setFirebaseAnalyticsByPAGE_FanLog(
            isMine = if (isSelf) 1 else 0,
            where = arguments?.getString("where") ?: "",
        )

        arguments?.getInt("unitId", 0)?.let {
            unitId = if (it > 0) it else unitId
        }

        isHot = arguments?.getBoolean("isHot", false) ?: false

        // Only the owner's background is cached, under "profileBackground" + unitId + userId; for
        // unitId 3 and user id abc the key is profileBackground3abc. Other users start empty until
        // profileNext.
        profileBackground = if (isSelf) {
            Hawk.get<ProfileBackground>(
                "profileBackground" + unitId + profile.userId,
                ProfileBackground(null),
            )
        } else {
            ProfileBackground(null)
        }
        userProfile.backgroundImage = profileBackground.image
        // The introduction cache uses the same key pattern for any user, but profileNext writes it
        // only for the owner.
        userProfile.introduction = Hawk.get<String>(
            "profileIntroduction" + unitId + userProfile.userId,
            "",
        )

        info = Info(
            subTitle = "",
            profile = userProfile,
            0,
            0,
            false,
        )
        // Tiles the pattern drawable with REPEAT instead of stretching it.
        binding.vBackground.background = ContextCompat.getDrawable(
            mContext,
            R.drawable.blip_bg_my_profile_pattern_1,
        )?.let {
            TileDrawable(it, Shader.TileMode.REPEAT)
        }

        setProfileBackground()

        // Fills the skin with ids 0 and 0 until profileNext supplies the user's own skin and
        // template.
        fanLogSkinSourceData = FanLogSkinSourceData(0)
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData, 0, 0)

        monthCalendar = Calendar.getInstance()
        nowCalendar = Calendar.getInstance()
        fanLogCalendarTitle = FanLogCalendarTitle(
            calendar = monthCalendar,
            viewType = "calendar",
            isFanLogSkinTip = isSelf,
        )
        fanLogCalendarFilter = FanLogCalendarFilter(isKeep = false)

        fanLogList = ArrayList()
        fanLogRealList = ArrayList()
        // Weeks for the current month; the other lists start empty until fanLogNext.
        fanLogDayList = getFanLogDayList(monthCalendar)
        fanLogDayIdList = ArrayList()
        fanLogDayIdRealList = ArrayList()
        fanLogDayOtherList = ArrayList()
        fanLogListViewList = ArrayList()
        fanLogListViewIdList = ArrayList()

        // Tab mode shows the main header; a pushed screen shows the back and more buttons instead.
        binding.headerView.isVisible = isTab
        binding.ivBack.isVisible = isTab.not()
        binding.ivMore.isVisible = isTab.not()
        binding.ivMore.setImageResource(
            if (isSelf) R.drawable.selector_icon_menu else R.drawable.selector_icon_more2,
        )
        // Falls back to nickname when nicknameLtr is empty.
        binding.tvHeader.text = userProfile.nicknameLtr.ifEmpty { userProfile.nickname }
        fanLogMainDataList = ArrayList()
        // Before any response only rows 1, 2 and 5 exist; defaultDateSet adds the rest on the
        // first API result.
        defaultDateSet(fanLogSkinSourceData.template, false)

        fanLogMainLayoutManager = GridLayoutManager(context, 1)

        // The adapter receives references, not copies, of these lists and objects. That is why,
        // from this point on, the class clears and refills them rather than reassigning them.
        fanLogMainAdapter = FanLogMainAdapter().apply {
            holderFanLogSkinSourceData = fanLogSkinSourceData
            holderInfo = info
            holderFanLogMainDataList = fanLogMainDataList
            holderFanLogDayOtherList = fanLogDayOtherList
            holderFanLogListViewList = fanLogListViewList
            holderFanLogCalendarTitle = fanLogCalendarTitle
            holderFanLogCalendarFilter = fanLogCalendarFilter
            holderNowCalendar = nowCalendar
            holderIsSelf = isSelf
            fanLogClickListener = this@ProfileFragment
            fanLogRecommendClickListener = this@ProfileFragment
        }
        // The scroll listener drives the header style and animations through onScroll.
        binding.vNestScroll.setOnScrollChangeListener(scrollListener)
        setLayoutManager(fanLogSkinSourceData.template)

        checkNotification()
        binding.tvArtistName.text =
            String.format(
                getString(R.string.str_mypage_user_title),
                unitArtist.getArtistNameByLanguage(getLanguage()),
            )
        val ivArtistNameNew = Hawk.get("ivArtistNameNew", true)
        // Adding the two lazy fragments here creates them, using the values set above.
        viewPagerFragmentList.apply {
            clear()
            add(calenderFragment)
            add(badgeListFragment)
        }
        // Two fixed pages; createFragment hands back the prebuilt instances from
        // viewPagerFragmentList.
        binding.vp.adapter = object : FragmentStateAdapter(this.childFragmentManager, this.lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return viewPagerFragmentList[position]
            }
        }
        // The pager fills the screen height minus 48 dp. For example, a 2400 px tall screen at
        // density 3 gives 2400 - 144 = 2256 px.
        val viewPagerHeight = requireActivity().resources.displayMetrics.heightPixels - dp2px(48F, mContext).toInt()
        val viewPagerParams = binding.vp.layoutParams
        viewPagerParams.height = viewPagerHeight
        binding.vp.layoutParams = viewPagerParams
        // On each page change the header is restyled by force, and the write button shows only on
        // page 0 for the owner. When the scroll view reports it cannot scroll further, it moves
        // back to 48 dp above the last position; for example, lastScrollYValue 1000 at density 3
        // scrolls to 856.
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onScroll(isUp = true, lastScrollYValue, true)
                binding.fbFanLog.isVisible = (position == 0) && isSelf
                if (!binding.vNestScroll.canScrollVertically(0)) {
                    val viewPagerHeight = lastScrollYValue - dp2px(48F, mContext)
                    binding.vNestScroll.smoothScrollTo(0, viewPagerHeight.toInt())
                }
            }
        })
        // Tab 0 gets the fan log title and tab 1 the badge title, each in an inflated custom view.
        TabLayoutMediator(binding.tabLay, binding.vp) { tab, position ->
            val view = ItemProfileTabTitleBinding.inflate(LayoutInflater.from(mContext))
            view.tvTabTitle.text = if (position == 0) {
                getString(R.string.profile_tab_fanlog)
            } else {
                getString(R.string.profile_tab_badge)
            }
            tab.customView = view.root
        }.attach()
    }

    /**
     * Replays the stored per-unit arrival flag through the same handler the EventBus event uses.
     */
    private fun checkNotification() {
        Hawk.get<Boolean>("isNotificationArrival$unitId", false)?.let {
            onNotificationArrivalEvent(NotificationArrivalEvent(it))
        }
    }

    /**
     * During the first load, a refresh only forces the gate open so that whatever has loaded is
     * shown. Afterwards, it reloads highlights and profile.
     */
    override fun onRefresh() {
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        } else {
            presenterCall()
        }
    }

    /**
     * navigateUp returns false at the graph's start destination, and the activity is closed
     * instead.
     */
    private fun moveBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Switches the header between its two looks when scrollY crosses 0xDC (220 px). For example,
     * moving to 230 after being at 200 flips the state once: the event is posted, the icons are
     * selected, vStatus shows on versions before Android 15, and the write button hides. isForce
     * repeats this work even without a flip.
     */
    private fun onScroll(isUp: Boolean,scrollY: Int = 0, isForce: Boolean = false) {
        // Scroll callbacks and delayed posts can arrive after the view is gone, so nothing is
        // touched in that case.
        if (!this@ProfileFragment.isDetached && view != null) {
            val isTwinkling = scrollY > 0xDC
            if (isFanLogStatusBarStatusEvent != isTwinkling || isForce) {
                isFanLogStatusBarStatusEvent = isTwinkling
                Dlog.e("isFanLogStatusBarStatusEvent: $isFanLogStatusBarStatusEvent")
                EventBus.getDefault()
                    .post(
                        me.brilelia.blip.eventbus.FanlogStatusBarStatusEvent(
                            isTwinkling
                        )
                    )
                setHeaderStyle(isTwinkling)
                // From Android 15 the view stays hidden, in line with the edge-to-edge setup in
                // onStatusHeight.
                binding.vStatus.isVisible = isTwinkling && (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
                binding.vTop.isVisible = isTwinkling.not()
                binding.cvArtistNew.setBackgroundColor(
                    if (isTwinkling) ContextCompat.getColor(
                        mContext,
                        R.color.colorWhite
                    )
                    else Color.TRANSPARENT
                )
                // Shown only at the top of the page, for the owner, on the calendar page.
                binding.fbFanLog.isVisible =
                    binding.vTop.isVisible && isSelf && binding.vp.currentItem != 1
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    activity?.window?.let { setStatusBarDarkIcons(it, isTwinkling) }
                }
                // A forced call always posts false; otherwise the posted value follows the
                // threshold state.
                if (!isParentFanLogContainActivity()) {
                    EventBus.getDefault().post(me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus(isForce.not() && isTwinkling))
                }
            }
            // Slide animations run only in tab mode. Scrolling up shows headerView and vHeader and
            // scrolling down hides them, each over 100 ms and only when the current visibility
            // differs.
            if (view == null || isTab.not()) return
            if (binding.headerView.isVisible != isUp) isVisibleAnimation(
                binding.headerView,
                isUp,
                100
            )
            if (binding.vHeader.isVisible != isUp) isVisibleAnimation(
                binding.vHeader,
                isUp,
                100
            )
        }
    }

    /**
     * The selected state switches icons and backgrounds through their selectors, while the arrow
     * swaps drawables directly. The nickname title appears only when scrolled, and only on a
     * pushed screen.
     */
    private fun setHeaderStyle(isSelect: Boolean) {
        binding.apply {
            vHeader.isSelected = isSelect
            vArtistName.isSelected = isSelect
            tvArtistName.isSelected = isSelect
            ivArrow.setBackgroundResource(if (isSelect) R.drawable.selector_icon_mainbar_arrow else R.drawable.selector_icon_mainbar_arrow_w)
            ivChat.isSelected = isSelect
            ivAlarm.isSelected = isSelect
            ivMenu.isSelected = isSelect
            ivBack.isSelected = isSelect
            ivMore.isSelected = isSelect
            tvHeader.isVisible = isSelect && !isTab
        }
    }

    /**
     * Applies the skin's background color; Color.parseColor throws on a string it cannot parse.
     */
    private fun setCalendarSkin() {
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
        if (this@ProfileFragment.fanLogSkinSourceData.bottomImage == 0) {
            dp2px(30f, this@ProfileFragment.mContext)
        }
    }

    /**
     * Wires every header button. The write button repeats the isBlockPeriod checks itself before
     * checking for a draft.
     */
    private fun onClick() {
        // Intercepts taps on the header area
        binding.vHeader.setOnClickListener {
        }

        binding.vArtistName.setOnBlockShortClick(onClickVArtistName)
        binding.ivChat.setOnBlockShortClick(onClickIvChat)
        binding.ivAlarm.setOnBlockShortClick(onClickIvAlarm)
        binding.ivMenu.setOnBlockShortClick(onClickIvSetting)

        binding.ivBack.setOnClickListener {
            moveBack()
        }

        binding.ivMore.setOnBlockShortClick(onClickIvMore)

        // The background ripple opens the full image only when a background is set.
        binding.vBackgroundRipple.setOnClickListener {
            if (info.profile.backgroundImage != null) {
                startActivity(Intent(mContext, CollectionImageAllActivity::class.java).apply {
                    putExtra("collectionCover", info.profile.backgroundImage as Parcelable)
                    putExtra("type", "2")
                    putExtra("unitId", unitId)
                })
            }
        }

        binding.fbFanLog.isVisible = this@ProfileFragment.isSelf
        binding.fbFanLog.setOnClickListener {
            // Checks run in this order. A block for accumulated reports shows the report dialog.
            // Any other block shows the block dialog, unless its start time was already
            // acknowledged, in which case only a toast appears. Without a block, a saved draft for
            // this unit and user asks whether to continue it; otherwise a new log starts.
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                // The elvis operator binds tighter than ==, so a null reason compares as an empty
                // string.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                        .apply { isCancelable = false }
                        .show(parentFragmentManager, "user_report")
                } else {
                    // The stored start time is written by confirmClick(startTime, isCheck) when
                    // the user ticks the box in the block dialog.
                    if (Hawk.get<String>("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(
                            blockData.limitation,
                            this
                        ).apply {
                            isCancelable = false
                        }.show(parentFragmentManager, "user_block")
                    } else {
                        this.onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // The draft key is "fanLogTemporary_" + unitId + "_" + userId;
                // temporaryConfirmClick reads the same key.
                val temporary = Hawk.get<FanLogTemporary>("fanLogTemporary_" + unitId + "_" + profile.userId)
                if (temporary != null) {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this,
                        700
                    )
                        .show(parentFragmentManager, "temporary_confirm")
                } else {
                    fanLogWrite()
                }
            }
        }
    }

    /**
     * Hides ivMain when there is no background or getImageUrl yields an empty URL; otherwise the
     * image is loaded at thumb150 size.
     */
    private fun setProfileBackground() {
        val backgroundImage = info.profile.backgroundImage
        if (backgroundImage != null) {
            if (getImageUrl(backgroundImage, mContext).isNotEmpty()) {
                binding.ivMain.isVisible = true
                binding.ivMain.loadImage(
                    info.profile.backgroundImage,
                    thumb150(), thumb150(), false, false
                )
            } else {
                binding.ivMain.isVisible = false
            }
        } else {
            binding.ivMain.isVisible = false
        }
    }


    // Refreshes the profile header, counters, follow state, recommendation list and message button
    private fun changeProfile() {
        // Reads image, frame and name from userProfile, but counts, follow state, follow list and
        // chat status from info, so callers update those fields first.
        binding.profileLay.apply {
            ivProfile.loadImageCircle(
                userProfile.image,
                profileFace(),
                profileFace()
            )
            ivProfileFrame.setProfileFrame(userProfile.frameId ?: 0)
            tvName.text = userProfile.nicknameLtr.removeCombiningMarks()
        }

        binding.ivSuperBlip.isVisible = userProfile.isSubscriptionUser
        binding.profileLay.ivSuperBlip.isVisible = userProfile.isSubscriptionUser

        // default introduction
        var introduction: String = userProfile.introduction ?: ""
        // Only the owner sees a placeholder prompt; other users see nothing for an empty
        // introduction.
        if (introduction.isEmpty()) {
            if (isSelf) introduction = getString(R.string.str_mypage_profile_introduction_hint)
        }
        binding.profileLay.tvDesc.setTextEmptyCheck(introduction, "", false)



        binding.profileLay.tvFollowingCount.text = info.followingCount.toString()
        binding.profileLay.tvFollowerCount.text = info.followerCount.toString()
        Dlog.e("tester 아니 또 뭔데 ${info.isUserFollowing}")
        binding.profileLay.tvFollow.isSelected = info.isUserFollowing

        binding.profileLay.tvFollow.text = getString(
            if (info.isUserFollowing) {
                R.string.str_regit_artist_following
            } else {
                R.string.str_regit_artist_follow
            }
        )

        // visible
        binding.profileLay.ivModify.isVisible = isSelf
        // The owner gets the edit button; other users get the follow and message area.
        binding.profileLay.interactionLay.isGone = isSelf

        // The adapter gets a fresh list, so clearing info.followList later does not change the
        // shown rows until changeProfile runs again. The section is shown only on other users'
        // profiles that have recommendations.
        ArrayList<Profile>().apply {
            binding.profileLay.clRecommend.isVisible = (isSelf.not() && info.followList.isNotEmpty())

            clear()
            addAll(info.followList)
            fanLogRecommendFollowAdapter.list = this
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }

        // chatStatus 2 gets the pending label with a black card and white text; every other status
        // gets the message label with a gray card and black text.
        binding.profileLay.tvDm.text = if (info.chatStatus == 2) binding.root.context.getText(R.string.chat_request_pending) else binding.root.context.getText(R.string.fanlog_tab_message_button)
        var cardbackGroundColor = if (info.chatStatus == 2) ContextCompat.getColor(
            binding.root.context,
            R.color.newBlipBlack
        ) else {
            ContextCompat.getColor(
                binding.root.context,
                R.color.colorGray32
            )
        }
        var textColor = if (info.chatStatus == 2) ContextCompat.getColor(
            binding.root.context,
            R.color.colorWhite
        ) else ContextCompat.getColor(binding.root.context, R.color.newBlipBlack)

        binding.profileLay.tvDm.setTextColor(textColor)
        binding.profileLay.cvDm.setCardBackgroundColor(cardbackGroundColor)

    }

    /**
     * Handles the profile response. It caches the response for view rebuilds, records history,
     * copies fields into userProfile and info.profile, redraws the header card, caches the owner's
     * data in Hawk, applies the skin, and asks chatPresenter for the room state.
     */
    override fun profileNext(data: ProfileData) {
        currentProfileData = data
        val where = arguments?.getString("where") ?: ""
        val isBack = arguments?.getBoolean("isBack",false) ?: false

        // History is skipped inside MainActivity and when the "isBack" argument is true.
        if (!isParentMainActivity() && !isBack) {
            historyViewModel.addTypeCalender(userProfile.userId, where, unitId, isHot, data)
        }

        // Nullable fields are copied straight across; the follow flags fall back to false when the
        // profile is missing.
        userProfile.nickname = data.profile?.nickname
        userProfile.image = data.profile?.image
        userProfile.frameId = data.profile?.frameId
        userProfile.isUserFollowing = data.profile?.isUserFollowing ?: false
        userProfile.isUserFollower = data.profile?.isUserFollower ?: false

        info.profile.introduction = data.profile?.introduction ?: ""
        info.followerCount = data.followerCount
        info.followingCount = data.followingCount
        info.userFollowing = data.isUserFollowing
        Dlog.e("tester 여기로 들어오니??!@# $info")
        info.profile.zodiacCount = data.profile?.zodiacCount ?: 0
        info.profile.isSubscriptionUser = data.profile?.isSubscriptionUser ?: false
        // The background passes through profileBackground, so the owner's cache below and the
        // modify screen receive the new image.
        profileBackground.image = data.profile?.backgroundImage
        info.profile.backgroundImage = profileBackground.image

        info.profile.isPublic = data.profile?.isPublic ?: true
        info.profile.stanningDate = data.profile?.stanningDate
        info.profile.stanningAlbum = data.profile?.stanningAlbum
        info.profile.firstArtistId = data.profile?.firstArtistId
        info.profile.secondArtistId = data.profile?.secondArtistId
        info.profile.stanningDate = data.profile?.stanningDate
        info.profile.stanningAlbum = data.profile?.stanningAlbum

        binding.tvHeader.text = userProfile.nicknameLtr.ifEmpty { userProfile.nickname }

        // These listeners are set again on every response, each replacing the previous one.
        binding.profileLay.vProfile.setOnClickListener {
            if (info.profile.image != null) {
                startActivity(
                    Intent(
                        mContext, CollectionImageAllActivity::class.java
                    ).apply {
                        putExtra("collectionCover", info.profile.image)
                        putExtra("type", "2")
                        putExtra("unitId", unitId)
                    })
            }
        }
        binding.profileLay.vFollowing.setOnClickListener{ fanLogProfileFollowerStateClick(1) }
        binding.profileLay.vFollower.setOnClickListener { fanLogProfileFollowerStateClick(2) }
        binding.profileLay.tvFollow.setOnClickListener { fanLogProfileFollowerClick() }
        binding.profileLay.ivModify.setOnClickListener { fanLogProfileModifyClick() }
        binding.profileLay.vRecommendDelete.setOnClickListener { fanLogRecommendCloseClick(0L) }
        binding.profileLay.tvDesc.setOnClickListener { fanLogProfileIntroClick() }

        // A new recommendation adapter replaces any earlier one on every response and is filled
        // from info.followList further down.
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            list = arrayListOf()
            holderIsFanLog = true
            listener = this@ProfileFragment
        }
        // Change animations are turned off, so notifyDataSetChanged does not crossfade the rows.
        binding.profileLay.rvRecommend.also {
            it.adapter = fanLogRecommendFollowAdapter
            it.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) )
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // setArtistName looks artists up in this cached list with !!, so the list has to be
        // present whenever the profile names a first artist.
        val memberList: ArrayList<Member>? = Hawk.get("memberListAll$unitId")
        // isFollowTemp is a mutual follow: the viewer follows the user and the user follows back.
        // Stanning info is hidden only on another user's private profile without a mutual follow.
        // For example, following a private user who does not follow back shows the permission
        // hint.
        data.profile?.let { profile ->
            val isFollowTemp = (profile.isUserFollowing == true && profile.isUserFollower)
                binding.profileLay.apply {
                // 프로필설정
                    tvStarCount.text = setConvertStar(profile.zodiacCount)
                    ivProfile.loadImageCircle(
                        profile.image,
                        profileFace(),
                        profileFace()
                    )
                    ivProfileFrame.setProfileFrame(profile.frameId ?: 0)
                    tvName.text = profile.nicknameLtr.removeCombiningMarks()
                    if (!isSelf && !isFollowTemp && !profile.isPublic) {
                            tvEnterDateDec.text = ""
                            tvMemberDec.text = ""
                            tvEnterDateDec.hint =
                                getString(R.string.profile_stanning_info_permission)
                            tvMemberDec.hint = getString(R.string.profile_stanning_info_permission)
                    } else {
                        setArtistName(profile,memberList,this@ProfileFragment)
                        setAlbumName(profile,this@ProfileFragment)
                    }
                    binding.ivSuperBlip.visibility = if(profile.isSubscriptionUser) View.VISIBLE else View.GONE
                    ivSuperBlip.visibility = if(profile.isSubscriptionUser) View.VISIBLE else View.GONE
                // 메시지
                    var strIntroduction = profile.introduction ?: ""
                    if(strIntroduction.isEmpty()){
                        strIntroduction = if(isSelf) getString(R.string.str_mypage_profile_introduction_hint) else ""
                    }
                    tvDesc.setTextEmptyCheck(strIntroduction,"",false)
                //팔로잉, 팔로워 수
                    tvFollowingCount.text = data.followingCount.toString()
                    tvFollowerCount.text = data.followerCount.toString()

                // 팔로우 버튼
                    tvFollow.isSelected = data.isUserFollowing
                    tvFollow.text = getString(
                        if(data.isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
                    )

                // 수정 버튼
                    ivModify.visibility = if (isSelf) View.VISIBLE else View.GONE

                interactionLay.visibility = if(!isSelf) View.VISIBLE else View.GONE

                val recommendArray = ArrayList<Profile>()

                // Recommendations show only on other users' profiles, and only when
                // info.followList has entries.
                clRecommend.visibility = if((isSelf || info.followList.isEmpty()))View.GONE else View.VISIBLE
                recommendArray.clear()
                recommendArray.addAll(info.followList)
                fanLogRecommendFollowAdapter.list = recommendArray
                fanLogRecommendFollowAdapter.notifyDataSetChanged()

                val getText = binding.root.context.let {
                    if(info.chatStatus == 2) it.getText(R.string.chat_request_pending) else it.getText(R.string.fanlog_tab_message_button)
                }
                tvDm.text = getText

                val cardNewColor = binding.root.context.let {
                    if(info.chatStatus == 2) ContextCompat.getColor(it, R.color.newBlipBlack) else ContextCompat.getColor(it, R.color.colorGray32)
                }

                val textNewColor = binding.root.context.let {
                    if(info.chatStatus == 2) ContextCompat.getColor(it, R.color.colorWhite) else ContextCompat.getColor(it, R.color.newBlipBlack)
                }

                tvDm.setTextColor(textNewColor)
                cvDm.setCardBackgroundColor(cardNewColor)

                // The message card passes info, whose chatStatus is filled in later by
                // chatPresenter.
                cvDm.setOnClickListener {
                    fanLogProfileDmClick(info)
                }

                // Posts ProfileDayaSetChangeEvent with tab mode, ownership, user and unit only
                // when the host is not FanLogContainActivity.
                if (!isParentFanLogContainActivity()) {
                    EventBus.getDefault().post(ProfileDayaSetChangeEvent(isTab, isSelf, userProfile.userId, unitId, userProfile))
                }
            }
        }

        setProfileBackground()

        // Only the owner's data is cached. The keys match the ones onData reads, so the next setup
        // starts from these values.
        if (isSelf) {
            data.profile?.hasPointBonus = data.hasPointBonus
            Hawk.put(
                "profile",
                data.profile
            )
            Hawk.put(
                "profileBackground"+unitId+userProfile.userId,
                profileBackground
            )
            Hawk.put(
                "profileIntroduction"+unitId+userProfile.userId,
                data.profile?.introduction ?: ""
            )
            Hawk.put(
                "profileFollowingCount"+unitId+userProfile.userId,
                info.followingCount
            )
        }

        // Null ids count as 0. The same skin object is filled in place, pushed to the calendar
        // page and stored under "fanlogSkin".
        val templateId = data.templateId ?: 0
        val skinId = data.skinId ?: 0
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData,skinId,templateId)
        calenderFragment.notifySkin(fanLogSkinSourceData)
        Hawk.put("fanlogSkin", fanLogSkinSourceData)
        // The result arrives through fanLogRoomConnect in setObserve.
        chatPresenter.getFanLogRoomCheck(unitId, userProfile.userId)
        // Inside the container, the activity is handed the nickname, unit and user id of the shown
        // profile.
        if (activity is FanLogContainActivity) {
            (activity as FanLogContainActivity).setFanLogRequestInfo(
                bundleOf(
                    "nickName" to  userProfile.nickname,
                    "unitId" to unitId,
                    "userIds" to arrayListOf<String>(userProfile.userId),
                    "userId" to userProfile.userId
                )
            )
        }
        mContext.fanLogWeekWidgetBroadcast()
    }

    // Days from the given UTC timestamp until today, counting that day itself as day 1
    private fun calculateDate(fanLogDay: String): Long {
        // Parses the timestamp as UTC, then truncates both dates to midnight in the device's time
        // zone. For example, a log three days before today gives a difference of 3 days and a
        // result of D+4, and a log from today gives 1.
        val fanLogDayFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        fanLogDayFormat.timeZone = TimeZone.getTimeZone("UTC")

        val logDate = fanLogDayFormat.parse(fanLogDay) ?: return 0

        val logCal = Calendar.getInstance()
        logCal.time = logDate

        val dateCal = Calendar.getInstance()
        logCal.set(Calendar.HOUR_OF_DAY, 0)
        logCal.set(Calendar.MINUTE, 0)
        logCal.set(Calendar.SECOND, 0)
        logCal.set(Calendar.MILLISECOND, 0)

        dateCal.set(Calendar.HOUR_OF_DAY, 0)
        dateCal.set(Calendar.MINUTE, 0)
        dateCal.set(Calendar.SECOND, 0)
        dateCal.set(Calendar.MILLISECOND, 0)

        val diffMillis = dateCal.timeInMillis - logCal.timeInMillis
        // Integer division drops any partial day.
        return (diffMillis / (1000 * 60 * 60 * 24)) + 1
    }

    /**
     * Joins the first and second artist names with a slash, or shows only the first when there is
     * no second; a profile without a first artist shows nothing. For example, artists A and B give
     * A/B.
     */
    private fun setArtistName(profile: Profile, artistList: ArrayList<Member>?, fragment: ProfileFragment) {
        if (profile.firstArtistId != null) {
            val firstArtist = artistList!!.find { it.artistId == profile.firstArtistId }
            var firstArtistName = firstArtist?.getMemberNameByLanguage(language) ?: ""
            val secondArtist = artistList.find { it.artistId == profile.secondArtistId }
            val secondArtistName = secondArtist?.getMemberNameByLanguage(language) ?: ""
            if (secondArtistName.isNotEmpty()) {
                firstArtistName = "$firstArtistName/$secondArtistName"
            }
            fragment.binding.profileLay.tvMemberDec.text = firstArtistName
        } else {
            fragment.binding.profileLay.tvMemberDec.text = ""
        }
    }

    /**
     * Shows the album followed by the day count from calculateDate, for example Album (D+4); an
     * empty date shows nothing.
     */
    private fun setAlbumName(profile: Profile, fragment: ProfileFragment) {
        if (!profile.stanningDate.isNullOrEmpty()) {
            val dDay = calculateDate(profile.stanningDate!!)
            fragment.binding.profileLay.tvEnterDateDec.text =
                "${profile.stanningAlbum} (D+$dDay)"
        } else {
            fragment.binding.profileLay.tvEnterDateDec.text = ""
        }
    }

    //fanlog
    override fun fanLogNext(dataList: ArrayList<FanLogData>) {
        // Keeps an untouched copy before parsing, so the keep filter can re-run fanLogParsing from
        // it.
        fanLogRealList.clear()
        fanLogRealList.addAll(dataList)
        fanLogParsing(dataList)
    }

    private fun fanLogParsing(dataList: ArrayList<FanLogData>) {
        // Empties each day's list first, so logs from the previous result do not pile up.
        fanLogDayList.forEach { week ->
            week.days.forEach { day ->
                day.fanLogList.clear()
            }
        }
        // Each item is copied with the data class copy, so parsing works on new objects and
        // fanLogRealList keeps its originals; nested objects remain shared.
        val copyDataList = dataList.map { it.copy() } as ArrayList<FanLogData>
        copyDataList.let {
            getFanLogsParsing(
                it,
                fanLogList,
                fanLogListViewList,
                fanLogListViewIdList,
                monthCalendar,
                fanLogCalendarFilter
            )
        }
        setFanLogDayList(
            fanLogList,
            fanLogDayList,
            fanLogDayIdList,
            fanLogDayIdRealList,
            fanLogDayOtherList,
            monthCalendar
        )
        // The first result goes through the gate; later results rebuild the rows and rebind
        // everything.
        if (isApiFirst) {
            isFanLogApi = true
            onApiResult()
        } else {
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
        // 100 ms later the header is restyled as if scrolled up, once the rebind has had time to
        // run.
        Handler(Looper.getMainLooper()).postDelayed({
            onScroll(true)
        }, 100)
    }

    /**
     * Leaves first-load mode only when both flags are set, tells the adapter that a result has
     * arrived, and builds the full row set.
     */
    private fun onApiResult() {
        if (isProfileApi && isFanLogApi) {
            isApiFirst = false
            fanLogMainAdapter.holderIsApiCall = true
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null URL keeps the previous value.
     */
    override fun profileShareUrlNext(data: ShareData) {
        if (data.url != null) {
            profileShareUrl = data.url ?: ""
        }
    }

    /**
     * Drops the first history entry for the current month, compared in yyMM form after
     * toInt().toString(), which strips a leading zero. It then refreshes the month widget and
     * posts FanLogRemoveEvent, which this fragment also handles to remove the log from its own
     * lists.
     */
    override fun deleteNext(data: MessageData, fanLogId: Long) {
        val dateFormat = SimpleDateFormat("yyMM")
        val dateStr = dateFormat.format(Calendar.getInstance().time).toInt().toString()
        val historyList: ArrayList<FanLogMonthHistory> =
            Hawk.get("fanLogMonthHistoryList$unitId${hawkProfile().userId}", arrayListOf())
        val iterator = historyList.iterator()

        while (iterator.hasNext()) {
            val data = iterator.next()
            if (dateStr == data.month) {
                iterator.remove()
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, historyList)
        mContext.fanLogMonthWidgetBroadcast()

        onToastCustom(getString(R.string.str_common_content_delete))

        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
    }

    /**
     * BlockUserEvent reaches onBlockUserEvent, which closes this screen when the blocked user is
     * the one shown.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
    }

    /**
     * FollowStateEvent reaches onFollowStateEvent, which adjusts the counts.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        userProfile.isUserFollowing = true
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        userProfile.isUserFollowing = false
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * Replaces the recommendation list with the response and redraws the header.
     */
    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        info.followList.clear()
        info.followList.addAll(dataList)
        changeProfile()
    }

    /**
     * Replaces the optimistic values set in fanLogLikeClick with the server's values. For example,
     * with 7 header rows, a log at list index 2 is redrawn at adapter position 9.
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        val listPosition = fanLogListViewIdList.indexOf(contentId)
        if (listPosition == -1 || fanLogListViewIdList.size <= listPosition) return

        val likeData = fanLogListViewList[listPosition]
        likeData.myLikeState = data.myLikeState
        likeData.likeCount = data.likeCount

        fanLogMainAdapter.notifyItemChanged(listPosition + fanLogMainDataList.size)
        EventBus.getDefault().post(FanLogDetailEvent(likeData))
    }

    /**
     * A share link opens the chooser in detail mode, so shareReceiver logs the target the user
     * picks.
     */
    override fun shareUrlNext(data: ShareData) {
        data.url?.let { onShare(it, "detail") }
    }



    /**
     * Applies the translation to the matching list item and redraws it; an empty response or an
     * unknown id only hides the loader.
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId:Long) {
        loading(false)
        if (dataList.size > 0) {
            val index = fanLogListViewIdList.indexOf(contentId)
            if (index != -1) {
                if (fanLogListViewIdList.size > index) {
                    val feed = fanLogListViewList[index]
                    setFanLogTranslate(dataList, langCode, feed);
                    fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
                }
            }
        }

    }

    /**
     * Opens the schedule tied to a fan log once the presenter has loaded it.
     */
    override fun scheduleNext(data: ScheduleData) {
        getScheduleParsing(data, getScheduleTagId())

        var intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * Opens the challenge notice once the presenter has loaded it.
     */
    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Rebuilds the row list and the span setup from the current skin template.
     */
    private fun onRecyclerDataSet() {

        defaultDateSet(fanLogSkinSourceData.template)

        setLayoutManager(fanLogSkinSourceData.template)




    }


    /**
     * Rows are built in a fixed order: 1, 2, 5, then, when isApiCall is true, 4, then 6 only while
     * the invite banner is active, 7 with the calendar title, 8 with the filter, and 9 with the
     * day grid only in calendar view with the default, rectangle or circle template. For example,
     * calendar view with the circle template and the banner on gives 8 rows, while threeDivide
     * gives 7.
     */
    private fun defaultDateSet(template:String, isApiCall:Boolean = true) {
        fanLogMainDataList.clear()
        fanLogMainDataList.add(FanLogMainData(1))
        fanLogMainDataList.add(FanLogMainData(2))
        fanLogMainDataList.add(FanLogMainData(5))
        if (isApiCall) {
            fanLogMainDataList.add(FanLogMainData(4))
            if (isInviteFriendBannerShow) {
                fanLogMainDataList.add(FanLogMainData(6))
            }
            fanLogMainDataList.add(FanLogMainData(7, fanLogCalendarTitle))
            fanLogMainDataList.add(FanLogMainData(8, fanLogCalendarFilter))


            if (fanLogCalendarTitle.viewType == "calendar") {

                // 팬로그 달력 타입일 경우
            }
            if (fanLogCalendarTitle.viewType == "calendar") {
                if (template == "default" || template == "rectangle" || template == "circle") {
                    fanLogMainDataList.add(FanLogMainData(9, fanLogDayList))
                }
            }
        }
    }

    /**
     * In calendar view the span count follows the template: 1 for default, rectangle and circle, 3
     * for threeDivide, 4 for fourDivide. Any other template, or list view, gets 1. Header rows
     * always take the full width and every later item takes one column, except the last item of a
     * divided calendar when the skin has a bottom image.
     */
    private fun setLayoutManager(template: String) {
        var spanCount: Int = 1;
        if (fanLogCalendarTitle.viewType == "calendar") {
            when (template) {
                "default", "rectangle", "circle" -> {
                    spanCount = 1
                }

                "threeDivide" -> {
                    spanCount = 3
                }
                "fourDivide" -> {
                    spanCount = 4
                }
            }
        }

        // A new manager is created only when the count changes. The lookup below is replaced on
        // every call, so it always sees the current template.
        if (spanCount != fanLogMainLayoutManager.spanCount) {
            fanLogMainLayoutManager = GridLayoutManager(getContext(), spanCount);

        }


        // Header rows and the bottom image of divided calendars take the full width
        fanLogMainLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, with fourDivide and 7 header rows, positions 0 to 6 span 4 columns and
            // later positions span 1, giving four items per line.
            override fun getSpanSize(position: Int): Int {
                var spanSize: Int = if (fanLogMainDataList.size > position) {
                    spanCount
                } else {
                    1
                };
                if (fanLogCalendarTitle.viewType == "calendar" && (template == "fourDivide" || template == "threeDivide")) {
                    if (position == fanLogMainAdapter.itemCount - 1) {
                        if (fanLogSkinSourceData.bottomImage > 0) {
                            spanSize = spanCount
                        }
                    }
                }

                return spanSize
            }
        }


    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(getContext())
        } else {
            onHideLoading();
        }
    }

    /**
     * Only follow errors are handled. A 409 posts type.isUserFollowing as the current state. A 403
     * posts not-following with the blocked flag set, which makes onFollowStateEvent skip the
     * follower count change.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)

            if (data.code == 409) {
                // 팔로우 상태 비동기
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, type.isUserFollowing))
            } else if (data.code == 403) {
                EventBus.getDefault().post(FollowStateEvent(unitId, type.userId, false, true))

            }
        }
    }

    /**
     * A crash during the first load still opens the gate, so the rows built so far are shown.
     */
    override fun crash() {
        loading(false)
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        }
    }

    /**
     * A timeout shows a toast and, during the first load, opens the gate in the same way.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        }
    }

    // 스탠닝 기록
    override fun fanLogMenuStanningRecordClick() {
        val intent = Intent(mContext, StanningRecordFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 컨텐츠
    override fun fanLogMenuContentClick() {
        val intent = Intent(mContext, ArchiveFullActivity::class.java)
        intent.putExtra("where", "content")
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 나의 MARK
    override fun fanLogMenuMarkClick() {
        val intent = Intent(mContext, ArchiveFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    // 달력 공유하기
    override fun fanLogMenuShareClick() {
        // Calendar.MONTH is zero-based, so January becomes month=1 in the link.
        val year = monthCalendar.get(Calendar.YEAR)
        val month = monthCalendar.get(Calendar.MONTH) + 1
        val url = "${profileShareUrl}?year=${year}&month=${month}"
        onShare(url, "profile")
    }

    // 스킨 변경
    override fun fanLogMenuSkinClick() {
        fanLogCalendarSkinItemClick("contextMenu")
    }

    // 세팅
    override fun fanLogMenuSettingClick() {
        val intent = Intent(mContext, SettingAppActivity::class.java)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("appSettings", "profile")
    }

    private fun onShare(url: String, type: String) {
        // Opens the system share sheet for url and registers one chooser receiver chosen by type:
        // "profile" uses profileShareReceiver and anything else uses shareReceiver. An empty url
        // shows an error toast instead.
        if (url.isNotEmpty()) {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)

            // Android 12 (S) and later require a mutability flag, so FLAG_MUTABLE is added
            // there to let the chooser fill in the chosen component. FLAG_UPDATE_CURRENT reuses the
            // pending intent with request code 1012 and replaces its extras.
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(mContext, 1012,
                Intent("com.my.app.CHOOSER_ACTION1012").setPackage(mContext.packageName), if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT);
            this.startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))


            // Both receivers are unregistered first, so at most one is registered at a time. The
            // chosen one is registered after the chooser starts, and it is not exported, so only
            // broadcasts from within the app reach it.
            unregisterShareReceiver(profileShareReceiver)
            unregisterShareReceiver(shareReceiver)
            activity?.let { activity ->
                ContextCompat.registerReceiver(activity, if (type == "profile") {
                    profileShareReceiver

                } else {
                    shareReceiver
                }, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }


    /**
     * Only the owner can edit. The edit screen receives the background, introduction, stanning
     * fields, visibility, frame and profile.
     */
    override fun fanLogProfileModifyClick(){
        if(isSelf){
            val intent = Intent(mContext, ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile?.introduction)
            intent.putExtra("stanningDate", info.profile?.stanningDate)
            intent.putExtra("stanningAlbum", info.profile?.stanningAlbum)
            intent.putExtra("firstArtistId", info.profile?.firstArtistId)
            intent.putExtra("secondArtistId", info.profile?.secondArtistId)
            intent.putExtra("isPublic", info.profile.isPublic)
            intent.putExtra("frameId", userProfile?.frameId)
            intent.putExtra("profile", userProfile)
            intent.putExtra("unitId", unitId)

            startActivity(intent)
        }
    }

    /**
     * Type 1 is bound to the following count and type 2 to the follower count in profileNext.
     */
    override fun fanLogProfileFollowerStateClick(type: Int){
        val bundle = bundleOf("userProfile" to userProfile!!, "type" to type, "unitId" to unitId, "isHot" to isHot)
        startFanLogContain(bundle, R.id.fanlog_follow_state)
    }

    /**
     * Uses info's follow flag. A follow also fetches recommendations, but only when none are
     * loaded yet.
     */
    override fun fanLogProfileFollowerClick(){
        Dlog.e("dev 어우씨  = " +  info.isUserFollowing)
        info?.let {
            if(it.isUserFollowing){
                // 언팔로우 클릭
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow", "fanLog")
                presenter.unFollow(unitId, userProfile.userId)
            }
            else{
                // 팔로우 클릭
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow", "fanLog")
                presenter.follow(unitId, userProfile.userId)
                if(info?.followList?.size == 0)
                    presenter.recommend(unitId, userProfile.userId, 0L)
            }
        }
    }

    override fun fanLogProfileShareClick(){
        fanLogMenuShareClick()
    }

    /**
     * Tapping the introduction opens the editor focused on it, only for the owner and only while
     * the introduction is empty.
     */
    override fun fanLogProfileIntroClick(){
        if(info?.profile?.introduction.isNullOrEmpty() && isSelf){
            val intent = Intent(mContext, ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile?.introduction)
            intent.putExtra("isIntroductionFocus", true)
            intent.putExtra("frameId", userProfile?.frameId)
            intent.putExtra("profile",userProfile)
            intent.putExtra("unitId", unitId)

            startActivity(intent)
        }
    }

    /**
     * monthType is added as a month offset, for example -1 for the previous month; the grid and
     * the logs then reload.
     */
    override fun fanLogCalendarArrowItemClick(monthType: Int) {
        monthCalendar.add(Calendar.MONTH, monthType)
        setFanLogChange()
    }

    /**
     * Rebuilds the weeks in place for the new month and redraws four rows starting at the first
     * type 7 row (position 0 if there is none). It then requests that month's logs.
     */
    private fun setFanLogChange() {
        var arrowPosition = 0

        // position of the first item of type 7
        for(i in 0..fanLogMainDataList.size-1) {
            if (fanLogMainDataList[i].type == 7) {
                arrowPosition = i
                break
            }
        }

        fanLogDayList.clear()
        fanLogDayList.addAll(getFanLogDayList(monthCalendar))

        fanLogMainAdapter.notifyItemRangeChanged(arrowPosition, 4)

        onFanLogs()
    }

    override fun fanLogCalendarDateItemClick() {
        // Passes the zero-based month; the user's choice comes back through
        // calendarMonthConfirmClick.
        val dialogFragment = CenterFanlogMonthDialogFragment.newInstance(this, monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH))
        dialogFragment.show(parentFragmentManager, "fanlog_month")
    }

    /**
     * Only a real change is handled. The title row is updated when it is found past position 0,
     * and then the rows and span setup are rebuilt for the new view type.
     */
    override fun fanLogCalendarViewTypeItemClick(viewType: String) {
        if(fanLogCalendarTitle.viewType != viewType){
            setFirebaseAnalyticsByFanLogStyleButtonPressed(if(isSelf) 1 else 0, viewType, "fanLog")
            var position: Int = 0
            for(i in 0..fanLogMainDataList.size-1){
                if (fanLogMainDataList[i].type == 7){
                    position = i
                    break;
                }
            }

            if (position > 0) {
                fanLogCalendarTitle.viewType = viewType
                fanLogMainAdapter.notifyItemChanged(position)
            }
            onRecyclerDataSet()
            fanLogMainAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Re-runs parsing on the cached raw list with the new filter, without a request; the analytics
     * call gets 400 for on and -1 for off.
     */
    override fun fanLogCalendarKeepItemClick(isKeep: Boolean) {
        fanLogCalendarFilter.isKeep = isKeep
        fanLogParsing(fanLogRealList)
        setFirebaseAnalyticsByKeepFilterOptionChanged(if(isKeep) 400 else -1, if(isSelf) 1 else 0)
    }
    /**
     * Opens display settings with the current skin and template ids, plus where the request came
     * from.
     */
    override fun fanLogCalendarSkinItemClick(where: String) {
        val intent = Intent(mContext, FanLogDisplaySettingActivity::class.java)
        intent.putExtra("skinId", fanLogSkinSourceData.skinId)
        intent.putExtra("templateId", fanLogSkinSourceData.templateId)
        intent.putExtra("where", where)
        intent.putExtra("unitId", unitId)

        startActivity(intent)
    }

    /**
     * An empty day lets the owner write a log for that date and does nothing for other users; a
     * day with logs opens the detail list at that day.
     */
    override fun fanLogCalendarItemClick(parentPosition: Int, position: Int) {
        val model = fanLogDayList!![parentPosition].days[position]

        if(model.fanLogList.size == 0){
            if(isSelf){
                val event = Calendar.getInstance()
                event.time = model.dayDate
                fanLogWrite(event)
            }
        }
        else{
            val event = Calendar.getInstance()
            event.time = model.dayDate
            val bundle = bundleOf(
                "timeInMillis"  to event.timeInMillis
                ,"userProfile"      to userProfile
                ,"isKeep"       to fanLogCalendarFilter.isKeep
                ,"unitId"       to unitId
                , "isHot" to isHot)
            startFanLogContain(bundle, R.id.fanlog_detail_list)
        }
    }


    // Does nothing during a block period. "where" is "floating" when isTab is true. The draft
    // extra is added only when a draft is given.
    private fun fanLogWrite(fanLogTemporary: FanLogTemporary? = null){
        if(!isBlockPeriod()) {
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("where", if (isTab) "floating" else "fanLog")
            if (fanLogTemporary != null)
                intent.putExtra("fanLogTemporary", fanLogTemporary)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * Same as the other fanLogWrite, but with a fixed date, and where is always "fanLog".
     */
    private fun fanLogWrite(writeDate: Calendar){
        if(!isBlockPeriod()) {
            val intent = Intent(mContext, FanLogWriteActivity::class.java)
            intent.putExtra("timeInMillis", writeDate.timeInMillis)
            intent.putExtra("where", "fanLog")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }


    private fun isParentMainActivity(): Boolean {
        return activity is MainActivity
    }

    private fun isParentFanLogContainActivity(): Boolean {
        return activity is FanLogContainActivity
    }

    /**
     * From MainActivity, a new FanLogContainActivity starts at the destination with bundle as its
     * data. Inside the container, the nav graph navigates instead. Under any other host nothing
     * happens.
     */
    internal fun startFanLogContain(bundle: Bundle, startDestinationId: Int) {
        if (isParentMainActivity()) {
            val intent = Intent(requireActivity(), FanLogContainActivity::class.java).apply {
                putExtra("data", bundle)
                putExtra("startDestination", startDestinationId)
            }
            startActivity(intent)
        } else if (isParentFanLogContainActivity()) {
            findNavController().navigate(startDestinationId, bundle)
        }
    }

    //펜로그 캘린더 날짜 클릭
    override fun fanLogCalendarOtherItemClick(position: Int) {
        // Same as fanLogCalendarItemClick, but the day comes from fanLogDayOtherList by position.
        val dayModel = fanLogDayOtherList[position]
        if (dayModel.fanLogList.size == 0) {
            if (!isSelf) return
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = dayModel.dayDate
            fanLogWrite(nowCalendar)
        } else {
            val calendar = Calendar.getInstance().apply { time = dayModel.dayDate }
            val mBundle = bundleOf(
                "timeInMillis" to calendar.timeInMillis,
                "userProfile" to userProfile,
                "isKeep" to fanLogCalendarFilter.isKeep,
                "unitId" to unitId,
                "isHot" to isHot
            )
            startFanLogContain(mBundle, R.id.fanlog_detail_list)

        }
    }

    //펜로그멤버 카테고리 더보기 클릭
    override fun fanLogMoreItemClick(contentId: Long) {
        // The user's own logs get the edit and delete sheet, while other users' logs get the
        // report sheet; flag is true when accessLevel is 0.
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                val flag = fanLogData.accessLevel == 0
                if (fanLogData.author?.userId == profile.userId) {
                    val dialog = ContentMoreModifyDialogFragment.newInstance(
                        true,
                        this, contentId, flag
                    )
                    dialog.show(parentFragmentManager, "content_detail_more_modify")
                } else {
                    val dialog = ContentMoreReportDialogFragment.newInstance(
                        fanLogData.author,
                        this, contentId, flag
                    )
                    dialog.show(parentFragmentManager, "content_detail_more_report")
                }
            }
        }
    }

    //펜로그멤버 카테고리 이미지 클릭
    override fun fanLogImageItemClick(contentId: Long, position: Int) {
        // Each image is wrapped in a Media whose first argument is "I". type "1" is sent only when
        // position 3 is tapped and the image count is not 4. For example, 6 images tapped at 3
        // gives "1", and 4 images tapped at 3 gives "2".
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                val list = ArrayList<Media>()
                fanLogData.images?.apply {
                    for (i in this) {
                        list.add(Media("I", i, null, null, "", null))
                    }
                }

                val intent = Intent(mContext, TopicTalkImageAllActivity::class.java).apply {
                    putExtra("mediaList", list)
                    putExtra(
                        "type",
                        if (position == 3 && list.size != 4) "1" else "2"
                    )
                    putExtra("position", position)
                    putExtra("contentType", "fanLogMediaDetail")
                    putExtra("contentId", fanLogData.id)
                    putExtra("unitId", unitId)
                }
                startActivity(intent)

            }
        }
    }

    //펜로그멤버 카테고리의 이미지 롱클릭 시
    override fun fanLogImageItemLongClick(contentId: Long, position: Int) {
        // Builds imageUrlList from every image: a path takes priority over a fileId, and an empty
        // string is used when neither is set. isAllVisible becomes true once a second image is
        // seen, so 1 image gives false and 3 images give true. The tapped image then opens the
        // save dialog only if it has a path or a fileId.
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]

                fanLogData.images?.apply {
                    imageUrlList = ArrayList<String>()
                    isAllVisible = false
                    var index = 0
                    for (i in this) {
                        val url = when {
                            !i.path.isNullOrEmpty() -> {
                                i.path!!
                            }
                            i.fileId != null -> {
                                getString(R.string.url_image_file) + i.fileId
                            }
                            else -> ""
                        }
                        imageUrlList.add(url)
                        imageContentId = fanLogData.id
                        index++
                        if (index > 1) {
                            isAllVisible = true
                        }
                    }

                    val image = this[position]
                    Dlog.e("image: $image")
                    when {
                        !image.path.isNullOrEmpty() -> {
                            imageUrl = image.path!!
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                        image.fileId != null -> {
                            imageUrl = getString(R.string.url_image_file) + image.fileId
                            imageContentId = fanLogData.id
                            onImageSaveDialog()
                        }
                    }
                }
            }
        }
    }

    //#펜로그멤버 카테고리 스케줄 클릭
    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        // Loads the schedule attached to the log; scheduleNext opens it.
        val fanLogPosition = fanLogListViewIdList.indexOf(contentId)
        if (fanLogPosition != -1) {
            if (fanLogListViewIdList.size > fanLogPosition) {
                val fanLogData = fanLogListViewList[fanLogPosition]
                fanLogData.scheduleData?.let {
                    presenter.schedule(unitId, it.scheduleId)
                }
            }

        }
    }

    /**
     * If the permission is already granted, the download starts at once. Otherwise
     * PermissionActivity runs first, and the system request follows only if it returns RESULT_OK.
     */
    fun permissionStorageCheck() {
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                Manifest.permission.READ_MEDIA_IMAGES
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
        val checkSelfPermission = ActivityCompat.checkSelfPermission(
            requireActivity(),
            permission
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(mContext, PermissionActivity::class.java)
            fanLogPermission.launch(intent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    /**
     * Glide's blocking get() must not run on the main thread, so each download runs on a new
     * thread.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            // Copied into a new list now, so a later long press that changes imageUrl does not
            // alter this download.
            val urlList = arrayListOf(imageUrl)
            object : Thread() {
                override fun run() {
                    getImageDownload(urlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage", "fanLog", imageContentId, unitId
            )
            setFirebaseAnalyticsBySaveImage("longPress", "fanLog", imageContentId, unitId)
        } else {
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages", "fanLog", imageContentId, unitId
            )
            setFirebaseAnalyticsBySaveAllImages("longPress", "fanLog", imageContentId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        val dialogFragment = ImageDownloadDialogFragment.newInstance(
            isAllVisible,
            this
        )
        dialogFragment.show(parentFragmentManager, "download")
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
     * Downloads one URL at a time, each with a 60 s timeout, and stores each file with the
     * extension taken from its MIME type. A failure is logged and the loop moves on to the next
     * URL.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val requests = GlideApp.with(mContext)
        imageUrlList.forEach { url ->
            try {
                val builder = requests
                    .downloadOnly()
                    .load(url)
                    .timeout(60000)
                val file = builder.submit().get()
                val mimeType = file.getFile2MimeType()
                mContext.downloadFileStorage(
                    file,
                    ".$mimeType"
                )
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
        // The toast is posted back to the UI thread. It shows even if every download failed. If the
        // fragment is no longer attached, no toast is shown.
        activity?.runOnUiThread {
            // The save-all toast needs both the all flag and more than one URL.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLog", imageContentId, unitId)
    }

	/**
	 * Stamps the current unit on the item before passing it to the detail destination.
	 */
	override fun fanLogListviewItemClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]
				data.unitId = unitId

				startFanLogContain(bundleOf("data" to data, "where" to "fanLog", "isHot" to isHot), R.id.fanlog_detail)
			}
		}

	}

	/**
	 * Writes for today when the shown month is the current one.
	 */
	override fun fanLogListviewWriteClick() {
		val nowCalendar : Calendar = Calendar.getInstance()

		// The yyMM values are compared as numbers, so both the year and the month have to match.
		val simpleDateFormat = SimpleDateFormat("yyMM")

		val currentCal = simpleDateFormat.format(monthCalendar.time)

		val currentCalTemp = currentCal.toInt()

		val nowTemp = simpleDateFormat.format(nowCalendar.time)

		// When another month is shown, write for the first day of that month
		if (currentCalTemp != nowTemp.toInt()) {
			// The time of day comes from monthCalendar.
			nowCalendar.time = monthCalendar.time
			nowCalendar[Calendar.DAY_OF_MONTH] = 1;
		}

		fanLogWrite(nowCalendar)
	}


	/**
	 * Updates the item and redraws its row before the request is sent, for example 4 likes become
	 * 5; contentLikeNext later writes the server's counts.
	 */
	override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				data.myLikeState = if (isLike) 1 else 0

				// like +1 or -1
				data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

				// List items follow the main data rows in the adapter
				fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)


				if (isLike) {
					presenter.contentLike(unitId, data.id)

					setFirebaseAnalyticsByLike(700, -1, -1, data.id, -1L, "like", "fanLog")
				} else {
					presenter.contentLikeCancel(unitId, data.id)

					setFirebaseAnalyticsByLike(700, -1, -1, data.id, -1L, "unlike", "fanLog")
				}
			}
		}
	}

	/**
	 * Shows the first-like dialog once; the flag is cleared before the dialog opens, so later
	 * calls skip it.
	 */
	private fun onContentLikeFirst() {
		val isContentLikeFirst : Boolean = Hawk.get("isFirstContentLike", true)

		if (isContentLikeFirst) {
			Hawk.put("isFirstContentLike", false)
			val dialogFragment =
				ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
			dialogFragment.show(parentFragmentManager, "contentLikeFirst")
		}
	}


	/**
	 * Opens the comment sheet on its like tab for this log.
	 */
	override fun fanLogLikeUserClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				Dlog.e("data: " + data)

				val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
				intent.putExtra("data", data as Parcelable)
				intent.putExtra("type", "fanLog")
				intent.putExtra("mode", "write")
				intent.putExtra("viewType", "like")
				intent.putExtra("where", "fanLog")
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)
			}
		}
	}


	/**
	 * Opens the same sheet on its comment tab.
	 */
	override fun fanLogCommentClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]


				Dlog.e("data: " + data)

				val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
				intent.putExtra("data", data as Parcelable)
				intent.putExtra("type", "fanLog")
				intent.putExtra("mode", "write")
				intent.putExtra("viewType", "comment")
				intent.putExtra("where", "fanLog")
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)

			}
		}
	}

	/**
	 * isFollow is the wanted state. It is passed negated as the current state, and userFollowClick
	 * negates it again, so isFollow true leads to a follow request.
	 */
	override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]
				data.author?.let {
					userFollowClick(it, !isFollow, contentId)
				}
			}
		}
	}

	/**
	 * The stored draft is resumed only when the user chose "temporary" and the draft still exists;
	 * otherwise the draft is deleted and a blank log starts.
	 */
	override fun temporaryConfirmClick(
		temporaryType: String,
		contentType: Int,
		type: String
	) {
		val fanLogTemporary: FanLogTemporary? =
			Hawk.get("fanLogTemporary_" + unitId + "_" + profile.userId)

		if (temporaryType == "temporary" && fanLogTemporary != null) {
			fanLogWrite(fanLogTemporary)
		} else {
			Hawk.delete("fanLogTemporary_" + unitId +"_"+ profile.userId)
			fanLogWrite()
		}
	}

	override fun fanLogTranslateItemClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				Dlog.e("data: " + data)

				setFirebaseAnalyticsByTranslateButtonPressed(contentId = data.id,
					purpose = if (data.isTranslate) "original" else "translate", where = "fanLog")

				// Toggle back to the original text
				if (data.isTranslate) {
					data.isTranslate = false

					fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)

				} else {
					// Reuse an earlier translation into the current language
					if (data.isTranslateSuccess && data.translateCode == Hawk.get<String>("translateLangCode", "en")) {
						data.isTranslate = true

						fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
					} else {
						// Request a translation of the contents and the schedule title
						val translateReq =
							TranslationDetailReq(Hawk.get("translateLangCode", "en"), data.id, arrayListOf())
						// Sends the contents first, then the schedule title, skipping any that are
						// empty; nothing is sent when both are empty. The language code defaults
						// to "en".
						if ((data.contents ?: "").length > 0) {
							translateReq.texts.add(data.contents ?: "")
						}

						if ((data.scheduleData?.title ?: "").length > 0) {
							translateReq.texts.add(data.scheduleData?.title ?: "")
						}

						if (translateReq.texts.size > 0) {
							presenter.contentTranslateDetail(700, translateReq)
						}

					}


				}
			}
		}
	}

	/**
	 * Opens InviteFriendActivity while isInviteFriendStartTimeAndEndTimeRange() is true, and
	 * InviteActivity otherwise.
	 */
	override fun fanLogBannerItemClick() {
		if(isInviteFriendStartTimeAndEndTimeRange()){
			val intent = Intent(mContext, InviteFriendActivity::class.java)
			intent.putExtra("where", "fanLog")
			startActivity(intent)
		}else {
			val intent = Intent(mContext, InviteActivity::class.java)
			intent.putExtra("where", "fanLog")
			startActivity(intent)
		}
	}

	/**
	 * Web links open in InWebActivity and hashtags open search with namespace 700. A tap on plain
	 * text opens the log's detail. A link with empty text does nothing.
	 */
	override fun fanLogTextItemClick(
		contentId: Long,
		linkText: String,
		linkType: TextViewClickMovementHashtag.LinkType
	) {

		linkType?.let {
			if (it == TextViewClickMovementHashtag.LinkType.WEB_URL && !linkText.isNullOrEmpty()) {
				val intent = Intent(mContext, InWebActivity::class.java)
				intent.putExtra("url", linkText)
				startActivity(intent)
			} else if (it == TextViewClickMovementHashtag.LinkType.HASHTAG && !linkText.isNullOrEmpty()) {
				val intent = Intent(mContext, SearchActivity::class.java)
				intent.putExtra("namespace", 700)
				intent.putExtra("keyword", linkText)
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)
				setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
			} else if (it == TextViewClickMovementHashtag.LinkType.NONE) {
				var index = fanLogListViewIdList.indexOf(contentId)

				if (index != -1) {
					if (fanLogListViewIdList.size > index) {
						var data = fanLogListViewList[index]
						data.unitId = unitId
						startFanLogContain(bundleOf("data" to data, "where" to "fanLog", "isHot" to isHot), R.id.fanlog_detail)
					}
				}
			}
		}
	}


    override fun fanLogChallengeNoticeClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]
            Dlog.e("data: $fanLogData")

            // Only a positive notice id is loaded; noticeNext opens it.
            if (fanLogData.challengeNoticeId > 0) {
                presenter.notice(fanLogData.challengeNoticeId)
            }
        }

    }

    /**
     * Opens every recommendation entry whose id matches.
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        info.apply {
            followList.forEach { profile ->
                if (profile.userId == userId) {
                    profileItemClick(profile, "fanLogUserRecommendation")
                }
            }
        }
    }

    /**
     * Official accounts open the notice screen, blocked users get a toast, and everyone else opens
     * their calendar. A null isOfficial or isBlocked counts as false.
     */
    private fun profileItemClick(author: Profile, where: String = "") {
        if (author.isOfficial == true) {
            startActivity(Intent(mContext, NoticeActivity::class.java))
        } else if (author.isBlocked != true) {
            startFanLogContain(
                bundleOf(
                    "userProfile" to author,
                    "where" to where,
                    "unitId" to unitId, "isHot" to isHot
                ), R.id.fanlog_calendar
            )
        } else {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        }
    }

    /**
     * Stops at the first matching entry after updating it, redrawing and sending the request.
     * During a block period nothing changes.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if (isBlockPeriod()) {
            return
        }

        info.apply {
            followList.forEach { profile ->
                if (profile.userId == userId) {
                    profile.isUserFollowing = isFollow

                    val follow = if (isFollow) "follow" else "unfollow"
                    setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                        follow,
                        "fanLogUserRecommendation"
                    )

                    changeProfile()

                    if (isFollow) {
                        presenter.follow(unitId, profile.userId)
                    } else {
                        presenter.unFollow(unitId, profile.userId)
                    }
                    return
                }
            }
        }
    }

    /**
     * Clears the recommendations, which hides the section on redraw.
     */
    override fun fanLogRecommendCloseClick(contentId: Long) {
        info.followList.clear()
        changeProfile()
    }

    /**
     * The id is kept for shareReceiver; shareUrlNext opens the chooser when the link arrives.
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, 700, contentId)
    }

    /**
     * Opens the writer in edit mode ("type" "2") with the log's data.
     */
    override fun modifyClick(contentId: Long) {
        if (isBlockPeriod()) {
            return
        }

        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]

            // 게시물 정보 수정
            val intent = Intent(mContext, FanLogWriteActivity::class.java).apply {
                putExtra("type", "2")
                putExtra("data", fanLogData)
                putExtra("where", if (isTab) "floating" else "fanLog")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    /**
     * Confirming calls confirmClick(contentId), which deletes through the presenter.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this, contentId)
            .show(parentFragmentManager, "content_delete")
    }

    override fun userReportClick() {
        if (isBlockPeriod()) {
            return
        }

        val intent = Intent(mContext, ReportUserActivity::class.java).apply {
            putExtra("type", "fanLog")
            putExtra("userId", userProfile.userId)
            putExtra("nickname", userProfile.nicknameLtr)
            putExtra("unitId", unitId)
        }
        startActivity(intent)
    }

    /**
     * Confirmation leads to userBlockConfirmClick.
     */
    override fun userBlockClick() {
        val name = userProfile.nicknameLtr
        CenterUserBlockConfirmDialogFragment.newInstance(name, this, profile = userProfile)
            .show(parentFragmentManager, "user_report")
    }

    /**
     * 1 opens the stanning record, 2 the content archive and 3 the mark archive; other values are
     * ignored.
     */
    override fun userContentClick(type: Int) {
        when (type) {
            1 -> {
                fanLogMenuStanningRecordClick()
            }

            2 -> {
                fanLogMenuContentClick()
            }

            3 -> {
                fanLogMenuMarkClick()
            }
        }
    }

    /**
     * A missing profile or an empty id sends nothing; a null nickname is sent as an empty string.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        author?.let { value ->
            if (value.userId.isNotEmpty()) {
                presenter.blockUser(unitId, value.userId, value.nickname ?: "")
            }
        }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    /**
     * A ticked box stores the block's start time, so isBlockPeriod shows a toast instead of this
     * dialog until a block with a new start time begins.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    override fun reportClick(contentId: Long) {
        if (isBlockPeriod()) {
            return
        }

        val intent = Intent(mContext, ReportActivity::class.java).apply {
            putExtra("id", contentId)
            putExtra("type", "fanLog")
            putExtra("where", "list")
            putExtra("unitId", unitId)
        }
        startActivity(intent)
    }

    /**
     * isUserFollowing is the author's current state. The item is flipped and redrawn before the
     * request, and a follow also fetches recommendations when none are loaded.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (isBlockPeriod()) {
            return
        }

        val index = fanLogListViewIdList.indexOf(contentId)

        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]

            fanLogData.author?.apply {
                this.isUserFollowing = !isUserFollowing
                fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)

                if (!isUserFollowing) {
                    presenter.follow(unitId, userId)

                    if (info.followList.size == 0) {
                        presenter.recommend(unitId, userId, contentId)
                    }
                } else {
                    presenter.unFollow(unitId, userId)
                }
            }
        }

    }

    /**
     * The block check runs only when the log has an author.
     */
    override fun userReportClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]
            fanLogData.author?.let { author ->
                if (isBlockPeriod()) {
                    return
                }

                val intent = Intent(mContext, ReportUserActivity::class.java)
                intent.putExtra("id", contentId)
                intent.putExtra("type", "fanLog")
                intent.putExtra("userId", author.userId)
                intent.putExtra("nickname", author.nicknameLtr)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        val name = author.nicknameLtr
        CenterUserBlockConfirmDialogFragment.newInstance(name, this, profile = author)
            .show(parentFragmentManager, "user_report")
    }

    /**
     * Returns true during a block and also shows the matching dialog or toast, so callers only
     * need to stop.
     */
    private fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get<BlockData>("blockData", BlockData(null))
        val isBlockPeriod = blockData.blockDataCheck()
        if (isBlockPeriod) {
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val dlg = CenterUserReportDialogFragment.newInstance(profile.userId)
                dlg.isCancelable = false

                dlg.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val dlg =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dlg.isCancelable = false

                    dlg.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
        return isBlockPeriod
    }



    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    /**
     * Setting day 1 first keeps the month from rolling over while year and month change. The old
     * day is then clamped, for example day 31 in a 30-day month becomes 30.
     */
    override fun calendarMonthConfirmClick(year: Int, month: Int) {
        val currentYear = monthCalendar.get(Calendar.YEAR)
        val currentMonth = monthCalendar.get(Calendar.MONTH)
        if (currentYear != year || currentMonth != month) {
            val day = monthCalendar.get(Calendar.DAY_OF_MONTH)
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
            monthCalendar.set(Calendar.YEAR, year)
            monthCalendar.set(Calendar.MONTH, month)
            monthCalendar.set(Calendar.DAY_OF_MONTH, minOf(day, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            setFanLogChange()
        }
    }

    /**
     * Coming from a chat screen, this only closes the current one. Unverified users get the
     * verification dialog. Otherwise status 1 or 3 opens the chat, 2 offers to cancel the pending
     * request, 101 offers to send one, and any other value does nothing.
     */
    override fun fanLogProfileDmClick(info: Info) {
        val where: String = arguments?.getString("where") ?: ""

        if (where == "chat") {
            activity?.finish()
        } else {
            if (!hawkProfile().verified) {
                (activity as? FanLogContainActivity)?.openVerificationDialog()
            } else {
                when (info.chatStatus) {
                    1, 3 -> {
                        // Open the chat room with this user
                        Intent(mContext, ChatActivity::class.java).apply {
                            putExtra("userProfile", info.profile)
                            putExtra("isCheckRoom", true)
                            putExtra("where", "fanlog")
                        }.also { intent ->
                            startActivity(intent)
                        }
                    }
                    2 -> {
                        // A chat request is pending: offer to cancel it
                        CommonDialogFragment({ chatPresenter.requestCancel(requestChatId) }).apply {
                            arguments = bundleOf("commonDialogType" to CommonDialogFragment.DM_DIALOG_TYPE_REQUEST_CANCEL)
                        }.show(parentFragmentManager, "requestDelete")
                    }
                    101 -> {
                        (activity as? FanLogContainActivity)?.openRequestMessageDialog()
                    }
                }
            }
        }
    }

    /**
     * Only a pending request is checked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeChatState(event: FanLogChatRequestStateEvent) {
        if (info.chatStatus == 2) {
            chatPresenter.getFanLogRoomCheck(unitId, userProfile.userId)
        }
    }

    /**
     * Replaces the log in its calendar day, found through the parallel id lists, and in the list
     * view, so edits made on the detail screen show here. The calendar redraw runs only in
     * calendar view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")

        val mIndex = fanLogDayIdList.indexOf(event.data.id)
        if (mIndex != -1) {
            val calendarDayIdModel = fanLogDayIdRealList[mIndex]
            val calendarWeekModel = fanLogDayList[calendarDayIdModel.parentIndex]
            val calendarDayModel = calendarWeekModel.days[calendarDayIdModel.childIndex]
            for (index in 0 until calendarDayModel.fanLogList.size) {
                if (calendarDayModel.fanLogList[index].id == event.data.id) {
                    calendarDayModel.fanLogList[index] = event.data
                    break
                }
            }

            if (fanLogCalendarTitle.viewType == "calendar") {
                fanLogMainAdapter.notifyDataSetChanged()
            }
        }

        // List items come after the main header entries in the adapter
        val mListIndex = fanLogListViewIdList.indexOf(event.data.id)
        if (mListIndex != -1) {
            fanLogListViewList[mListIndex] = event.data
            fanLogMainAdapter.notifyItemChanged(mListIndex + fanLogMainDataList.size)
        }
    }

    /**
     * Type 101 opens highlight selection. Type 130 loads its first content through
     * presenter.getFanlog with a ProfileFragmentFanlogHighlightClick1 callback; a highlight
     * without content is ignored.
     */
    override fun fanlogHighlightClick(item: FanlogHighlight) {
        when (item.type) {
            101 -> {
                startActivity(Intent(requireActivity(), FanlogFixedSelectActivity::class.java))
            }
            130 -> {
                val contentId = item.contents.firstOrNull()?.contentId ?: -1L
                if (contentId > -1L) {
                    presenter.getFanlog(
                        unitId,
                        contentId,
                        ProfileFragmentFanlogHighlightClick1(item, this)
                    )
                }
            }
        }
    }

    /**
     * Only the owner can delete, and never the add tile. The bottom sheet opens a confirm dialog,
     * and confirming invokes ProfileFragmentFanlogHighlightLongClick11 for this item.
     */
    override fun fanlogHighlightLongClick(item: FanlogHighlight) {
        if (item.type == 101) return
        if (!isSelf) return

        HighlightDeleteBottomSheet {
            CommonDialogFragment({
                ProfileFragmentFanlogHighlightLongClick11(this, item)()
            }).apply {
                arguments = bundleOf("commonDialogType" to CommonDialogFragment.HIGHLIGHT_DELETE)
            }.show(
                parentFragmentManager, "deleteHighlight"
            )
        }.show(parentFragmentManager, "deleteHighlightBottom")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: ${event}")
        // Only fan log comment counts apply here.
        if (event.type != "fanLog") return

        val index = fanLogListViewIdList.indexOf(event.contentId)
        if (index != -1) {
            fanLogListViewList[index].commentCount = event.commentCount
            fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
        }
    }

    /**
     * Both refresh events go through onRefresh, so during the first load they only open the gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event ${event}")
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event ${event}")
        onRefresh()
    }

    /**
     * Events for other units are ignored. The log is removed from its day and from both day-id
     * lists at the same index, then from both list-view lists; that removal animates at the offset
     * adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        if (unitId == event.unitId) {
            val mIndex = fanLogDayIdList.indexOf(event.fanLogId)
            if (mIndex != -1) {
                val calendarDayIdModel = fanLogDayIdRealList[mIndex]
                val calendarWeekModel = fanLogDayList[calendarDayIdModel.parentIndex]
                val calendarDayModel = calendarWeekModel.days[calendarDayIdModel.childIndex]
                val calendarFanlogList = calendarDayModel.fanLogList
                val iterator = calendarFanlogList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    if (model.id == event.fanLogId) {
                        iterator.remove()
                        break
                    }
                }
                fanLogDayIdList.removeAt(mIndex)
                fanLogDayIdRealList.removeAt(mIndex)

                if (fanLogCalendarTitle.viewType == "calendar") {
                    fanLogMainAdapter.notifyDataSetChanged()
                }
            }

            val mListIndex = fanLogListViewIdList.indexOf(event.fanLogId)
            if (mListIndex != -1) {
                fanLogListViewList.removeAt(mListIndex)
                fanLogListViewIdList.removeAt(mListIndex)

                fanLogMainAdapter.notifyItemRemoved(mListIndex + fanLogMainDataList.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArtistNameNewEvent(event: ArtistNameNewEvent) {
        Dlog.e("event: $event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainArtistChangeCloseEvent(event: MainArtistChangeCloseEvent) {
        Dlog.e("event: $event")
        binding.ivArrow.isSelected = false
    }

    /**
     * Far down the list (first visible item past position 20), the view jumps to position 10
     * without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        when (event.parentFragmentName) {
            "fanLog" -> {

                if (fanLogMainLayoutManager.findFirstVisibleItemPosition() > 20) {
                    fanLogMainLayoutManager.scrollToPositionWithOffset(10, 0)
                }
            }
        }
    }

    /**
     * On the owner's profile, every follow or unfollow in this unit moves the following count by
     * one, for example 10 to 11, and the count is cached. On another user's profile, when the
     * event is about that user, the follow flag is set, the follower count moves unless the event
     * came from a block, and every list item's author flag follows; matching recommendation
     * entries are updated too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            if (isSelf) {
                val count: Int = if (event.isUserFollowing) {
                    info.followingCount + 1
                } else {
                    info.followingCount - 1
                }
                info.followingCount = count
                changeProfile()
                val key = "profileFollowingCount" + unitId + userProfile.userId
                Hawk.put(key, info.followingCount)
            } else {
                if (userProfile.userId == event.userId) {
                    info.userFollowing = event.isUserFollowing
                    if (event.isBlocked) {
                    } else {
                        val count: Int = if (event.isUserFollowing) {
                            info.followerCount + 1
                        } else {
                            info.followerCount - 1
                        }
                        info.followerCount = count
                    }
                    changeProfile()

                    for (i in 0 until fanLogListViewList.size) {
                        val author = fanLogListViewList[i].author
                        author?.isUserFollowing = event.isUserFollowing
                        fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + i)
                    }
                }
                for (profile in info.followList) {
                    if (profile.userId == event.userId) {
                        profile.isUserFollowing = event.isUserFollowing
                        changeProfile()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        //將被block的user profile 關閉 回上一頁
        Dlog.e("event: $event")
        // Any exception is recorded rather than thrown. Blocking the shown user closes the
        // activity; on the owner's profile a block reloads the profile.
        try {
            if (event.unitId == unitId) {
                //如果是block user 就直接return back
                if (event.userId.isNotEmpty() && event.userId == userProfile.userId) {
                    activity?.finish()
                    return
                }

                if (isSelf && event.userId.isNotEmpty()) {
                    presenter.profile(unitId, userProfile.userId)
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileEvent(event: ProfileEvent) {
        Dlog.e("event: $event")
        // Runs only for the owner and the same unit: applies the edited fields, redraws, then
        // reloads the profile from the server.
        if (isSelf && unitId == event.unitId) {
            val profilePara = event.profile
            val profileBackgroundPara = event.profileBackground
            val introductionPara = event.introduction
            if (::info.isInitialized) {
                info.profile.nickname = profilePara.nickname
                info.profile.image = profilePara.image
                info.profile.backgroundImage = profileBackgroundPara.image
                info.profile.introduction = introductionPara
                info.profile.frameId = profilePara.frameId
            }

            if (profileBackground != null) {
                profileBackground = profileBackgroundPara
            }

            changeProfile()
            setProfileBackground()

            //重新載入profile
            presenter.profile(unitId, profilePara.userId)
        }

    }

    /**
     * The request event marks the status as pending (2) and keeps its chat id for cancelling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeUserRequestModel(event: ChatUserRequestModelEvent) {
        //收到要求留言
        requestChatId = event.userRequestModel.chatId
        info.chatStatus = 2
        fanLogMainAdapter.notifyDataSetChanged()
    }


    /**
     * Runs only for the owner: applies the new frame and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileFrameEvent(event: ProfileFrameEvent) {
        Dlog.e("event: $event")
        if (isSelf) {
            if (::info.isInitialized) {
                info.profile.frameId = event.frameId
            }
            changeProfile()
            setProfileBackground()
        }

    }

    /**
     * On a unit switch, reloads the unit, artist and signed-in profile from Hawk, updates the
     * title, and reloads highlights and profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        checkNotification()

        binding.tvArtistName.text =
            String.format(
                getString(R.string.str_mypage_user_title),
                getArtistNameByLanguage(unitArtist, getLanguage())
            )

        val isArtistNameNew: Boolean = Hawk.get("ivArtistNameNew", true)
        presenterCall()
    }

    /**
     * Rechecks the dot for other units' notifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationUnread(event: NotificationUnreadEvent) {
        setNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(event: NotificationArrivalEvent) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun fanLogProfileClick(contentId: Long) {
    }

    override fun fanLogRecommendProfileClick(userId: String) {
    }

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {
    }

    override fun fanLogWriteClick() {
    }

    override fun challengeTitleClick(id: Int) {
    }

    override fun fanLogCalendarEmotionItemClick(isEmotion: Boolean) {}
}
