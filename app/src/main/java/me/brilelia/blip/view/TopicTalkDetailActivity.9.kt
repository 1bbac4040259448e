package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {
    // 사용자 정보
    private lateinit var profile : Profile
    /**
     * This is forwarded unchanged to CommentDetailActivity on reply.
     */
    private var isHot : Boolean = false

    // 게시글의 고유번호
    private var topicId : Long = 0

    // 게시글 정보
    private lateinit var data : TopicTalk

    // 게시글 댓글 리스트
    private lateinit var commentList : ArrayList<Comments>
    /**
     * These ids are kept in the same order as commentList and are used for lookup by id.
     */
    private lateinit var commentIdList : ArrayList<Long>

    private lateinit var topicTalkDetailMainAdapter : TopicTalkDetailMainAdapter
    private lateinit var presenter : TopicTalkDetailPresenter

    private var unitId : Int = 0
    /**
     * dataType and contentType go to analytics, and dataType is also sent as contentSubType when
     * replying.
     */
    private var dataType : Int = 21
    private var contentType : Int = 200
    /**
     * When empty, analytics records "none".
     */
    private var topicTalkType : String = ""

    private val commentDetailActivityLauncher : ActivityResultLauncher<Intent>

    override fun commentItemLikeClick(commentId : Long, isLike : Boolean) {
        // Liking only proceeds when onActionCheck returns 4. Any other result drops the tap
        // without changing state.
        val checkResult = onActionCheck()
        if(checkResult==4) {
            // commentIdList and commentList are parallel. An index found by id in one is used
            // directly in the other, so both must keep the same order and length. An unknown id
            // (-1) is ignored.
            val parentDataIndex = commentIdList.indexOf(commentId)
            if(parentDataIndex!=-1) {
                val parentData = commentList[parentDataIndex]
                Dlog.e("data: $parentData")
                // The like is applied to local state before the server call. For example,
                // likeCount 3 becomes 4 on like and goes back to 3 on unlike.
                parentData.myLikeState = if(isLike) 1 else 0
                parentData.likeCount += if(isLike) 1 else -1
                if(isLike) {
                    // After a like, the row refresh is delayed 1.5 s while the request and
                    // analytics go out at once. An unlike refreshes the row immediately.
                    Handler(Looper.getMainLooper()).postDelayed({
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    }, 1500L)
                    presenter.commentLike(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                        contentType, dataType, -1, topicId, commentId,
                        "like", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                    )
                } else {
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    presenter.commentLikeCancel(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                        contentType, dataType, -1, topicId, commentId,
                        "unlike", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                    )
                }
            }
        }
    }

    override fun commentItemChildrenLikeClick(commentId : Long, isLike : Boolean, parentId : Long) {
        val checkResult = onActionCheck()
        if(checkResult==4) {
            // A reply is found in two steps: the parent by parentId in the top-level lists, then
            // the reply by commentId in the parent's own lists. The parent's row is refreshed
            // because replies are drawn inside it.
            val parentDataIndex = commentIdList.indexOf(parentId)
            if(parentDataIndex!=-1) {
                val parentData = commentList[parentDataIndex]
                Dlog.e("parentData: $parentData")
                val dataIndex = parentData.commentIdList.indexOf(commentId)
                if(dataIndex!=-1) {
                    val data = parentData.commentList[dataIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if(isLike) 1 else 0
                    data.likeCount += if(isLike) 1 else -1
                    if(isLike) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                        }, 1500L)
                        presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                            contentType, dataType, -1, topicId, commentId,
                            "like", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                        )
                    } else {
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                        presenter.commentChildrenLikeCancel(
                            unitId,
                            topicId,
                            commentId,
                            parentId
                        )
                        setFirebaseAnalyticsByLike(
                            contentType, dataType, -1, topicId, commentId,
                            "unlike", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                        )
                    }
                }
            }
        }
    }

    override fun commentItemMoreClick(commentId : Long) {
        val parentDataIndex = commentIdList.indexOf(commentId)
        if(parentDataIndex!=-1) {
            val parentData = commentList[parentDataIndex]
            Dlog.e("data: $parentData")
            // Replies still to load or show; otherwise only toggle the visible replies
            if((parentData.childCount>parentData.commentList.size||parentData.endPosition==-1)&&!(parentData.isFirstCall&&parentData.nextPath.isNullOrEmpty()&&parentData.endPosition!=-1)) {
                if(parentData.commentList.size>0&&parentData.childCount>parentData.commentList.size&&parentData.endPosition!=-1) {
                    if(parentData.isFirstCall) {
                        if(parentData.nextPath!=null) {
                            presenter.commentsChildrenLoadMore(parentData.nextPath!!, commentId)
                        }
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                    parentData.isMoreVisible = true
                } else if(parentData.endPosition==-1) {
                    if(parentData.isFirstCall) {
                        parentData.endPosition = parentData.commentList.size
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                    parentData.isMoreVisible = true
                } else {
                    if(parentData.isFirstCall) {
                        parentData.endPosition = parentData.commentList.size
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                }
            } else {
                // Everything is loaded, so the tap only toggles visibility. Collapsing sets
                // endPosition to -1, and expanding sets it to commentList.size, e.g. 5 loaded
                // replies give endPosition 5.
                if(parentData.isMoreVisible) {
                    parentData.endPosition = -1
                    parentData.isMoreVisible = false
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                } else {
                    parentData.isMoreVisible = true
                    parentData.endPosition = parentData.commentList.size
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                }
            }
        }
    }

    /**
     * This opens the reply screen for a top-level comment. The result comes back through
     * commentDetailActivityLauncher.
     */
    override fun commentItemWriteClick(commentId : Long) {
        val checkResult = onActionCheck()
        if(checkResult==4) {
            Intent(this, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", data.commentCount)
                putExtra("mode", "reply")
                putExtra("replyCommentId", commentId)
                putExtra("contentSubType", dataType)
                putExtra("topicTalkType", topicTalkType)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }.run {
                commentDetailActivityLauncher.launch(this)
            }
        }
    }

    /**
     * This is the same as a top-level reply but also passes replyParentId, so the reply targets a
     * comment inside a thread.
     */
    override fun commentItemChildrenWriteClick(commentId : Long, parentId : Long) {
        val checkResult = onActionCheck()
        if(checkResult==4) {
            Intent(this, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", data.commentCount)
                putExtra("mode", "reply")
                putExtra("replyParentId", parentId)
                putExtra("replyCommentId", commentId)
                putExtra("contentSubType", dataType)
                putExtra("topicTalkType", topicTalkType)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }.run {
                commentDetailActivityLauncher.launch(this)
            }
        }
    }

    override fun commentItemLongClick(commentId : Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if(dataIndex!=-1) {
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            // Comments from blocked authors or already reported comments get no menu. Own comments
            // open the modify dialog, and others open the report dialog.
            if(data.author?.isBlocked==true||data.isReport) {
                return
            }
            if(data.author?.userId==profile.userId) {
                // A top-level comment passes 0L as the second argument.
                CommentMoreModifyDialogFragment.newInstance(commentId, 0L,
                    this
                ).show(supportFragmentManager, "comment_modify")
            } else {
                CommentMoreReportDialogFragment.newInstance(commentId, 0L,
                    this
                ).show(supportFragmentManager, "comment_report")
            }
        }
    }

}
