package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.CheeringUpdateEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.TimeLineFilterEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen listing timeline fan logs and cheering items; it receives clicks from the adapter and its
 * dialogs, and takes list updates through EventBus.
 */
class TimelineListFragment: BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View, SwipeRefreshLayout.OnRefreshListener, TimeLineFanlogListener,
    FanLogTagClickListener, FanLogRecommendClickListener, TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener, CheeringBannerListener {

    /**
     * Kept parallel to fanLogListViewList: the position of an id here is used as the position in
     * that list and in the adapter.
     */
    private lateinit var fanLogListViewIdList: ArrayList<Long>
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>
    lateinit var newAdapter: TotalContentsAdapter
    lateinit var presenter: TimelinePresenter
    lateinit var profile: Profile
    var unitId = 0

    override fun reportClick(contentId: Long) { // 신고 클릭
        // Nothing happens in preview. When the user is blocked, a block notice is shown instead of
        // the report screen.
        if(!onPreviewCheck()) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A null limitation or reason compares as "" and so goes to the suspension branch.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                    val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_report")
                } else { // 정지
                    val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                    // The block dialog is shown unless the start time stored for this user equals
                    // the limitation's start time; in that case only a toast appears.
                    if (hawkTime != blockData.limitation?.startTime ?: "") {
                        val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        frag.isCancelable = false
                        frag.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(mContext, ReportActivity::class.java)
                intent.putExtra("id", contentId)
                intent.putExtra("type", "fanLog")
                intent.putExtra("where", "list")
                startActivity(intent)
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) { // 팔로우 클릭
        // The follow or unfollow request goes out before the preview and block checks below, which
        // only guard the local list update.
        if(!isUserFollowing) { // 팔로우 리퀘스트
            presenter.follow(unitId, author.userId)
        } else { // 언팔로우 리퀘스트
            presenter.unFollow(unitId, author.userId)
        }
        if (!onPreviewCheck() && !isBlockPeriod()) { // 타임라인 화면 팔로우 상태 업데이트
            // An id that is not in the list leaves the screen untouched.
            val idx = fanLogListViewIdList.indexOf(contentId)
            if (idx == -1) { return }
            if (fanLogListViewIdList.size <= idx) { return }
            // Only type 1 entries hold FanLogData, so the cast is limited to them.
            if (fanLogListViewList[idx].type == 1) {
                val data = fanLogListViewList[idx].data as FanLogData
                data.author?.run {
                    // The new state is the opposite of the state at click time, not a re-read of
                    // the author.
                    this.isUserFollowing = !isUserFollowing
                    newAdapter.notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * Has side effects: when blocked, it also shows the report or block dialog, or the toast,
     * before returning true.
     */
    private fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get("blockData", BlockData(null))
        val blockCheck = blockDataCheck(blockData)
        if (blockCheck) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                frag.isCancelable = false
                frag.show(parentFragmentManager, "user_report")
            } else { // 정지
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime ?: "") {
                    val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
        return blockCheck
    }

    override fun userReportClick(contentId: Long) {
        // Returns without action if the content is not in the presenter's list or has no fan log
        // data.
        val content = presenter.contentsList.firstOrNull { it.fanlogData?.id == contentId } ?: return
        val fanLogData = content.fanlogData ?: return

        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") { // 누적신고
                val frag = CenterUserReportDialogFragment.newInstance(profile.userId)
                frag.isCancelable = false
                frag.show(parentFragmentManager, "user_report")

            } else { // 정지
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime ?: "") {
                    val frag = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    frag.isCancelable = false
                    frag.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, ReportUserActivity::class.java)
            intent.putExtra("id", fanLogData.id)
            intent.putExtra("type", "fanLog")
            // A missing author is sent as empty userId and nickname.
            intent.putExtra("userId", fanLogData.author?.userId ?: "")
            intent.putExtra("nickname", fanLogData.author?.nicknameLtr ?: "")
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun userBlockClick(author: Profile) { // 유저 차단 클릭
        if (onPreviewCheck()) return
        val frag = CenterUserBlockConfirmDialogFragment.newInstance(author.nicknameLtr, this, author)
        frag.show(parentFragmentManager, "user_report")
    }

    /* =====>  EventBus start */

    private var timelineFilter: Bundle? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeLineFilterEvent(event: TimeLineFilterEvent) {
        // Stored first so that the reload that follows can read the new filter.
        timelineFilter = event.bundle
        getContents()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheeringBoardUpdate(event: CheeringUpdateEvent) {
        var idx = -1
        for (i in 0 until getCheeringList().size) {
            if (getCheeringList()[i].id == event.cheeringId) {
                idx = i
                break
            }
        }
        val item = getCheeringList()[idx]
        item.likeCount = event.likeCount
        item.myLikeState = event.myState

        // The item is removed and put back at the same index, so the cheering list keeps its
        // order.
        getCheeringList().removeAt(idx)
        getCheeringList().add(idx, item)

        // Cheering ids are also kept in the id list, so a cheering item that is shown is found
        // here after toLong().
        val index = fanLogListViewIdList.indexOf(event.cheeringId.toLong())
        if (index > -1) {
            fanLogListViewList.removeAt(index)
            // The view entry is rebuilt as type 11 around the updated item; if the item is not
            // shown, only the cheering list changes.
            fanLogListViewList.add(index, FanLogContentData(11, item))
            newAdapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        presenter.setTotalContentLike(event.data.id, event.data.myLikeState == 1, event.data.likeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        presenter.setTotalContentCommentCount(event.contentId, event.commentCount, 700)
    }
}
