package me.brilelia.blip.view

import java.util.ArrayList
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Handles bus events that remove topics, collections and fan logs from the
// hot content list or change the author's follow state, and holds the click
// callbacks that the activity implements.
class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(), TopicPollDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {
    /**
     * These lateinit fields must be set before any bus event arrives; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: TopicPoll
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * Until it is assigned, topicId is 0, so a TopicRemoveEvent with topicId 0 would finish this
     * screen.
     */
    private var topicId = 0L
    private var unitId = 0

    /**
     * MAIN delivery is needed because this handler calls finish() and notifies the adapter, which
     * must happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: $event")
        // Finishing does not return here, so if the unit matches, the removed topic is still
        // dropped from the hot content list below.
        if (event.topicId == topicId) {
            finish()
        }
        // Removal events from other units are ignored, even when an item with the same id and tag
        // is in this list.
        if (unitId == event.unitId) {
            // A result of -1 means the id with the "topic" tag is not in hotContentIdList, and
            // nothing is removed.
            val i = getArchiveIndex(event.topicId, hotContentIdList, "topic")
            if (i != -1) {
                // contentList and hotContentIdList are kept index-for-index in step, so both lose
                // the same position before the adapter is notified of that one removal.
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        if (unitId == event.unitId) {
            val i = getArchiveIndex(event.contentId, hotContentIdList, "collection")
            if (i != -1) {
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        if (unitId == event.unitId) {
            val i = getArchiveIndex(event.fanLogId, hotContentIdList, "fanLog")
            if (i != -1) {
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            // When the poll has no author, the safe call yields null and the follow state is left
            // unchanged.
            if (event.userId == data.author?.userId) {
                data.author?.userFollowing = event.isUserFollowing
            }
        }

    }

    override fun resultAnimationDone() {
    }

    override fun rootClick() {
    }

    override fun optionItemClick(id: Int) {
    }

    override fun coverClick(contentId: Long) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

    override fun optionItemClick(position: Int, isSelected: Boolean, isResult: Boolean, callBack: () -> Unit) {
    }

    override fun commentItemMoreClick() {
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun contentViewNext(data: ContentViewData, topicId: Long) {
    }

    companion object {
    }
}
