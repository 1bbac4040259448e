package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.view.View
import com.orhanobut.hawk.Hawk
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentFirstJoinDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateComment
import me.brilelia.blip.util.setFirebaseAnalyticsByQuickCommentUsed
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class FanLogBottomCommentFragment : BaseFragmentV2<FragmentFanlogBottomCommentBinding>(R.layout.fragment_fanlog_bottom_comment),
    CommentBottomContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener,
    CommentFilterDialogFragment.FilterClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener,
    SelectionEditTextListener,
    CenterUserBlockDialogFragment.UserBlockClickListener {
    private var unitId = 0
    private var contentId: Long = 0
    private var contentType: Int = 0
    private var replyCommentId: Long = 0
    private var replyParentId: Long = 0
    private var modifyParentId: Long = 0
    private var modifyCommentId: Long = 0
    private lateinit var type: String
    private lateinit var mode: String
    private lateinit var profile: Profile
    private lateinit var commentDetailAdapter: CommentDetailAdapter
    /**
     * commentIdList and commentList stay parallel by index. Every insert, clear and append touches
     * both in the same order.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    private var nextPath: String? = null
    private var commentCount: Int = 0

    private var commentMoreCount: Int = 0
    private var isCommentMoreApiCall: Boolean = false
    private var isApiFirst = false
    private lateinit var writeType: String
    private var targetProfile: Profile? = null
    private var contentSubType = 0

    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentTagSelectPositionList: ArrayList<Int>

    private fun onContentLikeFirst(){
        // The stored flag defaults to true when absent and is cleared before showing, so the
        // dialog appears only on the first call.
        val isContentLikeFirst = Hawk.get("isFirstContentLike", true)
        if (isContentLikeFirst) {
            Hawk.put("isFirstContentLike", false)
            val dlg = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dlg.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onCommentOtherClose(){
        activity?.hideKeyboard()
        // Resets to writeType "1" with no target, which drops any pending reply or edit state
        // along with the input.
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        commentTagSelectPositionList.clear()
        binding.ivEnter.isSelected = false
    }

    // Logs the used quick comment tags and the created comment to analytics
    private fun setCommentEvent(comment: String){
        var quickCommentCount = 0
        commentTagSelectPositionList.forEach {
            val quickComment = commentTagList[it]
            // A selected quick tag counts only if its text still appears in the submitted comment.
            if(comment.contains(quickComment.tag)) {
                quickCommentCount++
                setFirebaseAnalyticsByQuickCommentUsed(contentType, contentSubType, if(quickComment.type == 1) 1 else 0, quickComment.tag)
            }
        }
        // Any writeType other than "1" is reported as 1.
        setFirebaseAnalyticsByCreateComment(contentType, contentSubType,quickCommentCount, null, if(writeType != "1") 1 else 0)
    }

    override fun commentsNext(dataList: ArrayList<Comments>, paging: Paging?) {
        binding.srl.isRefreshing = false
        loading(false)
        // A refresh replaces the list, so both parallel lists are emptied before the new page is
        // parsed.
        commentList.clear()
        commentIdList.clear()
        nextPath = getPaging(paging)
        val data = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(data.dataList)
        commentIdList.addAll(data.idList)
        // Reply or modify mode is applied once, after the first page has loaded, so the target
        // comment is already in commentList.
        if (isApiFirst) {
            isApiFirst = false
            when (mode) {
                "reply" -> {
                    commentItemWriteClick(replyCommentId)
                }
                "modify" -> {
                    modifyClick(modifyCommentId, modifyParentId)
                }
            }
        }

        commentMoreCount = 0
        data.dataList.forEach {
            if (it.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(it.commentId)
            }
        }

        // A full refresh happens here only when the loop above started no child fetch.
        if (commentMoreCount == 0) {
            commentDetailAdapter.notifyDataSetChanged()
        }
        onCommentCountView()
    }

    override fun commentsLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging?) {
        nextPath = getPaging(paging)
        // Captured before the append, so the inserted range starts at the first new comment.
        var position = commentList.size
        val data = getCommentParsing(dataList, commentIdList, unitId, type, contentId)
        commentList.addAll(data.dataList)
        commentIdList.addAll(data.idList)
        // adapter positions are offset by 2 from the comment list
        position += 2
        commentDetailAdapter.notifyItemRangeInserted(position, data.dataList.size)

        data.dataList.forEach {
            if (it.childCount > 0) {
                commentItemMoreClick(it.commentId)
            }
        }
    }

    override fun commentWriteNext(data: CommentsData, contentId: Long) {
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true

        commentTagSelectPositionList.clear()

        // regDate keeps the parsed time. regTime is replaced by a display string: two-digit year,
        // month, day, weekday name in the default locale, then 24-hour time.
        val regDate = parseUTC(data.comment.regTime)
        data.comment.regDate = regDate
        data.comment.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(regDate)
        data.comment.firstCall = false
        // A fresh comment has no children yet, so its child paging state starts empty with
        // endPosition -1.
        data.comment.nextPath = ""
        data.comment.commentList = arrayListOf()
        data.comment.commentIdList = arrayListOf()
        data.comment.endPosition = -1
        // The new comment goes to the top of both lists, keeping their indexes aligned.
        commentList.add(0, data.comment)
        commentIdList.add(0, data.comment.commentId)
        commentDetailAdapter.notifyDataSetChanged()
        binding.rvComment.smoothScrollToPosition(0)

        if(contentSubType == 21){
            setReviewTopicAnswerIdList(contentId)
        }

        commentCount+=1
        onCommentCountView()
        // The incremented total is broadcast so other screens showing this content's comment count
        // stay in sync.
        EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
    }

    private fun onCommentJoinFirst(){
        val isCommentJoinFirst = Hawk.get("isFirstCommentJoin", true)
        if (isCommentJoinFirst) {
            Hawk.put("isFirstCommentJoin", false)
            val dlg = CommentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dlg.show(parentFragmentManager, "commentJoinFirst")
        }
    }

    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        val index = commentIdList.indexOf(commentId)
        // Responses for a commentId not present in commentIdList are dropped.
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            // endPosition always equals the number of loaded children after the append.
            data.endPosition = data.commentList.size
            // While isCommentMoreApiCall is set, each child response counts down commentMoreCount.
            // The whole list is redrawn only once it reaches zero; <= keeps any extra responses
            // from going below the trigger.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentDetailAdapter.notifyDataSetChanged()
                    when (mode) {
                        "reply" -> {
                            // A replyParentId of 0 means the reply targets a top-level comment.
                            // Otherwise it targets a child under replyParentId.
                            if (replyParentId == 0L) {
                                commentItemWriteClick(replyCommentId)
                            } else {
                                commentItemChildrenWriteClick(replyCommentId, replyParentId)
                            }
                        }
                        "modify" -> {
                            modifyClick(modifyCommentId, modifyParentId)
                        }
                    }
                }
            } else {
                // The row for commentList[index] is notified at adapter position index + 1; only
                // that parent row is redrawn.
                commentDetailAdapter.notifyItemChanged(index + 1)
            }
        }
    }

    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = getPaging(paging)
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, type, contentId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            data.endPosition = data.commentList.size
            commentDetailAdapter.notifyItemChanged(index + 1)
        }
    }

}
