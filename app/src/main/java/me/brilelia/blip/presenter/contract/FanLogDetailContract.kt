/*
 * Drives a single fan log detail view. It loads the log and translates its text in three forms,
 * and handles schedule, share, delete, follow, blocking, notice, recommendations, hot contents and
 * likes. It also manages comments: ordered loading, deletion, likes on top-level and child
 * comments, and paged child lists. Child-comment calls and callbacks carry commentId and, for
 * likes, parentId, so results land on the right comment.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface FanLogDetailContract {
    interface Presenter : BaseContract.Presenter {
        fun fanLog(unitId: Int, fanLogId: Long)
        /**
         * The default parentId is 0, so a call that leaves it out passes 0. Kotlin forbids
         * overrides from redeclaring the default. contentTranslateNext gets parentId back along
         * with langCode.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long = 0)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        /**
         * Takes a list of TranslationCommon, with no namespace. Its callback returns only a
         * TranslationText list.
         */
        fun contentTranslateCommon(list: ArrayList<TranslationCommon>)
        fun schedule(unitId: Int, scheduleId: Long)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun delete(unitId: Int, fanLogId: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        /**
         * orderBy is a String passed through unchanged. commentsNext returns the list without
         * paging.
         */
        fun comments(unitId: Int, contentId: Long, orderBy: String)
        /**
         * type is a String here. deleteCommentNext returns only MessageData, without the
         * commentId.
         */
        fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String)
        fun commentLike(unitId: Int, contentId: Long, commentId: Long)
        fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long)
        /**
         * Child-comment likes add parentId. commentChildrenLikeNext repeats both commentId and
         * parentId so the view can find the child under its parent.
         */
        fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long)
        fun commentChildrenLikeCancel(unitId: Int, contentId: Long, commentId: Long, parentId: Long)
        fun commentsChildren(unitId: Int, contentId: Long, commentId: Long)
        /**
         * commentId travels with the next-page url so commentsChildrenLoadMoreNext can append to
         * the right parent's children.
         */
        fun commentsChildrenLoadMore(url: String, commentId: Long)
        fun recommend(unitId: Int, userId: String, contentId: Long)
        fun hotContents(unitId: Int)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun blockUser(unitId: Int, userId: String, nickname: String)
        fun notice(noticeId: Long)
    }

    interface View : BaseContract.View {
        fun fanLogNext(data: FanLogData)
        /**
         * parentId mirrors the value given to contentTranslate, which is 0 when the caller leaves
         * it out.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long)
        fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long)
        fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>)
        fun scheduleNext(data: ScheduleData)
        fun shareUrlNext(data: ShareData)
        /**
         * Unlike FanLogContract, deleteNext here has no fanLogId parameter.
         */
        fun deleteNext(data: MessageData)
        fun followNext(data: MessageData, userId: String, unitId: Int)
        fun unFollowNext(data: MessageData, userId: String, unitId: Int)
        fun commentsNext(dataList: ArrayList<Comments>)
        fun deleteCommentNext(data: MessageData)
        fun commentLikeNext(data: CommentLikeData, commentId: Long)
        fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long)
        fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)
        /**
         * Pages after the first arrive here with their own Paging. commentsChildrenNext handles
         * the first page for the same commentId.
         */
        fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long)
        fun recommendNext(dataList: ArrayList<Profile>, contentId: Long)
        fun hotContentsNext(dataList: ArrayList<ArchiveData>)
        fun contentLikeNext(data: ContentLikeData, contentId: Long)
        fun blockUserNext(data: MessageData, userId: String, nickname: String)
        fun noticeNext(data: NoticesData)
    }
}
