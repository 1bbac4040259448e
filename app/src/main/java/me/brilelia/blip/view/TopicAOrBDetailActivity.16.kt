package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.adapter.CommentAdapter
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
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every removal below deletes the same index from hotContentData.contentList and hotContentIdList,
 * so the two lists stay index-aligned for getArchiveIndex lookups and adapter positions.
 */
class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
        ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
        ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
        CommentMoreReportDialogFragment.MoreClickListener,
        CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
        MarkArchiveClickListener, CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
        CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
        InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
        CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
        CenterFollowArtistDialogFragment.FollowArtistClickListener {

        private lateinit var commentAdapter: CommentAdapter
        private lateinit var commentList: ArrayList<Comments>
        private lateinit var data: TopicAOrB
        private lateinit var hotContentAdapter: HotContentAdapter
        private lateinit var hotContentData: HotContentData
        private lateinit var hotContentIdList: ArrayList<IdAndType>
        private var topicId: Long = 0
        private var unitId: Int = 0
        /**
         * Matches topic type 10 (A or B), so mark events for polls or talks with the same id are
         * ignored.
         */
        private var dataType = 10

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTopicDetailMarkEvent(event: TopicDetailMarkEvent) {
            // Both the type and the id must match, because content ids are only compared within
            // one data type.
            if (dataType == event.dataType && event.contentId == topicId) {
                data.myPinState = event.myPinState
                binding.ivMark.isSelected = data.myPinState == 1
                // Exactly one of ivMark and lavMark is visible at a time. INVISIBLE rather than
                // GONE keeps the layout from shifting when the mark toggles.
                binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
                binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBlockUserEvent(event: BlockUserEvent) {
            Dlog.e("event: $event")
            // Blocking this topic's own author closes the screen, so the comment and hot-content
            // cleanup is skipped.
            if (event.unitId == unitId && data.author?.userId == event.userId) {
                finish()
            } else {
                try {
                    if (event.unitId == unitId && event.userId.isNotEmpty()) {
                        var flag: Boolean
                        // The index i is also used as the adapter position, so commentList must be
                        // in the same order as the adapter rows.
                        for (i in commentList.size - 1 downTo 0) {
                            flag = false

                            val comment = commentList[i]
                            if (event.userId == comment.author?.userId ?: "") {
                                flag = true
                                comment.author?.blocked = true
                            }

                            // There is no break here, so every reply by the blocked user is
                            // marked, not just the first.
                            for (j in comment.commentIdList.size - 1 downTo 0) {
                                val nestedComment = comment.commentList[j]
                                if (event.userId == nestedComment.author?.userId ?: "") {
                                    flag = true
                                    nestedComment.author?.blocked = true
                                }
                            }

                            // One change notification per top-level comment also refreshes its
                            // replies, since they render within that row.
                            if (flag) {
                                commentAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure is only logged. The hot-content pass below still runs.
                    setFirebaseCrashLogRecord(e)
                }

                // Content types: 100 collection, 200 topic, 700 fan log
                for (i in hotContentData.contentList.size - 1 downTo 0) {
                    when (hotContentData.contentList[i].type) {
                        700 -> {
                            // The `as` cast throws if the item's class does not match its type
                            // code. This loop is outside the try above, so that exception is not
                            // caught.
                            val item = hotContentData.contentList[i].item as FanLogData
                            if (item.author?.userId == event.userId) {
                                // 차단 타겟 및 목록에서 제거
                                hotContentData.contentList.removeAt(i)
                                // Removed together with the content entry to keep the two lists
                                // aligned.
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                        100 -> {
                            val item = hotContentData.contentList[i].item as CollectionsData
                            if (item.author?.userId == event.userId) {
                                hotContentData.contentList.removeAt(i)
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                        200 -> {
                            val item = hotContentData.contentList[i].item as TopicsData
                            // Topic types: 10 A or B, 20 poll, 21 talk
                            val author = when (item.type) {
                                10 -> {
                                    val tempItem = (item.item as TopicAOrB)
                                    tempItem.author?.userId ?: ""
                                }
                                20 -> {
                                    val tempItem = (item.item as TopicPoll)
                                    tempItem.author?.userId ?: ""
                                }
                                21 -> {
                                    val tempItem = (item.item as TopicTalk)
                                    tempItem.author?.userId ?: ""
                                }
                                else -> {
                                    ""
                                }
                            }
                            if (author == event.userId) {
                                // 차단 타겟을 포함한 Topic인경우 목록에서 제거
                                hotContentData.contentList.removeAt(i)
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onReportComment(event: ReportCommentEvent) {
            Dlog.e("event: $event")
            try {
                // Only reports on comments of this topic apply. Reports on other content types
                // with the same id are ignored.
                if (event.type == "topic" && event.contentId == this.topicId) {
                    var flag: Boolean
                    for (i in commentList.size - 1 downTo 0) {
                        flag = false

                        val comment = commentList[i]
                        if (event.commentId == comment.commentId) {
                            flag = true
                            comment.report = true
                        }

                        for (j in comment.commentIdList.size - 1 downTo 0) {
                            val nestedComment = comment.commentList[j]
                            if (event.commentId == nestedComment.commentId) {
                                flag = true
                                nestedComment.report = true
                                // Comment ids are treated as unique, so the first match ends the
                                // reply scan.
                                break
                            }
                        }

                        if (flag) {
                            commentAdapter.notifyItemChanged(i)
                            // This stops at the first top-level comment that held the reported id.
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
            // getArchiveIndex returns -1 when the id is absent. Unlike the topic and collection
            // handlers, this check is not scoped to unitId.
            val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                hotContentAdapter.notifyItemRemoved(index)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTopicRemoveEvent(event: TopicRemoveEvent) {
            Dlog.e("data: $event")
            // finish() does not return from this method, so the archive removal below still runs
            // when this topic is the one deleted.
            if (event.topicId == this.topicId) {
                finish()
            }
            // Hot content only ever holds items from this unit, so deletions in other units are
            // ignored.
            if (unitId == event.unitId) {
                //아카이브에서 삭제
                val index = getArchiveIndex(event.topicId, hotContentIdList, "topic")
                if (index != -1) {
                    hotContentData.contentList.removeAt(index)
                    hotContentIdList.removeAt(index)
                    hotContentAdapter.notifyItemRemoved(index)
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
            Dlog.e("data: ${event.contentId}")
            // Same unit scoping and list-alignment rule as onTopicRemoveEvent.
            if (unitId == event.unitId) {
                //아카이브에서 삭제
                val index = getArchiveIndex(event.contentId, hotContentIdList, "collection")
                if (index != -1) {
                    hotContentData.contentList.removeAt(index)
                    hotContentIdList.removeAt(index)
                    hotContentAdapter.notifyItemRemoved(index)
                }
            }
        }
    }
