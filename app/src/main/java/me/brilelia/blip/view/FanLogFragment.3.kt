/*
 * Builds a fan-log screen for one unit and one user. onData reads the stored unit and signed-in
 * profile, works out from the arguments whose log is shown, sets view visibility, and gives the
 * recycler adapter the fragment's lists, calendars and listeners. onFanLogs then derives a date
 * range from the first and last shown calendar days and asks the presenter for those logs, using
 * the own-user or other-user request depending on isSelf. onData must run before onFanLogs,
 * because onFanLogs reads monthCalendar and fanLogDayList, which only onData creates.
 */
package me.brilelia.blip.view

import Ba.d_2
import H0.h
import V9.l3_2
import W9.I2_2
import W9.I4_2
import W9.I_2
import W9.M2_2
import W9.P1_2
import W9.T2_2
import W9.X1
import W9.c1_2
import W9.p3_2
import W9.r0_2
import X9.W_2
import Y9.P_2
import Y9.U_2
import Z0.c_2
import android.graphics.Shader
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ba.G2_2
import ba.L2_2
import ba.x2
import ba.y2_2
import ca.L_2
import com.bumptech.glide.e_2
import com.orhanobut.hawk.Hawk
import fa.f_2
import ga.B_2
import java.util.Calendar
import me.brilelia.blip.R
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
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogGridDecoration
import me.brilelia.blip.view.custom.tiles.TileDrawable
import n8.H_2
import s1.s_2

