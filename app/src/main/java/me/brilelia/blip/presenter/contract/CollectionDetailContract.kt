/*
 * Declares the presenter requests and view callbacks for one collection's detail screen. It covers
 * the item, its comments and reply threads, like, mark and view actions on the content and on
 * comments, sharing, three forms of translation, the author's profile, follow, block, delete and a
 * hot-contents list. Many callbacks take the same ids as their request, such as collectionId,
 * commentId, parentId or userId, next to the returned data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CollectionDetailContract {

    interface Presenter : BaseContract.Presenter {

        fun collection(unitId: Int, collectionId: Long)

        /**
         * orderBy is a free String. commentsNext takes a plain list with no Paging, unlike both
         * reply-thread callbacks.
         */
        fun comments(unitId: Int, collectionId: Long, orderBy: String)

        fun commentsChildren(unitId: Int, collectionId: Long, commentId: Long)

        /**
         * Takes a url plus the commentId whose replies are being paged. That commentId is also a
         * parameter of commentsChildrenLoadMoreNext.
         */
        fun commentsChildrenLoadMore(url: String, commentId: Long)

        fun contentView(unitId: Int, collectionId: Long)

        fun contentMark(unitId: Int, collectionId: Long)

        fun contentMarkCancel(unitId: Int, collectionId: Long)

        fun contentLike(unitId: Int, collectionId: Long)

        fun contentLikeCancel(unitId: Int, collectionId: Long)

        fun commentLike(unitId: Int, collectionId: Long, commentId: Long)

        fun commentLikeCancel(unitId: Int, collectionId: Long, commentId: Long)

        /**
         * Reply likes take the parent comment's id in addition to the reply's commentId. Both are
         * parameters of commentChildrenLikeNext.
         */
        fun commentChildrenLike(unitId: Int, collectionId: Long, commentId: Long, parentId: Long)

        fun commentChildrenLikeCancel(unitId: Int, collectionId: Long, commentId: Long, parentId: Long)

        fun shareUrl(unitId: Int, type: Int, contentId: Long)

        /**
         * parentId defaults to 0 when omitted. It is also a parameter of contentTranslateNext,
         * next to a langCode that the request does not take.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long = 0)

        fun profile(unitId: Int, userId: String)

        fun follow(unitId: Int, userId: String)

        fun unFollow(unitId: Int, userId: String)

        /**
         * The follow, unFollow and blockUser callbacks each take the userId with their
         * MessageData. Follow and unFollow add the unitId, while blockUser adds the nickname.
         */
        fun blockUser(unitId: Int, userId: String, nickname: String)

        fun delete(unitId: Int, collectionId: Long)

        /**
         * This detail variant's callback takes a list of plain Strings. contentTranslateCommon
         * instead takes a TranslationCommon list, and its callback gets TranslationText.
         */
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)

        fun contentTranslateCommon(list: ArrayList<TranslationCommon>)

        fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun hotContents(unitId: Int)

    }

    interface View : BaseContract.View {

        fun collectionNext(data: CollectionsData)

        fun commentsNext(dataList: ArrayList<Comments>)

        fun contentViewNext(data: ContentViewData, collectionId: Long)

        fun contentMarkNext(markData: ContentMarkData, collectionId: Long)

        fun contentLikeNext(data: ContentLikeData, collectionId: Long)

        fun commentLikeNext(data: CommentLikeData, commentId: Long)

        fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long)

        fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun shareUrlNext(data: ShareData)

        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long)

        fun profileNext(data: ProfileData)

        fun followNext(data: MessageData, userId: String, unitId: Int)

        fun unFollowNext(data: MessageData, userId: String, unitId: Int)

        fun blockUserNext(data: MessageData, userId: String, nickname: String)

        fun deleteNext(data: MessageData)

        fun contentTranslateDetailNext(dataList: ArrayList<String>)

        fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>)

        fun deleteCommentNext(data: MessageData)

        fun hotContentsNext(dataList: ArrayList<ArchiveData>)

    }
}
