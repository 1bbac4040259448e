package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import me.brilelia.blip.adapter.CommentAdapter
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment.LinkType

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TopicPollDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var unitId = 0
    private var topicId = 0L

    /**
     * Index-aligned with commentList. Every lookup takes the index from this list and reads
     * commentList at it, so both must be updated together.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var data: TopicPoll
    private lateinit var profile: Profile
    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var commentAdapter: CommentAdapter

    private var isHot = false

    private var dataType = 20
    private var contentType = 200

    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A missing extra or a count of 0 keeps the current commentCount. Only a positive
                // value replaces it.
                val commentCount = it.data?.getIntExtra("count", 0) ?: 0
                if (commentCount > 0) data.commentCount = commentCount
                binding.topicTopLayout.setCommentCount(data.commentCount)

                // Comments are reloaded after any RESULT_OK, even when the count was unchanged.
                commentApiCall(unitId, topicId)
            }
        }

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        // Only a result of 4 proceeds. Any other value does nothing here.
        when (onActionCheck()) {
            4 -> {
                // Replies are found through their parent: first the parent's index in
                // commentIdList, then the reply's index in the parent's own id list. Either id
                // missing is a silent no-op.
                val parentIdx = commentIdList.indexOf(parentId)
                if (parentIdx != -1) {
                    val parentData = commentList[parentIdx]
                    Dlog.e("parentData: $parentData")

                    val idx = parentData.commentIdList.indexOf(commentId)
                    if (idx != -1) {
                        val data = parentData.commentList[idx]
                        Dlog.e("data: $data")
                        // Local state and count change before the server call, in both directions.
                        data.myLikeState = if (isLike) 1 else 0
                        // 컨텐츠 좋아요 before/after 증감 처리
                        val likeCount = data.likeCount
                        data.likeCount = if (isLike) likeCount + 1 else likeCount - 1

                        if (isLike) {
                            // On a like, the parent row is redrawn 1500 ms later. On an unlike, it
                            // is redrawn at once.
                            Handler(Looper.getMainLooper()).postDelayed({
                                commentAdapter.notifyItemChanged(parentIdx)
                            }, 1500)

                            presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                            // 좋아요 파이어베이스
                            setFirebaseAnalyticsByLike(
                                contentType,
                                dataType,
                                -1,
                                topicId,
                                commentId,
                                "like",
                                "list",
                                unitId = unitId
                            )
                        } else {
                            commentAdapter.notifyItemChanged(parentIdx)
                            presenter.commentChildrenLikeCancel(unitId, topicId, commentId, parentId)

                            setFirebaseAnalyticsByLike(
                                contentType,
                                dataType,
                                -1,
                                topicId,
                                commentId,
                                "unlike",
                                "list",
                                unitId = unitId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun commentItemMoreClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")

            // Enters the loading path when fewer children are held than childCount, or when the
            // row is collapsed (endPosition -1). Otherwise it goes straight to the expand/collapse
            // toggle below.
            if (data.childCount > data.commentList.size || data.endPosition == -1) {
                // isFirstCall means the first page of children was already requested. With no
                // nextPath and the row expanded, nothing remains to fetch.
                if (data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1) {
                    // nothing more to load: fall through to the expand/collapse toggle
                } else {
                    // Some children are loaded but more exist, e.g. childCount 10 with 3 loaded
                    // and endPosition 3. The next page is requested and the toggle is skipped.
                    if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                        if (data.isFirstCall) {
                            // nextPath is the cursor for the following page. If it is null, no
                            // request is made, but isMoreVisible is still set.
                            if (data.nextPath != null) {
                                // 대댓글 더보기
                                presenter.commentsChildrenLoadMore(data.nextPath!!, commentId)
                            }
                        } else {
                            // Set before the request, so a second tap goes through the nextPath
                            // branch instead of refetching the first page.
                            data.isFirstCall = true
                            // 대댓글 더보기
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                        data.isMoreVisible = true
                        // Returns without notifying the adapter, so this row is not redrawn here.
                        return
                    } else if (data.endPosition == -1) {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(idx)
                        } else {
                            data.isFirstCall = true
                            // 대댓글 가져오기
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                        data.isMoreVisible = true
                        return
                    } else {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(idx)
                            return
                        } else {
                            data.isFirstCall = true
                            // 대댓글 가져오기
                            presenter.commentsChildren(unitId, topicId, commentId)
                            return
                        }
                    }
                }
            }

            // endPosition -1 pairs with isMoreVisible false (collapsed). Expanding sets
            // endPosition to the number of children held.
            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(idx)
            } else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(idx)
            }
        }
    }

    /**
     * Top-level reply: only replyCommentId is passed. The reply-to-reply variant below also sends
     * replyParentId.
     */
    override fun commentItemWriteClick(commentId: Long) {
        when (onActionCheck()) {
            4 -> {
                with(Intent(this, CommentDetailActivity::class.java)) {
                    putExtra("contentId", topicId)
                    putExtra("type", "topic")
                    putExtra("commentCount", data.commentCount)
                    putExtra("mode", "reply")
                    putExtra("replyCommentId", commentId)

                    putExtra("contentSubType", dataType)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    commentDetailActivityLauncher.launch(this)
                }
            }
        }
    }

    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        when (onActionCheck()) {
            4 -> {
                with(Intent(this, CommentDetailActivity::class.java)) {
                    putExtra("contentId", topicId)
                    putExtra("type", "topic")
                    putExtra("commentCount", data.commentCount)
                    putExtra("mode", "reply")
                    putExtra("replyParentId", parentId)
                    putExtra("replyCommentId", commentId)

                    putExtra("contentSubType", dataType)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    commentDetailActivityLauncher.launch(this)
                }
            }
        }
    }

    override fun commentItemLongClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")

            when {
                // Blocked and reported comments open no menu. These checks come before the
                // ownership test, so a user's own reported comment also gets none.
                data.author?.isBlocked == true -> {
                }
                data.isReport -> {
                }
                // Reads the lateinit profile. Calling this before profile is assigned throws.
                data.author?.userId == profile.userId -> {
                    // modify and delete
                    CommentMoreModifyDialogFragment.newInstance(commentId, 0, this).show(
                        supportFragmentManager,
                        "comment_modify"
                    )
                }
                else -> {
                    // report and block
                    CommentMoreReportDialogFragment.newInstance(commentId, 0, this).show(
                        supportFragmentManager,
                        "comment_report"
                    )
                }
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")

                when {
                    data.author?.isBlocked == true -> {
                    }
                    data.isReport -> {
                    }
                    data.author?.userId == profile.userId -> {
                        // modify and delete
                        CommentMoreModifyDialogFragment.newInstance(
                            commentId,
                            parentId,
                            this
                        ).show(supportFragmentManager, "comment_modify")
                    }
                    else -> {
                        // report and block
                        CommentMoreReportDialogFragment.newInstance(commentId, parentId, this).show(
                            supportFragmentManager,
                            "comment_report"
                        )
                    }
                }
            }
        }
    }

    /**
     * Only a WEB_URL with non-null text opens the in-app browser. A null type, null text or any
     * other link type opens the comment composer instead.
     */
    override fun commentItemLink(linkText: String?, linkType: LinkType?) {
        linkType?.let {
            when (it) {
                LinkType.WEB_URL -> {
                    linkText?.let { link ->
                        with(Intent(this, InWebActivity::class.java)) {
                            putExtra("url", link)
                            startActivity(this)
                        }
                    } ?: startComment("write")
                }
                else -> {
                    startComment("write")
                }
            }
        } ?: startComment("write")
    }

    override fun commentItemProfileClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")
            // A comment with no author does nothing.
            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")
                data.author?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")
                // Opens the tagged user's profile rather than the author's. Nothing happens when
                // no user is tagged.
                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }

}
