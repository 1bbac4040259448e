package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(),
    FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener,
    FanLogClickListener, FanLogRecommendClickListener,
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

    private lateinit var info: Info
    private lateinit var fanLogListViewList: ArrayList<FanLogData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogMainAdapter: FanLogMainAdapter
    private var isHot = false
    lateinit var presenter: FanLogPresenter
    private lateinit var profile: Profile
    private var shareFanLogId = 0L
    var unitId = 0
    private lateinit var userProfile: Profile
    private var fanLogMainDataList = ArrayList<FanLogMainData>()

    override fun fanLogChallengeNoticeClick(contentId: Long) {
        // fanLogListViewIdList and fanLogListViewList are parallel: the index found in the id list
        // reads the data list, so both must keep the same order and length.
        val index = fanLogListViewIdList.indexOf(contentId)
        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]
            Dlog.e("data: $fanLogData")

            // Only a positive id triggers a notice request.
            if (fanLogData.challengeNoticeId > 0) {
                presenter.notice(fanLogData.challengeNoticeId)
            }
        }

    }

    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        info.apply {
            followList.forEach { profile ->
                if (profile.userId == userId) {
                    profileItemClick(profile, "fanLogUserRecommendation")
                }
            }
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        // A null isOfficial or isBlocked counts as false, so such profiles open the calendar view.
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

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        if (isBlockPeriod()) {
            return
        }

        info.apply {
            followList.forEach { profile ->
                if (profile.userId == userId) {
                    profile.setUserFollowing(isFollow)

                    val follow = if (isFollow) "follow" else "unfollow"
                    setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                        follow,
                        "fanLogUserRecommendation"
                    )

                    // changeProfile runs before the request, so the UI shows the new state
                    // whatever the response.
                    changeProfile()

                    if (isFollow) {
                        presenter.follow(unitId, profile.userId)
                    } else {
                        presenter.unFollow(unitId, profile.userId)
                    }
                    // Non-local return out of the inline forEach: only the first profile with this
                    // userId is updated and sent.
                    return
                }
            }
        }
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
        // An emptied followList also lets the next follow in userFollowClick request fresh
        // recommendations.
        info.followList.clear()
        changeProfile()
    }

    override fun shareClick(contentId: Long) {
        shareFanLogId = contentId
        presenter.shareUrl(unitId, 700, contentId)
    }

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
                putExtra("where", if (isTab()) "floating" else "fanLog")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    override fun deleteClick(contentId: Long) {
        // Deletion happens only in confirmClick(contentId), after the user confirms this dialog.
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

    override fun userBlockClick() {
        val name = userProfile.nicknameLtr
        CenterUserBlockConfirmDialogFragment.newInstance(name, this, profile = userProfile)
            .show(parentFragmentManager, "user_report")
    }

    override fun userContentClick(type: Int) {
        // Any other type is ignored.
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

    override fun userBlockConfirmClick(author: Profile?) {
        // A null author or an empty userId sends nothing. A null nickname is sent as "".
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
     * Storing happens only when the box is checked. An unchecked confirm leaves the key as it was,
     * so isBlockPeriod shows the dialog again next time.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // Same key that isBlockPeriod reads, scoped per profile.userId.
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

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (isBlockPeriod()) {
            return
        }

        val index = fanLogListViewIdList.indexOf(contentId)

        if (index != -1 && fanLogListViewIdList.size > index) {
            val fanLogData = fanLogListViewList[index]

            // The follow state is flipped locally before the request, so the row updates without
            // waiting for the server.
            fanLogData.author?.apply {
                setUserFollowing(!isUserFollowing)
                // Adapter positions are offset by the fanLogMainDataList rows placed before the
                // fan log items. For example, index 2 with 3 such rows refreshes position 5.
                fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)

                if (!isUserFollowing) {
                    presenter.follow(unitId, userId)

                    // Recommendations are requested only when followList is empty, i.e. none are
                    // currently held.
                    if (info.followList.size == 0) {
                        presenter.recommend(unitId, userId, contentId)
                    }
                } else {
                    presenter.unFollow(unitId, userId)
                }
            }
        }

    }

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
     * Shared gate for restricted actions: callers return early when this yields true. Any dialog
     * or toast is shown here, so callers show nothing further.
     */
    private fun isBlockPeriod(): Boolean {
        // A missing entry falls back to BlockData(null), which blockDataCheck then judges.
        val blockData = Hawk.get<BlockData>("blockData", BlockData(null))
        val isBlockPeriod = blockData.blockDataCheck()
        if (isBlockPeriod) {
            // A null limitation or reason compares as "" and so takes the block-dialog branch.
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val dlg = CenterUserReportDialogFragment.newInstance(profile.userId)
                // Not cancelable, so back or an outside touch cannot dismiss it.
                dlg.isCancelable = false

                dlg.show(parentFragmentManager, "user_report")
            } else {
                // The empty default differs from any non-empty start time, so the dialog keeps
                // showing until confirmClick stores one.
                val blockStartTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                // The full dialog appears once per limitation start time. Once confirmClick has
                // recorded that time, later attempts get only a toast.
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


}
