package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View, FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private lateinit var presenter: FanLogDetailPresenter

    private lateinit var profile: Profile
    private lateinit var data: FanLogData

    private var fanLogId: Long = 0
    private var unitId: Int = 0

    /**
     * Passed as the content type to the like analytics calls below.
     */
    private var contentType: Int = 700

    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentAdapter: CommentAdapter
    private var commentCount: Int = 0

    private var isHot: Boolean = false

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * parentId 0 means a top-level comment. Otherwise the reply is found through its parent's
     * lists. An id that is not found ends the call with nothing copied.
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        if (parentId == 0L) { // comment - 댓글을 복사한다.
            val commentPosition = commentIdList.indexOf(commentId)
            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "copy",
                    data.message
                )
                clipboard.setPrimaryClip(clip)

                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        } else { // reply
            // A reply is looked up through its parent first; if either the parent or the reply is
            // missing, nothing is copied.
            val commentPosition = commentIdList.indexOf(parentId)
            if (commentPosition == -1) return

            val parentData = commentList[commentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if (position == -1) return

            val data = parentData.commentList[position]
            Dlog.e("data: $data")

            try {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "copy",
                    data.message
                )
                clipboard.setPrimaryClip(clip)

                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        // A user under a limitation is sent to a dialog instead of the edit screen. With the
        // "accumulation_report" reason, the report dialog is always shown.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val confirmDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                confirmDialog.isCancelable = false
                confirmDialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStarTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                // Otherwise the block dialog is shown only while the start time saved for this
                // user differs from the limitation's start time. Once they match, only a toast
                // appears.
                if (blockStarTime != blockData.limitation?.startTime ?: "") {
                    val confirmDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    confirmDialog.isCancelable = false
                    confirmDialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent =
                Intent(this, CommentDetailBottomActivity::class.java).apply {
                    this.putExtra("data", data)
                    this.putExtra("type", "fanLog")
                    this.putExtra("mode", "modify")
                    this.putExtra(
                        "modifyCommentId",
                        commentId
                    )
                    this.putExtra("modifyParentId", parentId)
                    this.putExtra("viewType", "comment")
                    this.putExtra("where", "fanLogDetail")
                    this.putExtra("unitId", unitId)
                    this.putExtra("isHot", isHot)
                }
            // The edit screen is opened through the launcher so its result comes back to this
            // activity.
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        val viewDeleteDialog =
            CenterCommentDeleteDialogFragment.newInstance(
                commentId,
                parentId,
                this
            )
        viewDeleteDialog.show(supportFragmentManager, "comment_delete")
    }

    /**
     * parentId 0 marks a top-level comment; any other value is the id of the comment a reply sits
     * under. commentList and commentIdList are parallel lists, so every removal must hit the same
     * index in both.
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if (parentId == 0L) { // comment - comment가 삭제된다.
            val commentPosition = commentIdList.indexOf(commentId)

            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            commentList.removeAt(commentPosition)
            commentIdList.removeAt(commentPosition)
            commentAdapter.notifyItemRemoved(commentPosition)
            commentCount--
            commentCount -= data.childCount
            // The local list and count change before the server call, and the new count is posted
            // so other screens listening for CommentCountEvent match this one.
            EventBus.getDefault()
                .post(CommentCountEvent(fanLogId, "fanLog", commentCount))

            presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
        } else { // reply
            val commentPosition = commentIdList.indexOf(parentId)

            if (commentPosition == -1) return

            val parentData = commentList[commentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if (position == -1) return

            val data = parentData.commentList[position]
            Dlog.e("data: $data")

            // Replies are kept in the parent's own parallel lists, so both lose the same index,
            // and endPosition is reset to how many replies are left.
            parentData.commentList.removeAt(position)
            parentData.commentIdList.removeAt(position)
            parentData.endPosition = parentData.commentList.size
            parentData.childCount = parentData.childCount - 1
            // Replies are drawn inside the parent row, so the parent row is refreshed rather than
            // a reply row removed.
            commentAdapter.notifyItemChanged(commentPosition)

            // Only the single reply is taken off the total here, unlike a top-level delete.
            commentCount--
            EventBus.getDefault()
                .post(CommentCountEvent(fanLogId, "fanLog", commentCount))

            presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // The action check runs before the block check, so no block or report dialog is shown
        // unless onActionCheck() returns 4.
        if (onActionCheck() != 4) {
            return
        }
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val confirmDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                confirmDialog.isCancelable = false
                confirmDialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStarTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStarTime != blockData.limitation?.startTime ?: "") {
                    val confirmDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    confirmDialog.isCancelable = false
                    confirmDialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(this, ReportCommentActivity::class.java).apply {
                putExtra("contentId", fanLogId)
                putExtra(
                    "commentId",
                    commentId
                )
                putExtra("type", "fanLog")
                putExtra("unitId", unitId)
            }

            startActivity(intent)
        }
    }

    /**
     * commentId is not used; this always opens the editor in write mode.
     */
    override fun commentItemClick(commentId: Long) {
        val mode = "write"
        startComment(mode)
    }

    private fun startComment(mode: String) {
        // The editor opens only when onActionCheck() returns 4; otherwise the click does nothing
        // here.
        if (onActionCheck() == 4) {
            val intent =
                Intent(this, CommentDetailBottomActivity::class.java).apply {
                    this.putExtra("data", data)
                    this.putExtra("type", "fanLog")
                    this.putExtra(
                        "mode", mode
                    )
                    this.putExtra("viewType", "comment")
                    this.putExtra("where", "fanLogDetail")
                    this.putExtra("unitId", unitId)
                    this.putExtra("isHot", isHot)
                }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * The like state and count change locally before the server answers, so the row shows the
     * change at once.
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == 4) {
            val commentPosition = commentIdList.indexOf(commentId)

            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            val myLikeState = if (isLike) 1 else 0
            data.myLikeState = myLikeState
            data.likeCount = if (isLike) (data.likeCount + 1) else (data.likeCount - 1)
            // On like, the row refresh waits 1500 ms, while on unlike it happens at once. The
            // delayed refresh uses the index captured above.
            if (isLike) {
                Handler(Looper.getMainLooper()).postDelayed({
                    commentAdapter.notifyItemChanged(commentPosition)
                }, 1500)
                presenter.commentLike(unitId, fanLogId, commentId)

                setFirebaseAnalyticsByLike(
                    contentType,
                    -1, -1, fanLogId, commentId, "like", "list", unitId = unitId
                )
            } else {
                commentAdapter.notifyItemChanged(commentPosition)
                presenter.commentLikeCancel(unitId, fanLogId, commentId)

                setFirebaseAnalyticsByLike(
                    contentType,
                    -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId
                )
            }
        }
    }
}
