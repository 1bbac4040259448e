package me.brilelia.blip.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

// Fan log detail screen. Comment actions: copy, modify, delete, report, write and like.
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {
    private var fanLogId: Long = 0L
    private var unitId = 0

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var presenter: FanLogDetailPresenter

    private var contentType = 0
    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * activity result API requires.
     */
    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Dlog.e("commentDetailActivityLauncher result: $result")
        // Only an OK result opens MainActivity; other results leave this screen as it is.
        if (result?.resultCode == Activity.RESULT_OK) {
            startActivity(Intent(context, MainActivity::class.java))
        }
    }
    private var isHot = false
    private lateinit var data : FanLogData
    private lateinit var profile : Profile
    private var commentCount = 0
    /**
     * Parallel to commentList: index i of both lists refers to the same comment, so every insert
     * or removal must touch both at the same index.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    /**
     * 공통
     **/
    override fun copyClick(commentId: Long, parentId: Long) {
        // A parentId of 0 marks a top-level comment. Otherwise the reply is looked up inside its
        // parent's own id list. Unknown ids copy nothing.
        if(parentId == 0L) {
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                try {
                    // If the fragment has no activity, casting null throws. The catch records the
                    // error instead of crashing.
                    val clipboard: ClipboardManager =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", commentData.message))
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        } else {
            val commentIndex = commentIdList.indexOf(parentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("parentData: $commentData")
                val replyIndex = commentData.commentIdList.indexOf(commentId)
                if(replyIndex != -1) {
                    val replyData = commentData.commentList[replyIndex]
                    Dlog.e("data: $replyData")
                    try {
                        val clipboard: ClipboardManager =
                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("copy", replyData.message)
                        )
                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        // While a block is active, modifying is replaced by a dialog. A report-accumulation reason
        // shows the report dialog, and any other reason goes through the start-time check.
        if(blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if(reason == "accumulation_report") {
                val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(parentFragmentManager, "user_report")
            } else {
                val previousBlockStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                val blockStartTime = blockData.limitation?.startTime ?: ""
                // The block dialog appears only when the limitation's start time differs from the
                // value saved under "blockStartTime" plus the user id. Otherwise only a toast is
                // shown.
                if(previousBlockStartTime != blockStartTime) {
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // The comment and parent ids travel as extras so the editor opens in modify mode on
            // that comment.
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        // Deletion is confirmed in a dialog that calls back into confirmDeleteClick with the same
        // ids.
        if (isDetached.not()) {
            val dialogFragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
            dialogFragment.show(parentFragmentManager, "comment_delete")
        }
    }

    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if(parentId == 0L) {
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                // The lists and the adapter are updated and the new count is broadcast before the
                // server delete is requested.
                commentList.removeAt(commentIndex)
                commentIdList.removeAt(commentIndex)
                commentAdapter.notifyItemRemoved(commentIndex)
                // Removing a top-level comment also drops its replies from the total, so a comment
                // with 3 replies lowers the count by 4.
                commentCount -= 1 + commentData.childCount
                EventBus.getDefault().post(CommentCountEvent(fanLogId, "fanLog", commentCount))
                presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
            }
        } else {
            val commentIndex = commentIdList.indexOf(parentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("parentData: $commentData")
                val replyIndex = commentData.commentIdList.indexOf(commentId)
                if(replyIndex != -1) {
                    val replyData = commentData.commentList[replyIndex]
                    Dlog.e("data: $replyData")
                    commentData.commentList.removeAt(replyIndex)
                    commentData.commentIdList.removeAt(replyIndex)
                    // Replies are shown inside the parent's row, so the parent's endPosition is
                    // reset to the remaining reply count and only the parent row is redrawn.
                    commentData.endPosition = commentData.commentList.size
                    commentData.childCount -= 1
                    commentAdapter.notifyItemChanged(commentIndex)
                    commentCount -= 1
                    EventBus.getDefault().post(CommentCountEvent(fanLogId, "fanLog", commentCount))
                    presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
                }
            }
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // Only a result of 4 lets reporting continue; any other value takes no further step here.
        if(onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if(blockDataCheck(blockData)) {
                val reason = blockData.limitation?.reason ?: ""
                if(reason == "accumulation_report") {
                    val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(parentFragmentManager, "user_report")
                } else {
                    val previousBlockStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                    val blockStartTime = blockData.limitation?.startTime ?: ""
                    if(previousBlockStartTime != blockStartTime) {
                        val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialogFragment.isCancelable = false
                        dialogFragment.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // Reports open a separate screen that is started without expecting a result.
                val intent = Intent(mContext, ReportCommentActivity::class.java)
                intent.putExtra("contentId", fanLogId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "fanLog")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun commentItemClick(commentId: Long) {
        startComment("write")
    }

    /**
     * Shared entry for the comment editor. The mode is passed through as the "mode" extra, and the
     * same action check as reporting applies.
     */
    private fun startComment(mode : String) {
        if(onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", mode)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if(onActionCheck() == 4) {
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                // The local like state and count change before the server call, so the row shows
                // the new value without waiting for a response.
                commentData.myLikeState = if(isLike) 1 else 0
                commentData.likeCount += if(isLike) 1 else -1
                if(isLike) {
                    // A like redraws the row after 1500 ms, while an unlike redraws at once. The
                    // delayed redraw uses the index captured at click time.
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentAdapter.notifyItemChanged(commentIndex)
                    }, 1500)
                    presenter.commentLike(unitId, fanLogId, commentId)
                    setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                } else {
                    commentAdapter.notifyItemChanged(commentIndex)
                    presenter.commentLikeCancel(unitId, fanLogId, commentId)
                    setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                }
            }
        }
    }

}
