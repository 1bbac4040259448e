/*
 * Declares the View and Presenter halves for the detail screen of a poll topic. It covers the
 * topic, comments and replies, likes and marks, following and blocking, voting, sharing, deleting
 * and translating. Presenter functions all return Unit, so every outcome reaches the screen
 * through a View function. Many View functions carry back the ids they were requested with. Most
 * requests take a unitId; the reply load-more call takes a url, and the translation calls take a
 * namespace or a list.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface TopicPollDetailContract {
    interface View: BaseContract.View {
        // 상세
        fun topicNext(data: TopicsData)
        /**
         * The topicId is returned with the view data, so the screen does not have to track which
         * topic was counted.
         */
        fun contentViewNext(data: ContentViewData, topicId: Long)
        fun commentsNext(dataList: ArrayList<Comments>)

        // 댓글달기
        fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long)
        /**
         * Has the same parameters as commentsChildrenNext. The request behind it takes a url and a
         * parentId only.
         */
        fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long)

        // 좋아요/좋아요 취소
        fun contentLikeNext(data: ContentLikeData, topicId: Long)

        // MARK/MARK 취소
        fun contentMarkNext(markData: ContentMarkData, topicId: Long)

        // 팔로우/팔로잉 취소
        fun profileNext(data: ProfileData)
        /**
         * The userId and unitId from the follow or unfollow request come back with the message, so
         * the view can update the right user.
         */
        fun followNext(data: MessageData, userId: String, unitId: Int)
        fun unFollowNext(data: MessageData, userId: String, unitId: Int)

        // 차단하기
        fun blockUserNext(data: MessageData, userId: String, nickName: String)

        // 관련 컨텐츠
        fun hotContentsNext(dataList: ArrayList<ArchiveData>)

        fun commentLikeNext(data: CommentLikeData, commentId: Long)
        /**
         * Here CommentLikeData is nullable, unlike the top-level like callback. Both the commentId
         * and the parentId return with it.
         */
        fun commentChildrenLikeNext(data: CommentLikeData?, commentId: Long, parentId: Long)

        /**
         * Carries only a message and no comment id, so the view must know which comment it
         * removed.
         */
        fun deleteCommentNext(data: MessageData)

        /**
         * The vote sent through answers as a TopicPollReq returns as TopicPollResultData, paired
         * with the topicId.
         */
        fun answersNext(data: TopicPollResultData, topicId: Long)

        fun shareUrlNext(data: ShareData)

        fun deleteNext(data: MessageData)

        /**
         * Only this translation callback gets the langCode and the parentId back. The common and
         * detail callbacks get a list alone: TranslationText for common and String for detail.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long)
        fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>)
        fun contentTranslateDetailNext(dataList: ArrayList<String>)
    }

    interface Presenter : BaseContract.Presenter {
        // 상세
        fun topic(unitId:Int, topicId: Long)
        fun contentView(unitId: Int, topicId: Long)
        fun comments(unitId: Int, topicId: Long, orderBy: String)

        // 댓글달기
        fun commentsChildren(unitId: Int, topicId: Long, commentId: Long)
        /**
         * Uses a url instead of the unit and topic ids; parentId is its only id.
         */
        fun commentsChildrenLoadMore(url: String, parentId: Long)

        // 좋아요/좋아요 취소
        fun contentLike(unitId: Int, topicId: Long)
        /**
         * Like-cancel and mark-cancel take the same arguments as the calls they undo.
         */
        fun contentLikeCancel(unitId: Int, topicId: Long)

        // MARK/MARK 취소
        fun contentMark(unitId: Int, topicId: Long)
        fun contentMarkCancel(unitId: Int, topicId: Long)

        // 팔로우/팔로잉 취소
        fun profile(unitId: Int, userId: String)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)

        // 차단하기
        fun blockUser(unitId: Int, userId: String, nickName: String)

        // 관련 컨텐츠
        fun hotContents(unitId: Int)

        fun commentLike(unitId: Int, topicId: Long, commentId: Long)
        fun commentLikeCancel(unitId: Int, topicId: Long, commentId: Long)

        fun commentChildrenLike(unitId: Int, topicId: Long, commentId: Long, parentId: Long)
        /**
         * A reply like needs both the commentId and its parentId; top-level comment likes use
         * commentLike.
         */
        fun commentChildrenLikeCancel(unitId: Int, topicId: Long, commentId: Long, parentId: Long)

        /**
         * type is a free String here, while shareUrl takes an Int type.
         */
        fun deleteComment(unitId: Int, topicId: Long, commentId: Long, type: String)

        fun answers(unitId: Int, topicId: Long, req: TopicPollReq)

        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun delete(unitId: Int, topicId: Long)
        /**
         * parentId falls back to 0L when omitted. Kotlin keeps that default on this declaration,
         * and overriders cannot redefine it.
         */
        fun contentTranslate(namespace: Int, translationReq: TranslationReq, parentId: Long = 0L)
        fun contentTranslateCommon(translationCommon: ArrayList<TranslationCommon>)
        fun contentTranslateDetail(namespace: Int, translationDetailReq: TranslationDetailReq)
    }
}
