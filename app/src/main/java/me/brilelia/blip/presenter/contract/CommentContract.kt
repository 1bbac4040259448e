/*
 * Declares the presenter requests and view callbacks for comments on a piece of content. It covers
 * paged loading of comments and replies, writing, editing, deleting, liking and translating. Every
 * request except the two load-more requests and contentTranslate takes a String type next to the
 * content id, yet no callback takes type.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommentContract {

    interface Presenter : BaseContract.Presenter {

        fun comments(unitId: Int, contentId: Long, orderBy: String, type: String)

        fun commentsLoadMore(url: String)

        fun commentsChildren(unitId: Int, contentId: Long, commentId: Long, type: String)

        /**
         * Takes a url and the parent commentId. commentsChildrenLoadMoreNext has the same
         * commentId parameter.
         */
        fun commentsChildrenLoadMore(url: String, commentId: Long)

        fun commentWrite(unitId: Int, contentId: Long, req: CommentWriteReq, type: String)

        /**
         * commentChildrenWriteNext takes this parentId, whereas commentWriteNext takes the
         * contentId.
         */
        fun commentChildrenWrite(unitId: Int, contentId: Long, req: CommentChildrenWriteReq, parentId: Long, type: String)

        fun commentLike(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String)

        fun commentChildrenLikeCancel(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String)

        /**
         * Reuses CommentWriteReq, the same body type as commentWrite.
         */
        fun commentModify(unitId: Int, contentId: Long, commentId: Long, req: CommentWriteReq, type: String)

        fun delete(unitId: Int, contentId: Long, commentId: Long, type: String)

        /**
         * parentId defaults to 0 when the caller leaves it out. It is also a parameter of
         * contentTranslateNext, next to a langCode that the request does not take.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long = 0)

    }

    interface View : BaseContract.View {

        fun commentsNext(dataList: ArrayList<Comments>, paging: Paging)

        fun commentsLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging)

        fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun commentWriteNext(data: CommentsData, contentId: Long)

        fun commentChildrenWriteNext(data: CommentsData, parentId: Long)

        fun commentLikeNext(data: CommentLikeData, commentId: Long)

        fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long)

        fun commentModifyNext(data: CommentsData)

        fun deleteNext(data: MessageData)

        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long)

    }
}
