package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private var isHot = false
    private var unitId = 0
    /**
     * Passed to every analytics like event as the content type.
     */
    private var contentType = 700
    private var fanLogId : Long = 0

    private lateinit var data: FanLogData
    private lateinit var profile: Profile

    private lateinit var presenter: FanLogDetailPresenter

    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Count and like state change locally before the presenter call, so the row shows the new
     * state without waiting for the server. Replies are drawn inside their parent's row, so the
     * parent's position is what gets refreshed.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        // Acts only when onActionCheck() returns 4. Any other result leaves the comment untouched.
        if (onActionCheck() == 4) {
            // Lookups assume commentIdList[i] is the id of commentList[i], and the same for each
            // parent's own pair of lists. If either list is reordered alone, the wrong comment is
            // changed.
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1){
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                val dataIndex = parentData.commentIdList.indexOf(commentId)
                if (dataIndex != -1){
                    val data = parentData.commentList[dataIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
                    if (isLike){
                        // A like refreshes the row after 1500 ms on the main thread, while an
                        // unlike refreshes it at once.
                        Handler(Looper.getMainLooper()).postDelayed({ commentAdapter.notifyItemChanged(parentIndex) }, 1500)
                        presenter.commentChildrenLike(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(parentIndex)
                        presenter.commentChildrenLikeCancel(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }
        }
    }

    override fun commentItemMoreClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            // Opens the thread (fetch or show) while replies exist beyond those loaded or the
            // thread is collapsed (endPosition -1). Else it only toggles. That excludes a thread
            // already fetched, with no nextPath left and endPosition not -1.
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {
                // A thread already showing some replies with more on the server. After the first
                // fetch, the next page comes from nextPath. If nextPath is null, nothing is
                // requested, but isMoreVisible is still set.
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    if (data.isFirstCall) data.nextPath?.let { presenter.commentsChildrenLoadMore(it, commentId) }
                    else {
                        // isFirstCall is set before the request, so later taps page through
                        // nextPath instead of fetching the first page again.
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                } else if (data.endPosition == -1) {
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(dataIndex)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                } else {
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(dataIndex)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                }
            } else {
                // Toggle only. Collapsing sets endPosition to -1 together with isMoreVisible
                // false, and expanding shows every loaded reply. For example, 3 loaded replies
                // give endPosition 3.
                if (data.isMoreVisible){
                    data.endPosition = -1
                    data.isMoreVisible = false
                    commentAdapter.notifyItemChanged(dataIndex)
                }else {
                    data.isMoreVisible = true
                    data.endPosition = data.commentList.size
                    commentAdapter.notifyItemChanged(dataIndex)
                }
            }
        }
    }

    override fun commentItemWriteClick(commentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailBottomActivity::class.java)
            intent.apply {
                putExtra("data", this@FanLogDetailActivity.data)
                putExtra("type", "fanLog")
                putExtra("mode", "reply")
                putExtra("replyCommentId", commentId)
                putExtra("viewType", "comment")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailBottomActivity::class.java)
            intent.apply {
                putExtra("data", this@FanLogDetailActivity.data)
                putExtra("type", "fanLog")
                putExtra("mode", "reply")
                // Same as a top-level reply, plus replyParentId so the reply is placed under the
                // parent thread.
                putExtra("replyParentId", parentId)
                putExtra("replyCommentId", commentId)
                putExtra("viewType", "comment")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemLongClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            // Comments by blocked authors, or ones already reported, open no menu. The user's own
            // comments get the modify menu, and others get the report menu.
            if (data.author?.isBlocked != true && !data.isReport) {
                if (data.author?.userId == profile.userId)
                    // Parent id 0L marks a top-level comment for the dialog.
                    CommentMoreModifyDialogFragment.newInstance(commentId, 0L, this)
                        .show(supportFragmentManager, "comment_modify")
                else
                    CommentMoreReportDialogFragment.newInstance(commentId, 0L, this)
                        .show(supportFragmentManager, "comment_report")
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                if (data.author?.isBlocked != true && !data.isReport) {
                    if (data.author?.userId == profile.userId)
                        CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this).show(supportFragmentManager, "comment_modify")
                    else
                        CommentMoreReportDialogFragment.newInstance(commentId, parentId, this).show(supportFragmentManager, "comment_report")
                }
            }
        }
    }

    override fun commentItemLink(linkText: String?, linkType: TextViewClickMovementComment.LinkType?) {
        when(linkType){
            // Only a web link with text opens the in-app web page. A null link text or any other
            // link type opens comment writing instead.
            TextViewClickMovementComment.LinkType.WEB_URL -> {
                linkText?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                } ?: startComment("write")
            }
            else -> startComment("write")
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                data.author?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                // Opens the profile of the user tagged in the reply, not its author. Nothing
                // happens when no user is tagged.
                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

}
