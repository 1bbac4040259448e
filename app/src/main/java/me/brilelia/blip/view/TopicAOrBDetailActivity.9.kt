package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBResultData
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.Dlog.e
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import java.util.Random

/**
 * Detail screen for a two-option topic. Vote, like, pin, delete, block, translation and comment
 * results come back through these callbacks.
 */
class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
    CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {


    private lateinit var data: TopicAOrB
    /**
     * Kept parallel with commentIdList. An index found in commentIdList is used directly into
     * commentList, so both must hold the same items in the same order.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter

    private var dataType = 10
    private var topicId: Long = 0
    private var unitId = 0
    private var voteMessage = ""
    private var commentMoreCount = 0
    private var isTranslateSuccess = false
    private var isCommentMoreApiCall = false
    private lateinit var contentTranslate: ContentTranslate

    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        // Any nonzero like state shows as liked.
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        // Other screens get the same object with its updated like state, tagged with dataType.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
    }

    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        data.myPinState = markData.myPinState
        binding.ivMark.isSelected = markData.myPinState != 0
        EventBus.getDefault().post(TopicDetailEvent(dataType, data as TopicObject))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, data.myPinState))
        // The prompt appears only when the content becomes pinned, not when it is unpinned.
        if (data.myPinState == 1) {
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        // Post before finish so list screens can drop this topic.
        EventBus.getDefault().post(TopicRemoveEvent(topicId, unitId))
        finish()
    }

    override fun answersNext(data: TopicAOrBResultData, topicId: Long) {
        // Re-enable both confirm buttons now that the answer call has returned.
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true
        // Store the result before onDataSet so the redraw shows it. The event that follows then
        // carries the updated object.
        this.data.result = data.result
        onDataSet()
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
        setReviewTopicAnswerIdList(topicId)
        onVoteLottie(data)
    }

    private fun onVoteLottie(data: TopicAOrBResultData) {
        voteMessage = data.message
        // nextInt(2) yields only 0 or 1, so one of the two animations always plays. The choice is
        // random and does not depend on the vote result.
        when (Random().nextInt(2)) {
            0 -> {
                // 비김
                binding.lavVote.setAnimation("content_detail_vote_draw.json")
            }
            1 -> {
                // 투표 완료
                binding.lavVote.setAnimation("content_detail_vote_win.json")
            }
        }

        isVisibleAnimation(binding.clVoteLottie, true, 1000)
        binding.lavVote.playAnimation()
    }

    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val getPaging = getPaging(paging)
        // A reply for a comment no longer in the list is dropped.
        val index = commentIdList.indexOf(commentId).takeIf { it != -1 } ?: return
        val data = commentList[index]
        e("data: $data")

        val result = getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
        data.commentList.addAll(result.dataList)
        data.commentIdList.addAll(result.idList)
        data.nextPath = getPaging
        // endPosition tracks how many children are loaded after this append.
        data.endPosition = data.commentList.size

        // While several "more" requests are in flight, commentMoreCount counts those still
        // outstanding. Only the last one to return redraws the whole list. With 3 requests the
        // count goes 3, 2, 1, 0, giving one notifyDataSetChanged instead of three.
        if (isCommentMoreApiCall) {
            commentMoreCount--
            if (commentMoreCount <= 0) {
                isCommentMoreApiCall = false
                commentAdapter.notifyDataSetChanged()
            }
        } else {
            commentAdapter.notifyItemChanged(index)
        }
    }

    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val getPaging = getPaging(paging)
        val index = commentIdList.indexOf(commentId).takeIf { it != -1 } ?: return
        val data = commentList[index]
        e("data: $data")

        data.nextPath = getPaging
        data.commentList.addAll(dataList)
        data.endPosition = data.commentList.size
        commentAdapter.notifyItemChanged(index)
    }

    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        // Hide the "more comments" area once no comments remain.
        binding.clCommentMore.visibility = if (commentList.size <= 0) View.GONE else View.VISIBLE
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        // Post before finish so other screens can drop this user's content.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    /*
        콘텐츠 번역 결과 [성공]
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        // 번역 항목은 총 3개[ 제목, A 옵션 제목, B 옵션 제목 ]로 고정
        dataList.forEachIndexed { index, data ->
            when (index) {
                0 -> {
                    this.data.titleTranslate = data
                }
                1 -> {
                    this.data.aOptionTitleTranslate = data
                }
                2 -> {
                    this.data.bOptionTitleTranslate = data
                }
            }
        }

        // Flags are set before onDataSet so the redraw shows the translated text.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        onDataSet()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    /*
        댓글 번역 결과 [성공]
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        loading(false)

        dataList.forEach {
            val text = it.text
            // An empty translation leaves the original message as it is.
            if (text.isEmpty()) return@forEach

            val contentId = it.contentId
            // A positive parentId means the texts belong to replies. Find the parent first, then
            // the child inside it.
            if (parentId > 0) {
                val index = commentIdList.indexOf(parentId).takeIf { it != -1 } ?: return@forEach
                val parentData = commentList[index]
                e("parentData: $parentData")

                val childIndex = parentData.commentIdList.indexOf(contentId).takeIf { it != -1 } ?: return@forEach
                val childData = parentData.commentList[childIndex]
                childData.messageTranslate = text
                childData.isTranslateSuccess = true
                childData.isTranslate = true
                childData.translateCode = langCode
                // Replies are drawn inside their parent's row, so the parent's position is
                // refreshed.
                commentAdapter.notifyItemChanged(index)
            } else {
                val index = commentIdList.indexOf(contentId).takeIf { it != -1 } ?: return@forEach
                val data = commentList[index]
                data.messageTranslate = text
                data.isTranslateSuccess = true
                data.isTranslate = true
                data.translateCode = langCode
                commentAdapter.notifyItemChanged(index)
            }
        }
    }
}
