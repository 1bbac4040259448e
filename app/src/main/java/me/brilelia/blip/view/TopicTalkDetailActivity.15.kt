package me.brilelia.blip.view

import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listener for the adapter and many dialogs, so callbacks from all of them arrive here.
 */
class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(), TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, ContentHeaderClickListener, TopicTalkDetailClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {
    companion object {
    }

    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter

    /**
     * Read by the event handlers; an event arriving before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: TopicTalk
    private lateinit var hotContentData: HotContentData
    /**
     * Kept index-aligned with hotContentData.contentList by the paired removals in
     * onFanLogRemoveEvent.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * Starts at 0 and is matched against event.unitId in the handlers.
     */
    private var unitId: Int = 0

    /**
     * ThreadMode.MAIN delivers on the main thread, which the adapter notification below needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: " + event.fanLogId)
        // Bus events reach every live instance, so only the screen whose unitId matches applies
        // the change.
        if (unitId == event.unitId) {
            val fanLogId = event.fanLogId
            val index = getArchiveIndex(fanLogId, hotContentIdList, "fanLog")
            // A result of -1 leaves both lists and the adapter untouched.
            if (index != -1) {
                // contentList and hotContentIdList are index-aligned, so both drop the same index;
                // removing from only one would misalign later lookups.
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            val userId = event.userId
            // With no author, nothing is updated.
            if (userId == data.author?.userId) {
                data.author?.userFollowing = event.isUserFollowing
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")
        finish()
    }

    override fun deleteHighlight(id: Long) {

    }

    override fun coverClick(contentId: Long) {

    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {

    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {

    }

    override fun hotContentItemMoreClick(position: Int) {

    }

    override fun contentViewNext(data: ContentViewData, topicId: Long) {

    }

    override fun onLongClick(text: String) {

    }

}
