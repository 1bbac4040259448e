package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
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
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

// Fan log detail screen. Handles the comment list: likes, more-menu, write,
// long-press, profile and link clicks.
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private lateinit var data: FanLogData
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var presenter: FanLogDetailPresenter
    /**
     * This value is passed through to the like analytics event.
     */
    private var contentType: Int = 2
    private var fanLogId: Long = 0
    private lateinit var profile: Profile     // 프로필 정보
    /**
     * A value of 0 keeps this screen open when the comment screen reports a failure.
     */
    var unitId: Int = 0
    private var isHot: Boolean = false

    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            // Only RESULT_FAILED with a result intent is handled; every other result is ignored.
            if (result.resultCode == CommentDetailBottomActivity.RESULT_FAILED) {
                if (intent != null) {
                    val msg = intent.getStringExtra("msg")
                    showToastMessage(msg)
                    // With a nonzero unitId, a failed comment result also closes this screen.
                    if (unitId != 0) finish()
                }
            }
        }

    /**
     * 코멘트 좋아요 클릭
     * @param commentId Long
     */
    //-----------------------------------------------------------------
    // Comment
    //-----------------------------------------------------------------
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        // The action runs only when onActionCheck() returns 4; any other result does nothing.
        if (onActionCheck() == 4) {
            // Child comments are found through their parent. commentIdList must stay index-aligned
            // with commentList, and each parent's commentIdList with its own commentList.
            val commentParentPosition: Int = commentIdList.indexOf(parentId)
            if (commentParentPosition != RecyclerView.NO_POSITION) {
                val parentData = commentList[commentParentPosition]
                Dlog.e("parentData: $parentData")

                val commentPosition = parentData.commentIdList.indexOf(commentId)
                if (commentPosition != RecyclerView.NO_POSITION) {
                    val data = parentData.commentList[commentPosition]
                    Dlog.e("data: $data")

                    // The like state and count change locally before the server call. For example,
                    // likeCount 3 becomes 4 on like and 2 on unlike.
                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
                    if (isLike) {
                        // Only a like delays the redraw, by 1500 ms; an unlike redraws at once.
                        // Children are drawn inside the parent row, so the parent position is
                        // refreshed.
                        Handler(Looper.getMainLooper()).postDelayed({
                            commentAdapter.notifyItemChanged(commentParentPosition)
                        }, 1500L)
                        presenter.commentChildrenLike(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(commentParentPosition)
                        presenter.commentChildrenLikeCancel(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }

        }
    }

    /**
     * 부모 코멘트 더보기 클릭
     * @param commentId Long
     */
    override fun commentItemMoreClick(commentId: Long) {
        // 코멘트 부모리스트에 id 가 있는지 확인
        val commentPosition = commentIdList.indexOf(commentId)
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            // Enters the load-or-reveal path when the server has more children than are loaded, or
            // when the replies are collapsed (endPosition == -1). It skips that path only when
            // children were already fetched, no next page remains and the replies are expanded;
            // that case falls through to the plain show/hide toggle below.
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {    // 로드한 자식 개수 보다 많은경우. 새로 받아와야하는 경우
                // 자식 코멘트 데이터 개수보다 많은 경우
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    if (data.isFirstCall) {
                        data.nextPath?.let { nextPath ->
                            presenter.commentsChildrenLoadMore(nextPath, commentId)
                        }
                    } else {
                        // isFirstCall is set before the request, so the next tap pages through
                        // nextPath instead of fetching the first page again.
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    // Marked visible now, before the load finishes, so the next tap is not read as
                    // an expand.
                    data.isMoreVisible = true
                    return
                }

                // Collapsed. If children were fetched before, they are shown again without a
                // request by setting endPosition to the loaded count (for example 5 loaded gives
                // endPosition 5).
                if (data.endPosition == -1) {
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(commentPosition)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                    return
                }

                // Reached with replies open but the rule above not met, for example childCount
                // above zero with nothing loaded yet.
                if (data.isFirstCall) {
                    data.endPosition = data.commentList.size
                    commentAdapter.notifyItemChanged(commentPosition)
                    return
                }
                data.isFirstCall = true
                presenter.commentsChildren(unitId, fanLogId, commentId)
                return
            }

            // Every child is loaded, so a tap only toggles: endPosition -1 hides the replies and
            // the loaded count shows them all.
            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(commentPosition)
            } else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(commentPosition)
            }
        }
    }

    /**
     * 부모 코멘트 쓰기
     * @param commentId Long
     */
    override fun commentItemWriteClick(commentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "reply")
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)

            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * 자식 코멘트 쓰기 클릭
     * @param commentId Long
     * @param parentId Long
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "reply")
            // A child reply also sends replyParentId; a parent reply sends only replyCommentId.
            intent.putExtra("replyParentId", parentId)
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)

            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * 부모 코멘트 롱클릭
     * @param commentId Long
     */
    override fun commentItemLongClick(commentId: Long) {
        val commentPosition: Int = commentIdList.indexOf(commentId)
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            // No menu is shown for a blocked author or a reported comment. A null author is not
            // treated as blocked.
            if ((data.author?.isBlocked == true).not() && data.isReport.not()) {
                // The comment owner gets the modify dialog; anyone else gets the report dialog.
                if (data.author?.userId == profile.userId) {
                    // A parent id of 0 marks a top-level comment in the dialog; child comments
                    // pass their real parentId.
                    val commentModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId, 0, this)
                    commentModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                } else {
                    val commentReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId, 0, this)
                    commentReportDialogFragment.show(parentFragmentManager, "comment_report")
                }
            }
        }
    }

    /**
     * 자식 코멘트 롱클릭
     * @param commentId Long
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                if ((data.author?.isBlocked == true).not() && data.isReport.not()) {
                    if (data.author?.userId == profile.userId) {
                        val commentModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this)
                        commentModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                    } else {
                        val commentReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId, parentId, this)
                        commentReportDialogFragment.show(parentFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * 코멘트 링크 클릭
     * @param linkText String?
     * @param linkType LinkType?
     */
    override fun commentItemLink(
        linkText: String?,
        linkType: TextViewClickMovementComment.LinkType?
    ) {
        // Only a WEB_URL link with non-null text opens the in-app browser. Any other link type, or
        // a null type or text, opens comment writing instead.
        linkType?.let {
            when (linkType) {
                TextViewClickMovementComment.LinkType.WEB_URL -> {
                    linkText?.let {
                        val intent = Intent(mContext, InWebActivity::class.java)
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    } ?: kotlin.run {
                        startComment("write")
                    }
                }
                else -> startComment("write")
            }
        } ?: kotlin.run {
            startComment("write")
        }
    }

    /**
     * 코멘트 부모 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemProfileClick(commentId: Long) {
        val commentPosition: Int = commentIdList.indexOf(commentId)
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data: Comments = commentList[commentPosition]
            Dlog.e("data: $data")
            // A comment with a null author is not clickable.
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    /**
     * 코멘트 자식 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                data.author?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * 코멘트 자식 태그된 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                // This opens the tagged user's profile, not the author's; nothing happens when
                // taggedUser is null.
                data.taggedUser?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * 코멘트가 없을때 클릭
     */
    override fun commentEmptyItemClick() {
        // With an empty list, the comment screen opens in "focus" mode rather than "write".
        startComment("focus")
    }

}
