package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

/**
 * Shows a topic poll with its comments and handles the comment actions raised by its dialogs and
 * list rows: translate, copy, modify and delete.
 */
class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(), TopicPollDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var unitId = 0
    private var topicId: Long = 0
    private var dataType = 20
    private var isHot = false

    private var req: TopicPollReq? = null
    private var commentCount: Int = 0
    private lateinit var commentList: ArrayList<Comments>
    /**
     * Holds the id of each entry in commentList at the same index. Lookups by id use indexOf here
     * to find the adapter position.
     */
    private lateinit var commentIdList: ArrayList<Long>

    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var profile: Profile
    private lateinit var data: TopicPoll
    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Toggles a top-level comment between its original and translated text.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, buttonType = if (data.isTranslate) "original" else "translate", contentType = "comment")
            if (data.isTranslate) { // 번역상태면 원문으로 원복
                data.isTranslate = false
                commentAdapter.notifyItemChanged(position)
            } else { // 원문 변역
                // A stored translation is reused only if it succeeded and was made into the
                // currently chosen language. Otherwise a new request goes out, using "en" when no
                // language is saved.
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(position)
                } else {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(translateLangCode, arrayListOf())
                    val content = data.message?: ""
                    // A null or empty message adds no text, so no request is sent for it.
                    if (content.isNotEmpty()) {
                        req.texts.add(TranslationText(commentId, content))
                    }
                    if (req.texts.isNotEmpty()) {
                        presenter.contentTranslate(201, req)
                    }
                }
            }
        }
    }

    /**
     * Same toggle for a reply. The reply is found first by parentId in the top-level list, then by
     * commentId in that parent's replies.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, buttonType = if (data.isTranslate) "original" else "translate", contentType = "comment")
                if (data.isTranslate) { // 번역상태면 원문으로 원복
                    data.isTranslate = false
                    // The reply lives inside its parent's row, so the parent's position is
                    // refreshed.
                    commentAdapter.notifyItemChanged(position)
                } else { // 원문 변역
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                        data.isTranslate = true
                        commentAdapter.notifyItemChanged(position)
                    } else {
                        val translateLangCode = Hawk.get("translateLangCode", "en")
                        val req = TranslationReq(translateLangCode, arrayListOf())
                        val content = data.message?: ""
                        if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(commentId, content))
                        }
                        if (req.texts.isNotEmpty()) {
                            presenter.contentTranslate(201, req, parentId)
                        }
                    }
                }
            }
        }
    }

    override fun copyClick(commentId: Long, parentId: Long) {
        // A parentId of 0 marks a top-level comment. Any other value is the id of the parent whose
        // reply list holds the comment.
        if (parentId == 0.toLong()) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")
                try {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        } else {
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1) {
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                val index = parentData.commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = parentData.commentList[index]
                    Dlog.e("data: $data")
                    try {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))
                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        // Only a result of 4 from onActionCheck leads anywhere. Every other result leaves the
        // click without effect.
        when (onActionCheck()) {
            4 -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    val reason = blockData.limitation?.reason ?: ""
                    // Accounts limited for accumulated reports get the report dialog. Other limits
                    // go through the block dialog below.
                    if (reason == "accumulation_report") {
                        val centerUserReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                        // The dialog can't be dismissed with back or an outside touch.
                        centerUserReportDialogFragment.isCancelable = false
                        centerUserReportDialogFragment.show(supportFragmentManager, "user_report")
                    } else {
                        val oldStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime = blockData.limitation?.startTime ?: ""
                        // The block dialog shows only when this limitation's start time differs
                        // from the one stored for this user. A limitation whose start time is
                        // already stored gets a toast instead.
                        if (oldStartTime != startTime) {
                            val centerUserBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            centerUserBlockDialogFragment.isCancelable = false
                            centerUserBlockDialogFragment.show(supportFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                } else {
                    // Editing happens in CommentDetailActivity in "modify" mode, and the result
                    // returns through commentDetailActivityLauncher.
                    val intent = Intent(this, CommentDetailActivity::class.java).apply {
                        putExtra("contentId", topicId)
                        putExtra("type", "topic")
                        putExtra("commentCount", data.commentCount)
                        putExtra("mode", "modify")
                        putExtra("modifyCommentId", commentId)
                        putExtra("modifyParentId", parentId)
                        putExtra("contentSubType", dataType)
                        putExtra("unitId", unitId)
                        putExtra("isHot", isHot)
                    }
                    commentDetailActivityLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Only asks for confirmation. Removal happens in confirmDeleteClick when the dialog calls
     * back.
     */
    override fun deleteClick(commentId: Long, parentId: Long) {
        val fragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId ,this)
        fragment.show(supportFragmentManager, "comment_delete")
    }

    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if (parentId == 0.toLong()) {
            val position = commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                // commentList and commentIdList are parallel: the id at each index belongs to the
                // comment at the same index, so both lose the same position.
                commentList.removeAt(position)
                commentIdList.removeAt(position)
                commentAdapter.notifyItemRemoved(position)
                commentCount -= 1
                // Removing a top-level comment also removes its replies, so the total drops by one
                // plus childCount. For example, a comment with 3 replies takes a count of 10 down
                // to 6.
                commentCount -= data.childCount
                // Subscribers to this event get the new total for this topic.
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                // The list and count change locally before the delete request goes to the
                // presenter.
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        } else {
            val position = commentIdList.indexOf(parentId)
            if (position != -1) {
                val parentData = commentList[position]
                Dlog.e("parentData: $parentData")

                val index = parentData.commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = parentData.commentList[index]
                    Dlog.e("data: $data")
                    // A parent's reply lists are parallel in the same way as the top-level lists,
                    // so both drop the same index. endPosition then follows the remaining reply
                    // count.
                    parentData.commentList.removeAt(index)
                    parentData.commentIdList.removeAt(index)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount -= 1
                    // Replies are drawn inside their parent's row, so the parent row is refreshed
                    // instead of a row being removed.
                    commentAdapter.notifyItemChanged(position)

                    commentCount -= 1

                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }
}
