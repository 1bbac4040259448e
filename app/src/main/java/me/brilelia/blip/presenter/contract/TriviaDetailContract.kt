/*
 * Declares the two halves of one trivia item's detail screen: the post, its comments and replies,
 * the author's profile with follow and block actions, likes, marks, translation and deletion.
 * Presenter calls carry unitId and ids. View callbacks ending in Next receive the results, and
 * many repeat ids from the request, such as triviaId, userId or parentId, so a result can be tied
 * to what was asked. Reply lists come with Paging and continue through a load-more call that takes
 * a URL and the id.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface TriviaDetailContract{

    interface View : BaseContract.View {
        fun triviaNext(data : TriviaData)
        fun commentsNext(data : ArrayList<Comments>)
        /**
         * The id here has the same role as the id given to commentsChildren and
         * commentsChildrenLoadMore, which lets first-page and later-page replies be attached to
         * the same thread.
         */
        fun commentsChildrenNext(data : ArrayList<Comments>, paging: Paging, id : Long)
        fun commentsChildrenLoadMoreNext(data : ArrayList<Comments>, paging: Paging, id : Long)
        fun hotContentsNext(data : ArrayList<ArchiveData>)
        fun profileNext(data : ProfileData)
        fun followNext(data : MessageData, userId : String, unitId : Int)
        fun unFollowNext(data : MessageData, userId : String, unitId : Int)
        /**
         * Hands back nickname alongside userId, both as passed to blockUser.
         */
        fun blockUserNext(data : MessageData, userId : String, nickname : String)
        fun contentLikeNext(data : ContentLikeData, triviaId : Long)
        fun contentMarkNext(data : ContentMarkData, triviaId : Long)
        fun contentTranslateNext(dataList : ArrayList<TranslationText>, langCode : String, id : Long)

        fun contentTranslateDetailNext(dataList : ArrayList<String>)
        fun contentTranslateCommonNext(dataList : ArrayList<TranslationText>)
        fun deleteNext(data : MessageData)
        fun deleteCommentNext(data : MessageData)
        fun commentLikeNext(data : CommentLikeData, id : Long)
        /**
         * A reply's like result needs both its own id and its parentId to be located.
         */
        fun commentChildrenLikeNext(data : CommentLikeData, id : Long, parentId : Long)

    }

    interface Presenter : BaseContract.Presenter {
        fun trivia(unitId : Int, id : Long)
        fun comments(unitId : Int, triviaId : Long, orderBy : String)
        fun commentsChildren(unitId : Int, triviaId : Long, id : Long)
        fun commentsChildrenLoadMore(url : String, id : Long)
        fun hotContents(unitId : Int)
        fun profile(unitId : Int, userId : String)
        fun follow(unitId : Int, userId : String)
        fun unFollow(unitId : Int, userId : String)
        fun blockUser(unitId : Int, userId : String, nickname : String)
        fun contentLike(unitId : Int, triviaId : Long)
        /**
         * Like, mark and comment-like actions each come as a set and cancel pair, and their View
         * callbacks carry no flag telling which of the two ran.
         */
        fun contentLikeCancel(unitId : Int, triviaId : Long)
        fun contentMark(unitId : Int, triviaId : Long)
        fun contentMarkCancel(unitId : Int, triviaId : Long)
        /**
         * id defaults to 0 when omitted; Kotlin forbids overriding functions from restating a
         * default, so every call through this declaration that leaves id out passes 0.
         */
        fun contentTranslate(unitId : Int, req : TranslationReq, id : Long = 0)
        fun contentTranslateDetail(unitId : Int, req : TranslationDetailReq)
        /**
         * Unlike the other translation calls it takes no unitId, only a list of TranslationCommon
         * entries, and View has contentTranslateCommonNext for its result.
         */
        fun contentTranslateCommon(list : ArrayList<TranslationCommon>)
        fun delete(unitId : Int, triviaId : Long)
        /**
         * type is a free String passed alongside the comment id.
         */
        fun deleteComment(unitId : Int, triviaId : Long, id : Long, type : String)
        fun commentLike(unitId : Int, triviaId : Long, id : Long)
        fun commentLikeCancel(unitId : Int, triviaId : Long, id : Long)
        /**
         * Reply likes take parentId as well as the reply's own id, matching the shape of
         * commentChildrenLikeNext.
         */
        fun commentChildrenLike(unitId : Int, triviaId : Long, id : Long, parentId : Long)
        fun commentChildrenLikeCancel(unitId : Int, triviaId : Long, id : Long, parentId : Long)
    }

}
