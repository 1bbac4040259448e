package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Detail screen for a single TopicAOrB. It handles topic, comment, report, block and follow
 * actions from dialogs and the comment list, and hands server work to the presenter.
 */
class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(),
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

    private lateinit var commentAdapter: CommentAdapter
    /**
     * Parallel to commentList: an id's index here is used directly as the index into commentList,
     * so both lists must be kept in the same order and length.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var data: TopicAOrB
    private lateinit var presenter: TopicAOrBDetailPresenter
    private lateinit var profile: Profile
    private var topicId: Long = 0
    private var unitId: Int = 0
    /**
     * Sent as "contentSubType" in the report extras and as the analytics type. contentType is sent
     * as the analytics contentSubType.
     */
    private var dataType = 10
    private var contentType = 200

    override fun reportClick(contentId: Long) {
        // Only a check result of 4 lets the action go on. Any other result does nothing here.
        if (onActionCheck() == 4) {
            // With nothing stored, the default BlockData(null) is handed to blockDataCheck.
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A missing limitation or reason becomes an empty string, so it takes the else
                // branch.
                when(blockData.limitation?.reason ?: String()) {
                    "accumulation_report" -> {
                        val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                        // Not cancelable: the dialog has to be dismissed through its own buttons.
                        centerReportFragment.isCancelable = false
                        centerReportFragment.show(supportFragmentManager, "user_report")
                    }
                    else -> {
                        // The stored start time is keyed per user. If both it and the limitation's
                        // start time are missing, they compare equal as "" and only the toast is
                        // shown.
                        val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                        val blockInfo = blockData.limitation?.startTime ?: ""
                        // The block dialog is shown only while the stored start time differs from
                        // the current limitation's start time. Once they match, a toast is shown
                        // instead.
                        if (blockTime != blockInfo) {
                            val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            myBlockFragment.isCancelable = false
                            myBlockFragment.show(supportFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                }
            } else {
                // Not restricted, so the report screen opens for this topic.
                val intent = Intent(this, ReportActivity::class.java).apply {
                    putExtra("id", this@TopicAOrBDetailActivity.data.topicId) 
                    putExtra("type", "topic") 
                    putExtra("contentSubType", dataType) 
                    putExtra("unitId", unitId) 
                }
                startActivity(intent)
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // With no else branch, any check result other than 4 is ignored.
        when (onActionCheck()) {
            4 -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    when (blockData.limitation?.reason ?: String()) {
                        "accumulation_report" -> {
                            val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                            centerReportFragment.isCancelable = false
                            centerReportFragment.show(supportFragmentManager, "user_report")
                        }
                        else -> {
                            val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                            val blockInfo = blockData.limitation?.startTime ?: ""
                            if (blockTime != blockInfo) {
                                val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                myBlockFragment.isCancelable = false
                                myBlockFragment.show(supportFragmentManager, "user_block")
                            } else {
                                onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                    }
                } else {
                    // Toggles the current state: an existing follow is undone, otherwise a follow
                    // is sent.
                    if (isUserFollowing) {
                        presenter.unFollow(unitId, author.userId)
                    } else {
                        presenter.follow(unitId, author.userId)
                    }
                }
            }
        }
    }

    override fun userReportClick(contentId: Long) {
        when (onActionCheck()) {
            4 -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    when (blockData.limitation?.reason ?: String()) {
                        "accumulation_report" -> {
                            val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                            centerReportFragment.isCancelable = false
                            centerReportFragment.show(supportFragmentManager, "user_report")
                        }
                        else -> {
                            val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                            val blockInfo = blockData.limitation?.startTime ?: ""
                            if (blockTime != blockInfo) {
                                val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                myBlockFragment.isCancelable = false
                                myBlockFragment.show(supportFragmentManager, "user_block")
                            } else {
                                onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                    }
                } else {
                    val intent = Intent(this, ReportUserActivity::class.java).apply {
                        putExtra("id", this@TopicAOrBDetailActivity.data.topicId) // 글번호 필요
                        putExtra("type", "topic") // 신고 타입 필요 (topic, user)
                        putExtra("userId", this@TopicAOrBDetailActivity.data.author?.userId ?: String())
                        putExtra("nickname", this@TopicAOrBDetailActivity.data.author?.nicknameLtr ?: String())
                        putExtra("contentSubType", dataType) // Topic 타입
                        putExtra("unitId", unitId) // 유닛 아이디 필요
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        when (onActionCheck()) {
            4 -> {
                // The nickname comes from the topic's author, not from the author parameter.
                val centerUserBlockConfirmFragment = CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: String(), this)
                centerUserBlockConfirmFragment.show(supportFragmentManager, "user_report")
            }
        }
    }

    override fun confirmClick(contentId: Long) {
        // Deletes by the screen's topicId. The contentId argument is not used.
        presenter.delete(unitId, topicId)
    }

    override fun commentItemClick(commentId: Long) {
        // Any comment tap opens the write flow. The commentId is not used.
        startComment("write")
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == 4) {
            // An id not in the list (-1) makes the tap a no-op, so stale ids are ignored.
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")
                // The local model is updated before the server call, so the row shows the new
                // state without waiting for a response.
                data.myLikeState = if (isLike) 1 else 0
                data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

                if (isLike) { // 좋아요
                    // On a like, the row is redrawn 1500 ms later, while an unlike redraws at
                    // once. The index is captured now, so it must still point at the same row when
                    // the delayed redraw runs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentAdapter.notifyItemChanged(index)
                    }, 1500) // 1.5초 딜레이

                    presenter.commentLike(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                            contentSubType = contentType,
                            type = dataType,
                            encore = -1,
                            topicId = topicId,
                            commentId = commentId,
                            like = "like",
                            pageDetail = "list",
                            unitId = unitId
                    )
                } else { // 좋아요 취소
                    // An unlike redraws the row immediately, with no delay.
                    commentAdapter.notifyItemChanged(index)

                    presenter.commentLikeCancel(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                            contentSubType = contentType,
                            type = dataType,
                            encore = -1,
                            topicId = topicId,
                            commentId = commentId,
                            like = "unlike",
                            pageDetail = "list",
                            unitId = unitId
                    )
                }
            }
        }
    }

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (onActionCheck() == 4) {
            // A reply is located through its parent. If the parent id is not in the top-level
            // list, nothing happens.
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1) {
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                // The reply's index is looked up in the parent's own id list and used in the
                // parent's commentList, so those two lists must also stay aligned.
                val childrenIndex = parentData.commentIdList.indexOf(commentId)

                if (childrenIndex != -1) {
                    val data  = parentData.commentList[childrenIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

                    if (isLike) { // 좋아요
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Replies are drawn inside their parent's row, so the parent's
                            // position is the one refreshed.
                            commentAdapter.notifyItemChanged(parentIndex)
                        }, 1500) // 1.5초 딜레이

                        presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                                contentSubType = contentType,
                                type = dataType,
                                encore = -1,
                                topicId = topicId,
                                commentId = commentId,
                                like = "like",
                                pageDetail = "list",
                                unitId = unitId
                        )
                    } else { // 좋아요 취소
                        commentAdapter.notifyItemChanged(parentIndex)

                        presenter.commentChildrenLikeCancel(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                                contentSubType = contentType,
                                type = dataType,
                                encore = -1,
                                topicId = topicId,
                                commentId = commentId,
                                like = "unlike",
                                pageDetail = "list",
                                unitId = unitId
                        )
                    }
                }
            }
        }
    }

}
