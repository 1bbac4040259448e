package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Shader
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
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
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarTitle
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDayIdModel
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.getFanLogDayList
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLog
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.tiles.TileDrawable

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener,
    FanLogRecommendClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener {
    private lateinit var fanLogMainDataList: ArrayList<FanLogMainData>
    private lateinit var nowCalendar: Calendar
    private lateinit var monthCalendar: Calendar
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private var viewPagerFragmentList = ArrayList<Fragment>()

    private lateinit var fanLogMainLayoutManager: GridLayoutManager

    private lateinit var fanLogMainAdapter: FanLogMainAdapter

    private lateinit var unitArtist: UnitArtist
    private lateinit var unitData: ArtistUnitsData

    private var lastScrollYValue: Int = 0
    private var isInviteFriendBannerShow: Boolean = false

    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    private lateinit var profileBackground: ProfileBackground
    private lateinit var info: Info

    private var isHot: Boolean = false
    var unitId = 0
    private var isSelf: Boolean = false
    private val fanlogHighlightAdapter = FanlogHighlightAdapter(this)
    /**
     * A smaller new scrollY than the old one means the content is scrolling up.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        onScroll(scrollY < oldScrollY, scrollY, false)
    }
    /**
     * Everything below depends on the stored unit data, so without it this opens the splash screen
     * and returns early, leaving every lateinit field of this fragment unset.
     */
    private fun onData() {
        val storedUnitData = Hawk.get<ArtistUnitsData>("unitData")
        if (storedUnitData == null) {
            val intent = Intent(mContext, SplashActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a splash activity already in the task and drops
                // the activities above it, rather than stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            return
        }
        unitData = storedUnitData
        binding.profileLay.rvHighlight.adapter = fanlogHighlightAdapter
        if (isSelf) {
            fanlogHighlightAdapter.submitList(
                arrayListOf(
                    FanlogHighlight(
                        viewType = 101,
                    )
                )
            )
        }
        unitId = Hawk.get("unitId", 0)
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isInviteFriendBannerShow = isInviteFriendStartTimeAndEndTimeRange()
        val userId = arguments?.getString("userId") ?: ""

        // A userId argument that differs from the stored profile yields a bare Profile(userId). A
        // matching or absent one takes the parceled userProfile, falling back to the stored
        // profile.
        if (userId.isNotEmpty()) {
            isSelf = profile.userId == userId
            if (profile.userId != userId) {
                userProfile = Profile(userId)
            } else {
                userProfile = arguments?.let {
                    // From API 33 the typed getParcelable is used. Older versions use the
                    // deprecated untyped call with a safe cast, so a wrong type gives null and
                    // then the stored profile.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("userProfile", Profile::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>("userProfile") as? Profile
                    }
                } ?: profile
            }
        }else {
            userProfile = arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("userProfile", Profile::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("userProfile") as? Profile
                }
            } ?: profile
            isSelf = profile.userId == userProfile.userId
        }

        // Analytics are sent only when a non-empty "where" argument was passed.
        if (arguments?.getString("where")
                .orEmpty().isNotEmpty()
        ) setFirebaseAnalyticsByPAGE_FanLog(
            isMy = if (isSelf) 1 else 0,
            where = arguments?.getString("where") ?: "",
        )

        // getInt returns 0 when the key is absent, so only a positive unitId argument replaces the
        // stored one.
        arguments?.getInt("unitId", 0)?.let {
            unitId = if (it > 0) it else unitId
        }

        isHot = arguments?.getBoolean("isHot", false) ?: false

        // The key joins the prefix, unit id and user id, e.g. unitId 3 and userId "abc" give
        // "profileBackground3abc". Other users' profiles always get an empty background.
        profileBackground = if (isSelf) {
            Hawk.get<ProfileBackground>(
                "profileBackground" + unitId + profile.userId,
                ProfileBackground(null),
            )
        } else {
            ProfileBackground(null)
        }
        userProfile.backgroundImage = profileBackground.image
        // The introduction key uses the viewed user's id, so it is read for other users too,
        // defaulting to an empty string.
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
        // If the drawable cannot be loaded, the let is skipped and the background is set to null.
        binding.vBackground.background = ContextCompat.getDrawable(
            mContext,
            R.drawable.blip_bg_my_profile_pattern_1,
        )?.let {
            TileDrawable(it, Shader.TileMode.REPEAT)
        }

        setProfileBackground()

        fanLogSkinSourceData = FanLogSkinSourceData(0)
        getFanLogSkinSourceData(mContext, fanLogSkinSourceData, 0, 0)

        // These are two separate instances, so moving the displayed month does not move the
        // current date.
        monthCalendar = Calendar.getInstance()
        nowCalendar = Calendar.getInstance()
        fanLogCalendarTitle = FanLogCalendarTitle(
            date = monthCalendar,
            type = "calendar",
            isDateFieldEnabled = isSelf,
        )
        fanLogCalendarFilter = FanLogCalendarFilter(isFilter = false)

        fanLogList = ArrayList()
        fanLogRealList = ArrayList()
        fanLogDayList = monthCalendar.getFanLogDayList()
        fanLogDayIdList = ArrayList()
        fanLogDayIdRealList = ArrayList()
        fanLogDayOtherList = ArrayList()
        fanLogListViewList = ArrayList()
        fanLogListViewIdList = ArrayList()

        // In tab mode the header is shown; otherwise the back and more buttons are shown instead.
        binding.headerView.isVisible = isTab()
        binding.ivBack.isVisible = isTab().not()
        binding.ivMore.isVisible = isTab().not()
        binding.ivMore.setImageResource(
            if (isSelf) R.drawable.selector_icon_menu else R.drawable.selector_icon_more2,
        )
        // Falls back to the plain nickname when the left-to-right variant is empty.
        binding.tvHeader.text = userProfile.nicknameLtr.ifEmpty { userProfile.nickname }
        fanLogMainDataList = ArrayList()
        // Must run after the skin data is loaded, since it reads the template filled in above.
        defaultDateSet(fanLogSkinSourceData.template, false)

        fanLogMainLayoutManager = GridLayoutManager(context, 1)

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
        binding.vNestScroll.setOnScrollChangeListener(scrollListener)
        setLayoutManager(fanLogSkinSourceData.template)

        checkNotification()
        binding.tvArtistName.text =
            String.format(
                getString(R.string.str_mypage_user_title),
                unitArtist.getArtistNameByLanguage(getLanguage()),
            )
        val ivArtistNameNew = Hawk.get("ivArtistNameNew", true)
        viewPagerFragmentList.apply {
            clear()
            add(getCalenderFragment())
            add(getBadgeListFragment())
        }
        // The count of 2 must match viewPagerFragmentList. createFragment returns the instances
        // built above rather than new ones.
        binding.vp.adapter = object : FragmentStateAdapter(this.childFragmentManager, this.lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return viewPagerFragmentList[position]
            }
        }
        // Screen height minus 48dp, e.g. 2400px at density 3 gives 2400 - 144 = 2256px.
        val viewPagerHeight = requireActivity().resources.displayMetrics.heightPixels - dp2px(48F, mContext).toInt()
        val viewPagerParams = binding.vp.layoutParams
        viewPagerParams.height = viewPagerHeight
        binding.vp.layoutParams = viewPagerParams
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Switching pages is handled as an upward scroll from the last known position.
                onScroll(isUp = true, lastScrollYValue, true)
                // The write button is shown only on the first tab of the user's own profile.
                binding.fbFanLog.isVisible = (position == 0) && isSelf
                // View.canScrollVertically treats direction 0 like a downward check, so this runs
                // when the scroll view is already at the bottom.
                if (!binding.vNestScroll.canScrollVertically(0)) {
                    val viewPagerHeight = lastScrollYValue - dp2px(48F, mContext)
                    binding.vNestScroll.smoothScrollTo(0, viewPagerHeight.toInt())
                }
            }
        })
        // Position 0 is the fan log tab and every other position is the badge tab, each with its
        // own inflated title view.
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
}
