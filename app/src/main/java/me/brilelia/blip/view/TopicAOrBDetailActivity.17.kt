package me.brilelia.blip.view

import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicAOrBDetailActivity :
    BaseActivityV2<ActivityTopicAorbDetailBinding>(),
    TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,

    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,

    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,

    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    companion object

    private lateinit var data: TopicAOrB
    private var unitId: Int = 0
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentData: HotContentData
    /**
     * The event handlers read these lateinit values, so they must be assigned before a matching
     * event is handled; reading one earlier throws.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the list and adapter are
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        // Only events for this screen's unitId apply, since other screens post events of the same
        // types.
        if (unitId == event.unitId) {
            val index = event.fanLogId.getArchiveIndex(hotContentIdList, "fanLog")
            // An index of -1 means the fan log is not in this list, so nothing is removed.
            if (index != -1) {
                // Removing at the same index from both lists keeps contentList and
                // hotContentIdList parallel; the adapter is told only after both removals, so it
                // never sees one list a row longer than the other.
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                hotContentAdapter.notifyItemRemoved(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            // With no author, the safe call yields null, so the event can only match a null
            // userId, and the assignment below is skipped.
            if (event.userId == data.author?.userId) {
                data.author?.userFollowing = event.isUserFollowing
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun contentViewNext(data: ContentViewData, topicId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun commentItemMoreClick() {
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentChildrenLikeNext(
        data: CommentLikeData,
        commentId: Long,
        parentId: Long
    ) {
    }

    override fun collectionImageFullItemClick(position: Int) {
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

}
