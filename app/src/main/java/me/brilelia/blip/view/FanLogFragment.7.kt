/*
 * Handles the fan-log screen's clicks from its list items, menus and profile header by opening
 * activities with Intent extras, showing more-item dialogs, or asking the presenter to follow,
 * unfollow or load a schedule. Each content callback turns a contentId into a position in
 * fanLogListViewIdList and reads the entry at that same index of fanLogListViewList, so the two
 * lists must stay index-aligned. Most intents also carry the shared unitId and isHot values. The
 * lateinit fields must be set before any callback runs, or the first access throws.
 */
package me.brilelia.blip.view

import H0.h

import V9.l3_2

import W9.I2_2
import W9.I4_2
import W9.I_2
import W9.M2_2
import W9.N2_2
import W9.P1_2
import W9.T2_2
import W9.X1
import W9.c1_2
import W9.p3_2
import W9.r0_2

import Y9.P_2
import Y9.U_2
import android.content.Intent
import android.os.Bundle
import ba.G2_2
import ba.L2_2
import ba.x2
import ba.y2_2

import ca.L_2

import fa.g_2
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Implements many listener interfaces at once, so list, menu, profile and dialog callbacks all
 * land on this one fragment and share its state.
 */
class FanLogFragment : BaseFragmentV2<l3_2>(), L_2, h, T2_2, I4_2, P_2,
    U_2, I2_2, I_2, M2_2, P1_2, X1, c1_2, r0_2, p3_2 {
    /**
     * Sent with almost every intent and presenter call here; it stays 0 until something assigns
     * it.
     */
    private var unitId = 0
    private lateinit var info: Info
    private lateinit var monthCalendar: Calendar
    private lateinit var userProfile: Profile
    private lateinit var profile: Profile
    /**
     * Parallel to fanLogListViewIdList: the id at index i belongs to the entry at index i, and
     * every lookup below depends on that.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    /**
     * Holds the unparsed list from the latest fanLogNext call, kept apart from the view list built
     * from it.
     */
    private lateinit var fanLogRealList: ArrayList<FanLogData>
    private lateinit var fanLogMainAdapter: S9.L_2
    private lateinit var presenter: L2_2
    private lateinit var profileBackground: ProfileBackground
    private var isHot = false
    /**
     * Base link that fanLogMenuShareClick extends with year and month query parameters; while
     * empty, only the query string is shared.
     */
    private var profileShareUrl = ""
    /**
     * Gates the profile editor: when false, the modify and intro clicks do nothing.
     */
    private var isSelf = true

    override fun fanLogLikeUserClick(contentId: Long) {
        // indexOf returns -1 when the id is not shown, and the click is then ignored.
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) return
        // This checks only the id list's size, so reading the view list is guarded only while both
        // lists have the same length.
        if (fanLogListViewIdList.size <= position) return

        val fanLogData = fanLogListViewList[position]
        g_2.a("data: $fanLogData")

        val intent = Intent(requireContext(), CommentDetailBottomActivity::class.java)
        intent.putExtra("data", fanLogData)
        intent.putExtra("type", "fanLog")
        intent.putExtra("mode", "write")
        intent.putExtra("viewType", "like")
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogListviewItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) return
        if (fanLogListViewIdList.size <= position) return

        val fanLogData = fanLogListViewList[position]
        val intent = Intent(requireContext(), FanLogDetailActivity::class.java)
        // This writes into the object held by the list itself, so the list entry keeps this unitId
        // after the detail screen opens.
        fanLogData.unitId = unitId
        intent.putExtra("data", fanLogData)
        intent.putExtra("where", "fanLog")
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogListviewScheduleItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) return
        if (fanLogListViewIdList.size <= position) return

        val data = fanLogListViewList[position]
        // An item without schedule data ignores the click and sends no request.
        val scheduleData: ScheduleData = data.scheduleData ?: return

        // Request the schedule; the result and the error both go back to the presenter
        val disposables = presenter.o()
        val scheduleRequest = presenter.h.value.e0(unitId, scheduleData.scheduleId).d(R7.f_2.b)
        val scheduleResult = K7.d_2(scheduleRequest, x2(15), 0).a(B7.b_2.a())
        // The same observer is also added to the container from presenter.o(), so it can be
        // disposed along with the presenter's other subscriptions.
        val observer = I7.b_2(y2_2(G2_2(presenter, 13), 19), y2_2(G2_2(presenter, 14), 20))
        scheduleResult.b(observer)
        disposables.b(observer)
    }

    override fun fanLogListviewWriteClick() {
        val currentMonth = Calendar.getInstance()
        // Only year and month are compared, so two days in the same month give equal strings and
        // the date stays today.
        val yearMonthFormat = SimpleDateFormat("yyMM")
        val currentYearMonth = yearMonthFormat.format(currentMonth.time)
        val selectYearMonth = yearMonthFormat.format(monthCalendar.time)

        // When another month is on screen, the write date moves to the first of that month; for
        // example, browsing an earlier month writes for its day 1, not today's day.
        if (currentYearMonth != selectYearMonth) {
            currentMonth.time = monthCalendar.time
            // The time of day copied from monthCalendar is kept; only the day of the month is
            // reset.
            currentMonth[Calendar.DATE] = 1
        }

        fanLogWrite(currentMonth)
    }

    override fun fanLogMenuContentClick() {
        val intent = Intent(requireContext(), ArchiveFullActivity::class.java)
        intent.putExtra("where", "content")
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogMenuMarkClick() {
        val intent = Intent(requireContext(), ArchiveFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogMenuSettingClick() {
        startActivity(Intent(requireContext(), SettingAppActivity::class.java))
        fa.h.I("appSettings", "profile")
    }

    override fun fanLogMenuShareClick() {
        val year = monthCalendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so January reads 0 and is sent as month=1.
        val month = monthCalendar[Calendar.MONTH] + 1
        onShare("$profileShareUrl?year=$year&month=$month", "profile")
    }

    override fun fanLogMenuSkinClick() {
        fanLogCalendarSkinItemClick("contextMenu")
    }

    override fun fanLogMenuStanningRecordClick() {
        val intent = Intent(requireContext(), StanningRecordFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogMoreItemClick(contentId: Long) {
        val position = fanLogListViewIdList.indexOf(contentId)
        if (position == -1) return
        if (fanLogListViewIdList.size <= position) return

        val fanLogData = fanLogListViewList[position]
        // An accessLevel of exactly 0 counts as shared; any other value does not.
        val isShare = fanLogData.accessLevel == 0
        val authorId = fanLogData.author?.userId

        // Compares against profile, not userProfile, so the modify menu appears only for content
        // written by the viewer; a null author goes to the report branch unless profile.userId is
        // also null.
        if (authorId == profile.userId) {
            e5.f_2.p(
                true,
                this,
                contentId,
                isShare,
                16
            ).show(parentFragmentManager, "content_detail_more_modify")
        } else {
            val author = fanLogData.author

            val reportMoreItemDialog = N2_2()
            // The fragment is stored in the dialog class's static field d before show, so the
            // dialog has this listener even though it is not in the arguments bundle.
            N2_2.d = this

            val bundle = Bundle()

            bundle.putParcelable("profile", author)
            bundle.putLong("contentId", contentId)
            bundle.putBoolean("isShare", isShare)

            reportMoreItemDialog.arguments = bundle

            reportMoreItemDialog.show(parentFragmentManager, "content_detail_more_report")
        }
    }

    override fun fanLogNext(dataList: ArrayList<FanLogData>) {
        // The refresh flag is cleared as soon as data arrives, before parsing begins.
        binding.w.isRefreshing = false

        // The raw list is replaced, not appended to, so each call holds only the latest page of
        // data.
        fanLogRealList.clear()
        fanLogRealList.addAll(dataList)

        fanLogParsing(dataList)
    }

    override fun fanLogProfileFollowerClick() {
        // Toggles on the current follow state and logs the action before calling the presenter.
        if (info.isUserFollowing) {
            fa.h.e1("unfollow", "fanLog")
            presenter.t(
                unitId,
                userProfile.userId
            )
        } else {
            fa.h.e1("follow", "fanLog")
            presenter.n(
                unitId,
                userProfile.userId
            )

            // Only on follow, and only while followList is empty, a further presenter call is made
            // with 0L as its middle argument.
            if (info.followList.size == 0) {
                presenter.s(
                    unitId,
                    0L,
                    userProfile.userId
                )
            }
        }
    }

    override fun fanLogProfileFollowerStateClick(type: Int) {
        val intent = Intent(context, FollowStateActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        intent.putExtra("type", type)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun fanLogProfileIntroClick() {
        // A null introduction counts as empty here, while the extra below passes the raw value,
        // which may be null.
        val introduction = info.profile.introduction.orEmpty()

        // Opens the editor focused on the introduction only for the user's own profile with no
        // introduction yet; in every other case the click does nothing.
        if (introduction.isEmpty() && isSelf) {
            val intent = Intent(requireContext(), ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile.introduction)
            intent.putExtra("isIntroductionFocus", true)
            intent.putExtra("frameId", userProfile.frameId)
            intent.putExtra("profile", userProfile)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * Same editor as the intro click but without the focus flag, and it opens whether or not an
     * introduction exists.
     */
    override fun fanLogProfileModifyClick() {
        if (isSelf) {
            val intent = Intent(requireContext(), ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            intent.putExtra("introduction", info.profile.introduction)
            intent.putExtra("frameId", userProfile.frameId)
            intent.putExtra("profile", userProfile)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun fanLogProfileShareClick() {
        // Shares the same year and month link as the menu share item.
        fanLogMenuShareClick()
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
        // The list is emptied in place and adapter position 2 is redrawn, so the row showing
        // followList must sit at index 2; the contentId argument is not used.
        info.followList.clear()
        fanLogMainAdapter.notifyItemChanged(2)
    }

    override fun fanLogRecommendFollowClick(userId: String, isFollow: Boolean) {

    }

    override fun fanLogRecommendProfileClick(userId: String) {

    }

    override fun fanLogTextItemClick(contentId: Long, linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?) {
        // A null linkType matches no branch, so the click is ignored.
        when {
            linkType == TextViewClickMovementHashtag.LinkType.WEB_URL -> {
                // Empty or null link text is ignored, so no blank page or search is opened.
                if (linkText.isNullOrEmpty()) return

                val intent = Intent(requireContext(), InWebActivity::class.java)
                intent.putExtra("url", linkText)
                startActivity(intent)
            }
            linkType == TextViewClickMovementHashtag.LinkType.HASHTAG -> {
                if (linkText.isNullOrEmpty()) return

                val intent = Intent(requireContext(), SearchActivity::class.java)
                intent.putExtra("namespace", 700)
                intent.putExtra("keyword", linkText)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)

                fa.h.C(linkText, "fanLog")
            }
            // Plain text taps act like fanLogListviewItemClick, including writing unitId into the
            // list entry before it is sent.
            linkType == TextViewClickMovementHashtag.LinkType.NONE -> {
                val position = fanLogListViewIdList.indexOf(contentId)
                if (position == -1) return
                if (fanLogListViewIdList.size <= position) return

                val fanLogData = fanLogListViewList[position]
                val intent = Intent(requireContext(), FanLogDetailActivity::class.java)
                fanLogData.unitId = unitId
                intent.putExtra("data", fanLogData)
                intent.putExtra("where", "fanLog")
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }
        }
    }

}
