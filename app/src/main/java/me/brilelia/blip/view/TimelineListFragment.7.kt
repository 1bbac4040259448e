package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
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
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByGoToFollowButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(), TimelineContract.View, SwipeRefreshLayout.OnRefreshListener, TimeLineFanlogListener,
    FanLogTagClickListener, FanLogRecommendClickListener, TimelineClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener
    , FanlogCheeringClickListener, CheeringBannerListener {

    lateinit var presenter: TimelinePresenter
    lateinit var newAdapter: TotalContentsAdapter
    lateinit var profile: Profile

    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private var shareFanLogId = 0L
    var unitId = 0

    private var tab: String? = null

    private val intentFilterShare = IntentFilter()
    lateinit var appShareReceiver: BroadcastReceiver

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        // Preview mode and an active block period both stop the follow toggle before any state
        // changes.
        if(onPreviewCheck() || isBlockPeriod())
            return
        // The id list and the content list are kept in the same order, so an index found in one
        // addresses the same item in the other.
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1){
            if(fanLogListViewIdList.size > index) {
                // Only type 1 entries carry FanLogData, which is what makes the cast below valid.
                if (fanLogListViewList[index].type == 1) {
                    val followList = (fanLogListViewList[index].data as FanLogData).followList
                    followList?.find { it.userId == userId }?.apply {
                        userFollowing = isFollow
                        // Firebase Analytics // 팔로우 유저의 추천창에서 팔로우 버튼을 클릭하였습니다. / 팔로우 유저의 추천창에서 팔로잉 버튼을 클릭하였습니다.
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "fanLogUserRecommendation")
                        // The follow flag and the row change locally before the server call, so
                        // the button flips at once whatever the request returns.
                        newAdapter.notifyItemChanged(index)
                        if (isFollow) {
                            presenter.follow(unitId, userId)
                        } else {
                            presenter.unFollow(unitId, userId)
                        }
                    }
                }
            }
        }
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1){
            if(fanLogListViewIdList.size > index) {
                if (fanLogListViewList[index].type == 1) {
                    (fanLogListViewList[index].data as FanLogData).apply {
                        // Emptying the follow list removes the recommendation block from that row
                        // without dropping the row itself.
                        followList?.clear()
                        newAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun profileItemClick(author: Profile, where: String = "") {
        if(onPreviewCheck())
            return
        if(author.isOfficial == true){
            startActivity(Intent(mContext, NoticeActivity::class.java))
        }else if(author.isBlocked == true){
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
        }else{
            val data = bundleOf(
                "where" to where.ifEmpty {
                    if (tab == "feed") "fanLogFeed" else "fanLogRecent"
                },
                "userProfile" to author
            )
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    override fun shareClick(contentId: Long) {
        // Keeps the content id the share URL was requested for.
        shareFanLogId = contentId
        presenter.shareUrl(unitId, 700, contentId)
    }

    override fun modifyClick(contentId: Long) {
        // With nothing stored, an empty BlockData is used and blockDataCheck decides from that.
        val blockData = Hawk.get("blockData", BlockData(null))
        val blockDataCheck = blockDataCheck(blockData)
        if(!blockDataCheck) {
            presenter.contentsList.find { it.contentId == contentId }?.fanlogData?.apply {
                val intent = Intent(mContext, FanLogWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", this)
                intent.putExtra("where", "fanLogFeed")
                startActivity(intent)
            }
        }else{
            val reason = blockData.limitation?.reason ?: ""
            // Blocks caused by accumulated reports always show the report dialog; other
            // limitations go through the acknowledgement check below.
            if(reason == "accumulation_report"){
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                    show(parentFragmentManager, "user_report")
                }
            }else{
                // The start time the user last acknowledged is stored per user id. When it matches
                // the current limitation's start time, this block was already seen, so only a
                // toast is shown.
                val isClickedBlockCheck = Hawk.get("blockStartTime"+profile.userId, "")
                val blockReleaseTime = blockData.limitation?.startTime ?: ""
                if(isClickedBlockCheck != blockReleaseTime){
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                        show(parentFragmentManager, "user_block")
                    }
                }else{
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        // False both when the content is not in the list and when it has no challenge.
        val isChallenge = presenter.contentsList.find { it.contentId == contentId }?.fanlogData?.challenge != null
        CenterContentDeleteDialogFragment.newInstance(this, contentId, isChallenge).show(parentFragmentManager, "content_delete")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // A null author or an empty user id sends no block request.
        if(author != null && author.userId.isNotEmpty()){
            presenter.blockUser(unitId, author.userId, author.nickname ?: "")
        }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, contentId)
    }

    override fun confirmClick(startTime: String, isCheck: Boolean) {
        if(isCheck){
            // Storing the start time stops the block dialog from reappearing for the same block
            // period; it reappears once a limitation with a different start time arrives.
            Hawk.put("blockStartTime"+profile.userId, startTime)
        }else{
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    override fun timelineAppShareItemClick() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_app_share_url_timeline))
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // Android 12 (API 31) and later require PendingIntents to declare mutability, so
        // FLAG_IMMUTABLE is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // The chooser sends the picked target through this broadcast PendingIntent, which is what
        // appShareReceiver listens for.
        val pendingIntent = PendingIntent.getBroadcast(mContext, 1021, Intent("com.my.app.CHOOSER_ACTION1021"), flags)
        val shareIntent = Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender)
        startActivity(shareIntent)
        activity?.let {
            // Not exported, so the receiver only gets broadcasts from this app, including the
            // chooser callback.
            ContextCompat.registerReceiver(it, appShareReceiver, intentFilterShare, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun timelineFollowItemClick() {
        // Firebase Analytics
        setFirebaseAnalyticsByGoToFollowButtonPressed("fanLogFeed")
        EventBus.getDefault().post(TimelineTabChangeEvent(0))
    }

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

}
