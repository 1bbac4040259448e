/*
 * Declares the two halves of a comment-list screen's presenter/view pair. Presenter calls fetch,
 * page, write, like, edit and delete comments and their child comments, like content and translate
 * text. Each result comes back through a View method ending in Next. Most callbacks hand back the
 * id the request was made with, so the view can find the list row to update.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface CommentBottomContract {

    interface Presenter : BaseContract.Presenter {

        /**
         * The first page arrives in commentsNext. Later pages arrive in commentsLoadMoreNext, so
         * the view can tell a fresh list from an appended page.
         */
        fun comments(unitId: Int, contentId: Long, orderBy: String, type: String)

        /**
         * Takes only a url. commentsLoadMoreNext carries no id, unlike the child-comment load,
         * which passes commentId along.
         */
        fun commentsLoadMore(url: String)
        /**
         * Unlike commentsLoadMore, this takes the full query plus a count rather than a url.
         */
        fun commentsMore(unitId: Int, contentId: Long, orderBy: String, type: String, count: Int)

        /**
         * Replies for one comment arrive in commentsChildrenNext together with this commentId,
         * which names the parent they belong under.
         */
        fun commentsChildren(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun commentsChildrenLoadMore(url: String, commentId: Long)

        fun commentWrite(unitId: Int, contentId: Long, req: CommentWriteReq, type: String)

        /**
         * parentId is handed back in commentChildrenWriteNext, while commentWrite hands back
         * contentId.
         */
        fun commentChildrenWrite(unitId: Int, contentId: Long, req: CommentChildrenWriteReq, parentId: Long, type: String)

        fun commentLike(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long, type: String)

        fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String)

        fun commentChildrenLikeCancel(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String)

        fun contentLike(unitId: Int, contentId: Long)

        /**
         * Both contentLike and contentLikeCancel report through contentLikeNext with contentId.
         * This is the one content-level action not in CommentContract.
         */
        fun contentLikeCancel(unitId: Int, contentId: Long)

        fun commentModify(unitId: Int, contentId: Long, commentId: Long, req: CommentWriteReq, type: String)

        /**
         * deleteNext carries only a MessageData, with no contentId or commentId.
         */
        fun delete(unitId: Int, contentId: Long, commentId: Long, type: String)

        /**
         * parentId defaults to 0 and is handed back in contentTranslateNext.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long = 0)

    }

    /**
     * Every method here is a result callback whose name matches a Presenter request.
     */
    interface View : BaseContract.View {

        fun commentsNext(dataList: ArrayList<Comments>, paging: Paging)

        fun commentsLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging)

        fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)

        fun commentWriteNext(data: CommentsData, contentId: Long)

        fun commentChildrenWriteNext(data: CommentsData, parentId: Long)

        fun commentLikeNext(data: CommentLikeData, commentId: Long)

        /**
         * Both ids come back so a reply's like state can be found by its own id and by its
         * parent's.
         */
        fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long)

        fun contentLikeNext(data: ContentLikeData, contentId: Long)

        /**
         * This carries no id, unlike the write and like callbacks.
         */
        fun commentModifyNext(data: CommentsData)

        fun deleteNext(data: MessageData)

        /**
         * langCode comes back with the translated texts, next to the parentId given to
         * contentTranslate.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long)

    }
}
