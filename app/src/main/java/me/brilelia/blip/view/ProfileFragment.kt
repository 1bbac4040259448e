package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.adapter.FanlogHighlightAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShareFanLog
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatListActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(FragmentFanlogBinding::inflate), FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener, FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, FanlogHighlightEventListener {
    private val CONTENT_NAMESPACE = 700
    private val parentFragmentName = "fanLog"
    private var currentProfileData: ProfileData? = null
    private var fanLogCalendarFilter: FanLogCalendarFilter? = null
    private var fanLogCalendarTitle: FanLogCalendarTitle? = null
    private var fanLogDayIdList: ArrayList<Long>? = null
    private var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>? = null
    private var fanLogDayList: ArrayList<FanLogCalendarWeekModel>? = null
    private var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>? = null
    private var fanLogList: ArrayList<FanLogData>? = null
    private var fanLogListViewIdList: ArrayList<Long>? = null
    private var fanLogListViewList: ArrayList<FanLogData>? = null
    private var fanLogMainAdapter: FanLogMainAdapter? = null
    private var fanLogMainLayoutManager: GridLayoutManager? = null
    private var fanLogRealList: ArrayList<FanLogData>? = null
    private var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter? = null
    private var fanLogSkinSourceData: FanLogSkinSourceData? = null
    private var imageContentId: Long = 0
    private var imageUrlList: ArrayList<String>? = null
    private var info: Info? = null
    private var isAllVisible = false
    private var isFanLogApi = false
    private var isFanLogStatusBarStatusEvent = false
    private var isHot = false
    private var isInviteFriendBannerShow = false
    private var isProfileApi = false
    private var lastScrollYValue = 0
    private var monthCalendar: Calendar? = null
    private var nowCalendar: Calendar? = null
    private var permissionType = 0
    var presenter: FanLogPresenter? = null
    private var prevUnixTime: Long = 0
    private lateinit var profile: Profile
    private var profileBackground: ProfileBackground? = null

    var unitId: Int = 0
    private var requestChatId: Int = 0
    private var shareFanLogId: Long = 0
    private var unitArtist: UnitArtist? = null
    private var unitData: ArtistUnitsData? = null

    private val chatPresenter: ChatPresenter by sharedViewModel()

    private val scrollListener =
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val scrolledUp = (oldScrollY > scrollY && abs(oldScrollY - scrollY) >= 5)
            val scrolledDown =
                (oldScrollY < scrollY && abs(oldScrollY - scrollY) >= 5)
            lastScrollYValue = scrollY

            if (scrolledUp) onScroll(true, scrollY)
            else if (scrolledDown) onScroll(false, scrollY)
        }

    private var fanLogMainDataList = ArrayList<FanLogMainData>()

    private var profileShareUrl: String = ""
    /**
     * With no arguments bundle this defaults to true, but a bundle that lacks the "isTab" key
     * yields false. The value is fixed at the first read.
     */
    private val isTab: Boolean by lazy { arguments?.getBoolean("isTab", false) ?: true }
    private var isSelf = true
    private lateinit var userProfile: Profile

    private var isFirst = true
    private var isApiFirst = true

    private var imageUrl: String = ""
    private var viewPagerFragmentList = ArrayList<Fragment>()

    private val historyViewModel: HistoryViewModel by sharedViewModel()

    private val fanlogHighlightAdapter = FanlogHighlightAdapter(this);
    /**
     * Built on first access, so userProfile must already be initialised by then or this throws.
     * isTab, isSelf, unitId and userProfile are captured once, and later changes never reach the
     * fragment.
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
     * As with the calendar fragment, userProfile must be initialised before the first access, and
     * userId is captured only once.
     */
    private val badgeListFragment: ProfileBadgeListFragment by lazy {
        ProfileBadgeListFragment().apply { arguments = bundleOf("userId" to userProfile.userId) }
    }

    /**
     * Both launchers are property initialisers because registerForActivityResult must be called
     * before the fragment is created. Only a RESULT_OK result goes on to the runtime storage
     * request.
     */
    private val fanLogPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for
                // READ_EXTERNAL_STORAGE, and anything older for WRITE_EXTERNAL_STORAGE. The denial
                // branch below repeats this choice, and both must stay in step.
                val storagePermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                // storageRequestPermissionLauncher is declared further down, which works because
                // this callback only runs after construction has finished.
                storageRequestPermissionLauncher.launch(storagePermission)
            }
        }

    private val storageRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermission ->
            if (isPermission) {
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

                // This must be the same permission that was just requested, or the rationale check
                // answers for the wrong one.
                val isShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    storagePermission
                )

                // After a denial, a false rationale flag means the system will not show the prompt
                // again, so the toast points the user to the app's permission settings.
                if (!isShowPermissionRationale) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }

    /**
     * Enabled from construction, so while the callback is registered every back press goes to
     * moveBack instead of the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveBack()
        }
    }

    private var onClickIvSetting: View.OnClickListener = View.OnClickListener {
        val intent = Intent(context, SettingAppActivity::class.java)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("appSettings", "timeline")
    }

    private var onClickVArtistName: View.OnClickListener = View.OnClickListener {
        binding.ivArrow.isSelected = true
        EventBus.getDefault().post(MainArtistChangeEvent())
    }

    private var onClickIvChat: View.OnClickListener = View.OnClickListener {
        val intent = Intent(context, ChatListActivity::class.java)
        startActivity(intent)
    }

    private var onClickIvAlarm: View.OnClickListener = View.OnClickListener {
        // The enabled flag is stored per user and counts as disabled when nothing is stored yet.
        val alarmData: AlarmData = Hawk.get("alarmData" + profile.userId, AlarmData(false, null))
        var alarmWelcomeType = "none"
        var checkCount = 0

        if (!alarmData.isEnabled) {
            // The counter key is shared by all users and only grows while notifications are off.
            // With them on, checkCount stays 0 and the type stays "none".
            checkCount = Hawk.get("alarmCount", 0) + 1
            Hawk.put("alarmCount", checkCount)

            // The 5th, 10th and 15th opens get "other" and the 20th gets "last". Every other
            // count, including anything past 20, keeps "none".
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

    private var onClickIvMenu: View.OnClickListener = View.OnClickListener {
        val fragment =
            FanLogMenuDialogFragment.newInstance(
                profile = userProfile,
                showCommentAdd = this,
                isReport = isHot
            )
        fragment.show(parentFragmentManager, "fanlog_menu")
    }

    private var onClickIvMore: View.OnClickListener = View.OnClickListener {
        // The user's own profile opens the menu dialog, and anyone else's opens the user report
        // dialog.
        if (isSelf) {
            val fragment =
                FanLogMenuDialogFragment.newInstance(
                    profile = userProfile,
                    showCommentAdd = this,
                    isReport = isHot
                )
            fragment.show(parentFragmentManager, "fanlog_menu")
        } else {
            val fragment = UserReportDialogFragment.newInstance(
                profile = userProfile,
                clickListener = this,
                isUserReport = true
            )
            fragment.show(parentFragmentManager, "user_report")
        }
    }


    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1012")
    private var profileShareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The chooser fills this extra with the chosen target. API 33 and up has a typed
            // getter, and older versions use the untyped one with a safe cast, so a missing or
            // wrongly typed value gives null and nothing is logged.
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
                    type = "os",
                    option = it.packageName, //패키지명,
                    if (isSelf) 1 else 0,
                )
            }
        }
    }
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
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
                // CONTENT_NAMESPACE (700) is sent as the page, -1 fills the posting group and
                // posting ids, and the fan log id travels in commentId.
                setFirebaseAnalyticsByShare(
                    page = CONTENT_NAMESPACE,
                    postingGroupId = -1,
                    postingId = -1,
                    commentId = shareFanLogId, //내 팬로그 아이디
                    shareType = "os",
                    //공유한 플랫폼 packageName
                    result = it.packageName
                )
            }
        }
    }

}
