package me.brilelia.blip.view

import java.util.ArrayList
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
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subscribes to EventBus events on the main thread and keeps the comment list and the hot content
 * lists in step with blocks, reports and removals made elsewhere. The whole comment section
 * refreshes as adapter item 2 and the hot content section as item 3.
 */
class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener, TopicTalkDetailClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, TextViewClickMovement.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var unitId = 0
    private var topicId: Long = 0
    private lateinit var data: TopicTalk

    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    private lateinit var commentList: ArrayList<Comments>

    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        // If the blocked user wrote this talk, the screen closes. The return skips the list
        // pruning below for an activity that is finishing.
        if (event.unitId == unitId && event.userId == data.author?.userId) {
            finish()
            return
        }

        try {
            // The non-empty check matters because authorless comments compare as "" below. An
            // empty userId would otherwise match all of them.
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Runs from the end backwards so that any later removal by index cannot shift
                // entries not yet visited.
                for (i in commentList.size - 1 downTo 0) {
                    val comments = commentList[i]
                    var isRefresh = false

                    if (event.userId == comments.author?.userId ?: "") {
                        comments.author?.blocked = true
                        isRefresh = true
                    }

                    for (j in comments.commentIdList.size - 1 downTo 0) {
                        val reComments = comments.commentList[j]

                        if (event.userId == reComments.author?.userId ?: "") {
                            reComments.author?.blocked = true
                            isRefresh = true
                        }
                    }

                    if (isRefresh) {
                        // This can run once per matching top-level comment. Each call refreshes
                        // the same section.
                        topicTalkDetailMainAdapter.notifyItemChanged(2)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while marking comments is logged and not rethrown, so the hot content
            // pruning below still runs.
            setFirebaseCrashLogRecord(e)
        }

        // Backwards so that removeAt(i) leaves lower indices valid. Unlike the comment loop, this
        // part is not limited to the current unitId.
        for (i in hotContentData.contentList.size - 1 downTo 0) {
            when (hotContentData.contentList[i].type) {
                100 -> {
                    val item = hotContentData.contentList[i].item as CollectionsData
                    if (event.userId == item.author?.userId) {
                        hotContentData.contentList.removeAt(i)
                        // contentList and hotContentIdList are parallel lists. Both must lose the
                        // same index, or later getArchiveIndex lookups would point at the wrong
                        // entry.
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
                200 -> {
                    val item = hotContentData.contentList[i].item as TopicsData

                    // Topic kinds 10, 20 and 21 carry different item classes. Any other kind
                    // yields "", so it is kept for every non-empty userId.
                    val userId = when(item.type) {
                        10 -> (item.item as TopicAOrB).author?.userId ?: ""
                        20 -> (item.item as TopicPoll).author?.userId ?: ""
                        21 -> (item.item as TopicTalk).author?.userId ?: ""
                        else -> ""
                    }

                    if (event.userId == userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
                700 -> {
                    val item = hotContentData.contentList[i].item as FanLogData
                    if (event.userId == item.author?.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            // Only reports on comments of this topic apply.
            if (event.type == "topic" && event.contentId == topicId) {
                for (i in commentList.size - 1 downTo 0) {
                    val comments = commentList[i]
                    var isRefresh = false

                    if (event.commentId == comments.commentId) {
                        comments.report = true
                        isRefresh = true
                    }

                    for (j in comments.commentIdList.size - 1 downTo 0) {
                        val reComments = comments.commentList[j]

                        if (event.commentId == reComments.commentId) {
                            reComments.report = true
                            isRefresh = true
                            // A comment id matches at most one reply, so the scan stops at the
                            // first hit.
                            break
                        }
                    }
                    if (isRefresh) {
                        topicTalkDetailMainAdapter.notifyItemChanged(2)
                        // After a match the scan stops, so only one comment thread is marked per
                        // event.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: $event")
        // getArchiveIndex yields -1 when the id is not in the list. Radar removals are not
        // filtered by unitId.
        val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
        if (index != -1) {
            hotContentData.contentList.removeAt(index)
            hotContentIdList.removeAt(index)
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: $event")
        if (event.topicId == topicId) {
            // finish() does not return here, so the matching topic is still pruned from the hot
            // content when the units match.
            finish()
        }

        if (unitId == event.unitId) {
            val index = getArchiveIndex(event.topicId, hotContentIdList, "topic")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        if (unitId == event.unitId) {
            val index = getArchiveIndex(event.contentId, hotContentIdList, "collection")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }
}
