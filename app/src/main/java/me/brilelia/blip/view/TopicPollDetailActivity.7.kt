package me.brilelia.blip.view

import androidx.core.view.isVisible
import java.util.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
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
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicPollDetailActivity :
    BaseActivityV2<ActivityTopicPollDetailBinding>(),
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

    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter
    private lateinit var commentAdapter: CommentAdapter
    private var unitId = 0
    private var topicId: Long = 0L
    private lateinit var data: TopicPoll
    private lateinit var contentTranslate: ContentTranslate
    private var isTranslateSuccess = false
    private var voteMessage = ""
    private var isCommentMoreApiCall = false
    private var commentMoreCount = 0
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>

    // 투표 종료
    private fun onVoteLottie(data: TopicPollResultData) {

        voteMessage = data.message
        // nextInt(2) returns only 0 or 1, so one of the two animations is always set before it
        // plays.
        val randomNum = Random().nextInt(2)
        when (randomNum) {
            0 -> {
                binding.lavVote.setAnimation("content_detail_vote_draw.json")
            }
            1 -> {
                binding.lavVote.setAnimation("content_detail_vote_win.json")
            }
        }

        binding.clVoteLottie.isVisibleAnimation(true, 1000)
        binding.lavVote.playAnimation()
    }


    // 댓글 답글에 더보기
    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        val nextData = getPaging(paging)
        // commentIdList and commentList are index-aligned, so the id's position is also the
        // comment's position. Replies for an id that is not a top-level comment are ignored.
        val commentIndex = commentIdList.indexOf(commentId)
        if (commentIndex != -1) {
            val data = commentList[commentIndex]
            Dlog.e("data: $data")
            val parsingData =
                getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
            // Child comments and child ids are appended together so the parent's two child lists
            // stay index-aligned for later lookups by id.
            data.commentList.addAll(parsingData.dataList)
            data.commentIdList.addAll(parsingData.idList)
            data.nextPath = nextData
            // endPosition follows the child count after the append. For example, 3 shown plus 5
            // fetched gives 8.
            data.endPosition = data.commentList.size

            // Several reply requests may be in flight while isCommentMoreApiCall is set. Each
            // response decrements commentMoreCount, and only the last one, when the count reaches
            // zero or below, clears the flag and redraws the whole list. Otherwise only this
            // comment's row is redrawn.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                commentAdapter.notifyItemChanged(commentIndex)
            }
        }
    }

    // 댓글 답글에 더보기
    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        val nextData = getPaging(paging)
        val commentIndex = commentIdList.indexOf(commentId)
        if (commentIndex != -1) {
            val data = commentList[commentIndex]
            Dlog.e("data: $data")
            data.nextPath = nextData
            data.commentList.addAll(dataList)
            data.endPosition = data.commentList.size
            commentAdapter.notifyItemChanged(commentIndex)
        }
    }

    //댓글 삭제
    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        // The comment "more" area is hidden once no comments remain.
        binding.clCommentMore.isVisible = commentList.size > 0
    }

    //유저 차단
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val userBlockText = getString(R.string.str_block_user_toast)
        val message = String.format(userBlockText, nickname)
        onToastCustom(message)
        // The block is posted with unitId before the screen closes, so subscribers can react to
        // the blocked user.
        val event = BlockUserEvent(userId, unitId)
        EventBus.getDefault().post(event)
        finish()
    }

    //내용 번역
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        // Entry 0 is the poll title, and entry i ≥ 1 belongs to option i - 1. With 3 options, 4
        // strings fill the title and all options, and a fifth string is dropped by the size check.
        for (i in 0 until dataList.size) {
            if (i == 0) {
                data.titleTranslate = dataList[i]
            } else {
                if ((data.options?.size ?: 0) > (i - 1)) {
                    data.options?.let { options ->
                        options[i - 1].titleTranslate = dataList[i]
                    }
                }
            }
        }

        // The flags are set before onDataSet so the rebind picks up the translated text. The
        // translate icon's selected state then mirrors the flag.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true

        onDataSet()
        topicPollDetailAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    //댓글 번역
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long
    ) {
        loading(false)
        dataList.forEach {
            // Empty translations are skipped, so those comments keep their previous translation
            // state.
            if (it.text.isNotEmpty()) {

                val contentId = it.contentId
                // A positive parentId means these texts are replies. They are found in that
                // parent's child lists, and the parent's row is refreshed because replies are
                // drawn inside it.
                if (parentId > 0) {
                    val commentIndex = commentIdList.indexOf(parentId)
                    if (commentIndex != -1) {
                        val data = commentList[commentIndex]
                        Dlog.e("parentData: $data")
                        val commentChildIndex = data.commentIdList.indexOf(contentId)
                        if (commentChildIndex != -1) {
                            val childData = data.commentList[commentChildIndex]
                            childData.messageTranslate = it.text
                            childData.isTranslateSuccess = true
                            childData.isTranslate = true
                            childData.translateCode = langCode
                            commentAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                } else {
                    val commentIndex = commentIdList.indexOf(contentId)
                    if (commentIndex != -1) {
                        val data = commentList[commentIndex]
                        data.messageTranslate = it.text
                        data.isTranslateSuccess = true
                        data.isTranslate = true
                        data.translateCode = langCode
                        commentAdapter.notifyItemChanged(commentIndex)
                    }
                }
            }
        }
    }

}
