/*
 * Runs a chitchat detail screen: loading and deleting the post, the author profile, hot contents,
 * counting a view, comments and child comments, likes, marks, translation, sharing, follow and
 * block. Most actions take a unitId and a bloodId. Their callbacks get back the ids, userId or
 * nickname that were passed in, so each answer can be matched to its target. Child comments are
 * paged, with later pages requested by url.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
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

interface ChitchatDetailContract {

  interface View : BaseContract.View {

    fun chitchatNext(res: ChitchatData)
    fun deleteNext(res: MessageData)
    fun profileNext(res: ProfileData)
    fun hotContentsNext(dataList: ArrayList<ArchiveData>)

    fun contentViewNext(res: ContentViewData, bloodId: Long)

    fun commentsNext(dataList: ArrayList<Comments>)
    /**
     * Child comments come with paging, and later pages go through commentsChildrenLoadMore. The
     * request takes bloodId and commentId, but the callback gets only a bloodId.
     */
    fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, bloodId: Long)
    fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, bloodId: Long)

    fun contentLikeNext(res: ContentLikeData, bloodId: Long)
    fun contentMarkNext(res: ContentMarkData, bloodId: Long)

    /**
     * The commentId from contentTranslate comes back with the result, together with a langCode.
     */
    fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, commentId: Long)
    fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>)
    fun contentTranslateDetailNext(dataList: ArrayList<String>)

    /**
     * Likes on top-level comments and on child comments use separate callbacks. The child callback
     * also gets the commentId.
     */
    fun commentLikeNext(res: CommentLikeData, bloodId: Long)
    fun commentChildrenLikeNext(res: CommentLikeData, bloodId: Long, commentId: Long)

    fun deleteCommentNext(res: MessageData)

    fun shareUrlNext(res: ShareData)
    fun followNext(res: MessageData, userId: String, unitId: Int)
    fun unFollowNext(res: MessageData, userId: String, unitId: Int)
    /**
     * The nickname passed to blockUser comes back with the userId, so the view can name the
     * blocked user without looking them up again.
     */
    fun blockUserNext(res: MessageData, userId: String, nickname: String)

  }

  interface Presenter : BaseContract.Presenter {

    fun chitchat(unitId: Int, chitchatId: Long)
    fun delete(unitId: Int, chitchatId: Long)
    fun profile(unitId: Int, userId: String)
    fun hotContents(unitId: Int)

    fun contentView(unitId: Int, bloodId: Long)

    /**
     * commentId is a String here, while the other comment methods take a Long.
     */
    fun comments(unitId: Int, bloodId: Long, commentId: String)
    fun commentsChildren(unitId: Int, bloodId: Long, commentId: Long)
    /**
     * Takes a url for the next page. commentId goes with it, but the callback signature has no
     * matching commentId slot.
     */
    fun commentsChildrenLoadMore(url: String, commentId: Long)

    fun contentLike(unitId: Int, bloodId: Long)
    fun contentLikeCancel(unitId: Int, bloodId: Long)
    fun contentMark(unitId: Int, bloodId: Long)
    fun contentMarkCancel(unitId: Int, bloodId: Long)

    /**
     * commentId defaults to 0L, so a call for the post body can leave it out.
     */
    fun contentTranslate(namespace: Int, req: TranslationReq, commentId: Long = 0L)
    fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
    /**
     * Translates a list of TranslationCommon tags. The answer comes through
     * contentTranslateCommonNext with no langCode.
     */
    fun contentTranslateCommon(tags: ArrayList<TranslationCommon>)

    fun commentLike(unitId: Int, bloodId: Long, commentId: Long)
    fun commentLikeCancel(unitId: Int, bloodId: Long, commentId: Long)
    /**
     * A child like needs the parent commentId as well as the childId. The cancel form below needs
     * the same two ids.
     */
    fun commentChildrenLike(unitId: Int, bloodId: Long, commentId: Long, childId: Long)
    fun commentChildrenLikeCancel(unitId: Int, bloodId: Long, commentId: Long, childId: Long)

    /**
     * Deleting a comment takes both the numeric commentId and its hash string.
     */
    fun deleteComment(unitId: Int, bloodId: Long, commentId: Long, commentIdHash: String)

    fun shareUrl(unitId: Int, type: Int, contentId: Long)
    /**
     * follow and unFollow answer through separate callbacks. Each returns the userId and unitId.
     */
    fun follow(unitId: Int, userId: String)
    fun unFollow(unitId: Int, userId: String)
    fun blockUser(unitId: Int, userId: String, nickname: String)

  }

}
