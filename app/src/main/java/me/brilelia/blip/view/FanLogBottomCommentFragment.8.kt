package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FanLogBottomCommentFragment : BaseFragmentV2<FragmentFanlogBottomCommentBinding>(),
    CommentBottomContract.View, SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener, CommentClickListener, CommentFilterDialogFragment.FilterClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener, SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {

    private lateinit var commentDetailAdapter : CommentDetailAdapter
    private lateinit var profile : Profile
    private var targetProfile : Profile? = null
    private lateinit var commentList : ArrayList<Comments>
    private lateinit var commentTagList : ArrayList<CommentTag>
    private lateinit var commentTagSelectPositionList : ArrayList<Int>
    private var contentId : Long = 0
    private lateinit var type : String
    private var mode : String? = null
    private var topicTalkType : String? = null
    private var modifyCommentId : Long = 0L
    private var modifyParentId : Long = 0L
    private var replyCommentId : Long = 0L
    private var replyParentId : Long = 0L
    private var unitId : Int = 0
    private var contentSubType : Int = 0
    private var contentSourceId : Int = 0
    private var isHot : Boolean = false
    private var isTab : Boolean = false
    private lateinit var writeType : String

    override fun reportClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            // Users limited for accumulated reports get the non-cancelable report notice. Every
            // other limitation goes through the block dialog or toast path.
            if(reason == "accumulation_report") {
                val userReportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReportDialog.isCancelable = false
                userReportDialog.show(parentFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                val startTime = blockData.limitation?.startTime ?: ""
                // The block dialog appears only until the user confirms it for this limitation's
                // start time (saved in confirmClick). After that, only the toast is shown.
                if(blockStartTime != startTime) {
                    val userBlockDialog =
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlockDialog.isCancelable = false
                    userBlockDialog.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Reporting opens only when the stored block data does not pass blockDataCheck.
            val intent = Intent(mContext, ReportCommentActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("type", type)
            intent.putExtra("contentSubType", contentSubType)
            intent.putExtra("contentSourceId", contentSourceId)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun commentEmptyItemClick() {
    }

    override fun commentTagItemClick(position: Int) {
        when(writeType) {
            "1", "2" -> if(commentTagSelectPositionList.indexOf(position) == -1) commentTagSelectPositionList.add(position)
            "3", "4" -> {}
        }

        // The prefix of the target's nickname plus two characters is left out of the 500-character
        // limit. For example, a nickname of 3 characters gives an offset of 5, so 40 characters of
        // text plus a 10-character tag counts as 45.
        val offset = if(targetProfile != null) (targetProfile!!.nicknameLtr.length + 2) else 0
        val etDescLength = binding.etDesc.text.length
        val tag = commentTagList[position].tag
        // If adding the tag would go past the limit, the tap does nothing. The text is left alone
        // and no feedback is given.
        if(etDescLength - offset + tag.length <= 500) {
            val selectionStartPosition = binding.etDesc.selectionStart

            val oldText = binding.etDesc.text.toString()
            // The tag goes in at the cursor, not at the end. The cursor is then moved to just
            // after the inserted tag.
            val newText = StringBuilder(oldText).insert(selectionStartPosition, tag)
            binding.etDesc.setText(newText)

            onCommentTaggedUser()
            onCommentSelection(selectionStartPosition + tag.length)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        try {
            when(writeType) {
            "1", "3" -> {}
            "2", "4" -> {
                            // Keep the cursor out of the leading target nickname prefix
                            if(targetProfile != null) {
                                val nickname = targetProfile!!.nicknameLtr
                                val staticLength = 2
                                when {
                                    // Any selection starting inside the nickname prefix plus its
                                    // two extra characters is pushed to just after it, so that
                                    // prefix cannot be edited.
                                    selStart < nickname.length + staticLength -> {
                                        when {
                                            // A bare cursor, or a range that ends inside the
                                            // prefix, collapses to the first position after the
                                            // prefix. A range reaching past the prefix keeps its
                                            // end.
                                            selStart == selEnd -> binding.etDesc.setSelection(nickname.length + staticLength)
                                            nickname.length + staticLength >= selEnd -> binding.etDesc.setSelection(nickname.length + staticLength)
                                            else -> binding.etDesc.setSelection(nickname.length + staticLength, selEnd)
                                        }
                                    }
                                }
                            }
                        }
            else -> {}
        }
        } catch (e: Exception) { setFirebaseLog(e) }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if(isCheck) {
            // The start time is stored per user, so reportClick skips the dialog for this same
            // limitation next time.
            Hawk.put("blockStartTime${profile.userId}", startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    companion object {
        fun newInstance(data : FanLogData, type: String, mode : String ,topicTalkType : String, unitId: Int, isHot: Boolean,
                        modifyCommentId: Long, modifyParentId : Long, replyCommentId : Long, replyParentId : Long,
                        contentSubType : Int, contentSourceId : Int, isTab : Boolean) : FanLogBottomCommentFragment {

            val fragment = FanLogBottomCommentFragment()
            // Values go through the arguments bundle, so they are restored when the fragment is
            // recreated.
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putString("type", type)
            bundle.putString("mode", mode)
            bundle.putString("topicTalkType", topicTalkType)
            bundle.putInt("unitId", unitId)
            bundle.putBoolean("isHot", isHot)
            bundle.putLong("modifyCommentId", modifyCommentId)
            bundle.putLong("modifyParentId", modifyParentId)
            bundle.putLong("replyCommentId", replyCommentId)
            bundle.putLong("replyParentId", replyParentId)
            bundle.putInt("contentSubType", contentSubType)
            bundle.putInt("contentSourceId", contentSourceId)
            bundle.putBoolean("isTab", isTab)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Runs on the main thread because it changes adapter rows. Failures are recorded instead of
     * being thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onBlockUserEvent(event : BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if(event.unitId == unitId && event.userId.isNotEmpty()) {
                commentList.indices.reversed().forEach { idx ->
                    val list = commentList[idx]
                    var isChanged = false
                    if(event.userId == list.author?.userId) {
                        list.author?.blocked = true
                        isChanged = true
                    }
                    list.commentIdList.indices.reversed().forEach { idx2 ->
                        val comment = list.commentList[idx2]
                        if(event.userId == comment.author?.userId) {
                            comment.author?.blocked = true
                            isChanged = true
                        }
                    }
                    // Adapter positions are one greater than commentList indices. Every row with a
                    // matching author or child author is refreshed, because one user may appear in
                    // many rows.
                    if(isChanged) commentDetailAdapter.notifyItemChanged(idx + 1)
                }
            }
        } catch (e: Exception) { setFirebaseCrashLogRecord(e) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onReportComment(event : ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            // Only reports for this content's type and id apply here.
            if(event.type == this@FanLogBottomCommentFragment.type && event.contentId == contentId) {
                commentList.indices.reversed().forEach { idx ->
                    val list = commentList[idx]
                    var isChanged = false
                    // A match on the comment itself or on any of its children marks the row. Only
                    // the first matching child is flagged.
                    if(event.commentId == list.commentId) {
                        list.report = true
                        isChanged = true
                    }
                    for(idx2 in list.commentIdList.indices.reversed()) {
                        if(event.commentId == list.commentList[idx2].commentId) {
                            list.commentList[idx2].report = true
                            isChanged = true
                            break
                        }
                    }
                    if(isChanged) {
                        commentDetailAdapter.notifyItemChanged(idx + 1)
                        // One comment id belongs to a single row, so the scan stops after the
                        // first changed row.
                        return
                    }
                }
            }
        } catch (e: Exception) { setFirebaseCrashLogRecord(e) }
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentItemMoreClick() {
    }
    override fun commentItemClick(commentId : Long) {
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
    }
}
