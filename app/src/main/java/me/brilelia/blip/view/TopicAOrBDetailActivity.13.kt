package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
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
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener
    , ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener
    , CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CollectionImageFullClickListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener
    , InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var presenter: TopicAOrBDetailPresenter
    private lateinit var req: TopicAOrBReq
    private lateinit var profile: Profile
    private lateinit var data: TopicAOrB
    private var topicId = 0L
    private var unitId = 0
    private var isDetailMode = true
    private var dataType = 10
    private var method: String? = null

    private var commentCount = 0
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private var isHot = false

    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>
    

    // Replies live inside their parent's row, so the parent is found in commentIdList first and
    // the reply in the parent's own id list; a missing id at either level makes the tap a no-op.
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val parentPosition = commentIdList.indexOf(parentId)
        if(parentPosition != -1) {
            val parentData = commentList[parentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if(position != -1) {
                val data = parentData.commentList[position]

                // Logged before the state flips: "original" means the user is switching a
                // translated reply back, "translate" means asking for a translation.
                setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId,
                    translateType = if(data.isTranslate) "original" else "translate",
                    translateTarget = "comment"
                )

                // A translated reply toggles back to its original text locally, with no request.
                if(data.isTranslate) {
                    data.isTranslate = false
                    commentAdapter.notifyItemChanged(parentPosition)
                    return
                }

                // A stored translation is reused only if it succeeded and was made for the
                // language currently selected; after a language change a new request is sent.
                if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")){
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(parentPosition)
                    return
                }

                val language = Hawk.get("translateLangCode", "en")
                val translateReq = TranslationReq(language, arrayListOf())
                // Empty or null messages are never sent, so a request goes out only when there is
                // text to translate.
                if(data.message.isNullOrEmpty().not()) translateReq.texts.add(TranslationText(commentId, data.message!!))

                // The parent id is passed along so the result can be applied to the parent row
                // that holds this reply.
                if(translateReq.texts.size > 0) presenter.contentTranslate(201, translateReq, parentId)
            }

        }
    }


    override fun copyClick(commentId: Long, parentId: Long) {
        // A parentId of 0 marks a top-level comment, looked up directly in commentList; any other
        // value is a reply under that parent.
        if(parentId == 0L) {
            val position = commentIdList.indexOf(commentId)
            if(position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", data.message)
                    clipboard.setPrimaryClip(clip)
                    onToastCustom(getString(R.string.str_common_copy_message))
                }catch (e: Exception){
                    setFirebaseCrashLogRecord(e)
                }
            }
        }else{
            val parentPosition = commentIdList.indexOf(parentId)
            if(parentPosition != -1) {
                val parentData = commentList[parentPosition]
                Dlog.e("parentData: $parentData")

                val position = parentData.commentIdList.indexOf(commentId)
                if(position != -1) {
                    val data = parentData.commentList[position]
                    Dlog.e("data: $data")
                    try {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copy", data.message)
                        clipboard.setPrimaryClip(clip)
                        onToastCustom(getString(R.string.str_common_copy_message))
                    }catch (e: Exception){
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {

            var reason = ""
            blockData.limitation?.reason?.let { reason = it }

            // An accumulated-report restriction always shows the report dialog, whatever the block
            // times say.
            if(reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            }else{
                var blockTime = Hawk.get<String>("blockStartTime"+profile.userId, "")

                var startTime = ""
                blockData.limitation?.startTime?.let { startTime = it }
                // The block dialog appears only while the start time stored for this user differs
                // from the limitation's start time; once they match, only a toast is shown.
                if(blockTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                }else{
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }

        }else{
            // Editing reuses the comment screen in "modify" mode, with both ids so it can find a
            // top-level comment or a reply.
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        val dialog = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
        dialog.show(supportFragmentManager, "comment_delete")
    }

    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if(parentId == 0L){
            val position = commentIdList.indexOf(commentId)
            if(position != -1){
                val data = commentList[position]
                Dlog.e("data: $data")
                // commentList and commentIdList are parallel lists, so both must drop the same
                // index or later indexOf lookups point at the wrong comment.
                commentList.removeAt(position)
                commentIdList.removeAt(position)
                commentAdapter.notifyItemRemoved(position)
                commentCount-- // 댓글삭제
                commentCount -= data.childCount // 답글삭제
                // The new count is broadcast before the server call, so other screens update even
                // if the delete request later fails.
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        }else{
            val parentPosition = commentIdList.indexOf(parentId)
            if(parentPosition != -1){
                val parentData = commentList[parentPosition]
                Dlog.e("parentData: $parentData")

                val position = parentData.commentIdList.indexOf(commentId)
                if(position != -1) {
                    val data = parentData.commentList[position]
                    Dlog.e("data: $data")
                    parentData.commentList.removeAt(position)
                    parentData.commentIdList.removeAt(position)
                    // endPosition follows the shrunken reply list, so it never points past the
                    // last remaining reply.
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount--
                    commentAdapter.notifyItemChanged(parentPosition)
                    commentCount--
                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // Reporting proceeds only when onActionCheck() returns 4; any other result does nothing
        // here.
        if(onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if(blockDataCheck(blockData)) {

                var reason = ""
                blockData.limitation?.reason?.let { reason = it }

                if(reason == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                }else{
                    var blockTime = Hawk.get<String>("blockStartTime"+profile.userId, "")

                    var startTime = ""
                    blockData.limitation?.startTime?.let { startTime = it }
                    if(blockTime != startTime) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    }else{
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }

            }else{
                val intent = Intent(this, ReportCommentActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    private fun startComment(mode: String) {
        if(onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", mode)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun collectionImageFullItemLongClick(position: Int) {
        // Both fields are set before onImageDownload runs, so a long press is recorded as
        // "longPress" rather than detail mode.
        isDetailMode = false
        method = "longPress"
        onImageDownload(position)
    }

}
