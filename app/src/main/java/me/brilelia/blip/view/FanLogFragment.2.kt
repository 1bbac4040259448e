/*
 * Runs a fan log screen on a view binding: attaches the click handlers, shows or hides the top
 * controls and fades a version icon as a calendar header row scrolls, and opens the alarm, in-app
 * web, menu and report screens. Shared fields carry state between these paths: the two profiles,
 * isSelf, isHot, the skin data and the banner flag. Listeners exist only after onClick runs, and
 * the lateinit fields must be set before any handler or the scroll check reads them.
 */
package me.brilelia.blip.view

import H0.h

import R0.v_2

import T9.N3_2

import V9.l3_2

import W9.I2_2
import W9.I4_2
import W9.I_2
import W9.J4_2
import W9.M2_2
import W9.P1_2
import W9.T2_2
import W9.U2_2
import W9.X1
import W9.c1_2
import W9.p3_2
import W9.r0_2
import X9.N_2

import Y9.P_2
import Y9.U_2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import ca.L_2

import com.orhanobut.hawk.Hawk

import kotlin.math.abs

import me.brilelia.blip.R
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * Before showing the menu or report dialog, the fragment stores itself in that dialog class's
 * static field b, so the latest opener overwrites the previous one.
 */
class FanLogFragment : BaseFragmentV2<l3_2>(), L_2, h,
    T2_2, I4_2,
    P_2, U_2,
    I2_2, I_2,
    M2_2,
    P1_2, X1,
    c1_2, r0_2,
    p3_2 {

    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData

    /**
     * Passed unchanged into the menu dialog's arguments by both menu paths.
     */
    private var isHot: Boolean = false
    /**
     * When true, one extra row sits above the calendar header, moving it from adapter position 4
     * to 5.
     */
    private var isInviteFriendBannerShow: Boolean = false

    private lateinit var profile: Profile

    /**
     * Sent as the "profile" parcelable to both dialogs, while profile supplies the userId for the
     * alarm key.
     */
    private lateinit var userProfile: Profile

    /**
     * Decides whether the more button opens the menu dialog or the report dialog.
     */
    private var isSelf = true

    private var onClickVArtistName: View.OnClickListener = View.OnClickListener { onArtistNameClick(it) }
    private var onClickIvMarket: View.OnClickListener = View.OnClickListener { onMarketClick(it) }
    private var onClickIvAlarm: View.OnClickListener = View.OnClickListener { onAlarmClick(it) }
    private var onClickIvMenu: View.OnClickListener = View.OnClickListener { onMenuClick(it) }
    private var onClickIvMore: View.OnClickListener = View.OnClickListener { onMoreClick(it) }

    // 달력 헤더 위치에 따라 상단 컨트롤 표시 여부와 아이콘 투명도 갱신
    private fun onCalendarTitleStick() {
        val holder =
            binding.v.findViewHolderForAdapterPosition(
                if (isInviteFriendBannerShow) 5
                else 4
            )

        // A null holder means the header row is not currently laid out, so the controls keep their
        // last visibility and alpha.
        val itemView = holder?.itemView ?: return

        val topMin = (Ka.b_2.Z(resources) +
            Ka.b_2.l(50f, requireContext()).toInt()).toFloat()

        // Reading controlHeight requires fanLogSkinSourceData to be initialized, otherwise Kotlin
        // throws on the lateinit access.
        val controlOffset =
            (fanLogSkinSourceData.controlHeight -
                Ka.b_2.l(82f, requireContext()).toInt()).toFloat()

        val compareValue = (itemView.top).toFloat() + controlOffset

        // All three controls switch together, and they appear once the row top, shifted by
        // controlOffset, rises above topMin.
        binding.b.isVisible = compareValue < topMin
        binding.G.isVisible = compareValue < topMin
        binding.l.isVisible = compareValue < topMin

        val alpha = itemView.findViewById<ImageView>(R.id.ivVersion)

        // Unlike the visibility test, this compares the raw row top; with topMin 150 and
        // controlOffset 100, a top of 100 gives |(100-150+100)/100| = 0.5 and a top of 50 gives 0.
        if (itemView.top < topMin) {
            alpha.alpha =
                abs((itemView.top - topMin + controlOffset) /
                    controlOffset)
        } else {
            alpha.alpha = 1f
        }
    }

    // click 관련 function
    private fun onClick() {
        binding.H.setOnClickListener(N3_2(11))

        v_2.m0(binding.A, onClickVArtistName)
        v_2.m0(binding.q, onClickIvMarket)
        v_2.m0(binding.h, onClickIvAlarm)
        v_2.m0(binding.r, onClickIvMenu)
        binding.k.setOnClickListener { onBackClick(it) }
        v_2.m0(binding.s, onClickIvMore)
        binding.E.setOnClickListener { onModifyProfileClick(it) }
        binding.J.setOnClickListener { onCalendarPrevClick(it) }
        binding.M.setOnClickListener { onCalendarNextClick(it) }
        binding.y.setOnClickListener { onCalendarDateClick(it) }
        binding.b.setOnClickListener(N3_2(12))
        binding.F.setOnClickListener { onCalendarViewClick(it) }
        binding.L.setOnClickListener { onListViewClick(it) }
    }

    // 뒤로가기 버튼 클릭 시 화면 종료
    private fun onBackClick(tmpClick: View) {
        activity?.finish()
    }

    // 수정 버튼 클릭
    private fun onModifyProfileClick(tmpClick: View) {
        fanLogProfileModifyClick()
    }

    // 달력의 이전달 버튼 클릭
    private fun onCalendarPrevClick(tmpClick: View) {
        // The argument is a step of one month, negative for back and positive for forward.
        fanLogCalendarArrowItemClick(-1)

    }

    // 달력의 다음달 버튼 클릭
    private fun onCalendarNextClick(tmpClick: View) {
        fanLogCalendarArrowItemClick(1)

    }

    // 달력에서 연 버튼 클릭
    private fun onCalendarDateClick(tmpClick: View) {
        fanLogCalendarDateItemClick()
    }

    // 달력 버튼 클릭
    private fun onCalendarViewClick(tmpClick: View) {
        // The view type is chosen by the string "calendar" or "list".
        fanLogCalendarViewTypeItemClick("calendar")

    }

    // 목록 버튼 클릭
    private fun onListViewClick(tmpClick: View) {
        fanLogCalendarViewTypeItemClick("list")
    }

    // 알람 버튼 클릭
    private fun onAlarmClick(tmpClick: View) {
        // The stored alarm data is per user, but the click counter below uses one shared
        // "alarmCount" key.
        val alarmDataKey = s0.a_2.n("alarmData", profile.userId)
        var alarmCount = 0
        // A missing entry is treated as alarms disabled.
        val alarmData = Hawk.get(alarmDataKey, AlarmData(false, null))
        var alarmShow = "none"
        if (!alarmData.isEnabled) {
            // The counter advances only while alarms are disabled, so stored 4 becomes 5 and gives
            // "other", 20 gives "last", and other counts give "none".
            alarmCount = Hawk.get<Int>("alarmCount", 0).plus(1)
            Hawk.put("alarmCount", alarmCount)
            when (alarmCount) {
                5, 10, 15 -> {
                    alarmShow = "other"
                }
                20 -> {
                    alarmShow = "last"
                }
            }
        }

        // When alarms are enabled, the extras carry "none" and a count of 0.
        startActivity(Intent(context, AlarmActivity::class.java).apply {
            putExtra(
                "alarmWelcomeType",
                alarmShow
            )
            putExtra("checkCount", alarmCount)
        })

        // Called after startActivity so the transition applies to the launch just made.
        activity?.overridePendingTransition(2130772037, 2130772040)

        fa.h.I("notifications", "top")


    }

    // 마켓 버튼 클릭
    private fun onMarketClick(tmpClick: View) {

        // The URL comes from a string resource, and "where" marks the launch as coming from
        // "home".
        startActivity(Intent(context, InWebActivity::class.java).apply {
            putExtra(
                "url",
                getString(2131956549)
            )
            putExtra("where", "home")
        })

        fa.h.I("market", "top")
    }

    // 콘텐츠 & 설정 버튼 클릭
    private fun onMenuClick(tmpClick: View) {
        U2_2().run {
            this.arguments = Bundle().apply {
                putParcelable(
                    "profile",
                    userProfile
                )
                putBoolean("isHot", isHot)
            }
            // Set before show so the reference is in place by the time the dialog appears.
            U2_2.b = this@FanLogFragment
            show(parentFragmentManager, "fanlog_menu")
        }


    }

    // more 버튼 클릭
    private fun onMoreClick(tmpClick: View) {
        if (isSelf) {
            U2_2().run {
                arguments = Bundle().apply {
                    putParcelable(
                        "profile",
                        userProfile
                    )
                    putBoolean("isHot", isHot)
                }
                U2_2.b = this@FanLogFragment
                show(parentFragmentManager, "fanlog_menu")
            }

        } else {
            // Other users' fan logs get the "user_report" dialog, flagged with isFanlog true.
            J4_2().run {
                arguments = Bundle().apply {
                    putParcelable(
                        "profile",
                        userProfile
                    )
                    putBoolean("isFanlog", true)
                }
                J4_2.b = this@FanLogFragment
                show(parentFragmentManager, "user_report")
            }
        }
    }

    // 아티스트 이름 버튼 클릭
    private fun onArtistNameClick(tmpClick: View) {
        // The selected state is set first, then a new N_2 is passed to La.e_2.b().e.
        binding.i.isSelected = true
        La.e_2.b().e(N_2())
    }
}