class FanLogFragment : BaseFragmentV2<l3_2>(),
    L_2,
    h,
    T2_2,
    I4_2,
    P_2,
    U_2,
    I2_2,
    I_2,
    M2_2,
    P1_2,
    X1,
    c1_2,
    r0_2,
    p3_2 {

    /**
     * Used only by onFanLogs, for the disposables container and the request source; being
     * lateinit, reading it before it is assigned throws.
     */
    private lateinit var presenter: L2_2

    /**
     * monthCalendar is the shown month; onFanLogs works on copies of its time, offset by each
     * day's monthType, and never moves it.
     */
    private lateinit var monthCalendar: Calendar
    private lateinit var nowCalendar: Calendar
    private lateinit var fanLogCalendarTitle: FanLogCalendarTitle
    private lateinit var fanLogCalendarFilter: FanLogCalendarFilter

    /**
     * Starts from the stored "unitId" value and is replaced in onData only by a positive "unitId"
     * argument.
     */
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    private lateinit var unitData: ArtistUnitsData
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    /**
     * True when the shown user is the signed-in profile; it picks the request branch in onFanLogs
     * and the icon on binding.s.
     */
    private var isSelf = true

    /**
     * Epoch milliseconds of midnight on the first shown day, taken before the range is widened by
     * one day.
     */
    private var prevUnixTime: Long = 0

    private lateinit var info: Info

    private var isTab = true
    private var isHot = false
    private var isInviteFriendBannerShow = false
    private lateinit var profileBackground: ProfileBackground
    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData
    private lateinit var fanLogList: ArrayList<FanLogData>
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    /**
     * Weeks of the shown month grid; onFanLogs reads the first day of index 0 and the last day of
     * the week given by B_2.j(1, fanLogDayList).
     */
    private lateinit var fanLogDayList: ArrayList<FanLogCalendarWeekModel>
    private lateinit var fanLogDayIdList: ArrayList<Long>
    private lateinit var fanLogDayIdRealList: ArrayList<FanLogDayIdModel>
    private lateinit var fanLogDayOtherList: ArrayList<FanLogCalendarDayModel>
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogMainAdapter: S9.L_2

    private lateinit var fanLogMainLayoutManager: GridLayoutManager
    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>

    /**
     * Order matters here: unitId is resolved before the background and introduction keys use it,
     * and the lists exist before the adapter receives them.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = s_2.o()
        isInviteFriendBannerShow = f_2.t0()

        // Only a non-empty userId argument takes this path, because the let block ends in an
        // assignment and so never yields null. For example, argument "abc" with profile.userId
        // "xyz" gives isSelf false and a Profile built from "abc" alone.
        arguments?.getString("userId")?.takeIf { it.isNotEmpty() }?.let {
            isSelf = profile.userId == it

            // if userId is not profile's, considered as there is no Profile being passed
            userProfile = if (profile.userId != it) {
                Profile(it)
            } else {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and up the profile comes from ga.U_2.g. Below that, the deprecated
                    // getParcelable with a safe cast turns a non-Profile value into null. Either
                    // null falls back to the signed-in profile.
                    arguments?.let { args -> ga.U_2.g(args) as Profile? }
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("userProfile") as? Profile
                }) ?: profile
            }
        }
            ?: run {
                userProfile = (
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.let { args -> ga.U_2.g(args) as Profile? }
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable<Parcelable>("userProfile") as? Profile
                    })
                        ?: profile
                    )

                // With no userId argument, isSelf is decided by the resolved profile's id.
                isSelf = profile.userId == userProfile.userId
            }
        // Missing arguments give false here, even though the field starts as true.
        isTab = arguments?.getBoolean("isTab") ?: false

        // Runs only for a non-empty "where" argument, passing 1 for self and 0 otherwise.
        arguments?.getString("where")?.takeIf { it.isNotEmpty() }?.let {
            fa.h.S(
                if (isSelf) 1 else 0,
                it
            )
        }

        val paramUnitId = arguments?.getInt("unitId", 0) ?: 0
        // For example, argument 7 gives unitId 7, while 0 or a missing argument keeps the stored
        // value.
        unitId = if (paramUnitId > 0) paramUnitId else unitId
        isHot = arguments?.getBoolean("isHot", false) ?: false

        // Only the own user gets the stored background, whose key is built from unitId and
        // profile.userId; others get ProfileBackground(null).
        profileBackground = if (isSelf) {
            Hawk.get(
                s0.a_2.k(unitId, "profileBackground", profile.userId),
                ProfileBackground(null)
            )
        } else {
            ProfileBackground(null)
        }
        userProfile.backgroundImage = profileBackground.image
        // The key joins the parts directly: unitId 3 and userId "u9" read
        // "profileIntroduction3u9", defaulting to "".
        userProfile.introduction = Hawk.get("profileIntroduction" + unitId + userProfile.userId, "")

        // info wraps userProfile and is handed to the adapter.
        info = Info("", userProfile, 0, 0, false)

        // Set TileDrawable
        binding.C.background =
            G.h.getDrawable(
                requireContext(),
                R.drawable.ic_tile_color
            )?.let {
                // The drawable is repeated as a tile; if getDrawable returns null, the background
                // becomes null.
                TileDrawable(it, Shader.TileMode.REPEAT)
            }

        setProfileBackground()

        // Its template value is read later by defaultDateSet and setLayoutManager, after d_2.o has
        // been given this object.
        fanLogSkinSourceData = FanLogSkinSourceData(0)

        d_2.o(
            requireContext(),
            fanLogSkinSourceData,
            0,
            0
        )

        monthCalendar = Calendar.getInstance()
        nowCalendar = Calendar.getInstance()
        fanLogCalendarTitle = FanLogCalendarTitle(
            monthCalendar,
            "calendar",
            isSelf
        )
        fanLogCalendarFilter = FanLogCalendarFilter(false)
        fanLogList = arrayListOf<FanLogData>()
        fanLogRealList = arrayListOf<FanLogData>()
        fanLogDayList = e_2.V(monthCalendar)
        fanLogDayIdList = arrayListOf<Long>()
        fanLogDayIdRealList = arrayListOf<FanLogDayIdModel>()
        fanLogDayOtherList = arrayListOf<FanLogCalendarDayModel>()
        fanLogListViewList = arrayListOf<FanLogData>()
        fanLogListViewIdList = arrayListOf<Long>()

        // In tab mode d and f are shown while k and s are hidden; outside tab mode it is the
        // reverse.
        binding.d.visibility =
            if (isTab) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.f.visibility =
            if (isTab) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.k.visibility =
            if (isTab) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.s.visibility =
            if (isTab) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.s.setImageResource(
            if (isSelf) {
                R.drawable.profile_chevron_icon_stroke
            } else {
                R.drawable.profile_share_icon
            }
        )

        binding.z.text = userProfile.nicknameLtr

        // 리스트 셋팅
        fanLogMainDataList = arrayListOf()

        // 캘린더 초기 최상단 title 표시 설정
        defaultDateSet(fanLogSkinSourceData.template, false)

        // 캘린더 셋팅 -> 리스트 셋팅
        fanLogMainLayoutManager = GridLayoutManager(context, 1)

        // The adapter is given the fragment's own list, calendar and profile fields, plus the
        // fragment as listener, so all of them must already be created.
        fanLogMainAdapter =
            S9.L_2().apply {
                this.fanLogSkinSourceData = this@FanLogFragment.fanLogSkinSourceData
                this.info = this@FanLogFragment.info
                this.fanLogList = this@FanLogFragment.fanLogMainDataList
                this.fanLogDayOtherList = this@FanLogFragment.fanLogDayOtherList
                this.fanLogListViewList = this@FanLogFragment.fanLogListViewList
                this.fanLogCalendarTitle = this@FanLogFragment.fanLogCalendarTitle
                this.nowCalendar = this@FanLogFragment.nowCalendar
                this.isSelf = this@FanLogFragment.isSelf
                this.getFanLogFragment = this@FanLogFragment
                this.fanLogListener = this@FanLogFragment
            }

        binding.v.let {
            it.adapter = fanLogMainAdapter
            it.layoutManager = fanLogMainLayoutManager
            // With no item animator, item changes are applied without RecyclerView's default
            // animations.
            it.itemAnimator = null

            it.addOnScrollListener(scrollListener)

            it.addItemDecoration(FanLogGridDecoration()) // 리사이클러뷰 아이템 디바이더(Divider) 설정
        }

        // 캘린더 최상단 title 표시되게 하기
        setCalendarTitle()

        setLayoutManager(fanLogSkinSourceData.template)

        binding.w.let {
            it.setOnRefreshListener(this)
            // The refresh spinner offsets come from dimension resources, and the fragment itself
            // handles refresh.
            it.setProgressViewOffset(false, resources.getDimensionPixelSize(R.dimen.profile_swipe_refresh_start_offset), resources.getDimensionPixelSize(R.dimen.profile_swipe_refresh_end_offset))
        }

        // The stored flag, keyed by B_2.k with unitId, is replayed through
        // onNotificationArrivalEvent wrapped in W_2, even when it is false.
        Hawk.get(B_2.k(unitId, "isNotificationArrival"), false)?.let { onNotificationArrivalEvent(W_2(it)) }

        // The format string's placeholder is filled with the result of Ka.b_2.q.
        binding.x.text =
            String.format(
                getString(R.string.fan_log_calender_title_post_fix),
                Ka.b_2.q(unitArtist, Ka.b_2.Q())
            )

        // Shown unless "ivArtistNameNew" has been stored as false, since the default is true.
        binding.j.visibility =
            if (Hawk.get(
                    "ivArtistNameNew",
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Ends by subscribing once; each call starts a new request, which is added to the presenter's
     * disposables.
     */
    private fun onFanLogs() {
        val startDay: FanLogCalendarDayModel =
            fanLogDayList[0].days[0]
        val endDay: FanLogCalendarDayModel =
            (B_2.j(1, fanLogDayList) as FanLogCalendarWeekModel).days[
                (B_2.j(1, fanLogDayList) as FanLogCalendarWeekModel).days.size - 1
            ]

        // The month offset is applied before the day is set, so the day lands in the target month.
        // For example, with May and a start day of monthType -1 and day 27, this gives April 27 at
        // 00:00:00.000.
        val startCalendarPrev: Calendar = Calendar.getInstance().apply {
            this.time = monthCalendar.time
            this.add(Calendar.MONTH, startDay.monthType)
            this[Calendar.DAY_OF_MONTH] = startDay.day
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }

        prevUnixTime = (startCalendarPrev.time).time

        // This widens the range by a day, so the example start becomes April 26 at 00:00.
        startCalendarPrev.add(Calendar.DATE, -1) // by -1

        // The end is the last shown day at 23:59:59.999, then moved one day later, mirroring the
        // start.
        val endCalendarNext: Calendar = Calendar.getInstance().apply {
            this.time = monthCalendar.time
            this.add(Calendar.MONTH, endDay.monthType)
            this[Calendar.DATE] = endDay.day
            this[Calendar.HOUR_OF_DAY] = 23
            this[Calendar.MINUTE] = 59
            this[Calendar.SECOND] = 59
            this[Calendar.MILLISECOND] = 999
        }.let { // by +1
            it.add(
                Calendar.DATE,
                1
            )
            it
        }

        // The own-user request passes only unitId and the dates; the other-user branch also passes
        // userProfile.userId.
        if (isSelf) {
            val startDate = f_2.g(startCalendarPrev)
            val endDate = f_2.g(endCalendarNext)
            // Request the fan logs of the shown date range and keep the subscription
            val disposables = presenter.o()
            val request = presenter.p().p1(unitId, startDate, endDate).c(R7.f_2.b)
            val callback = x2(12)
            val scheduler = B7.b_2.a()
            // The two y2_2 handlers are built on the presenter with their own numeric arguments,
            // and the observer is what is later added to disposables.
            val observer = I7.a_2(
                y2_2(G2_2(presenter, 5), 17),
                y2_2(G2_2(presenter, 6), 24)
            )
            // A NullPointerException passes through unchanged. Any other throwable from
            // subscribing goes to H_2.K and is rethrown as a NullPointerException with that cause.
            // The outer catch sends non-NPE failures, such as one from L7.b_2, through q7.c1_2.f.
            try {
                val scheduledObserver = L7.b_2(observer, scheduler)
                try {
                    request.a(c_2(scheduledObserver, false, callback, 6))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    H_2.K(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)
                    throw npe
                }
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                throw q7.c1_2.f(e, "subscribeActual failed", e)
            }
            // This is reached only if subscribing did not throw, so a failed subscription is never
            // added.
            disposables.b(observer)
        } else {
            val userId = userProfile.userId
            val startDate = f_2.g(startCalendarPrev)
            val endDate = f_2.g(endCalendarNext)
            // Request the other user's fan logs of the shown date range and keep the subscription
            val disposables = presenter.o()
            // This request uses o2 and different handler arguments from the own-user branch, but
            // the same date range.
            val request = presenter.p().o2(unitId, userId, startDate, endDate).c(R7.f_2.b)
            val callback = x2(19)
            val scheduler = B7.b_2.a()
            val observer = I7.a_2(
                y2_2(G2_2(presenter, 16), 25),
                y2_2(G2_2(presenter, 17), 26)
            )
            try {
                val scheduledObserver = L7.b_2(observer, scheduler)
                try {
                    request.a(c_2(scheduledObserver, false, callback, 6))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    H_2.K(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)
                    throw npe
                }
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                throw q7.c1_2.f(e, "subscribeActual failed", e)
            }
            // The other-user subscription is kept in the same presenter container as the own-user
            // one.
            disposables.b(observer)
        }
    }
}
