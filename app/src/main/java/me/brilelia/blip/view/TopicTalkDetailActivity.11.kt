package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement.LinkType
import org.greenrobot.eventbus.EventBus

/**
 * Screen for a single topic talk and its comments; it also serves as the callback target for the
 * dialogs it opens.
 */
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

    private lateinit var presenter : TopicTalkDetailPresenter
    private var topicTalkType = ""
    private var topicId : Long = 0
    private var dataType = 21
    private lateinit var data : TopicTalk
    private var commentCount = 0
    private lateinit var topicTalkDetailMainAdapter : TopicTalkDetailMainAdapter
    private lateinit var commentList : ArrayList<Comments>
    private lateinit var commentIdList : ArrayList<Long>
    private lateinit var profile : Profile
    private var unitId = 0
    private var isHot = false
    private lateinit var commentDetailActivityLauncher : ActivityResultLauncher<Intent>

    override fun modifyClick(commentId : Long, parentId : Long) {
        // With nothing stored, Hawk returns BlockData(null), which blockDataCheck receives as-is.
        val blockData : BlockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)){
            val reason = blockData.limitation?.reason ?: ""
            // Blocks from accumulated reports get a report dialog that cannot be dismissed, rather
            // than the block dialog.
            if (reason == "accumulation_report"){
                val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReportDialogFragment.isCancelable = false
                userReportDialogFragment.show(supportFragmentManager, "user_report")
            } else {
                // Show the block dialog only when the stored start time differs from the current block's.
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStartTime != (blockData.limitation?.startTime ?: "")){
                    val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlockDialogFragment.isCancelable = false
                    userBlockDialogFragment.show(supportFragmentManager, "user_block")
                }
                else onToastCustom(getString(R.string.str_user_block_toast))
            }
        } else {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            // This passes the loaded talk's commentCount, not the locally adjusted commentCount
            // field.
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            // dataType is forwarded unchanged as contentSubType.
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Deletion waits for the dialog's confirmation, which calls confirmDeleteClick with the same
     * ids.
     */
    override fun deleteClick(commentId : Long, parentId : Long) {
        CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
            .show(supportFragmentManager, "comment_delete")
    }

    override fun confirmDeleteClick(commentId : Long, parentId : Long) {
        // A parentId of 0 marks a top-level comment; any other value is the id of the reply's
        // parent.
        if (parentId == 0L) {
            val idIndex = commentIdList.indexOf(commentId)
            // An id not present in the list leaves everything unchanged and sends no request.
            if (idIndex != -1){
                val data = commentList[idIndex]
                Dlog.e("data: $data")
                // commentList and commentIdList are parallel and must be removed at the same
                // index, or later indexOf lookups point at the wrong comment.
                commentList.removeAt(idIndex)
                commentIdList.removeAt(idIndex)
                topicTalkDetailMainAdapter.notifyItemChanged(2)

                // A top-level comment takes its replies with it, so the count drops by one plus
                // childCount; a comment with 3 replies lowers it by 4.
                commentCount--
                commentCount -= data.childCount
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                // The local list, the count and the posted event change before the server request,
                // whatever its result.
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")
                val idIndex = parentData.commentIdList.indexOf(commentId)
                if (idIndex != -1) {
                    val data = parentData.commentList[idIndex]
                    Dlog.e("data: $data")
                    // The reply's parallel lists shrink together; endPosition is reset to the
                    // remaining reply count and childCount is lowered to match.
                    parentData.commentList.removeAt(idIndex)
                    parentData.commentIdList.removeAt(idIndex)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount = parentData.childCount - 1

                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)

                    // A reply has no children, so the count drops by one only.
                    commentCount--
                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }

    /**
     * Does nothing unless onActionCheck reports the logged-in state 4.
     */
    override fun reportClick(commentId : Long, parentId : Long) {
        // 4: the user is logged in
        if (onActionCheck() == 4){
            val blockData : BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)){
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report"){
                    val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    userReportDialogFragment.isCancelable = false
                    userReportDialogFragment.show(supportFragmentManager, "user_report")
                } else {
                    // Show the block dialog only when the stored start time differs from the current block's.
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (blockStartTime != (blockData.limitation?.startTime ?: "")){
                        val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        userBlockDialogFragment.isCancelable = false
                        userBlockDialogFragment.show(supportFragmentManager, "user_block")
                    }
                    else onToastCustom(getString(R.string.str_user_block_toast))
                }
            } else {
                val intent = Intent(this, ReportCommentActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("topicTalkType", topicTalkType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * mode is passed through to CommentDetailActivity; the result comes back through
     * commentDetailActivityLauncher.
     */
    private fun startComment(mode : String){
        // 4: the user is logged in
        if (onActionCheck() == 4){
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", mode)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Only web links with non-null text open InWebActivity; other link types are ignored.
     */
    override fun onLinkClicked(linkText : String?, linkType : LinkType?) {
        if (linkType == LinkType.WEB_URL){
            if (linkText != null){
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", linkText)
                startActivity(intent)
            }
        }
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /**
     * The user blocked is the talk's author taken from data, not the author argument.
     */
    override fun userBlockConfirmClick(author : Profile) {
        val talkAuthor = data.author
        // No request is sent when the author or its userId is null or empty.
        if (talkAuthor?.userId?.isNotEmpty() == true) {
            presenter.blockUser(unitId, talkAuthor.userId, talkAuthor.nicknameLtr)
        }
    }
}
