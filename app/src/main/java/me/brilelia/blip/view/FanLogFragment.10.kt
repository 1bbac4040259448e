/*
 * Shows a fan log screen and handles the click callbacks from its adapter rows and dialogs. Clicks
 * update follow state in memory, refresh single adapter rows and start report or schedule
 * activities. Requests go out through the presenter, and results come back through the Next
 * callbacks. start() has to run before any handler that uses the presenter, because it creates the
 * presenter and sets this fragment as its view. The handlers share info.followList, shown at
 * adapter position 2, and the parallel fanLogListViewList and fanLogListViewIdList, whose rows
 * follow fanLogMainDataList in the adapter.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import ba.ChainStep
import ba.ErrorStep
import ba.FanLogPresenter
import ba.PresenterStep
import ba.StepId
import ca.ProfileShareListener
import com.bumptech.glide.e_2
import com.mbridge.msdk.foundation.d.a.b_2
import fa.Session
import fa.Tracker
import H0.RecommendListener
import La.Schedulers
import me.brilelia.blip.R
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseFragmentV2
import n8.ErrorLogger
import q7.ExceptionHelper
import S9.FanLogMainAdapter
import V9.FanLogBinding
import W9.BlockConfirmListener
import W9.CoverListener
import W9.FanLogRecommendListener
import W9.ReportListener
import W9.ScheduleListener
import W9.UnfollowListener
import W9.UserBlockListener
import W9.UserContentListener
import W9.UserFollowListener
import W9.UserReportDialog
import W9.UserReportListener
import Y9.ShareClickListener
import Y9.ShareUrlListener
import Z0.SubscribeObserver
import A9.BlockUserStep
import B7.MainScheduler
import I7.ConsumerPair
import I7.ConsumerPairAlt
import K7.MapOperator
import L7.SubscribeWrapper
import R7.SchedulerHolder

class FanLogFragment : BaseFragmentV2<FanLogBinding>(), ProfileShareListener, RecommendListener,
    BlockConfirmListener, CoverListener, ShareClickListener, ShareUrlListener, FanLogRecommendListener,
    ReportListener, ScheduleListener, UnfollowListener, UserBlockListener, UserContentListener,
    UserFollowListener, UserReportListener {

    /**
     * Assigned only in start(), so handlers reached before start() throw
     * UninitializedPropertyAccessException when they touch it.
     */
    private lateinit var presenter: FanLogPresenter

    /**
     * Sent with every request and every activity intent built here.
     */
    private var unitId: Int = 0
    private lateinit var userProfile: Profile
    private lateinit var profile: Profile
    private var profileShareUrl: String = ""
    private var isTab: Boolean = true
    private lateinit var info: Info
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    /**
     * Set by shareClick before its share-url request is made.
     */
    private var shareFanLogId: Long = 0

    lateinit var fanLogMainDataList: ArrayList<FanLogMainData>
    /**
     * Parallel to fanLogListViewIdList: the id at index i belongs to the item at index i, so
     * lookups call indexOf on the id list and read this list at that index.
     */
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private var isHot = false


    /**
     * Clears and refills the existing list instead of replacing it, then refreshes position 2, the
     * same row every recommended-user follow change refreshes.
     */
    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        e_2.t0(dataList)
        info.followList.clear()
        info.followList.addAll(dataList)
        fanLogMainAdapter.notifyItemChanged(2)
    }

    /**
     * Updates only the first profile whose userId matches and leaves the list untouched if none
     * matches. After the row refresh it calls presenter.n for a follow and presenter.t for an
     * unfollow. An active block period returns before any state changes.
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if (isBlockPeriod()) return

        for (i in info.followList) {
            if (i.userId == userId) {
                i.isUserFollowing = isFollow
                if (isFollow) {
                    Tracker.e1("follow", "fanLogUserRecommendation")
                } else {
                    Tracker.e1("unfollow", "fanLogUserRecommendation")
                }
                fanLogMainAdapter.notifyItemChanged(2)
                if (isFollow) {
                    presenter.n(unitId, i.userId)
                } else {
                    presenter.t(unitId, i.userId)
                }
                break
            }
        }
    }

    override fun coverClick(contentId: Long) {

    }

    override fun fanLogWriteClick() {

    }

    /**
     * There is no break here, so duplicate userIds in followList open the profile once per match.
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        for (i in info.followList) {
            if (i.userId == userId) {
                profileItemClick(i, "fanLogUserRecommendation")
            }
        }
    }

    override fun fanLogProfileClick(contentId: Long) {

    }

    override fun userReportClick() {
        if (isBlockPeriod()) return

        val intent = Intent(requireContext(), ReportUserActivity::class.java)
        intent.putExtra("type", "fanLog")
        intent.putExtra("userId", userProfile.userId)
        intent.putExtra("nickname", userProfile.nicknameLtr)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    override fun reportClick(contentId: Long) {
        if (isBlockPeriod()) return

        val intent = Intent(requireContext(), ReportActivity::class.java)
        intent.putExtra("id", contentId)
        intent.putExtra("type", "fanLog")
        intent.putExtra("where", "list")
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * Returns silently when the id is unknown or the item has no author; the block-period check
     * only runs after the author is found.
     */
    override fun userReportClick(contentId: Long) {
        val tempIndex = fanLogListViewIdList.indexOf(contentId)
        if (tempIndex != -1 && fanLogListViewIdList.count() > tempIndex) {
            // With ids [11, 42] and contentId 42, tempIndex is 1, so the author of the second item
            // is reported.
            val author = fanLogListViewList[tempIndex].author ?: return
            if (isBlockPeriod()) return

            val intent = Intent(requireContext(), ReportUserActivity::class.java)
            intent.putExtra("id", contentId)
            intent.putExtra("type", "fanLog")
            intent.putExtra("userId", author.userId)
            intent.putExtra("nickname", author.nicknameLtr)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun profileShareUrlNext(data: ShareData) {
        // A null url keeps the previously stored value.
        data.url?.let {
            profileShareUrl = it
        }
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        b_2.v(unitId, userId, false, false, Schedulers.b())
    }

    /**
     * Reports on userProfile, while the overload below takes the author from the clicked item.
     * Both set UserReportDialog.target to this fragment before showing the dialog.
     */
    override fun userBlockClick() {
        val nicknameLtr = userProfile.nicknameLtr
        val tempProfile = userProfile

        val userReportDialog = UserReportDialog()
        val bundle = Bundle().apply {
            putString("userName", nicknameLtr)
            putParcelable("profile", tempProfile)
        }
        userReportDialog.arguments = bundle
        UserReportDialog.target = this
        userReportDialog.show(parentFragmentManager, "user_report")
    }

    override fun userBlockClick(author: Profile) {
        val nicknameLtr = author.nicknameLtr

        val userReportDialog = UserReportDialog()
        val bundle = Bundle().apply {
            putString("userName", nicknameLtr)
            putParcelable("profile", author)
        }
        userReportDialog.arguments = bundle
        UserReportDialog.target = this
        userReportDialog.show(parentFragmentManager, "user_report")
    }

    /**
     * Forwards isHot and unitId so the detail screen gets the same context as this fragment.
     */
    override fun scheduleNext(data: ScheduleData) {
        e_2.x0(data, Session.Y())
        val intent = Intent(requireContext(), ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * The request runs on SchedulerHolder.b and its result is observed on MainScheduler.a().
     * Success goes through PresenterStep wrapped in ChainStep, and errors go to StepId(21). The
     * observer is added to the container returned by presenter.o().
     */
    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId

        // Requests the share url; the result is handed to the presenter on the main thread.
        val disposables = presenter.o()
        val request = presenter.p().M(unitId, 700, contentId).d(SchedulerHolder.b)
        val mapStep = StepId(20)
        val single = MapOperator(request, mapStep, 0).a(MainScheduler.a())
        val presenterStep = PresenterStep(presenter, 15)
        val successStep = ChainStep(presenterStep, 27)
        val errorStep = StepId(21)
        val observer = ConsumerPair(successStep, errorStep)
        single.b(observer)
        disposables.b(observer)
    }

    override fun shareUrlNext(data: ShareData) {
        data.url?.let {
            onShare(it, "detail")
        }
    }

    /**
     * onStatusHeight, onData and onClick run before the presenter exists, so none of them can
     * depend on it; setObserve runs last.
     */
    override fun start() {
        onStatusHeight()
        onData()
        onClick()

        presenter = FanLogPresenter(requireContext()).apply {
            view = this@FanLogFragment
        }

        // Loads the recommended profiles for the current user.
        val userId = userProfile.userId
        val disposables = presenter.o()
        val request = presenter.p().N1(unitId, 30, userId).c(SchedulerHolder.b)
        val mapStep = StepId(17)
        val mainScheduler = MainScheduler.a()
        val presenterStep = PresenterStep(presenter, 12)
        val successStep = ChainStep(presenterStep, 23)
        val errorStep = StepId(18)
        val observer = ConsumerPairAlt(successStep, errorStep)
        // A NullPointerException from subscribing is rethrown unchanged. Any other throwable is
        // logged with ErrorLogger.K and rethrown as a NullPointerException with the original as
        // its cause. The outer catch rethrows that NPE and passes anything else to
        // ExceptionHelper.f.
        try {
            val wrapper = SubscribeWrapper(observer, mainScheduler)
            try {
                request.a(SubscribeObserver(wrapper, false, mapStep, 6))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ErrorLogger.K(e)
                val npe: Throwable = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw ExceptionHelper.f(e, "subscribeActual failed", e)
        }
        disposables.b(observer)

        setObserve()
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // Returns without a request for a null author or an empty userId.
        if (author == null || author.userId.count() <= 0) return

        val userId = author.userId
        // A null nickname becomes an empty string before it reaches BlockUserStep.
        val userName = author.nickname ?: ""

        // Blocks the user on the server; success and error are handled by the presenter.
        val disposables = presenter.o()
        val request = presenter.p().M1(unitId, userId).c(SchedulerHolder.b)
        val completeStep = StepId(25)
        val mainScheduler = MainScheduler.a()
        // On success BlockUserStep gets the userId and name; errors go to PresenterStep. Both are
        // wrapped in ErrorStep before they form the observer pair.
        val blockUserStep = BlockUserStep(presenter, userId, userName, 8)
        val successStep = ErrorStep(blockUserStep, 2)
        val presenterStep = PresenterStep(presenter, 0)
        val errorStep = ErrorStep(presenterStep, 3)
        val observer = ConsumerPairAlt(successStep, errorStep)
        try {
            val wrapper = SubscribeWrapper(observer, mainScheduler)
            try {
                request.a(SubscribeObserver(wrapper, false, completeStep, 6))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                ErrorLogger.K(e)
                val npe: Throwable = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw ExceptionHelper.f(e, "subscribeActual failed", e)
        }
        disposables.b(observer)
    }

    /**
     * An unchecked box only shows the keep_stanning toast; a checked one stores startTime under
     * "blockStartTime" for profile.userId through b_2.z.
     */
    override fun confirmClick(startTime: String, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.keep_stanning))
        } else {
            b_2.z("blockStartTime", profile.userId, startTime)
        }
    }

    override fun userContentClick(type: Int) {
        // Types 1 to 3 open their menu action, and any other value is ignored.
        when (type) {
            1 -> fanLogMenuStanningRecordClick()
            2 -> fanLogMenuContentClick()
            3 -> fanLogMenuMarkClick()
        }
    }

    /**
     * isUserFollowing is the state before the click, so the author is set to its negation. The
     * adapter row is fanLogMainDataList.size + tempIndex, so with 3 main rows and index 1 the
     * refreshed row is 4. A new follow also calls presenter.s when followList is empty.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (isBlockPeriod()) return

        val tempIndex = fanLogListViewIdList.indexOf(contentId)
        if (tempIndex != -1 && fanLogListViewIdList.count() > tempIndex) {
            fanLogListViewList[tempIndex].author?.let {
                it.isUserFollowing = !isUserFollowing
                fanLogMainAdapter.notifyItemChanged(fanLogMainDataList.size + tempIndex)

                if (!isUserFollowing) {
                    presenter.n(unitId, it.userId)
                    if (info.followList.size == 0) {
                        presenter.s(unitId, contentId, it.userId)
                    }
                } else {
                    presenter.t(unitId, it.userId)
                }
            }
        }
    }

    companion object {
        /**
         * All arguments have defaults, so a null profile is stored under "userProfile" when none
         * is given.
         */
        fun newInstance(
            profile: Profile? = null,
            isTab: Boolean = false,
            userId: String = "",
            where: String = "",
            unitId: Int = 0,
            isHot: Boolean = false
        ): FanLogFragment = FanLogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("userProfile", profile)
                putBoolean("isTab", isTab)
                putString("userId", userId)
                putString("where", where)
                putInt("unitId", unitId)
                putBoolean("isHot", isHot)
            }
        }
    }

}
