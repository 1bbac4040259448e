package me.brilelia.blip.view

import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TotalRespondentsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

import org.greenrobot.eventbus.EventBus

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener, TopicTalkDetailClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicTalk
    private lateinit var topicTalk: TopicTalk
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private var dataType: Int = 21
    private var unitId: Int = 0
    private var topicId: Long = 0
    private var commentMoreCount = 0

    private var isCommentMoreApiCall = false

    private var isTranslateSuccess = false
    private lateinit var contentTranslate: ContentTranslate

    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        data.apply {
            myPinState = markData.myPinState
        }
        // Any nonzero pin state shows the mark as selected, but only state 1 triggers the mark
        // prompt.
        binding.ivMark.isSelected = markData.myPinState != 0
        // Posts the updated topic so other screens holding it can refresh. The pin-specific events
        // follow.
        EventBus.getDefault().post(TopicDetailEvent(dataType, data as TopicObject))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, data.myPinState))

        if (data.myPinState == 1) {
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        // this.topicId is used because the parameter named data is the server message, not the
        // topic.
        EventBus.getDefault().post(TopicRemoveEvent(this.topicId, unitId))
        finish()
    }

    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long) {
        val pagingData = getPaging(paging)
        // commentIdList and commentList are parallel, so an id's index is also the index of its
        // comment. A response for an id no longer listed is dropped.
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            // The parent's existing id list is passed along with the new children. The returned
            // items and ids are appended to the parent's lists together, which keeps those lists
            // parallel.
            dataList.getCommentChildParsing(data.commentIdList, unitId, "topic", topicId).apply {
                data.commentList.addAll(this.dataList)
                data.commentIdList.addAll(idList)
            }
            data.nextPath = pagingData
            // endPosition always equals the child count after appending. For example, 3 loaded
            // children plus 5 new ones gives 8.
            data.endPosition = data.commentList.size

            // While a batch of child loads is running, each response decrements the pending count.
            // Adapter position 2 is refreshed once, when the count reaches zero, instead of once
            // per comment.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    topicTalkDetailMainAdapter.notifyItemChanged(2)
                }
            } else {
                topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
            }
        }
    }

    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long) {
        val pagingData = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = pagingData
            dataList.apply {
                // Load-more children are appended as they arrive, after nextPath is updated from
                // the new paging.
                data.commentList.addAll(this)
            }
            data.endPosition = data.commentList.size

            topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
        }
    }

    override fun totalRespondentsNext(data: TotalRespondentsData) {
        // The parameter shadows the field, so this.data refers to the topic. The count is copied
        // into both topic objects to keep them in sync. If result is null, neither is updated, but
        // the header is still refreshed and the event is still posted.
        this.data.result?.totalRespondents = data.count
        topicTalk.result?.totalRespondents = this.data.result?.totalRespondents
        topicTalkDetailMainAdapter.notifyItemChanged(0)
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
    }

    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        // Deleting a comment only refreshes comment visibility. The lists are not changed here.
        topicTalkDetailMainAdapter.onNotifyCommentItemCommentVisible()
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(getString(R.string.str_block_user_toast).format(nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        // Index 0 is the title and index 1 is the body. Extra entries are ignored. A shorter or
        // empty list still marks the content as translated.
        dataList.forEachIndexed { index, _ ->
            when (index) {
                0 -> topicTalk.titleTranslate = dataList[0]
                1 -> topicTalk.contentTranslate = dataList[1]
            }
        }

        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        topicTalkDetailMainAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long) {
        loading(false)
        dataList.forEachIndexed { index, data ->
            val message = data.text

            // Empty translated texts are skipped, so the existing text and translate flags are
            // left as they were.
            if (message.isNotEmpty()) {
                val contentId = data.contentId

                // A positive parentId means the translated texts are replies. They are looked up
                // under that parent comment. Otherwise each contentId is a top-level comment.
                if (parentId > 0) {
                    val pos = commentIdList.indexOf(parentId)
                    if (pos != -1) {
                        val parentData = commentList[pos]
                        Dlog.e("parentData: $parentData")
                        val childPos = parentData.commentIdList.indexOf(contentId)
                        if (childPos != -1) {
                            val childData = parentData.commentList[childPos]
                            childData.messageTranslate = message
                            childData.isTranslateSuccess = true
                            childData.isTranslate = true
                            childData.translateCode = langCode
                            // the parent comment item holds the reply list, so it is the one refreshed
                            topicTalkDetailMainAdapter.onNotifyCommentItemChange(pos)
                        }
                    }
                } else {
                    val pos = commentIdList.indexOf(contentId)
                    if (pos != -1) {
                        val commentData = commentList[pos]
                        commentData.messageTranslate = message
                        commentData.isTranslateSuccess = true
                        commentData.isTranslate = true
                        commentData.translateCode = langCode
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(pos)
                    }
                }
            }
        }
    }


}
